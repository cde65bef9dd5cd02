/*
 * Click handler for the like button on a breakfast detail screen. It sends one GET through
 * CommonController; the reply, parsed as RegisterResp, goes to the activity's handler.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.BreakfastDetailActivity;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;

/**
 * Each tap sends one like for the breakfast; the reply goes to the screen's handler.
 */
public class LikeClickListener implements View.OnClickListener {

	private BreakfastDetailActivity activity;

	public LikeClickListener(BreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BreakfastItem item = BreakfastDetailActivity.getBreakfastItem(activity);
		// Example: breakfast id 12 gives ChenzaoApi.ZAN + "/bid/12/nums/1"; the count sent is
		// always 1.
		String url = ChenzaoApi.ZAN + "/bid/" + item.id + "/nums/1";
		CommonController.getInstance().get(url, activity,
				BreakfastDetailActivity.getHandler(activity), RegisterResp.class);
	}
}
