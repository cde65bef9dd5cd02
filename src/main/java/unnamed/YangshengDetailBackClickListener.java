/*
 * Closes the article by calling popBackStack on the detail fragment's frgm manager, so the screen
 * beneath the detail is shown again.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.YangshengDetailFragment;

/**
 * Back button of the article: returns to the screen it was opened from.
 */
public class YangshengDetailBackClickListener implements View.OnClickListener {

	private YangshengDetailFragment fragment;

	public YangshengDetailBackClickListener(YangshengDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
