package unnamed;

import android.view.View;

import com.dornemex.chenzao.RotaingActivity;

/**
 * Cancels: closes without handing anything back, so the caller keeps the picture it gave.
 */
public class RotaingResetListener implements View.OnClickListener {

	private RotaingActivity activity;

	public RotaingResetListener(RotaingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
