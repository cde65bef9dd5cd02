/*
 * Sets the check marks, saves the choice and finishes with result code 30, which the starting
 * screen receives in onActivityResult.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.PayStyleActivity;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * WeChat chosen: kept in "pay_style" and answered with result 30.
 */
public class WechatPayClickListener implements View.OnClickListener {

	private PayStyleActivity activity;

	public WechatPayClickListener(PayStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PayStyleActivity.getWechatCheckView(activity).setVisibility(View.VISIBLE);
		PayStyleActivity.getAlipayCheckView(activity).setVisibility(View.INVISIBLE);
		// The stored value is the display text "微信", not a code.
		SharedPreferenceUtil.putInfoString(activity, "pay_style", "微信");
		activity.setResult(30);
		activity.finish();
	}
}
