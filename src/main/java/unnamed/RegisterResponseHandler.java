/*
 * Handles the register reply sent to RegisterFragment's handler. status is compared with "yes" by
 * "yes".equals, so a null status falls to the else branch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.fragment.RegisterFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Reply to /User/register. On "yes" the new account is logged in and remembered, and both the
 * register and the login screens close; otherwise the server's status text is shown.
 */
public class RegisterResponseHandler extends Handler {

	private RegisterFragment fragment;

	public RegisterResponseHandler(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		RegisterResp result = (RegisterResp) msg.obj;
		if ("yes".equals(result.status)) {
			// Sets the shared is_login flag first; LoginPrefs.keepAccount then stores the phone,
			// the password and the reply.
			SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_login", true);
			Toast.makeText(fragment.context, "注册成功", Toast.LENGTH_SHORT).show();
			LoginPrefs.keepAccount(fragment.context, RegisterFragment.getPhoneNumber(fragment),
					RegisterFragment.getPassword(fragment), result);
			// Two pops: the first removes the register fragment and the second the login fragment
			// below it.
			fragment.frgm.popBackStack();
			fragment.frgm.popBackStack();
		} else {
			// Any status other than "yes" is shown as it is.
			Toast.makeText(fragment.context, result.status, Toast.LENGTH_SHORT).show();
		}
	}
}
