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
		if ("yes".equals(result.status)) {
			SharedPreferenceUtil.putInfoBoolean(activity, "is_login", true);
			if (!TextUtils.isEmpty(LoginActivity.getUserName(activity))) {
				SharedPreferenceUtil.putInfoString(activity, "user_type", "chenzao");
				SharedPreferenceUtil.putInfoBoolean(activity, "is_rememberps", true);
				SharedPreferenceUtil.putInfoString(activity, "user_name", LoginActivity.getUserName(activity));
				SharedPreferenceUtil.putInfoString(activity, "user_nickname", result.nickname);
				SharedPreferenceUtil.putInfoString(activity, "user_password", LoginActivity.getPassword(activity));
				SharedPreferenceUtil.putInfoString(activity, "user_id", result.uid + "");
			}
			activity.finish();
		} else {
			Toast.makeText(activity, result.status, Toast.LENGTH_SHORT).show();
		}
	}
}
