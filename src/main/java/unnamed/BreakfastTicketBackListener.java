/*
 * Back button of the coupons page; it finishes with the default transition, since no animations
 * are passed.
 */
package unnamed;

import com.dornemex.chenzao.BreakfastTicketActivity;

/**
 * Closes the coupons page.
 */
public class BreakfastTicketBackListener extends BackClickListener {

	public BreakfastTicketBackListener(BreakfastTicketActivity activity) {
		super(activity);
	}
}
