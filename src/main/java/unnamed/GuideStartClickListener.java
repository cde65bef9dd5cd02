/*
 * Calls SplashDelayRunnable.run directly on the click's thread rather than posting it, so the move
 * to the main screen happens at once.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.SplashActivity;

/**
 * The start button on the guide's last page: goes on to the main screen as the splash delay does.
 */
public class GuideStartClickListener implements View.OnClickListener {

	private SplashActivity activity;

	public GuideStartClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SplashDelayRunnable(activity).run();
	}
}
