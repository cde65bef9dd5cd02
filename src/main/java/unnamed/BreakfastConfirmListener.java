/*
 * Builds a GET URL from the correction form and sends it through the shared controller, which
 * parses the reply as RegisterResp and passes it to the screen's save handler.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.CommitBreakfastInfoActivity;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Sends the corrected breakfast info with the user's id; the reply goes to the screen's save
 * handler.
 */
public class BreakfastConfirmListener implements View.OnClickListener {

	private CommitBreakfastInfoActivity activity;

	public BreakfastConfirmListener(CommitBreakfastInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each field is trimmed, so leading or trailing spaces never reach the URL.
		String name = CommitBreakfastInfoActivity.getNameInput(activity).getText().toString().trim();
		String price = CommitBreakfastInfoActivity.getPriceInput(activity).getText().toString().trim();
		String weight = CommitBreakfastInfoActivity.getWeightInput(activity).getText().toString().trim();
		String energy = CommitBreakfastInfoActivity.getEnergyInput(activity).getText().toString().trim();
		String pro = CommitBreakfastInfoActivity.getProteinInput(activity).getText().toString().trim();
		String fa = CommitBreakfastInfoActivity.getFatInput(activity).getText().toString().trim();
		String cb = CommitBreakfastInfoActivity.getCarbsInput(activity).getText().toString().trim();
		String na = CommitBreakfastInfoActivity.getSodiumInput(activity).getText().toString().trim();
		String ca = CommitBreakfastInfoActivity.getCalciumInput(activity).getText().toString().trim();
		// The user id is read from shared preferences, not from the screen, and whatever
		// getInfoString returns goes into the path.
		String userId = SharedPreferenceUtil.getInfoString(activity, "user_id");
		// Each value goes in as a path segment after its key, in a fixed order; for example, bid 7
		// and price 3.5 give ".../bid/7/uid/…/name/…/price/3.5/…". Only the name passes through
		// Common.encode; the other fields go in as typed, and an empty field leaves two slashes in
		// a row.
		String url = ChenzaoApi.UPLOADBREAKFASTINFO + "/bid/" + CommitBreakfastInfoActivity.getBreakfastId(activity)
				+ "/uid/" + userId + "/name/" + Common.encode(name) + "/price/" + price
				+ "/weight/" + weight + "/energy/" + energy + "/pro/" + pro + "/fa/" + fa
				+ "/cb/" + cb + "/na/" + na + "/ca/" + ca;
		// Nothing is checked before sending, so a partly empty form goes out as it is.
		CommonController.getInstance().get(url, activity,
				CommitBreakfastInfoActivity.getSaveHandler(activity), RegisterResp.class);
	}
}
