/*
 * Checks each of the activity's three popups (sort, brand and category) and dismisses any that
 * exists. It also clears the matching showing flag, so the flags agree with what is on screen.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dornemex.chenzao.MerchantActivity;

/**
 * The dimmed backdrop under an open filter popup: any touch closes every popup and is consumed.
 */
public class OverlayTouchListener implements View.OnTouchListener {

	private MerchantActivity activity;

	public OverlayTouchListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MerchantActivity.getSortPopup(activity) != null) {
			MerchantActivity.getSortPopup(activity).dismiss();
			MerchantActivity.setSortShowing(activity, false);
		}
		if (MerchantActivity.getBrandPopup(activity) != null) {
			MerchantActivity.getBrandPopup(activity).dismiss();
			MerchantActivity.setBrandShowing(activity, false);
		}
		if (MerchantActivity.getCategoryPopup(activity) != null) {
			MerchantActivity.getCategoryPopup(activity).dismiss();
			MerchantActivity.setCategoryShowing(activity, false);
		}
		// Returning true consumes the touch, so it does not reach the views under the backdrop.
		return true;
	}
}
