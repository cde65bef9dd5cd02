/*
 * Opens the address list from checkout, passing the merchant id so the list shows that merchant's
 * addresses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.AddressListActivity;
import com.dornemex.chenzao.PayPreviewActivity;

/**
 * Opens the address list for this merchant; a chosen address comes back with result 20.
 */
public class AddressSelectClickListener implements View.OnClickListener {

	private PayPreviewActivity activity;

	public AddressSelectClickListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressListActivity.class);
		intent.putExtra("MerchantId", PayPreviewActivity.getMerchantId(activity));
		// Request code 1; PayPreviewActivity reads the chosen address when the result comes back.
		activity.startActivityForResult(intent, 1);
	}
}
