package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.QQUser;
import com.dornemex.chenzao.LoginActivity;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Logs in with the QQ profile: its nickname is the user name and its picture the avatar.
 */
public class QqHandler extends Handler {

	private LoginActivity activity;

	public QqHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		QQUser qqUser = (QQUser) msg.obj;
		SharedPreferenceUtil.putInfoBoolean(activity, "is_login", true);
		SharedPreferenceUtil.putInfoString(activity, "user_type", "QQ");
		SharedPreferenceUtil.putInfoString(activity, "user_name", qqUser.nickname);
		SharedPreferenceUtil.putInfoString(activity, "user_password", qqUser.figureurl_qq_2);
		activity.finish();
	}
}
