/*
 * Handles a tap in the ordering screen's category list. It marks the position in the category
 * adapter, then shows the breakfast list of the category at the same position in the merchant
 * detail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.MerchantDetailResp;
import com.dornemex.chenzao.OrderBreakfastActivity;

/**
 * Category tap: highlights the category and shows its items. The counts live on the item
 * objects, so they are still shown when the user comes back to a category.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private OrderBreakfastActivity activity;

	public CategoryItemClickListener(OrderBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderBreakfastCategoryAdapter categoryAdapter = OrderBreakfastActivity.getCategoryAdapter(activity);
		categoryAdapter.setSelectedPosition(position);
		// Redrawing the category list moves the highlight at once.
		categoryAdapter.notifyDataSetChanged();

		MerchantDetailResp merchantDetail = OrderBreakfastActivity.getMerchantDetail(activity);
		// The category list and breakfast_categorys must be in the same order, since the tap
		// position indexes both.
		OrderBreakfastActivity.setBreakfastItems(activity,
				merchantDetail.breakfast_categorys.get(position).breakfast);
		// A new item adapter is built on every tap and stored on the activity before it is set on
		// the list, so both refer to the same adapter.
		OrderBreakfastActivity.setItemAdapter(activity, new OrderBreakfastItemAdapter(activity,
				activity, OrderBreakfastActivity.getBreakfastItems(activity)));
		OrderBreakfastActivity.getItemList(activity).setAdapter(
				OrderBreakfastActivity.getItemAdapter(activity));
	}
}
