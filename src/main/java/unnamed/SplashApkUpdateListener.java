/*
 * Receives the update dialog's choice from ApkUpdate and decides when the splash screen moves on.
 * The type constants come from UpdateHandler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.dornemex.chenzao.SplashActivity;
import com.dornemex.util.ApkUpdate;

/**
 * Outcome of the update check on the splash screen: no update goes on to the main screen after the
 * splash delay; confirming the update opens the download in the browser and goes on after 10 s;
 * cancelling goes on at once.
 */
public class SplashApkUpdateListener implements ApkUpdate.UpdateClickEvent {

	private SplashActivity activity;

	public SplashApkUpdateListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void eventType(int type, String downloadUrl) {
		if (type == UpdateHandler.TYPE_NO_UPDATE) {
			SplashActivity.navigateAfterDelay(activity);
		} else if (type == UpdateHandler.TYPE_CONFIRM) {
			Intent intent = new Intent();
			// An implicit VIEW intent in the BROWSABLE category lets the browser handle the
			// download URL.
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setData(Uri.parse(downloadUrl));
			activity.startActivity(intent);
			// The delay is 10000 ms. Any type other than no-update or confirm falls to the last
			// branch, which runs the runnable at once on this thread.
			new Handler().postDelayed(new SplashDelayRunnable(activity), 10000);
		} else {
			new SplashDelayRunnable(activity).run();
		}
	}
}
