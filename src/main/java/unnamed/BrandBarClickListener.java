package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * The brand bar: does nothing until the chain stores have arrived; then closes the other popups
 * and opens or closes the brand popup below the bar.
 */
public class BrandBarClickListener implements View.OnClickListener {

	private MerchantActivity activity;

	public BrandBarClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MerchantActivity.getBrandPopup(activity) == null) {
			return;
		}
		MerchantActivity.setCategoryShowing(activity, false);
		MerchantActivity.setSortShowing(activity, false);
		if (MerchantActivity.getCategoryPopup(activity) != null) {
			MerchantActivity.getCategoryPopup(activity).dismiss();
		}
		if (MerchantActivity.getSortPopup(activity) != null) {
			MerchantActivity.getSortPopup(activity).dismiss();
		}
		if (MerchantActivity.isBrandShowing(activity)) {
			MerchantActivity.getBrandPopup(activity).dismiss();
			MerchantActivity.setBrandShowing(activity, false);
		} else {
			MerchantActivity.getBrandPopup(activity).showAsDropDown(v,
					(MerchantActivity.getScreenWidth(activity) - MerchantActivity.getPopupWidth(activity)) / 2, 0);
			MerchantActivity.getCategoryIcon(activity).setImageResource(R.drawable.arrow_down_new);
			MerchantActivity.getBrandIcon(activity).setImageResource(R.drawable.arrow_up_new);
			MerchantActivity.getOrderIcon(activity).setImageResource(R.drawable.arrow_down_new);
			MerchantActivity.getCategoryText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_normal));
			MerchantActivity.getBrandText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_selected));
			MerchantActivity.getSortText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_normal));
			MerchantActivity.setBrandShowing(activity, true);
			MerchantActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
		}
	}
}
