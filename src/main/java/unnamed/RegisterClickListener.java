/*
 * Opens registration from whichever login screen built it. The constructor used sets exactly one
 * of the two fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.LoginActivity;
import com.dornemex.chenzao.RegisterActivity;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.chenzao.fragment.RegisterFragment;

/**
 * "注册" on the login screens: the login activity hands over to RegisterActivity; the login
 * fragment shows RegisterFragment in its own container.
 */
public class RegisterClickListener implements View.OnClickListener {

	/**
	 * Only one of these is non-null; onClick branches on activity.
	 */
	private LoginActivity activity;
	private LoginFragment fragment;

	public RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public RegisterClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, RegisterActivity.class));
			// The login activity is finished, so closing the register screen does not return to
			// it.
			activity.finish();
		} else {
			// The register fragment is shown in the container whose id is this fragment's own,
			// tagged "Register_Fragment".
			FragmentSlideIn.show(fragment, fragment.getId(), new RegisterFragment(), "Register_Fragment");
		}
	}
}
