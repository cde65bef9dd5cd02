/*
 * Builds a plain-text ACTION_SEND intent from the stored detail reply and wraps it in a chooser,
 * so the user picks the receiving app.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.MerchantDetail;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * Shares the merchant's name, address and phone as text through the system chooser.
 */
public class DetailShareClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailShareClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MerchantDetail detail = MerchantDetailActivity.getDetailResp(activity).detail;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Fields are joined with single spaces, e.g. name, address and tel give "A B C". String
		// concatenation writes a null field as the text "null".
		intent.putExtra(Intent.EXTRA_TEXT, detail.name + " " + detail.address + " " + detail.tel);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
