/*
 * Reuses BackClickListener unchanged for the breakfast ordering screen; only the constructor's
 * parameter type is narrowed.
 */
package unnamed;

import com.dornemex.chenzao.OrderBreakfastActivity;

public class OrderBreakfastBackClickListener extends BackClickListener {

	public OrderBreakfastBackClickListener(OrderBreakfastActivity activity) {
		super(activity);
	}
}
