/*
 * Click listener that clears the three filter keys to null and restores the default names on the
 * activity. It copies those names into the bar labels before calling resetFilters, so the reload
 * runs with no filters set.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantActivity;

/**
 * The reset button: drops the category, brand and sort choices, puts the bar labels back to their
 * defaults and reloads the list from page 1.
 */
public class FilterResetClickListener implements View.OnClickListener {

	private MerchantActivity activity;

	public FilterResetClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MerchantActivity.setCategoryId(activity, null);
		MerchantActivity.setStoreId(activity, null);
		MerchantActivity.setOrderKey(activity, null);
		MerchantActivity.setCategoryName(activity, "全部种类");
		MerchantActivity.setBrandName(activity, "品牌");
		MerchantActivity.setSortName(activity, "排序");
		// The labels are read back from the activity rather than set from literals, so what they
		// show matches the names just stored.
		MerchantActivity.getCategoryText(activity).setText(MerchantActivity.getCategoryName(activity));
		MerchantActivity.getBrandText(activity).setText(MerchantActivity.getBrandName(activity));
		MerchantActivity.getSortText(activity).setText(MerchantActivity.getSortName(activity));
		MerchantActivity.resetFilters(activity);
	}
}
