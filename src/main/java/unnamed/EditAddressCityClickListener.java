/*
 * Click listener for the area row that does no work itself and only triggers the activity's
 * sendable request. Nothing is shown until EditAddressSendableHandler handles that reply.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.EditAddressActivity;

/**
 * The area row asks the server where the merchant delivers; EditAddressSendableHandler shows it.
 */
public class EditAddressCityClickListener implements View.OnClickListener {

	private EditAddressActivity activity;

	public EditAddressCityClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditAddressActivity.requestSendable(activity);
	}
}
