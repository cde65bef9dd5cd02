/*
 * Hides the ordering screen's notice bar when its close mark is tapped. Using GONE rather than
 * INVISIBLE also frees the space the bar took in the layout.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.OrderBreakfastActivity;

/**
 * The close mark on the merchant's notice bar hides the bar.
 */
public class BottomBarCloseListener implements View.OnClickListener {

	private OrderBreakfastActivity activity;

	public BottomBarCloseListener(OrderBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderBreakfastActivity.getNoticeLayout(activity).setVisibility(View.GONE);
	}
}
