/*
 * On each tap, reaches the login screen's password field through a static LoginActivity accessor
 * and sets its text to empty.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.LoginActivity;

/**
 * Empties the password field.
 */
public class ClearPasswordListener implements View.OnClickListener {

	private LoginActivity activity;

	public ClearPasswordListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.getPasswordInput(activity).setText("");
	}
}
