package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.CommitBreakfastInfoActivity;
import com.dornemex.chenzao.R;

/**
 * Reply to a breakfast correction: "yes" thanks the user and closes the screen; anything else
 * asks to retry.
 */
public class CommitBreakfastHandler extends Handler {

	private CommitBreakfastInfoActivity activity;

	public CommitBreakfastHandler(CommitBreakfastInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		RegisterResp result = (RegisterResp) msg.obj;
		if (result.status.equals("yes")) {
			Toast.makeText(activity, "感谢您提供信息", Toast.LENGTH_SHORT).show();
			activity.finish();
			// overridePendingTransition must come right after finish to replace the default exit
			// animation.
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		} else {
			Toast.makeText(activity, "系统错误，稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
