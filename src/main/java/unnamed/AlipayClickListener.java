/*
 * Records Alipay as the payment method and closes the picker.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.PayStyleActivity;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Alipay chosen: kept in "pay_style" and answered with result 31.
 */
public class AlipayClickListener implements View.OnClickListener {

	private PayStyleActivity activity;

	public AlipayClickListener(PayStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The check marks are switched before finish.
		PayStyleActivity.getAlipayCheckView(activity).setVisibility(View.VISIBLE);
		PayStyleActivity.getWechatCheckView(activity).setVisibility(View.INVISIBLE);
		SharedPreferenceUtil.putInfoString(activity, "pay_style", "支付宝");
		// Result 31 with no data; the caller reads the choice back from pay_style.
		activity.setResult(31);
		activity.finish();
	}
}
