/*
 * List adapter for the merchant screen. It reads rows from the list it was given, not a copy, so
 * remove and the activity's own changes to that list show after notifyDataSetChanged. getView
 * reuses row views and switches each one between a content part and a loading part. Drawing a
 * loading row calls the activity's reloadList. Content rows show the picture through the
 * activity's imageLoader, stars through showScore, and either the breakfasts or the delivery
 * label.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.MerchantItem;
import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * Rows of the merchant list. A row whose id is null is the trailing loading row: drawing it asks
 * for the next page.
 */
public class MerchantAdapter extends BaseAdapter {

	private Context context;

	private MerchantActivity activity;

	private List<MerchantItem> items;

	public MerchantAdapter(Context context, MerchantActivity activity, List<MerchantItem> items) {
		this.context = context;
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Removes by equals from the shared list; the adapter must still be notified for the list view
	 * to change.
	 */
	public void remove(MerchantItem item) {
		items.remove(item);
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
		MerchantItem bean = items.get(position);
		// Rows are inflated only when the list has no view to reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.merchant_list_item, null);
		}
		if (bean.id == null) {
			// 底部加载项：加载下一页
			MerchantActivity.reloadList(activity);
			convertView.findViewById(R.id.merchant_item_content).setVisibility(View.GONE);
			convertView.findViewById(R.id.merchant_item_loading).setVisibility(View.VISIBLE);
			return convertView;
		}
		// Set here because a reused view may come from a loading row whose content part was
		// hidden.
		convertView.findViewById(R.id.merchant_item_content).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.merchant_item_loading).setVisibility(View.GONE);

		showScore(convertView, bean.score);

		TextView breakfastsText = (TextView) convertView.findViewById(R.id.merchant_breakfasts_text);
		TextView sendText = (TextView) convertView.findViewById(R.id.merchant_send_text);
		activity.imageLoader.displayImage(bean.pic,
				(ImageView) convertView.findViewById(R.id.merchant_image),
				MerchantActivity.getImageOptions(activity));
		((TextView) convertView.findViewById(R.id.merchant_name_text)).setText(bean.name);
		breakfastsText.setText(bean.breakfasts);
		((TextView) convertView.findViewById(R.id.merchant_distance_text)).setText(bean.distance);
		((TextView) convertView.findViewById(R.id.merchant_address_text)).setText(bean.address);
		// A merchant that delivers shows the order label in place of its breakfasts.
		if (!TextUtils.isEmpty(bean.send) && bean.send.equals("1")) {
			sendText.setVisibility(View.VISIBLE);
			breakfastsText.setVisibility(View.GONE);
		} else {
			breakfastsText.setVisibility(View.VISIBLE);
			sendText.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.merchant_price_text)).setText("人均: " + bean.cost + "元");
		return convertView;
	}

	/**
	 * Fills a row's five stars: scores 1 to 4 fill that many; any other score fills all five.
	 */
	static void showScore(View row, int score) {
		// The five star views are looked up on every call, so the same method serves fresh and
		// reused rows.
		ImageView[] stars = new ImageView[] {
				(ImageView) row.findViewById(R.id.star_one),
				(ImageView) row.findViewById(R.id.star_two),
				(ImageView) row.findViewById(R.id.star_three),
				(ImageView) row.findViewById(R.id.star_four),
				(ImageView) row.findViewById(R.id.star_five) };
		// Example: score 3 gives xinx on stars 0 to 2 and xinxh on 3 and 4; a score of 0, 5 or 7
		// gives 5, so all five use xinx.
		int filled = score >= 1 && score <= 4 ? score : 5;
		for (int i = 0; i < stars.length; i++) {
			stars[i].setImageResource(i < filled ? R.drawable.xinx : R.drawable.xinxh);
		}
	}
}
