package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.CommitInfoActivity;
import com.dornemex.chenzao.R;

/**
 * Reply to a merchant correction: "yes" thanks the user and closes the screen.
 */
public class CommitInfoHandler extends Handler {

	private CommitInfoActivity activity;

	public CommitInfoHandler(CommitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RegisterResp result = (RegisterResp) msg.obj;
		if (result.status.equals("yes")) {
			Toast.makeText(activity, "感谢您完善信息", Toast.LENGTH_SHORT).show();
			activity.finish();
			// The transition is set right after finish so it replaces the default exit animation.
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
	}
}
