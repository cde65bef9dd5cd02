/*
 * Click handler for the login/logout row of the more screen. On each tap it decides which way to
 * go from the stored login flag.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.chenzao.fragment.MoreFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Logout row: a logged-in user is logged out (is_login, user_id and is_verify are cleared);
 * otherwise the row reads "请登录" and opens the login fragment.
 */
public class LogoutClickListener implements View.OnClickListener {

	private MoreFragment fragment;

	public LogoutClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The fragment's flag is refreshed from the preferences first, so a login done after the
		// fragment last set it is seen.
		MoreFragment.setLoggedIn(fragment, SharedPreferenceUtil.isLogin(fragment.context));
		if (MoreFragment.isLoggedIn(fragment)) {
			// user_id and is_verify are cleared together with is_login, so no id of the old user
			// stays behind.
			SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_login", false);
			SharedPreferenceUtil.putInfoString(fragment.context, "user_id", "");
			SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_verify", false);
			MoreFragment.setLoggedIn(fragment, false);
			Toast.makeText(fragment.context, "已经退出登录", Toast.LENGTH_SHORT).show();
			MoreFragment.getLoginText(fragment).setText("请登录");
		} else {
			// When not logged in, a new LoginFragment slides into the main layout under the tag
			// "login_fragment".
			FragmentSlideIn.show(fragment, R.id.mainLayout, new LoginFragment(), "login_fragment");
		}
	}
}
