package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SinaUser;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.util.SharedPreferenceUtil;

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
		SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_login", true);
		SharedPreferenceUtil.putInfoString(fragment.context, "user_type", "Sina");
		SharedPreferenceUtil.putInfoString(fragment.context, "user_name", sinaUser.name);
		SharedPreferenceUtil.putInfoString(fragment.context, "user_password", sinaUser.profile_image_url);
		fragment.frgm.popBackStack();
	}
}
