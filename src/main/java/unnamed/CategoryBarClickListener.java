/*
 * Category filter bar, index 0 in the shared filter-bar logic; unlike the brand bar, it passes
 * every tap on.
 */
package unnamed;

import com.dornemex.chenzao.MerchantActivity;

/**
 * The category bar: closes the other popups and opens or closes the category popup below the bar.
 */
public class CategoryBarClickListener extends FilterBarClickListener {

	public CategoryBarClickListener(MerchantActivity activity) {
		super(activity, 0);
	}
}
