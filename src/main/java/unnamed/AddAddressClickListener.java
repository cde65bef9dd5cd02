/*
 * Starts the address editor from the checkout address list, passing the merchant id along.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.AddressListActivity;
import com.dornemex.chenzao.EditAddressActivity;

/**
 * Opens the new-address form for this merchant; a saved address comes back with result 20 and
 * the list reloads.
 */
public class AddAddressClickListener implements View.OnClickListener {

	private AddressListActivity activity;

	public AddAddressClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditAddressActivity.class);
		// The merchant id is read from the list activity, so the new address is tied to the same
		// merchant.
		intent.putExtra("MerchantId", AddressListActivity.getMerchantId(activity));
		// Request code 1; the reply arrives in AddressListActivity's result handling.
		activity.startActivityForResult(intent, 1);
	}
}
