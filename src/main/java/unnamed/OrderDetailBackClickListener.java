/*
 * Delegates to the activity's onBackPressed, so the image and the back key share whatever routing
 * that method applies.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.OrderDetailActivity;

/**
 * The back image goes the same way as the back key: after placing an order, to the main screen.
 */
public class OrderDetailBackClickListener implements View.OnClickListener {

	private OrderDetailActivity activity;

	public OrderDetailBackClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
