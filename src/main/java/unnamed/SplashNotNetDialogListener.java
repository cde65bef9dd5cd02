/*
 * Finishes the activity whatever the which argument is, so any button wired to this listener ends
 * the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.dornemex.chenzao.SplashActivity;

/**
 * The no-network dialog's only button: closes the splash screen.
 */
public class SplashNotNetDialogListener implements DialogInterface.OnClickListener {

	private SplashActivity activity;

	public SplashNotNetDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
