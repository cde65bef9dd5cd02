/*
 * Restores the brand bar whenever its popup closes, whatever closed it. The bar text comes from
 * the stored brand name, so it shows the last name BrandSelectListener stored, or the earlier name
 * if nothing was picked.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * The brand popup closing: its bar shows the chosen name in the normal colour with the arrow down,
 * and the backdrop goes.
 */
public class BrandDismissListener implements PopupWindow.OnDismissListener {

	private MerchantActivity activity;

	public BrandDismissListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		MerchantActivity.getBrandIcon(activity).setImageResource(R.drawable.arrow_down_new);
		MerchantActivity.getBrandText(activity).setText(MerchantActivity.getBrandName(activity));
		MerchantActivity.getBrandText(activity).setTextColor(
				activity.getResources().getColor(R.color.merchant_filter_normal));
		// The overlay view hidden here is the same one the category popup's dismiss listener
		// hides.
		MerchantActivity.getOverlayView(activity).setVisibility(View.GONE);
	}
}
