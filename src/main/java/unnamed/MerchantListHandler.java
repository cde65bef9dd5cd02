/*
 * Handler that passes each merchant reply on to MerchantActivity.showMerchants; the message object
 * must be a MerchantResp.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.MerchantResp;
import com.dornemex.chenzao.MerchantActivity;

/**
 * Receives one page of the merchant list and appends it to the screen.
 */
public class MerchantListHandler extends Handler {

	private MerchantActivity activity;

	public MerchantListHandler(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MerchantActivity.showMerchants(activity, (MerchantResp) msg.obj);
	}
}
