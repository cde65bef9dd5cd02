/*
 * Delegates straight to AlarmAlertFullScreen.snooze with the alert activity; this class keeps no
 * other state.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.clock.AlarmAlertFullScreen;

/**
 * 小睡 button of the alert: snoozes the alarm by the chosen minutes.
 */
public class SnoozeClickListener implements View.OnClickListener {

	private AlarmAlertFullScreen activity;

	public SnoozeClickListener(AlarmAlertFullScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlarmAlertFullScreen.snooze(activity);
	}
}
