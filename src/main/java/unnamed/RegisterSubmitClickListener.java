/*
 * Gathers phone, code, password, confirm and the sent code from either screen into locals, then
 * runs one shared check chain and request. The activity branch writes its inputs back through
 * RegisterActivity setters and takes the sent code from the stored CodeResp. The fragment branch
 * stores three inputs and reads the sent code from the fragment. The checks run in order, and the
 * first failure shows its toast and stops; only a form that passes all of them reaches the network
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.CodeResp;
import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.RegisterActivity;
import com.dornemex.chenzao.fragment.RegisterFragment;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Submit button of RegisterActivity and RegisterFragment. The typed code must equal the code sent
 * by /User/sendSms, no field may be empty and the two passwords must be equal; then
 * /User/register creates the account (the phone is the user name and the nickname) and the reply
 * goes to the screen's register handler.
 */
public class RegisterSubmitClickListener implements View.OnClickListener {

	/**
	 * The constructor sets exactly one of these; onClick branches on activity.
	 */
	private RegisterActivity activity;
	private RegisterFragment fragment;

	public RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	public RegisterSubmitClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Context context;
		String phone, code, password, confirm, sentCode;
		Handler handler;
		if (activity != null) {
			context = activity;
			RegisterActivity.setPhone(activity, RegisterActivity.getPhoneInput(activity).getText().toString().trim());
			RegisterActivity.setCode(activity, RegisterActivity.getCodeInput(activity).getText().toString().trim());
			RegisterActivity.setPassword(activity, RegisterActivity.getPasswordInput(activity).getText().toString().trim());
			RegisterActivity.setConfirmPassword(activity, RegisterActivity.getConfirmInput(activity).getText().toString().trim());
			phone = RegisterActivity.getPhone(activity);
			code = RegisterActivity.getCode(activity);
			password = RegisterActivity.getPassword(activity);
			confirm = RegisterActivity.getConfirmPassword(activity);
			CodeResp codeResp = RegisterActivity.getCodeResp(activity);
			// With no reply yet, sentCode is null, so any typed code fails the match below.
			// Otherwise the code becomes text for comparison, for example 4821 becomes "4821".
			sentCode = codeResp == null ? null : "" + codeResp.code;
			handler = RegisterActivity.getRegisterHandler(activity);
		} else {
			context = fragment.context;
			RegisterFragment.setPhoneNumber(fragment, RegisterFragment.getPhoneEdit(fragment).getText().toString().trim());
			// The fragment keeps the typed code through setInviteCode and compares it with
			// getVerifyCode.
			RegisterFragment.setInviteCode(fragment, RegisterFragment.getCodeEdit(fragment).getText().toString().trim());
			RegisterFragment.setPassword(fragment, RegisterFragment.getPasswordEdit(fragment).getText().toString().trim());
			phone = RegisterFragment.getPhoneNumber(fragment);
			code = RegisterFragment.getInviteCode(fragment);
			password = RegisterFragment.getPassword(fragment);
			// The confirm password is only read here and is not stored in the fragment.
			confirm = RegisterFragment.getConfirmEdit(fragment).getText().toString().trim();
			sentCode = RegisterFragment.getVerifyCode(fragment);
			handler = RegisterFragment.getRegisterHandler(fragment);
		}
		// Order matters: an empty code is reported before a mismatch, and the code is checked
		// before the phone and password.
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (!code.equals(sentCode)) {
			Toast.makeText(context, "验证码有误", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			Toast.makeText(context, "信息不能为空", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirm)) {
			Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			// The device id becomes the uuid segment of the URL.
			String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// Values are placed in path segments as typed. For example, phone 12345 and password
			// abc give /uuid/<id>/username/12345/passwd/abc/nickname/12345 after REGISTER.
			String url = ChenzaoApi.REGISTER + "/uuid/" + deviceId + "/username/" + phone
					+ "/passwd/" + password + "/nickname/" + phone;
			// The reply is parsed as RegisterResp and sent to the handler chosen above, so each
			// screen gets its own result.
			CommonController.getInstance().get(url, context, handler, RegisterResp.class);
		}
	}
}
