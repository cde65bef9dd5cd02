package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.chenzao.OrderBreakfastDetailActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The order summary's rows: name, price and the -/+ count controls. An item brought down to zero
 * leaves both the shown list and the selection.
 */
public class ChosenItemAdapter extends BaseAdapter {

	private OrderBreakfastDetailActivity activity;
	private Context context;
	private List<BreakfastItem> items;

	public ChosenItemAdapter(OrderBreakfastDetailActivity activity, Context context,
			List<BreakfastItem> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_chosen_item, parent, false);
		}
		final BreakfastItem bean = items.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.chosen_item_name);
		TextView priceView = (TextView) convertView.findViewById(R.id.chosen_item_price);
		final TextView countView = (TextView) convertView.findViewById(R.id.chosen_item_count);
		View minusView = convertView.findViewById(R.id.chosen_item_minus);
		View plusView = convertView.findViewById(R.id.chosen_item_plus);

		nameView.setText(bean.name);
		priceView.setText("￥" + bean.price);
		if (TextUtils.isEmpty(bean.orderNum)) {
			countView.setText("0");
		} else {
			countView.setText(bean.orderNum);
		}

		minusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int orderNum = Integer.parseInt(countView.getText().toString());
				if (orderNum > 0) {
					orderNum--;
				} else {
					orderNum = 0;
				}
				countView.setText(orderNum + "");
				bean.orderNum = orderNum + "";
				if (orderNum == 0) {
					List<BreakfastItem> selected = OrderBreakfastDetailActivity.getSelectedItems(activity);
					for (int i = 0; i < selected.size(); i++) {
						if (selected.get(i).id.equals(bean.id)) {
							selected.remove(i);
							items.remove(bean);
							notifyDataSetChanged();
							break;
						}
					}
				} else {
					OrderBreakfastDetailActivity.addItem(activity, bean);
				}
				OrderBreakfastDetailActivity.refreshTotal(activity);
			}
		});

		plusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int orderNum = Integer.parseInt(countView.getText().toString());
				orderNum++;
				countView.setText(orderNum + "");
				bean.orderNum = orderNum + "";
				OrderBreakfastDetailActivity.addItem(activity, bean);
				OrderBreakfastDetailActivity.refreshTotal(activity);
			}
		});
		return convertView;
	}
}
