package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.CodeResp;
import com.dornemex.chenzao.fragment.RegisterFragment;

/**
 * Reply to /User/sendSms: keeps the reply and the code sent, against which the typed code is
 * checked.
 */
public class CodeResponseHandler extends Handler {

	private RegisterFragment fragment;

	public CodeResponseHandler(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		CodeResp codeResp = (CodeResp) msg.obj;
		RegisterFragment.setCodeResponse(fragment, codeResp);
		// Concatenating with "" yields the code's text form whatever its type, so it can be
		// compared with the text the user types.
		RegisterFragment.setVerifyCode(fragment, "" + codeResp.code);
	}
}
