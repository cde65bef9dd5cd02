/*
 * Supplies ItemCountAdapter with the activity's selected list, its add step and its total refresh,
 * and binds each item row itself. The count controls are drawn by the inherited showCount. A
 * single click on the like icon updates the item object, the row and the server.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.OrderBreakfastActivity;
import com.dornemex.chenzao.R;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

import java.util.List;

/**
 * The chosen category's items: name, price, like count and, when the merchant delivers
 * (merchant_send "1"), the -/+ count controls. The count is kept on the item (orderNum), and the
 * activity's selected list holds the same item objects.
 */
public class OrderBreakfastItemAdapter extends ItemCountAdapter {

	private OrderBreakfastActivity activity;

	public OrderBreakfastItemAdapter(OrderBreakfastActivity activity, Context context,
			List<BreakfastItem> items) {
		super(context, items);
		this.activity = activity;
	}

	/**
	 * These three hooks route the inherited count logic into OrderBreakfastActivity, so the
	 * selected list and the order total stay with the activity.
	 */
	@Override
	protected List<BreakfastItem> getSelectedItems() {
		return OrderBreakfastActivity.getSelectedItems(activity);
	}

	@Override
	protected void addItem(BreakfastItem bean) {
		OrderBreakfastActivity.addItem(activity, bean);
	}

	@Override
	protected void updateTotal() {
		OrderBreakfastActivity.updateTotal(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_breakfast_item, parent, false);
		}
		final BreakfastItem bean = items.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.order_item_name);
		TextView priceView = (TextView) convertView.findViewById(R.id.order_item_price);
		LinearLayout countLayout = (LinearLayout) convertView.findViewById(R.id.order_item_count_layout);
		TextView countView = (TextView) convertView.findViewById(R.id.order_item_count);
		final TextView likeCountView = (TextView) convertView.findViewById(R.id.order_item_like_count);
		View minusView = convertView.findViewById(R.id.order_item_minus);
		View plusView = convertView.findViewById(R.id.order_item_plus);
		final ImageView likeView = (ImageView) convertView.findViewById(R.id.order_item_like);

		nameView.setText(bean.name);
		priceView.setText("￥" + bean.price);
		// Read on every bind, so the rows follow the merchant's current value whenever the list is
		// redrawn.
		String send = OrderBreakfastActivity.getMerchantSend(activity);
		if (!TextUtils.isEmpty(send) && send.equals("1")) {
			countLayout.setVisibility(View.VISIBLE);
		} else {
			countLayout.setVisibility(View.GONE);
		}
		// A blank like count shows nothing rather than "0".
		if (TextUtils.isEmpty(bean.nums)) {
			likeCountView.setText("");
		} else {
			likeCountView.setText(bean.nums);
		}

		showCount(bean, countView, minusView, plusView);

		// Set in both branches so that a recycled row does not keep another item's like icon.
		if (bean.isZan) {
			likeView.setImageResource(R.drawable.order_like);
		} else {
			likeView.setImageResource(R.drawable.order_like_grey);
		}
		// A new listener is attached on every bind, replacing the one that a recycled row held for
		// an earlier item.
		likeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One like per item while this screen holds it. The shown count goes up at once.
				if (!bean.isZan) {
					bean.isZan = true;
					if (TextUtils.isEmpty(bean.nums)) {
						likeCountView.setText("1");
					} else {
						// Example: nums "12" shows "13". A non-blank nums must parse as an integer
						// here.
						likeCountView.setText((Integer.parseInt(bean.nums) + 1) + "");
					}
					likeView.setImageResource(R.drawable.order_like);
					// The shown text is written back to the item, so later binds of this row show
					// the raised count and not the old one.
					bean.nums = likeCountView.getText().toString().trim();
					// Each like sends a single increment (nums/1) for the item's id, and the reply
					// goes to the activity's handler.
					String url = ChenzaoApi.ZAN + "/bid/" + bean.id + "/nums/1";
					CommonController.getInstance().get(url, activity,
							OrderBreakfastActivity.getHandler(activity), RegisterResp.class);
				}
			}
		});
		return convertView;
	}
}
