/*
 * Receives the row chosen in the sort popup through CategoryAdapter's ItemClickEvent.
 */
package unnamed;

import com.dornemex.bean.CategoryBean;
import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.adapter.CategoryAdapter.ItemClickEvent;

/**
 * A row picked in the sort popup: keeps its id and name and reloads the list from page 1.
 */
public class SortSelectListener implements ItemClickEvent {

	private MerchantActivity activity;

	public SortSelectListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void eventType(CategoryBean bean) {
		// The key and name are set before resetFilters, so the reload uses the new order key.
		// SortDismissListener later reads the stored name for the bar.
		MerchantActivity.setOrderKey(activity, bean.id);
		MerchantActivity.setSortName(activity, bean.name);
		MerchantActivity.resetFilters(activity);
	}
}
