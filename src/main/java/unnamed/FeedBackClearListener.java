/*
 * Click listener that empties the feedback text box by setting it to an empty string. Nothing is
 * sent and the page stays open.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.more.FeedBackFragment;

/**
 * Clear button of the feedback page: empties the text.
 */
public class FeedBackClearListener implements View.OnClickListener {

	private FeedBackFragment fragment;

	public FeedBackClearListener(FeedBackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FeedBackFragment.getFeedbackEdit(fragment).setText("");
	}
}
