/*
 * Handles the reply to posting a comment by turning a success into a result for the caller and a
 * failure into a toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.chenzao.R;

/**
 * Receives the reply to a new comment: "yes" closes the editor with result 20, which makes the
 * comment list reload; anything else is reported as a system error.
 */
public class AddCommentHandler extends Handler {

	private AddCommentActivity activity;

	public AddCommentHandler(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message object must be a RegisterResp with a non-null status, since equals is called
		// on status.
		RegisterResp result = (RegisterResp) msg.obj;
		if (result.status.equals("yes")) {
			Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
			Intent data = new Intent();
			// The caller gets result 20 with selectedString set to "yes".
			data.putExtra("selectedString", "yes");
			activity.setResult(20, data);
			activity.finish();
			// Called right after finish so the closing uses the push-right animations.
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else {
			Toast.makeText(activity, "系统错误，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
