/*
 * On each click, copies the current checked state of the fragment's horoscope switch into shared
 * preferences through SharedPreferenceUtil, using the fragment's context; nothing else changes.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * The horoscope switch: stores whether the morning page shows the horoscope (is_xingzuo_open).
 */
public class ConstellationSwitchListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public ConstellationSwitchListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_xingzuo_open",
				AlarmSettingFragment.getConstellationSwitch(fragment).isChecked());
	}
}
