/*
 * Each reply rebuilds the popup through showTimePopup, and only then does the open flag decide
 * whether it is shown or dismissed, so the row acts as a toggle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SendTimeResp;
import com.dornemex.chenzao.PayPreviewActivity;
import com.dornemex.chenzao.R;

/**
 * Reply to /Api/sendTime: builds the delivery-time popup and shows it below the delivery-time
 * row, or closes it when it is already open.
 */
public class SendTimeHandler extends Handler {

	private PayPreviewActivity activity;

	public SendTimeHandler(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SendTimeResp resp = (SendTimeResp) msg.obj;
		PayPreviewActivity.showTimePopup(activity, resp);
		if (PayPreviewActivity.isTimeSelected(activity)) {
			PayPreviewActivity.getTimePopup(activity).dismiss();
			PayPreviewActivity.setTimeSelected(activity, false);
		} else {
			// The x offset centres the popup under the row. With a 1080 px screen and an 800 px
			// popup it is (1080 - 800) / 2 = 140.
			PayPreviewActivity.getTimePopup(activity).showAsDropDown(
					activity.findViewById(R.id.send_time_include),
					(PayPreviewActivity.getScreenWidth(activity)
							- PayPreviewActivity.getPopupWidth(activity)) / 2, 0);
			PayPreviewActivity.setTimeSelected(activity, true);
		}
	}
}
