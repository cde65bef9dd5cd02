/*
 * Starts PayStyleActivity for a result with request code 1, so the preview activity's result
 * callback receives the chosen style.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.PayPreviewActivity;
import com.dornemex.chenzao.PayStyleActivity;

/**
 * Opens the payment choice; it answers with result 30 (WeChat) or 31 (Alipay).
 */
public class PayStyleClickListener implements View.OnClickListener {

	private PayPreviewActivity activity;

	public PayStyleClickListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PayStyleActivity.class), 1);
	}
}
