/*
 * Polls the scroll position of an ObservableHorizontalScrollView, reposting itself through the
 * view until two reads in a row match.
 */
package unnamed;

import com.dornemex.chenzao.view.ObservableHorizontalScrollView;

/**
 * Checks whether the view has stopped scrolling: if the position is unchanged since the last
 * check, the scroll-stop listener gets it; otherwise the position is recorded and the check runs
 * again after the delay.
 */
public class ScrollerTask implements Runnable {

	private ObservableHorizontalScrollView view;

	public ScrollerTask(ObservableHorizontalScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		int scrollX = view.getScrollX();
		// Example: the last recorded value is 0 and the current one is 120, so 120 is stored and
		// the task reposts itself. If the next run still reads 120, the listener is called with
		// 120 and polling stops.
		if (ObservableHorizontalScrollView.getLastScrollX(view) == scrollX) {
			if (ObservableHorizontalScrollView.getScrollStopListener(view) != null) {
				ObservableHorizontalScrollView.getScrollStopListener(view).onScrollChange(scrollX);
			}
		} else {
			ObservableHorizontalScrollView.setLastScrollX(view, scrollX);
			view.postDelayed(ObservableHorizontalScrollView.getScrollerTask(view),
					ObservableHorizontalScrollView.getScrollCheckDelay(view));
		}
	}
}
