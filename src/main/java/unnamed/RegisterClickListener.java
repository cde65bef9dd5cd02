package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.LoginActivity;
import com.dornemex.chenzao.RegisterActivity;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.chenzao.fragment.RegisterFragment;
import com.dornemex.util.AnimationUtil;

/**
 * "注册" on the login screens: the login activity hands over to RegisterActivity; the login
 * fragment shows RegisterFragment in its own container.
 */
public class RegisterClickListener implements View.OnClickListener {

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
			activity.finish();
		} else {
			FragmentTransaction ft = fragment.frgm.beginTransaction();
			ft.hide(fragment);
			AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
			ft.add(fragment.getId(), new RegisterFragment(), "Register_Fragment");
			ft.addToBackStack("Register_Fragment");
			ft.commit();
		}
	}
}
