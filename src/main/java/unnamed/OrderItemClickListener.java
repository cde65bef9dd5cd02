/*
 * Takes the clicked order from the list's adapter and branches on its orderno: null asks the
 * fragment to reload, and anything else opens OrderDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.OrderItem;
import com.dornemex.chenzao.OrderDetailActivity;
import com.dornemex.chenzao.fragment.MyOrderFragment;

/**
 * An order opens its detail; the last row, when it is the "more" row (orderno null), loads the
 * next page.
 */
public class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private MyOrderFragment fragment;

	public OrderItemClickListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderItem item = (OrderItem) parent.getAdapter().getItem(position);
		if (item.orderno == null) {
			MyOrderFragment.reloadOrders(fragment);
		} else {
			Intent intent = new Intent(fragment.activity, OrderDetailActivity.class);
			// The order number travels under the OrderItem extra. The from value marks the order
			// list as the caller, as opposed to payactivity, which PayOrderHandler sends.
			intent.putExtra("OrderItem", item.orderno);
			intent.putExtra("from", "myorderfragment");
			fragment.startActivity(intent);
		}
	}
}
