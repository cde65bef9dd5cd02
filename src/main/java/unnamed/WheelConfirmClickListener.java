/*
 * Reads the wheels' current items as hour and minute and stores them on the fragment first. It
 * then loads the existing record by the fragment's alarm id through the content resolver and
 * passes it to saveAlarmFor with the label "闹铃". Last, it updates the time text and turns the
 * switch on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.Common;

/**
 * Confirm of the time wheels: saves the wake-up alarm at the wheels' hour and minute (saving
 * switches it on), schedules it and shows the new time.
 */
public class WheelConfirmClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;
	private Context context;

	public WheelConfirmClickListener(AlarmSettingFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		AlarmSettingFragment.getWheelPopup(fragment).dismiss();
		// The wheels' current item indexes are used directly as the hour and minute values.
		int hour = AlarmSettingFragment.getHourWheel(fragment).getCurrentItem();
		int minute = AlarmSettingFragment.getMinuteWheel(fragment).getCurrentItem();
		AlarmSettingFragment.setAlarmHour(fragment, hour);
		AlarmSettingFragment.setAlarmMinute(fragment, minute);
		Alarm alarm = Alarms.getAlarm(context.getContentResolver(),
				AlarmSettingFragment.getAlarmId(fragment));
		AlarmSettingFragment.saveAlarmFor(fragment, "闹铃", alarm);
		// The hour is shown without padding; only the minute goes through Common.twoDigits.
		AlarmSettingFragment.getTimeText(fragment).setText(hour + ":" + Common.twoDigits(minute));
		AlarmSettingFragment.getAlarmSwitch(fragment).setChecked(true);
	}
}
