/*
 * Overrides no method, so any reply message that reaches it is ignored by the base Handler.
 */
package unnamed;

import android.os.Handler;

import com.dornemex.chenzao.OrderBreakfastActivity;

/**
 * Receives the reply to a like (/Breakfast/good) sent from the item list. The count is already
 * raised on screen when the like is sent, so the reply is not used.
 */
public class OrderBreakfastLikeHandler extends Handler {

	public OrderBreakfastLikeHandler(OrderBreakfastActivity activity) {
	}
}
