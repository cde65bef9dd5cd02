/*
 * When either wheel stops, both wheels' current items are copied to the fragment, so the stored
 * time matches where both last settled. The start of a scroll is ignored.
 */
package unnamed;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.chenzao.view.OnWheelScrollListener;
import com.dornemex.chenzao.view.WheelView;

/**
 * Keeps the hour and minute the wheels stop at as the time to save.
 */
public class WheelScrollListener implements OnWheelScrollListener {

	private AlarmSettingFragment fragment;

	public WheelScrollListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		AlarmSettingFragment.setAlarmHour(fragment,
				AlarmSettingFragment.getHourWheel(fragment).getCurrentItem());
		AlarmSettingFragment.setAlarmMinute(fragment,
				AlarmSettingFragment.getMinuteWheel(fragment).getCurrentItem());
	}
}
