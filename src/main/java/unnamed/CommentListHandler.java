package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.CommentListResp;
import com.dornemex.chenzao.CommentListActivity;

/**
 * Receives one page of comments and adds it to the list.
 */
public class CommentListHandler extends Handler {

	private CommentListActivity activity;

	public CommentListHandler(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		CommentListActivity.showComments(activity, (CommentListResp) msg.obj);
	}
}
