package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * Snooze of 20 minutes: stores it as snooze_duration and marks its button as the chosen one.
 */
public class SnoozeTwentyClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;

	public SnoozeTwentyClickListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferenceUtil.putInfoString(fragment.context, "snooze_duration", "20");
		TextView chosen = AlarmSettingFragment.getSnooze20Text(fragment);
		chosen.setBackgroundResource(R.drawable.button_background_blue);
		chosen.setTextColor(fragment.getResources().getColor(R.color.white));
		TextView[] others = { AlarmSettingFragment.getSnooze5Text(fragment),
				AlarmSettingFragment.getSnooze10Text(fragment) };
		for (TextView other : others) {
			other.setBackgroundResource(R.drawable.button_background_white);
			other.setTextColor(fragment.getResources().getColor(R.color.alarm_snooze_text));
		}
	}
}
