/*
 * Runnable for the end of the bottom bar's slide-in; it sets the content layout's bottom padding
 * to 56dp converted to pixels.
 */
package unnamed;

import com.dornemex.chenzao.OrderBreakfastActivity;
import com.dornemex.util.Common;

/**
 * Runs once the bottom bar has slid in: pads the content by the bar's 56dp so the last rows can
 * scroll clear of it.
 */
public class BottomBarShowTask implements Runnable {

	private OrderBreakfastActivity activity;

	public BottomBarShowTask(OrderBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Left, top and right are reset to 0 as well, so any earlier padding on those sides is
		// lost.
		OrderBreakfastActivity.getContentLayout(activity).setPadding(0, 0, 0,
				Common.dip2px(activity, 56));
	}
}
