package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * The category bar: closes the other popups and opens or closes the category popup below the bar.
 */
public class CategoryBarClickListener implements View.OnClickListener {

	private MerchantActivity activity;

	public CategoryBarClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MerchantActivity.setBrandShowing(activity, false);
		MerchantActivity.setSortShowing(activity, false);
		if (MerchantActivity.getBrandPopup(activity) != null) {
			MerchantActivity.getBrandPopup(activity).dismiss();
		}
		if (MerchantActivity.getSortPopup(activity) != null) {
			MerchantActivity.getSortPopup(activity).dismiss();
		}
		if (MerchantActivity.isCategoryShowing(activity)) {
			MerchantActivity.getCategoryPopup(activity).dismiss();
			MerchantActivity.setCategoryShowing(activity, false);
		} else {
			MerchantActivity.getCategoryPopup(activity).showAsDropDown(v,
					(MerchantActivity.getScreenWidth(activity) - MerchantActivity.getPopupWidth(activity)) / 2, 0);
			MerchantActivity.getCategoryIcon(activity).setImageResource(R.drawable.arrow_up_new);
			MerchantActivity.getBrandIcon(activity).setImageResource(R.drawable.arrow_down_new);
			MerchantActivity.getOrderIcon(activity).setImageResource(R.drawable.arrow_down_new);
			MerchantActivity.getCategoryText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_selected));
			MerchantActivity.getBrandText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_normal));
			MerchantActivity.getSortText(activity).setTextColor(
					activity.getResources().getColor(R.color.merchant_filter_normal));
			MerchantActivity.setCategoryShowing(activity, true);
			MerchantActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
		}
	}
}
