/*
 * Click handler for the login fragment's button. It reads and trims both fields, stores them on
 * the fragment and checks that they are filled. It then builds the login URL from the device id,
 * the user name passed through Common.encode, and the password.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.fragment.LoginFragment;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Login button: sends the typed user name and password to /User/login; the reply goes to the
 * fragment's UserInfoHandler. Empty fields are refused.
 */
public class LoginButtonClickListener implements View.OnClickListener {

	private LoginFragment fragment;

	public LoginButtonClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Trimming comes before the check, so a field of only spaces counts as empty and shows the
		// toast.
		LoginFragment.setUserName(fragment, LoginFragment.getUserNameInput(fragment).getText().toString().trim());
		LoginFragment.setPassword(fragment, LoginFragment.getPasswordInput(fragment).getText().toString().trim());
		// The values are read back from the fragment after being stored there, so the check and
		// the URL use the trimmed text.
		String userName = LoginFragment.getUserName(fragment);
		String password = LoginFragment.getPassword(fragment);
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			Toast.makeText(fragment.context, "信息不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// Example: user name "li" gives ChenzaoApi.LOGIN + "/uuid/" + device id + "/username/"
			// + Common.encode("li") + "/passwd/" + password + "/platform/chenzao".
			String url = ChenzaoApi.LOGIN + "/uuid/" + LoginFragment.getDeviceId(fragment)
					+ "/username/" + Common.encode(userName) + "/passwd/" + password
					+ "/platform/chenzao";
			CommonController.getInstance().get(url, fragment.context,
					LoginFragment.getUserInfoHandler(fragment), RegisterResp.class);
		}
	}
}
