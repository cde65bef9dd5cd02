package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dornemex.bean.CodeResp;
import com.dornemex.chenzao.RegisterActivity;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Get-code button of RegisterActivity: asks /User/sendSms to send a code to the typed phone; the
 * reply goes to RegisterCodeHandler. The button rests for 60 seconds, counting down.
 */
public class RegisterGetCodeClickListener implements View.OnClickListener {

	private RegisterActivity activity;

	public RegisterGetCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = RegisterActivity.getPhoneInput(activity).getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		RegisterActivity.setPhone(activity, phone);
		final Button button = RegisterActivity.getCodeButton(activity);
		final CharSequence text = button.getText();
		button.setEnabled(false);
		new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				button.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				button.setText(text);
				button.setEnabled(true);
			}
		}.start();
		CommonController.getInstance().get(ChenzaoApi.GETCODE + phone, activity,
				RegisterActivity.getCodeHandler(activity), CodeResp.class);
	}
}
