/*
 * Handles the login reply on the handler's thread. A "yes" status marks the login in shared
 * preferences and closes the login screen; any other status is shown as a short toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.LoginActivity;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Reply to /User/login. On "yes" the user is logged in; after a login with the app's own account
 * its name, nickname, password and id are kept (remember-password). Otherwise the server's status
 * text is shown.
 */
public class AuthHandler extends Handler {

	private LoginActivity activity;

	public AuthHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		RegisterResp result = (RegisterResp) msg.obj;
		// The comparison is made on the literal, so a null status falls into the else branch
		// instead of throwing.
		if ("yes".equals(result.status)) {
			SharedPreferenceUtil.putInfoBoolean(activity, "is_login", true);
			// An empty user name on the login screen means no account is kept; only the login flag
			// is set.
			if (!TextUtils.isEmpty(LoginActivity.getUserName(activity))) {
				LoginPrefs.keepAccount(activity, LoginActivity.getUserName(activity),
						LoginActivity.getPassword(activity), result);
			}
			// Finishing only on success keeps the form open for another try after a failed status.
			activity.finish();
		} else {
			Toast.makeText(activity, result.status, Toast.LENGTH_SHORT).show();
		}
	}
}
