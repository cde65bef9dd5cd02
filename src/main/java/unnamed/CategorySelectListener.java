/*
 * Handles a pick in the category popup. The picked row's id and name become the merchant screen's
 * category id and category name.
 */
package unnamed;

import com.dornemex.bean.CategoryBean;
import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.adapter.CategoryAdapter.ItemClickEvent;

/**
 * A row picked in the category popup: keeps its id and name and reloads the list from page 1.
 */
public class CategorySelectListener implements ItemClickEvent {

	private MerchantActivity activity;

	public CategorySelectListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void eventType(CategoryBean bean) {
		MerchantActivity.setCategoryId(activity, bean.id);
		MerchantActivity.setCategoryName(activity, bean.name);
		// The reset runs after both values are stored, so the reload filters by the new category.
		MerchantActivity.resetFilters(activity);
	}
}
