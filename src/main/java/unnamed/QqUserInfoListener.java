/*
 * The IRequestListener for LoginFragment's QQ profile request. It parses the reply into a QQUser,
 * stores it in the fragment and posts it on.
 */
package unnamed;

import com.dornemex.bean.QQUser;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.tencent.tauth.IRequestListener;

import org.json.JSONObject;

/**
 * Reply to the QQ profile request: keeps the QQ user and hands it to the fragment's
 * QqLoginHandler.
 */
public class QqUserInfoListener implements IRequestListener {

	private LoginFragment fragment;

	public QqUserInfoListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(JSONObject response, Object state) {
		// The JSON reply is turned back into a string and parsed by the fragment's shared Gson.
		QQUser qqUser = LoginFragment.gson.fromJson(response.toString(), QQUser.class);
		LoginFragment.setQqUser(fragment, qqUser);
		// Posting moves the login work to QqLoginHandler's thread; what is 0 and obj is the user.
		LoginFragment.getQqLoginHandler(fragment).obtainMessage(0, qqUser).sendToTarget();
	}
}
