package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dornemex.bean.CodeResp;
import com.dornemex.chenzao.fragment.RegisterFragment;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Get-code button of RegisterFragment: asks /User/sendSms to send a code to the typed phone; the
 * reply goes to CodeResponseHandler. The button rests for 60 seconds, counting down.
 */
public class GetCodeClickListener implements View.OnClickListener {

	private RegisterFragment fragment;

	public GetCodeClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String phone = RegisterFragment.getPhoneEdit(fragment).getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(fragment.context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		final Button button = (Button) v;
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
		CommonController.getInstance().get(ChenzaoApi.GETCODE + phone, fragment.context,
				RegisterFragment.getCodeHandler(fragment), CodeResp.class);
	}
}
