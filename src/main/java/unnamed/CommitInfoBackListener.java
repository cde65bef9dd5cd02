package unnamed;

import android.view.View;

import com.dornemex.chenzao.CommitInfoActivity;
import com.dornemex.chenzao.R;

/**
 * Closes the merchant correction with the same transition as the back key.
 */
public class CommitInfoBackListener implements View.OnClickListener {

	private CommitInfoActivity activity;

	public CommitInfoBackListener(CommitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
