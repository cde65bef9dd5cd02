/*
 * Runs on the handler's thread once a QQ profile arrives in msg.obj. It records the login through
 * LoginPrefs under the type "QQ" and then finishes the login activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.QQUser;
import com.dornemex.chenzao.LoginActivity;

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
		// msg.obj must be a QQUser, as QqUserInfoCallback sends; any other object fails this cast.
		QQUser qqUser = (QQUser) msg.obj;
		LoginPrefs.logInWith(activity, "QQ", qqUser.nickname, qqUser.figureurl_qq_2);
		activity.finish();
	}
}
