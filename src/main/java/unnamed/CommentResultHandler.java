package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.chenzao.CommentListActivity;

/**
 * Receives the reply to a comment like; the row was already updated, so the reply is not used.
 */
public class CommentResultHandler extends Handler {

	public CommentResultHandler(CommentListActivity activity) {
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
