package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.dornemex.util.AnimationUtil;

/**
 * The name button of my center: when nobody is logged in it opens the login fragment in place of
 * my center; when logged in it shows the name and does nothing.
 */
public class CenterNicknameClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterNicknameClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!MyCenterFragment.getLoggedIn(fragment)) {
			FragmentTransaction ft = fragment.frgm.beginTransaction();
			ft.hide(fragment);
			AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
			ft.add(R.id.content_layout, new LoginFragment(), "login_fragment");
			ft.addToBackStack("login_fragment");
			ft.commit();
		}
	}
}
