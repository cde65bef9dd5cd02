package unnamed;

import android.view.View;

import com.dornemex.chenzao.CommitBreakfastInfoActivity;
import com.dornemex.chenzao.R;

/**
 * Closes the breakfast correction with the same transition as the back key.
 */
public class CommitBreakfastBackListener implements View.OnClickListener {

	private CommitBreakfastInfoActivity activity;

	public CommitBreakfastBackListener(CommitBreakfastInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
