/*
 * On each tap, takes the merchant detail from the activity's stored response and, when a number is
 * present, starts ACTION_DIAL on a tel: URI, which only fills in the dialer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.bean.MerchantDetail;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * Opens the dialer with the merchant's number; a merchant without one does nothing.
 */
public class DetailCallClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailCallClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MerchantDetail detail = MerchantDetailActivity.getDetailResp(activity).detail;
		// TextUtils.isEmpty counts null as empty too.
		if (!TextUtils.isEmpty(detail.tel)) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.tel)));
		}
	}
}
