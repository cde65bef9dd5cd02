/*
 * Registered by the full-screen alert, it maps three kinds of broadcast onto that alert's snooze
 * and dismiss steps.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.AlarmAlertFullScreen;

/**
 * Broadcasts to the showing alert: ALARM_SNOOZE snoozes it, ALARM_DISMISS dismisses it, and
 * "alarm_killed" (the alert service's timeout for this alarm) closes it.
 */
public class AlarmActionReceiver extends BroadcastReceiver {

	private AlarmAlertFullScreen activity;

	public AlarmActionReceiver(AlarmAlertFullScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.dornemex.chenzao.clock.ALARM_SNOOZE".equals(action)) {
			AlarmAlertFullScreen.snooze(activity);
		} else if ("com.dornemex.chenzao.clock.ALARM_DISMISS".equals(action)) {
			AlarmAlertFullScreen.dismiss(activity, false);
		} else {
			// Any action that is neither snooze nor dismiss is read as a timeout carrying the
			// alarm that timed out.
			Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
			// Timeouts for other alarms are ignored; only the one this alert shows closes it.
			if (alarm != null && activity.mAlarm.id == alarm.id) {
				// The true flag separates this timeout path from the plain dismiss above, which
				// passes false.
				AlarmAlertFullScreen.dismiss(activity, true);
			}
		}
	}
}
