/*
 * Item-click listener for the merchant detail's breakfast list: it reads the tapped row from the
 * adapter and, for a breakfast row, starts BreakfastDetailActivity with that item as the
 * "breakfastItem" extra.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.chenzao.BreakfastDetailActivity;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * A tap on a breakfast opens its detail; category header rows do nothing.
 */
public class DetailItemClickListener implements AdapterView.OnItemClickListener {

	private MerchantDetailActivity activity;

	public DetailItemClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every adapter entry is a BreakfastItem. Header rows are told apart only
		// by a non-empty parentId.
		BreakfastItem item = (BreakfastItem) parent.getAdapter().getItem(position);
		if (TextUtils.isEmpty(item.parentId)) {
			Intent intent = new Intent(activity, BreakfastDetailActivity.class);
			intent.putExtra("breakfastItem", item);
			activity.startActivity(intent);
		}
	}
}
