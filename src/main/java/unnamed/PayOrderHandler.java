/*
 * Holds the order number it is given. When the add-order reply says "yes", it opens
 * OrderDetailActivity for that number with from set to payactivity, then finishes the preview
 * screen; any other reply is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.AddOrderResp;
import com.dornemex.chenzao.OrderDetailActivity;
import com.dornemex.chenzao.PayPreviewActivity;

/**
 * Reply to the order POST (/Order/add). An accepted order opens its detail, marked as coming from
 * payment, so that back from there returns to the main screen; this screen closes.
 */
public class PayOrderHandler extends Handler {

	private PayPreviewActivity activity;
	/**
	 * Null until setOrderNo is called; the intent takes the number from here, not from the reply.
	 */
	private String orderNo;

	public PayOrderHandler(PayPreviewActivity activity) {
		this.activity = activity;
	}

	// Set by PayForOrderClickListener with the number it sent.
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public void handleMessage(Message msg) {
		AddOrderResp resp = (AddOrderResp) msg.obj;
		if ("yes".equals(resp.status)) {
			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.putExtra("OrderItem", orderNo);
			intent.putExtra("from", "payactivity");
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
