/*
 * Each tap rotates whatever bitmap is current, so the turns add up: two taps give 180 degrees
 * compared with the starting picture.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RotaingActivity;

/**
 * Turns the picture by 90 degrees more and keeps the result.
 */
public class RotaingRotateLeftListener implements View.OnClickListener {

	private RotaingActivity activity;

	public RotaingRotateLeftListener(RotaingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RotaingActivity.setCurrentBitmap(activity, RotaingActivity.rotateBitmap(activity, 90));
	}
}
