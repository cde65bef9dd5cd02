/*
 * Expects msg.obj to be a RegisterResp. Only the exact string "yes" counts as success, and any
 * other status, null included, takes the else branch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.RegisterActivity;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Reply to /User/register. On "yes" the new account is logged in and remembered, and the screen
 * closes; otherwise the server's status text is shown.
 */
public class RegisterSubmitHandler extends Handler {

	private RegisterActivity activity;

	public RegisterSubmitHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		RegisterResp result = (RegisterResp) msg.obj;
		if ("yes".equals(result.status)) {
			// The login flag and the kept account are written before finish. getPhone and
			// getPassword read from the activity, so it must still be alive when they run.
			SharedPreferenceUtil.putInfoBoolean(activity, "is_login", true);
			Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
			LoginPrefs.keepAccount(activity, RegisterActivity.getPhone(activity),
					RegisterActivity.getPassword(activity), result);
			activity.finish();
		} else {
			Toast.makeText(activity, result.status, Toast.LENGTH_SHORT).show();
		}
	}
}
