package unnamed;

import android.view.View;

import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.chenzao.R;

public class AddCommentBackClickListener implements View.OnClickListener {

	private AddCommentActivity activity;

	public AddCommentBackClickListener(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
