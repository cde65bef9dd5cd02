/*
 * Runs when the popup of EditAddressActivity closes: it clears the activity's popup-showing flag
 * and hides its confirm view, so both match the closed popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.dornemex.chenzao.EditAddressActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

	private EditAddressActivity activity;

	public PopupDismissListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		EditAddressActivity.setPopupShowing(activity, false);
		EditAddressActivity.getConfirmView(activity).setVisibility(View.GONE);
	}
}
