/*
 * Click listener on the more page's feedback row. It delegates entirely to
 * MoreFragment.showFeedbackFragment and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.MoreFragment;

/**
 * Feedback row: opens the feedback fragment.
 */
public class FeedbackClickListener implements View.OnClickListener {

	private MoreFragment fragment;

	public FeedbackClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MoreFragment.showFeedbackFragment(fragment);
	}
}
