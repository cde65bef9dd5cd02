/*
 * The IRequestListener for LoginActivity's QQ profile request. It parses the reply, stores the
 * user in the activity and posts it on.
 */
package unnamed;

import com.dornemex.bean.QQUser;
import com.dornemex.chenzao.LoginActivity;
import com.tencent.tauth.IRequestListener;

import org.json.JSONObject;

/**
 * Reply to the QQ profile request: keeps the QQ user and hands it to the screen's QqHandler.
 */
public class QqUserInfoCallback implements IRequestListener {

	private LoginActivity activity;

	public QqUserInfoCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(JSONObject response, Object state) {
		// The JSON reply is turned back into a string and parsed by the activity's shared Gson
		// into a QQUser.
		QQUser qqUser = LoginActivity.gson.fromJson(response.toString(), QQUser.class);
		LoginActivity.setQqUser(activity, qqUser);
		// Sending through the handler moves the login onto the handler's thread; what is 0 and obj
		// carries the user.
		LoginActivity.getQqHandler(activity).obtainMessage(0, qqUser).sendToTarget();
	}
}
