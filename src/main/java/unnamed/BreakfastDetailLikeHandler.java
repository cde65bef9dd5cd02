/*
 * Updates the breakfast detail when a like reply arrives. It ignores the message content and
 * always counts the like, working from the item held by the detail screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.chenzao.BreakfastDetailActivity;

/**
 * Answers a like: adds one to the shown count (an empty count becomes 1) and keeps the new count
 * on the item, so the next like counts up from it.
 */
public class BreakfastDetailLikeHandler extends Handler {

	private BreakfastDetailActivity activity;

	public BreakfastDetailLikeHandler(BreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		BreakfastItem item = BreakfastDetailActivity.getBreakfastItem(activity);
		int goodNum;
		if (!TextUtils.isEmpty(item.nums)) {
			// nums must hold a decimal integer, or parseInt throws. For "12", the view shows " 13
			// 赞" and nums becomes "13".
			goodNum = Integer.parseInt(item.nums) + 1;
		} else {
			goodNum = 1;
		}
		BreakfastDetailActivity.getLikeCountView(activity).setText(" " + goodNum + " 赞");
		// Writing the count back means a second reply starts from 13, not 12.
		item.nums = goodNum + "";
	}
}
