/*
 * Mirror of the left listener with -90, so one tap on each button brings the picture back to where
 * it started.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RotaingActivity;

/**
 * Turns the picture by 90 degrees back (-90) and keeps the result.
 */
public class RotaingRotateRightListener implements View.OnClickListener {

	private RotaingActivity activity;

	public RotaingRotateRightListener(RotaingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RotaingActivity.setCurrentBitmap(activity, RotaingActivity.rotateBitmap(activity, -90));
	}
}
