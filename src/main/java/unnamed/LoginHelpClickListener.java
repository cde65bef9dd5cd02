/*
 * Click handler that pops the fragment manager's back stack, taking the login fragment off the
 * screen.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.LoginFragment;

/**
 * The title bar's left button of the login fragment: goes back to the screen it was opened from.
 */
public class LoginHelpClickListener implements View.OnClickListener {

	private LoginFragment fragment;

	public LoginHelpClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// frgm is the fragment's manager field; popBackStack reverses the last back-stack
		// transaction.
		fragment.frgm.popBackStack();
	}
}
