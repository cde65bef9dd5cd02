/*
 * Item click handler for the merchant list that passes the tapped merchant's id to
 * MerchantDetailActivity in the "MerchantId" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.bean.MerchantItem;
import com.dornemex.chenzao.MerchantActivity;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * A tap on a merchant row opens that merchant's detail.
 */
public class MerchantItemClickListener implements AdapterView.OnItemClickListener {

	private MerchantActivity activity;

	public MerchantItemClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the parent's adapter, so the callback's position matches it even
		// when the list wraps its adapter, as it does with header views.
		MerchantItem item = (MerchantItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(activity, MerchantDetailActivity.class);
		intent.putExtra("MerchantId", item.id);
		activity.startActivity(intent);
	}
}
