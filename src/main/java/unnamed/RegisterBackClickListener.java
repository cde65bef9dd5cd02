/*
 * Pops the top entry of the back stack held by frgm; no activity is finished.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.RegisterFragment;

/**
 * Back button of RegisterFragment: returns to the login screen.
 */
public class RegisterBackClickListener implements View.OnClickListener {

	private RegisterFragment fragment;

	public RegisterBackClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
