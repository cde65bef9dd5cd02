/*
 * Finishes the activity it was built with when clicked. The three-argument constructor also sets
 * the enter and exit animations that this finish plays.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A back button: closes its screen (the merchant list, the login screen; the other back buttons
 * extend this one), with the given transition where one is given.
 */
public class BackClickListener implements View.OnClickListener {

	private Activity activity;
	/**
	 * Stays 0 under the one-argument constructor, and the click treats 0 as no transition.
	 */
	private int enterAnim;
	private int exitAnim;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	public BackClickListener(Activity activity, int enterAnim, int exitAnim) {
		this.activity = activity;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// 0: no transition given, the default one stays.
		if (enterAnim != 0) {
			// This call must follow finish directly for the platform to use these animations on
			// this transition.
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}
}
