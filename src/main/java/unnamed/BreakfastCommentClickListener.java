/*
 * Handles the correction button of the breakfast detail. The user id comes from the detail screen,
 * and an empty id counts as signed out.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.chenzao.BreakfastDetailActivity;
import com.dornemex.chenzao.CommitBreakfastInfoActivity;
import com.dornemex.chenzao.LoginActivity;

/**
 * Opens the correction of this breakfast's info with the whole item ("breakfast"); signed-out
 * users go to login first.
 */
public class BreakfastCommentClickListener implements View.OnClickListener {

	private BreakfastDetailActivity activity;

	public BreakfastCommentClickListener(BreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null id and an empty id both count as signed out. After logging in, the user has to
		// tap again, since nothing resumes the correction.
		if (TextUtils.isEmpty(BreakfastDetailActivity.getUserId(activity))) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, CommitBreakfastInfoActivity.class);
			// The whole item is passed as an extra, so BreakfastItem has to be a type that a
			// putExtra overload accepts.
			intent.putExtra("breakfast", BreakfastDetailActivity.getBreakfastItem(activity));
			activity.startActivity(intent);
		}
	}
}
