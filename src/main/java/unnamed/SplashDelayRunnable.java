/*
 * Runs once when the splash delay ends and closes the splash in a fixed order: start the main
 * screen if still wanted, set the transition, finish, then stop location updates.
 */
package unnamed;

import android.content.Intent;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.SplashActivity;

/**
 * Leaves the splash screen for the main screen, unless the user has pressed back meanwhile; the
 * splash screen closes and stops its location client either way.
 */
public class SplashDelayRunnable implements Runnable {

	private SplashActivity activity;

	public SplashDelayRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!SplashActivity.isBackPressed(activity)) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("is_from_splash", true);
			activity.startActivity(intent);
		}
		// This sits right after the start call so the zoom pair applies to this change of screen,
		// and it runs even when back was pressed.
		activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		activity.finish();
		activity.stopLocationClient();
	}
}
