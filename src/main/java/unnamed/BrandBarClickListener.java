/*
 * Brand filter bar, which shares its open and close logic with the other filter bars through
 * FilterBarClickListener.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantActivity;

/**
 * The brand bar: does nothing until the chain stores have arrived; then closes the other popups
 * and opens or closes the brand popup below the bar.
 */
public class BrandBarClickListener extends FilterBarClickListener {

	public BrandBarClickListener(MerchantActivity activity) {
		// 1 is this bar's index in the shared filter-bar logic; the category bar uses 0.
		super(activity, 1);
	}

	@Override
	public void onClick(View v) {
		// Guarding here keeps FilterBarClickListener from working with a null popup.
		if (MerchantActivity.getBrandPopup(activity) == null) {
			return;
		}
		super.onClick(v);
	}
}
