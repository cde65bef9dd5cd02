/*
 * Reads the order detail that the activity stored when the reply arrived. It opens
 * MerchantDetailActivity with that order's merchant id under the MerchantId extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.OrderDetailResp;
import com.dornemex.chenzao.MerchantDetailActivity;
import com.dornemex.chenzao.OrderDetailActivity;

/**
 * The merchant row of the order opens that merchant's page.
 */
public class OrderDetailActionClickListener implements View.OnClickListener {

	private OrderDetailActivity activity;

	public OrderDetailActionClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Holds a value only after OrderDetailHandler has stored a reply; the id comes from
		// order.merchant inside it.
		OrderDetailResp orderDetail = OrderDetailActivity.getOrderDetail(activity);
		Intent intent = new Intent(activity, MerchantDetailActivity.class);
		intent.putExtra("MerchantId", orderDetail.order.merchant.id);
		activity.startActivity(intent);
	}
}
