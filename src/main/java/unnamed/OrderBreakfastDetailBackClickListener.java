/*
 * Reuses BackClickListener unchanged for the breakfast detail screen; only the constructor's
 * parameter type is narrowed.
 */
package unnamed;

import com.dornemex.chenzao.OrderBreakfastDetailActivity;

public class OrderBreakfastDetailBackClickListener extends BackClickListener {

	public OrderBreakfastDetailBackClickListener(OrderBreakfastDetailActivity activity) {
		super(activity);
	}
}
