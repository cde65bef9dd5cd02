package unnamed;

import android.view.View;

import com.dornemex.chenzao.BreakfastDetailActivity;

/**
 * Closes the breakfast detail.
 */
public class BreakfastBackClickListener implements View.OnClickListener {

	private BreakfastDetailActivity activity;

	public BreakfastBackClickListener(BreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
