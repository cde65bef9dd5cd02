package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * The sort bar: closes the other popups and opens or closes the sort popup below the bar.
 */
public class SortBarClickListener implements View.OnClickListener {

	private MerchantActivity activity;

	public SortBarClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MerchantActivity.setCategoryShowing(activity, false);
		MerchantActivity.setBrandShowing(activity, false);
		if (MerchantActivity.getCategoryPopup(activity) != null) {
			MerchantActivity.getCategoryPopup(activity).dismiss();
		}
		if (MerchantActivity.getBrandPopup(activity) != null) {
			MerchantActivity.getBrandPopup(activity).dismiss();
		}
		if (MerchantActivity.isSortShowing(activity)) {
			MerchantActivity.getSortPopup(activity).dismiss();
			MerchantActivity.setSortShowing(activity, false);
		} else {
			MerchantActivity.getSortPopup(activity).showAsDropDown(v,
					(MerchantActivity.getScreenWidth(activity) - MerchantActivity.getPopupWidth(activity)) / 2, 0);
			MerchantActivity.getCategoryIcon(activity).setImageResource(R.drawable.arrow_down_new);
			MerchantActivity.getBrandIcon(activity).setImageResource(R.drawable.arrow_down_new);
			MerchantActivity.getOrderIcon(activity).setImageResource(R.drawable.arrow_up_new);
			MerchantActivity.getCategoryText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_normal));
			MerchantActivity.getBrandText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_normal));
			MerchantActivity.getSortText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_selected));
			MerchantActivity.setSortShowing(activity, true);
			MerchantActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
		}
	}
}
