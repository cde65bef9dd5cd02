/*
 * Restores the category bar whenever its popup closes, whatever closed it. The bar text comes from
 * the stored category name, so it shows the last CategorySelectListener choice, or the earlier
 * name if nothing was picked.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * The category popup closing: its bar shows the chosen name in the normal colour with the arrow down,
 * and the backdrop goes.
 */
public class CategoryDismissListener implements PopupWindow.OnDismissListener {

	private MerchantActivity activity;

	public CategoryDismissListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		MerchantActivity.getCategoryIcon(activity).setImageResource(R.drawable.arrow_down_new);
		MerchantActivity.getCategoryText(activity).setText(MerchantActivity.getCategoryName(activity));
		MerchantActivity.getCategoryText(activity).setTextColor(
				activity.getResources().getColor(R.color.merchant_filter_normal));
		// This is the same overlay view the brand popup's dismiss listener hides.
		MerchantActivity.getOverlayView(activity).setVisibility(View.GONE);
	}
}
