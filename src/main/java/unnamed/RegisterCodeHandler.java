/*
 * A handler for the send-code reply; msg.obj must be a CodeResp.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.CodeResp;
import com.dornemex.chenzao.RegisterActivity;

/**
 * Reply to /User/sendSms: keeps the code sent, against which the typed code is checked.
 */
public class RegisterCodeHandler extends Handler {

	private RegisterActivity activity;

	public RegisterCodeHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This replaces any earlier reply, so at submit only the latest code is accepted.
		RegisterActivity.setCodeResp(activity, (CodeResp) msg.obj);
	}
}
