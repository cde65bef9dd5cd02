package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dornemex.chenzao.CommitInfoActivity;
import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Lifting a finger on the feature input opens the feature picker, whose result (code 20,
 * "selectedString") replaces the input's text.
 */
public class CommitInfoTouchListener implements View.OnTouchListener {

	private CommitInfoActivity activity;

	public CommitInfoTouchListener(CommitInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the up event starts the picker, so one tap opens one picker rather than one per
		// move event.
		if (MotionEvent.ACTION_UP == event.getAction()) {
			Intent intent = new Intent(activity, MerchantSpecialActivity.class);
			activity.startActivityForResult(intent, 1);
		}
		// Returning false leaves the event to the input's own handling.
		return false;
	}
}
