/*
 * Follows the same steps as WeiboHandler but for the login fragment: it keeps the profile on the
 * fragment, records the login under "Sina" and pops the fragment's back stack instead of finishing
 * an activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SinaUser;
import com.dornemex.chenzao.fragment.LoginFragment;

/**
 * Logs in with the Weibo profile: its name is the user name and its picture the avatar. The
 * login screen closes.
 */
public class WeiboLoginHandler extends Handler {

	private LoginFragment fragment;

	public WeiboLoginHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		SinaUser sinaUser = (SinaUser) msg.obj;
		LoginFragment.setSinaUser(fragment, sinaUser);
		LoginPrefs.logInWith(fragment.context, "Sina", sinaUser.name, sinaUser.profile_image_url);
		fragment.frgm.popBackStack();
	}
}
