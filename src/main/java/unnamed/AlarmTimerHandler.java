/*
 * A self-rescheduling Handler: each message turns one page and sends the next message two seconds
 * later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * Turns the joke pager to the next page every two seconds. While a finger is on the pager it
 * stops and marks that it must restart when the finger lifts.
 */
public class AlarmTimerHandler extends Handler {

	private AlarmFragment fragment;

	public AlarmTimerHandler(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (AlarmFragment.isTouching(fragment)) {
			// No new message is sent here, so the chain stops until the touch-end code starts it
			// again.
			AlarmFragment.markNeedsRefresh(fragment);
			return;
		}
		int count = AlarmFragment.getJokesItems(fragment).size();
		// The count is never zero, since AlarmPageHandler returns before starting when there are
		// no jokes; with 3 jokes on page 2, (2 + 1) % 3 gives 0 and the pager wraps to the first
		// page.
		int next = (AlarmFragment.getCurrentPage(fragment) + 1) % count;
		AlarmFragment.getViewPager(fragment).setCurrentItem(next);
		// Always message 0, which AlarmBackClickListener removes to stop the chain.
		sendEmptyMessageDelayed(0, 2000);
	}
}
