/*
 * Starts MapMerchantActivity with the merchant's coordinates and name, taken from the detail reply
 * stored by DetailLoadHandler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.MerchantDetail;
import com.dornemex.chenzao.MapMerchantActivity;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * Shows the merchant on the map.
 */
public class DetailMapClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailMapClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// latitude and longitude are passed on as the same strings the reply holds, without
		// parsing.
		MerchantDetail detail = MerchantDetailActivity.getDetailResp(activity).detail;
		Intent intent = new Intent(activity, MapMerchantActivity.class);
		intent.putExtra("merchantlat", detail.latitude);
		intent.putExtra("merchantlong", detail.longitude);
		intent.putExtra("merchantname", detail.name);
		activity.startActivity(intent);
	}
}
