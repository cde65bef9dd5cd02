/*
 * Every tap issues a new GET, parsed as SendTimeResp. Whether the popup opens or closes is decided
 * only when the reply reaches the handler the activity provides.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.SendTimeResp;
import com.dornemex.chenzao.PayPreviewActivity;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

/**
 * The delivery-time row asks the server for the time slots; SendTimeHandler shows them.
 */
public class SendTimeIncludeClickListener implements View.OnClickListener {

	private PayPreviewActivity activity;

	public SendTimeIncludeClickListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonController.getInstance().get(ChenzaoApi.GETSENDTIME, activity,
				PayPreviewActivity.getTimeHandler(activity), SendTimeResp.class);
	}
}
