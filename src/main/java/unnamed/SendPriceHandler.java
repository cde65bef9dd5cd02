/*
 * Expects msg.obj to be a SendPriceResp. The fee is written as "￥" followed by the server's value
 * without formatting, so a sendPrice of 5 shows as "￥5".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.SendPriceResp;
import com.dornemex.chenzao.PayPreviewActivity;

/**
 * Reply to /Api/sendPrice: shows the delivery fee the server names for the subtotal.
 */
public class SendPriceHandler extends Handler {

	private PayPreviewActivity activity;

	public SendPriceHandler(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SendPriceResp resp = (SendPriceResp) msg.obj;
		PayPreviewActivity.getFeeView(activity).setText("￥" + resp.sendPrice);
	}
}
