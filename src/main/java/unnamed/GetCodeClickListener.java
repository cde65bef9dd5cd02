/*
 * Click listener that passes the trimmed phone, the clicked button and the fragment's code handler
 * to sendCode. sendCode is static and takes everything it needs as arguments, so it does not
 * depend on RegisterFragment.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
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
		// The clicked view is cast to Button, so this listener must be set on a Button.
		sendCode(fragment.context, RegisterFragment.getPhoneEdit(fragment).getText().toString().trim(),
				(Button) v, RegisterFragment.getCodeHandler(fragment));
	}

	/**
	 * Asks /User/sendSms to send a code to the phone, the reply going to handler, and rests the
	 * button for 60 seconds, counting down. An empty phone is refused with a toast (false).
	 */
	static boolean sendCode(Context context, String phone, final Button button, Handler handler) {
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		// The original label is kept so onFinish can restore it after the countdown.
		final CharSequence text = button.getText();
		button.setEnabled(false);
		// Ticks arrive about every second with the remaining time, e.g. 59400 ms shows "59秒".
		// Integer division drops the fraction.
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
		// The request starts after the countdown begins, so the button rests for 60 seconds
		// whatever the reply.
		CommonController.getInstance().get(ChenzaoApi.GETCODE + phone, context, handler, CodeResp.class);
		return true;
	}
}
