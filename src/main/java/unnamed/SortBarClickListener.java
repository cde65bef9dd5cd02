/*
 * Passes index 2 to FilterBarClickListener, which does all the work; nothing is overridden here.
 */
package unnamed;

import com.dornemex.chenzao.MerchantActivity;

/**
 * The sort bar: closes the other popups and opens or closes the sort popup below the bar.
 */
public class SortBarClickListener extends FilterBarClickListener {

	public SortBarClickListener(MerchantActivity activity) {
		super(activity, 2);
	}
}
