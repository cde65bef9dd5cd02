package unnamed;

import android.view.View;

import com.dornemex.bean.MerchantDetail;
import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.CommitInfoActivity;
import com.dornemex.chenzao.UILApplication;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Sends the corrected merchant info with the user's id and current position; the reply goes to
 * the screen's save handler.
 */
public class CommitInfoConfirmListener implements View.OnClickListener {

	private CommitInfoActivity activity;

	public CommitInfoConfirmListener(CommitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String address = CommitInfoActivity.getAddressInput(activity).getText().toString().trim();
		String tel = CommitInfoActivity.getTelInput(activity).getText().toString().trim();
		String worktime = CommitInfoActivity.getWorktimeInput(activity).getText().toString().trim();
		String cost = CommitInfoActivity.getCostInput(activity).getText().toString().trim();
		String scope = CommitInfoActivity.getScopeInput(activity).getText().toString().trim();
		String feature = CommitInfoActivity.getFeatureInput(activity).getText().toString().trim();
		String userId = SharedPreferenceUtil.getInfoString(activity, "user_id");
		UILApplication app = (UILApplication) activity.getApplication();
		// The publish row opens the form with no merchant: its info goes without a merchant id.
		MerchantDetail merchant = CommitInfoActivity.getMerchant(activity);
		// Example: with no merchant the URL reads ".../mid//uid/42/lat/..."; the free-text
		// address, worktime, feature and scope values pass through Common.encode before being
		// joined in.
		String url = ChenzaoApi.UPLOADMERCHANTINFO + "/mid/" + (merchant == null ? "" : merchant.id)
				+ "/uid/" + userId + "/lat/" + app.curLat + "/lon/" + app.curLng
				+ "/address/" + Common.encode(address) + "/tel/" + tel + "/cost/" + cost
				+ "/worktime/" + Common.encode(worktime) + "/feature/" + Common.encode(feature)
				+ "/scope/" + Common.encode(scope);
		CommonController.getInstance().get(url, activity,
				CommitInfoActivity.getSaveHandler(activity), RegisterResp.class);
	}
}
