/*
 * Click listener on the alarm alert screen. It first dismisses the alert through
 * AlarmAlertFullScreen.dismiss and then starts AlarmActivity for the same alarm.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.AlarmActivity;
import com.dornemex.chenzao.clock.AlarmAlertFullScreen;

/**
 * Dismiss button of the alert: silences the alarm and goes on to the morning page, which leads
 * to the main screen when closed.
 */
public class DismissClickListener implements View.OnClickListener {

	private AlarmAlertFullScreen activity;

	public DismissClickListener(AlarmAlertFullScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlarmAlertFullScreen.dismiss(activity, false);
		Intent intent = new Intent(activity, AlarmActivity.class);
		// The id is read from the alert screen's mAlarm, and "from_alarm" is sent as both key and
		// value.
		intent.putExtra("id", activity.mAlarm.id);
		intent.putExtra("from_alarm", "from_alarm");
		activity.startActivity(intent);
	}
}
