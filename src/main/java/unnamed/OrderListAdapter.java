/*
 * Binds each order to a row that holds both an order layout and a more layout, showing one and
 * hiding the other. Known status codes become Chinese labels, each with its own colour. Item names
 * are joined with two spaces, and the creation time is turned into how-long-ago text by the
 * fragment's formatter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dornemex.bean.OrderItem;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyOrderFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The user's orders: number, total, state, merchant, item names and how long ago it was made
 * (createtime "yyyy-MM-dd HH:mm"). A row with a null orderno is the "more" row.
 */
public class OrderListAdapter extends ArrayAdapter<OrderItem> {

	private MyOrderFragment fragment;

	public OrderListAdapter(MyOrderFragment fragment, Context context, List<OrderItem> items) {
		super(context, R.layout.order_list_item, items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.order_list_item, parent, false);
		}
		OrderItem bean = getItem(position);
		// The more row returns early; the order fields of a recycled view stay set but are hidden.
		if (bean.orderno == null) {
			convertView.findViewById(R.id.order_item_content).setVisibility(View.GONE);
			convertView.findViewById(R.id.order_item_more).setVisibility(View.VISIBLE);
			return convertView;
		}
		// Both visibilities are reset because a recycled view may have been the more row.
		convertView.findViewById(R.id.order_item_content).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.order_item_more).setVisibility(View.GONE);

		TextView orderNoView = (TextView) convertView.findViewById(R.id.order_item_orderno);
		TextView timeView = (TextView) convertView.findViewById(R.id.order_item_time);
		TextView priceView = (TextView) convertView.findViewById(R.id.order_item_total);
		TextView statusView = (TextView) convertView.findViewById(R.id.order_item_status);
		TextView merchantView = (TextView) convertView.findViewById(R.id.order_item_merchant);
		TextView namesView = (TextView) convertView.findViewById(R.id.order_item_breakfasts);

		orderNoView.setText("订单号: " + bean.orderno);
		priceView.setText("￥" + bean.total_price);
		if ("nopay".equals(bean.status)) {
			statusView.setText("未支付");
			statusView.setTextColor(getContext().getResources().getColor(R.color.order_status_nopay_bg));
		} else if ("delivering".equals(bean.status)) {
			statusView.setText("配送中");
			statusView.setTextColor(getContext().getResources().getColor(R.color.order_status_delivering_bg));
		} else if ("invalid".equals(bean.status)) {
			statusView.setText("无效订单");
			statusView.setTextColor(getContext().getResources().getColor(R.color.order_status_invalid_bg));
		} else if ("complete".equals(bean.status)) {
			statusView.setText("已完成");
			statusView.setTextColor(getContext().getResources().getColor(R.color.order_status_complete_bg));
		} else {
			// A status that is not one of the four known codes is shown as its raw code.
			statusView.setText(bean.status);
		}
		merchantView.setText(bean.merchant.name);
		// Example: breakfasts named A, B and C give "A  B  C"; an empty list leaves the text
		// blank.
		String names = "";
		for (int i = 0; i < bean.breakfasts.size(); i++) {
			if (TextUtils.isEmpty(names)) {
				names = bean.breakfasts.get(i).name;
			} else {
				names = names + "  " + bean.breakfasts.get(i).name;
			}
		}
		namesView.setText(names);

		// createtime carries minutes only, so ":00" is appended to fit this pattern with seconds:
		// a value ending in 07:30 is parsed as 07:30:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(bean.createtime + ":00");
		} catch (ParseException e) {
		}
		// The fragment's formatter turns the parsed date into the how-long-ago text.
		timeView.setText(MyOrderFragment.getPrettyTime(fragment).format(date));
		return convertView;
	}
}
