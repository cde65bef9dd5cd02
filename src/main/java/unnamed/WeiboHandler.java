package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SinaUser;
import com.dornemex.chenzao.LoginActivity;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Logs in with the Weibo profile: its name is the user name and its picture the avatar.
 */
public class WeiboHandler extends Handler {

	private LoginActivity activity;

	public WeiboHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SinaUser sinaUser = (SinaUser) msg.obj;
		LoginActivity.setSinaUser(activity, sinaUser);
		SharedPreferenceUtil.putInfoBoolean(activity, "is_login", true);
		SharedPreferenceUtil.putInfoString(activity, "user_type", "Sina");
		SharedPreferenceUtil.putInfoString(activity, "user_name", sinaUser.name);
		SharedPreferenceUtil.putInfoString(activity, "user_password", sinaUser.profile_image_url);
		activity.finish();
	}
}
