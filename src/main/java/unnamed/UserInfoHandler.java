/*
 * Expects a RegisterResp in msg.obj. is_login is set for every successful login. The stored
 * credentials are touched only when the typed user name is non-empty; with an empty name they are
 * left as they are.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Reply to /User/login. On "yes" the user is logged in and the login screen closes; after a login
 * with the app's own account its name, nickname, password and id are kept when remember-password
 * is on, and cleared when it is off. Otherwise the server's status text is shown.
 */
public class UserInfoHandler extends Handler {

	private LoginFragment fragment;

	public UserInfoHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		RegisterResp result = (RegisterResp) msg.obj;
		if ("yes".equals(result.status)) {
			SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_login", true);
			if (!TextUtils.isEmpty(LoginFragment.getUserName(fragment))) {
				if (LoginFragment.isRememberPassword(fragment)) {
					LoginPrefs.keepAccount(fragment.context, LoginFragment.getUserName(fragment),
							LoginFragment.getPassword(fragment), result);
				} else {
					// Clears the flag and writes empty strings over the name, password and id
					// rather than removing the keys.
					SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_rememberps", false);
					SharedPreferenceUtil.putInfoString(fragment.context, "user_name", "");
					SharedPreferenceUtil.putInfoString(fragment.context, "user_password", "");
					SharedPreferenceUtil.putInfoString(fragment.context, "user_id", "");
				}
			}
			fragment.frgm.popBackStack();
		} else {
			// The status text itself is the message, so any value other than "yes" is shown to the
			// user as is.
			Toast.makeText(fragment.context, result.status, Toast.LENGTH_SHORT).show();
		}
	}
}
