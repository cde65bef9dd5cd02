/*
 * Handles a pick in the brand popup. The row's id is stored as the store id and its name as the
 * brand name on the merchant screen.
 */
package unnamed;

import com.dornemex.bean.CategoryBean;
import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.adapter.CategoryAdapter.ItemClickEvent;

/**
 * A row picked in the brand popup: keeps its id and name and reloads the list from page 1.
 */
public class BrandSelectListener implements ItemClickEvent {

	private MerchantActivity activity;

	public BrandSelectListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void eventType(CategoryBean bean) {
		MerchantActivity.setStoreId(activity, bean.id);
		MerchantActivity.setBrandName(activity, bean.name);
		// The reset runs after both setters, so the reload uses the newly picked brand.
		MerchantActivity.resetFilters(activity);
	}
}
