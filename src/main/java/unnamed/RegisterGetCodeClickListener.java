/*
 * Reads the trimmed phone and hands the sending, button and handler work to
 * GetCodeClickListener.sendCode.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RegisterActivity;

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
		if (GetCodeClickListener.sendCode(activity, phone, RegisterActivity.getCodeButton(activity),
				RegisterActivity.getCodeHandler(activity))) {
			// The phone is kept only when sendCode returns true; a refused send leaves any earlier
			// phone in place.
			RegisterActivity.setPhone(activity, phone);
		}
	}
}
