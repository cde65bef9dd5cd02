package unnamed;

import android.view.View;

import com.dornemex.chenzao.CommentListActivity;

public class CommentBackListener implements View.OnClickListener {

	private CommentListActivity activity;

	public CommentBackListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
