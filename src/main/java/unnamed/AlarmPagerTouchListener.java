/*
 * Sets and clears the fragment's touch flags that AlarmTimerHandler checks before each turn.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * Holds the joke pager's turning while a finger is on it and resumes it when the finger lifts;
 * the pager still scrolls by hand.
 */
public class AlarmPagerTouchListener implements View.OnTouchListener {

	private AlarmFragment fragment;

	public AlarmPagerTouchListener(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				AlarmFragment.markTouching(fragment);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				AlarmFragment.endTouch(fragment);
				break;
			default:
				break;
		}
		// Returning false lets the pager still handle the gesture, so swiping keeps working.
		return false;
	}
}
