/*
 * Expects a SinaUser in msg.obj. It keeps the profile on the login activity, records the login
 * under the "Sina" source through LoginPrefs and finishes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SinaUser;
import com.dornemex.chenzao.LoginActivity;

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
		LoginPrefs.logInWith(activity, "Sina", sinaUser.name, sinaUser.profile_image_url);
		activity.finish();
	}
}
