/*
 * Writes the switch state into the stored alarm.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * The alarm's on/off switch: stores the wake-up alarm as enabled or not and schedules again.
 */
public class AlarmEnableSwitchListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public AlarmEnableSwitchListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Alarm alarm = Alarms.getAlarm(fragment.context.getContentResolver(),
				AlarmSettingFragment.getAlarmId(fragment));
		// With no alarm for that id the tap changes nothing stored, even though the switch still
		// moves.
		if (alarm != null) {
			// The switch has already toggled when the click arrives, so isChecked is the new
			// state.
			alarm.enabled = AlarmSettingFragment.getAlarmSwitch(fragment).isChecked();
			Alarms.setAlarm(fragment.activity, alarm);
		}
	}
}
