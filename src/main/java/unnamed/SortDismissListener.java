/*
 * Resets the sort bar after its popup closes, whether the close comes from a pick or from an
 * outside tap.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * The sort popup closing: its bar shows the chosen name in the normal colour with the arrow down,
 * and the backdrop goes.
 */
public class SortDismissListener implements PopupWindow.OnDismissListener {

	private MerchantActivity activity;

	public SortDismissListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		MerchantActivity.getOrderIcon(activity).setImageResource(R.drawable.arrow_down_new);
		// The bar text comes from getSortName. SortSelectListener sets that name before the popup
		// closes, so after a pick the bar shows the new name; a close without a pick keeps the
		// previous name.
		MerchantActivity.getSortText(activity).setText(MerchantActivity.getSortName(activity));
		MerchantActivity.getSortText(activity).setTextColor(
				activity.getResources().getColor(R.color.merchant_filter_normal));
		MerchantActivity.getOverlayView(activity).setVisibility(View.GONE);
	}
}
