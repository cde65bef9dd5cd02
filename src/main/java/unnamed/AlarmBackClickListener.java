/*
 * Closes the alarm page, first cancelling the pending page turn.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * Back button of the alarm page: stops the joke pager's turning and returns to the screen it was
 * opened from.
 */
public class AlarmBackClickListener implements View.OnClickListener {

	private AlarmFragment fragment;

	public AlarmBackClickListener(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Removing message 0 breaks AlarmTimerHandler's self-resending chain, so no turn fires for
		// a page that is gone.
		AlarmFragment.getTimerHandler(fragment).removeMessages(0);
		fragment.frgm.popBackStack();
	}
}
