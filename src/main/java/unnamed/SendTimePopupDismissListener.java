/*
 * Clears the activity's open flag whenever the popup closes, including by an outside tap, so the
 * next SendTimeHandler reply opens it again.
 */
package unnamed;

import android.widget.PopupWindow;

import com.dornemex.chenzao.PayPreviewActivity;

public class SendTimePopupDismissListener implements PopupWindow.OnDismissListener {

	private PayPreviewActivity activity;

	public SendTimePopupDismissListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		PayPreviewActivity.setTimeSelected(activity, false);
	}
}
