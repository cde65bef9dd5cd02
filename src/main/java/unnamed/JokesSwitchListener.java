/*
 * Click handler for the jokes switch that writes the switch's checked state, as it stands after
 * the click, to the is_jokes_open preference.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * The jokes switch: stores whether the morning page shows the jokes (is_jokes_open).
 */
public class JokesSwitchListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public JokesSwitchListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The state is read from the fragment's switch, not from the clicked view v.
		SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_jokes_open",
				AlarmSettingFragment.getJokesSwitch(fragment).isChecked());
	}
}
