/*
 * Click handler for the login screen's button. It reads and trims both fields, stores them on the
 * activity and checks that they are filled. While getCanSubmit allows it, it builds the login URL
 * from the device id, the encoded user name and the password.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.LoginActivity;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Login button: sends the typed user name and password to /User/login; the reply goes to the
 * screen's AuthHandler. Empty fields are refused.
 */
public class LoginClickListener implements View.OnClickListener {

	private LoginActivity activity;

	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming comes before the check, so a field of only spaces counts as empty and shows the
		// toast.
		LoginActivity.setUserName(activity, LoginActivity.getUserNameInput(activity).getText().toString().trim());
		LoginActivity.setPassword(activity, LoginActivity.getPasswordInput(activity).getText().toString().trim());
		String userName = LoginActivity.getUserName(activity);
		String password = LoginActivity.getPassword(activity);
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			Toast.makeText(activity, "信息不能为空", Toast.LENGTH_SHORT).show();
		} else if (LoginActivity.getCanSubmit(activity)) {
			// Example: user name "li" gives ChenzaoApi.LOGIN + "/uuid/" + device id + "/username/"
			// + Common.encode("li") + "/passwd/" + password + "/platform/chenzao".
			String url = ChenzaoApi.LOGIN + "/uuid/" + LoginActivity.getDeviceId(activity)
					+ "/username/" + Common.encode(userName) + "/passwd/" + password
					+ "/platform/chenzao";
			CommonController.getInstance().get(url, activity,
					LoginActivity.getAuthHandler(activity), RegisterResp.class);
		}
	}
}
