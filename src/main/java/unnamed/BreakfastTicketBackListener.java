package unnamed;

import android.view.View;

import com.dornemex.chenzao.BreakfastTicketActivity;

/**
 * Closes the coupons page.
 */
public class BreakfastTicketBackListener implements View.OnClickListener {

	private BreakfastTicketActivity activity;

	public BreakfastTicketBackListener(BreakfastTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
