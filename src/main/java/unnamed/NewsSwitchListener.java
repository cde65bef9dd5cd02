/*
 * Writes the switch's checked state to shared preferences under is_news_open on each click,
 * reading the switch through the fragment and not the clicked view.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * The news switch: stores whether the morning page shows the news (is_news_open).
 */
public class NewsSwitchListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public NewsSwitchListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferenceUtil.putInfoBoolean(fragment.context, "is_news_open",
				AlarmSettingFragment.getNewsSwitch(fragment).isChecked());
	}
}
