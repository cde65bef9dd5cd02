/*
 * The picture goes to the caller by being stored on the UILApplication instance, not in the
 * Intent. The Intent only names MainActivity and carries no extras, so the caller reads the bitmap
 * back from the application after seeing code 6.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.RotaingActivity;
import com.dornemex.chenzao.UILApplication;

/**
 * The confirm button: hands the turned picture back through UILApplication and closes with
 * result code 6.
 */
public class RotaingConfirmListener implements View.OnClickListener {

	private RotaingActivity activity;

	public RotaingConfirmListener(RotaingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UILApplication app = (UILApplication) activity.getApplication();
		app.setBitmap(RotaingActivity.getCurrentBitmap(activity));
		activity.setResult(6, new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
