/*
 * Handles the photo share button of the breakfast detail. It uses the same signed-out check as the
 * correction button: an empty user id opens only the login screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.chenzao.BreakfastDetailActivity;
import com.dornemex.chenzao.LoginActivity;
import com.dornemex.chenzao.UploadBreakfastPicActivity;

/**
 * Opens the photo upload for this breakfast ("breakfast_id"); signed-out users go to login first.
 */
public class BreakfastShareClickListener implements View.OnClickListener {

	private BreakfastDetailActivity activity;

	public BreakfastShareClickListener(BreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The id is the detail screen's stored value, read again on each tap.
		if (TextUtils.isEmpty(BreakfastDetailActivity.getUserId(activity))) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, UploadBreakfastPicActivity.class);
			// Only the id is passed, so the upload screen gets no other item data through the
			// intent.
			intent.putExtra("breakfast_id", BreakfastDetailActivity.getBreakfastItem(activity).id);
			activity.startActivity(intent);
		}
	}
}
