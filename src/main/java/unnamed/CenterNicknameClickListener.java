/*
 * Tap handler for my center's name button. It reads the fragment's login flag on every tap, so
 * after a login has been made, the button stops opening anything.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;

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
			// A new LoginFragment goes into content_layout under the tag "login_fragment" through
			// FragmentSlideIn, and each tap makes a fresh one.
			FragmentSlideIn.show(fragment, R.id.content_layout, new LoginFragment(), "login_fragment");
		}
	}
}
