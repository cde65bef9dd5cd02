package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.QQUser;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.util.SharedPreferenceUtil;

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
		SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_login", true);
		SharedPreferenceUtil.putInfoString(fragment.context, "user_type", "QQ");
		SharedPreferenceUtil.putInfoString(fragment.context, "user_name", qqUser.nickname);
		SharedPreferenceUtil.putInfoString(fragment.context, "user_password", qqUser.figureurl_qq_2);
		fragment.frgm.popBackStack();
	}
}
