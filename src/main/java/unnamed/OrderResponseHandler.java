/*
 * Checks the reply's count. A positive count hands the whole reply to the fragment; zero or less
 * hides the list and shows the empty view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dornemex.bean.OrderListResp;
import com.dornemex.chenzao.fragment.MyOrderFragment;

/**
 * Reply to /Order/my: a page of orders is added to the list; no orders at all shows the empty
 * notice instead of the list.
 */
public class OrderResponseHandler extends Handler {

	private MyOrderFragment fragment;

	public OrderResponseHandler(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		OrderListResp resp = (OrderListResp) msg.obj;
		// The fragment's applyOrderResponse decides how the page is merged; this handler only
		// chooses between the two views.
		if (resp.count > 0) {
			MyOrderFragment.applyOrderResponse(fragment, resp);
		} else {
			MyOrderFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
			MyOrderFragment.getOrderListView(fragment).setVisibility(View.GONE);
		}
	}
}
