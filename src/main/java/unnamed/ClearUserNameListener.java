/*
 * On each tap, reaches the login screen's user name field through a static LoginActivity accessor
 * and sets its text to empty.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.LoginActivity;

/**
 * Empties the user name field.
 */
public class ClearUserNameListener implements View.OnClickListener {

	private LoginActivity activity;

	public ClearUserNameListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.getUserNameInput(activity).setText("");
	}
}
