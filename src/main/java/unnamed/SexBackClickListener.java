/*
 * Uses the fragment's frgm manager to pop one back-stack entry. popBackStack queues the pop rather
 * than running it at once.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.SexFragment;

/**
 * Back button of the sex step: returns to the previous screen.
 */
public class SexBackClickListener implements View.OnClickListener {

	private SexFragment fragment;

	public SexBackClickListener(SexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
