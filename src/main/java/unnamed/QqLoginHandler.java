/*
 * The fragment counterpart of QqHandler. It takes the QQUser from msg.obj and records the login
 * through LoginPrefs with the fragment's context.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.QQUser;
import com.dornemex.chenzao.fragment.LoginFragment;

/**
 * Logs in with the QQ profile: its nickname is the user name and its picture the avatar. The
 * login screen closes.
 */
public class QqLoginHandler extends Handler {

	private LoginFragment fragment;

	public QqLoginHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		QQUser qqUser = (QQUser) msg.obj;
		LoginPrefs.logInWith(fragment.context, "QQ", qqUser.nickname, qqUser.figureurl_qq_2);
		// Popping the back stack removes the login fragment; no activity is finished.
		fragment.frgm.popBackStack();
	}
}
