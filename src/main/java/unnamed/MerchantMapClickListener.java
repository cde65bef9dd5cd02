/*
 * Click handler that opens LocationSourceActivity with the merchant items the activity holds in
 * the "merchant_list" extra. The extra is a new ArrayList built from those items, or null when the
 * activity holds no list yet.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.MerchantItem;
import com.dornemex.chenzao.LocationSourceActivity;
import com.dornemex.chenzao.MerchantActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list's header icon: opens the map with the merchants of the page loaded last.
 */
public class MerchantMapClickListener implements View.OnClickListener {

	private MerchantActivity activity;

	public MerchantMapClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LocationSourceActivity.class);
		// A copy, as parcelling the extra would make: the next page clears the list it replaces.
		List<MerchantItem> items = MerchantActivity.getMerchantItems(activity);
		// A null list is passed on as a null extra rather than an empty one.
		intent.putExtra("merchant_list", items == null ? null : new ArrayList<MerchantItem>(items));
		activity.startActivity(intent);
	}
}
