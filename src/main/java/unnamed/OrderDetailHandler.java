/*
 * Keeps every reply on the activity, whatever its status, but fills the views only for "yes". Any
 * other reply leaves the screen as it was.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.OrderDetailResp;
import com.dornemex.chenzao.OrderDetailActivity;

/**
 * Reply to /Order/detail: a found order ("yes") fills the screen.
 */
public class OrderDetailHandler extends Handler {

	private OrderDetailActivity activity;

	public OrderDetailHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		OrderDetailResp resp = (OrderDetailResp) msg.obj;
		OrderDetailActivity.setOrderDetail(activity, resp);
		if ("yes".equals(resp.status)) {
			OrderDetailActivity.fillViews(activity);
		}
	}
}
