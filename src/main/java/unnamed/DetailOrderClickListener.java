/*
 * Click listener for ordering that reads the stored detail reply and picks one of three outcomes.
 * With no breakfast categories it shows a toast. When delivery is off it shows a different toast.
 * Otherwise OrderBreakfastActivity receives the whole reply and the send flag.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.MerchantDetailResp;
import com.dornemex.chenzao.MerchantDetailActivity;
import com.dornemex.chenzao.OrderBreakfastActivity;

/**
 * Ordering: only a merchant with breakfasts that delivers (send "1") opens the order screen with
 * its detail.
 */
public class DetailOrderClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailOrderClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MerchantDetailResp resp = MerchantDetailActivity.getDetailResp(activity);
		// A null or empty category list counts as no breakfasts, so the delivery flag is only
		// checked when there is something to order.
		if (resp.breakfast_categorys != null && resp.breakfast_categorys.size() > 0) {
			if (!TextUtils.isEmpty(resp.detail.send) && resp.detail.send.equals("1")) {
				Intent intent = new Intent(activity, OrderBreakfastActivity.class);
				intent.putExtra("merchant_detail", resp);
				intent.putExtra("merchant_send", "" + resp.detail.send);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, "暂不支持点餐", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "暂无早餐", Toast.LENGTH_SHORT).show();
		}
	}
}
