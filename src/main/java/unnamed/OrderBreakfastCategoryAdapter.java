/*
 * Feeds the category list beside the menu items. Each row's chosen-item count is recomputed from
 * the items' orderNum strings every time the row is bound, so changing a count and refreshing the
 * adapter is enough to update the badge. The selected position starts at -1, so no row is
 * highlighted until setSelectedPosition is called and the list is redrawn.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.bean.BreakfastCategorys;
import com.dornemex.chenzao.OrderBreakfastActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The menu's categories. Each row shows how many of its items have a count above zero, and the
 * selected row is highlighted.
 */
public class OrderBreakfastCategoryAdapter extends BaseAdapter {

	private Context context;
	private List<BreakfastCategorys> categorys;
	private int selectedPosition = -1;

	public OrderBreakfastCategoryAdapter(OrderBreakfastActivity activity, Context context,
			List<BreakfastCategorys> categorys) {
		this.context = context;
		this.categorys = categorys;
	}

	/**
	 * Only stores the index; the adapter must be refreshed, for example with notifyDataSetChanged,
	 * for the highlight to move.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return categorys.size();
	}

	@Override
	public Object getItem(int position) {
		return categorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_category_item, parent, false);
		}
		BreakfastCategorys bean = categorys.get(position);
		RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.order_category_root);
		TextView nameView = (TextView) convertView.findViewById(R.id.order_category_name);
		TextView countView = (TextView) convertView.findViewById(R.id.order_category_count);
		nameView.setText(bean.name);

		// An empty or "0" orderNum means the item is not chosen.
		int chosen = 0;
		// Example: items with orderNum "2", "0" and "" give a badge of 1, since only the first
		// counts. Each item counts once, whatever its quantity.
		for (int i = 0; i < bean.breakfast.size(); i++) {
			String orderNum = bean.breakfast.get(i).orderNum;
			if (!TextUtils.isEmpty(orderNum) && !orderNum.equals("0")) {
				chosen++;
			}
		}
		// Both branches set the text and the visibility, because a recycled row may still carry a
		// previous category's badge.
		if (chosen > 0) {
			countView.setText(chosen + "");
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setText("");
			countView.setVisibility(View.GONE);
		}

		// Both colours are likewise reset on every bind, so a recycled row that was highlighted
		// does not stay highlighted.
		if (position == selectedPosition) {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_selected_bg));
			nameView.setTextColor(context.getResources().getColor(R.color.order_category_selected_text));
		} else {
			root.setBackgroundColor(context.getResources().getColor(R.color.order_category_bg));
			nameView.setTextColor(context.getResources().getColor(R.color.order_category_text));
		}
		return convertView;
	}
}
