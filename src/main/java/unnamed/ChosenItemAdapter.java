package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.chenzao.OrderBreakfastDetailActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The order summary's rows: name, price and the -/+ count controls. An item brought down to zero
 * leaves both the shown list and the selection.
 */
public class ChosenItemAdapter extends ItemCountAdapter {

	private OrderBreakfastDetailActivity activity;

	public ChosenItemAdapter(OrderBreakfastDetailActivity activity, Context context,
			List<BreakfastItem> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	protected List<BreakfastItem> getSelectedItems() {
		return OrderBreakfastDetailActivity.getSelectedItems(activity);
	}

	@Override
	protected void addItem(BreakfastItem bean) {
		OrderBreakfastDetailActivity.addItem(activity, bean);
	}

	@Override
	protected void updateTotal() {
		OrderBreakfastDetailActivity.refreshTotal(activity);
	}

	@Override
	protected void onItemRemoved(BreakfastItem bean) {
		// Only this adapter's shown list is changed here; the row disappears on the notify that
		// follows.
		items.remove(bean);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is available for reuse; every field below is set either
		// way, so a recycled row never keeps another item's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_chosen_item, parent, false);
		}
		BreakfastItem bean = items.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.chosen_item_name);
		TextView priceView = (TextView) convertView.findViewById(R.id.chosen_item_price);
		TextView countView = (TextView) convertView.findViewById(R.id.chosen_item_count);

		nameView.setText(bean.name);
		// The price is shown as given after a yuan sign, e.g. a price of 3.5 shows as ￥3.5.
		priceView.setText("￥" + bean.price);
		showCount(bean, countView, convertView.findViewById(R.id.chosen_item_minus),
				convertView.findViewById(R.id.chosen_item_plus));
		return convertView;
	}
}
