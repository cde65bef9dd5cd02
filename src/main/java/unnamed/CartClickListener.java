/*
 * Handles the order button of the breakfast ordering screen. The selection list comes from the
 * activity, and the merchant's name and id come from the loaded merchant detail.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.MerchantDetailResp;
import com.dornemex.chenzao.OrderBreakfastActivity;
import com.dornemex.chenzao.OrderBreakfastDetailActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The bottom bar's order button: opens the order summary with the chosen items, or says that
 * nothing is chosen yet.
 */
public class CartClickListener implements View.OnClickListener {

	private OrderBreakfastActivity activity;

	public CartClickListener(OrderBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List selectedItems = OrderBreakfastActivity.getSelectedItems(activity);
		// An empty list stops here with a toast; the merchant detail is read only when something
		// is chosen.
		if (selectedItems.size() > 0) {
			MerchantDetailResp merchantDetail = OrderBreakfastActivity.getMerchantDetail(activity);
			Intent intent = new Intent(activity, OrderBreakfastDetailActivity.class);
			// The cast to Serializable picks that putExtra overload. At run time the list object
			// must actually be serializable, such as an ArrayList, or the cast throws
			// ClassCastException.
			intent.putExtra("choiceBreakfastItems", (Serializable) selectedItems);
			intent.putExtra("merchantname", merchantDetail.detail.name);
			// The keys "merchantname" and "MerchantId" differ in case and must match what the
			// summary screen reads.
			intent.putExtra("MerchantId", merchantDetail.detail.id);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "您还没有选择早餐呢", Toast.LENGTH_SHORT).show();
		}
	}
}
