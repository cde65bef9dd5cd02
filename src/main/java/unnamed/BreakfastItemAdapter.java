/*
 * Adapter for the merchant detail menu. One flat list of BreakfastItem mixes category headers and
 * breakfasts, and every row uses one layout in which getView shows either the header part or the
 * item part. Item rows get a name, a price with the yuan suffix, a picture loaded through the
 * activity's shared image loader, and a health level badge coloured by its grade.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.chenzao.MerchantDetailActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * The merchant's menu: a row with a parentId is a category header, any other row a breakfast.
 */
public class BreakfastItemAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and read colours; the activity supplies the image loader and its
	 * options.
	 */
	private Context context;

	private MerchantDetailActivity activity;

	private List<BreakfastItem> items;

	public BreakfastItemAdapter(Context context, MerchantDetailActivity activity, List<BreakfastItem> items) {
		this.context = context;
		this.activity = activity;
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
		// The bean is read before the row is checked, so the same item decides the row whether it
		// was just inflated or recycled.
		BreakfastItem bean = items.get(position);
		if (convertView == null) {
			// Rows are inflated without a parent, so the layout's root parameters are not applied
			// and the list sets its own.
			convertView = View.inflate(context, R.layout.merchant_breakfast_item, null);
		}
		// An empty parentId marks a breakfast, and a non-empty one marks a header that shows
		// parentName.
		if (TextUtils.isEmpty(bean.parentId)) {
			// Both visibilities are set on each path, because a recycled row may come from the
			// other kind.
			convertView.findViewById(R.id.breakfast_category_layout).setVisibility(View.GONE);
			convertView.findViewById(R.id.breakfast_item_layout).setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.breakfast_name_text)).setText(bean.name);
			((TextView) convertView.findViewById(R.id.breakfast_price_text)).setText(bean.price + "元");
			activity.imageLoader.displayImage(bean.pic,
					(ImageView) convertView.findViewById(R.id.breakfast_image),
					MerchantDetailActivity.getImageOptions(activity));
			TextView levelText = (TextView) convertView.findViewById(R.id.breakfast_level_text);
			// The first of A to D found in the level picks the colour.
			if (bean.health_level.contains("A")) {
				levelText.setBackgroundColor(context.getResources().getColor(R.color.health_level_a));
			} else if (bean.health_level.contains("B")) {
				levelText.setBackgroundColor(context.getResources().getColor(R.color.health_level_b));
			} else if (bean.health_level.contains("C")) {
				levelText.setBackgroundColor(context.getResources().getColor(R.color.health_level_c));
			} else if (bean.health_level.contains("D")) {
				levelText.setBackgroundColor(context.getResources().getColor(R.color.health_level_d));
			}
			levelText.setText(bean.health_level);
		} else {
			convertView.findViewById(R.id.breakfast_category_layout).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.breakfast_item_layout).setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.breakfast_category_text)).setText(bean.parentName);
		}
		return convertView;
	}
}
