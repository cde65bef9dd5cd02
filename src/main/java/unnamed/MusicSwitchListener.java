/*
 * Writes the switch's checked state to shared preferences under is_music_open on each click,
 * reading the switch through the fragment rather than through the clicked view.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * The music switch: stores whether the morning page shows the music (is_music_open).
 */
public class MusicSwitchListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public MusicSwitchListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_music_open",
				AlarmSettingFragment.getMusicSwitch(fragment).isChecked());
	}
}
