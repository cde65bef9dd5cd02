/*
 * Click listener on the shade that dismisses the area popup and clears the activity's showing
 * flag.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.EditAddressActivity;

/**
 * The shade shown under the area popup: a tap on it closes the popup.
 */
public class EditAddressConfirmListener implements View.OnClickListener {

	private EditAddressActivity activity;

	public EditAddressConfirmListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap while no popup exists does nothing and leaves the showing flag as it was.
		if (EditAddressActivity.getPopupWindow(activity) != null) {
			EditAddressActivity.getPopupWindow(activity).dismiss();
			EditAddressActivity.setPopupShowing(activity, false);
		}
	}
}
