/*
 * Every tap goes to AlarmActivity.finishAlarm, which holds the stop-and-close steps; subclasses
 * reuse this for other buttons.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.AlarmActivity;

/**
 * Back button of the morning page: stops the music and closes it (to the main screen when it was
 * opened from the alarm).
 */
public class AlarmCloseClickListener implements View.OnClickListener {

	private AlarmActivity activity;

	public AlarmCloseClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlarmActivity.finishAlarm(activity);
	}
}
