package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.chenzao.CommentListActivity;

/**
 * Opens the comment editor for this merchant; its result 20 reloads the list.
 */
public class CommentWriteListener implements View.OnClickListener {

	private CommentListActivity activity;

	public CommentWriteListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddCommentActivity.class);
		intent.putExtra("MerchantId", CommentListActivity.getMerchantId(activity));
		// Started for a result so the list activity hears back when the editor closes.
		activity.startActivityForResult(intent, 1);
	}
}
