/*
 * Click listener shared by the three filter bars of the merchant list, told apart by the bar index
 * given at construction. Each click first dismisses the other two popups and clears their showing
 * flags. It then uses this bar's own flag to toggle its popup. Opening also points this bar's
 * arrow up, recolours all three labels and shows the overlay.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

/**
 * A filter bar (0 category, 1 brand, 2 sort): closes the other popups and opens or closes its own
 * popup below the bar.
 */
public class FilterBarClickListener implements View.OnClickListener {

	protected MerchantActivity activity;
	/**
	 * Index 0, 1 or 2 into the arrays built in onClick; setShowing treats any value other than 0
	 * and 1 as sort.
	 */
	private int bar;

	public FilterBarClickListener(MerchantActivity activity, int bar) {
		this.activity = activity;
		this.bar = bar;
	}

	private void setShowing(int which, boolean showing) {
		if (which == 0) {
			MerchantActivity.setCategoryShowing(activity, showing);
		} else if (which == 1) {
			MerchantActivity.setBrandShowing(activity, showing);
		} else {
			MerchantActivity.setSortShowing(activity, showing);
		}
	}

	@Override
	public void onClick(View v) {
		PopupWindow[] popups = new PopupWindow[] { MerchantActivity.getCategoryPopup(activity),
				MerchantActivity.getBrandPopup(activity), MerchantActivity.getSortPopup(activity) };
		for (int i = 0; i < popups.length; i++) {
			if (i != bar) {
				setShowing(i, false);
				// Null popups among the other two are skipped.
				if (popups[i] != null) {
					popups[i].dismiss();
				}
			}
		}
		boolean showing = bar == 0 ? MerchantActivity.isCategoryShowing(activity)
				: bar == 1 ? MerchantActivity.isBrandShowing(activity)
				: MerchantActivity.isSortShowing(activity);
		if (showing) {
			popups[bar].dismiss();
			setShowing(bar, false);
		} else {
			// The x offset is half the spare screen width, measured from the bar's left edge, e.g.
			// (1080 - 720) / 2 = 180.
			popups[bar].showAsDropDown(v,
					(MerchantActivity.getScreenWidth(activity) - MerchantActivity.getPopupWidth(activity)) / 2, 0);
			ImageView[] icons = new ImageView[] { MerchantActivity.getCategoryIcon(activity),
					MerchantActivity.getBrandIcon(activity), MerchantActivity.getOrderIcon(activity) };
			TextView[] texts = new TextView[] { MerchantActivity.getCategoryText(activity),
					MerchantActivity.getBrandText(activity), MerchantActivity.getSortText(activity) };
			// All three arrows and labels are reset on each open, so only the open bar shows
			// arrow_up_new and the selected colour.
			for (int i = 0; i < icons.length; i++) {
				icons[i].setImageResource(i == bar ? R.drawable.arrow_up_new : R.drawable.arrow_down_new);
			}
			for (int i = 0; i < texts.length; i++) {
				texts[i].setTextColor(activity.getResources().getColor(
						i == bar ? R.color.merchant_filter_selected : R.color.merchant_filter_normal));
			}
			setShowing(bar, true);
			MerchantActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
		}
	}
}
