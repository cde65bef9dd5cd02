/*
 * Base for the three snooze buttons. Each subclass fixes a minutes string and an index into the
 * button array, which is rebuilt on every click.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.SharedPreferenceUtil;

/**
 * A snooze button: stores its minutes as snooze_duration and marks it as the chosen one of the
 * three (button 0, 1, 2: 5, 10, 20 minutes).
 */
public abstract class SnoozeDurationClickListener implements View.OnClickListener {

	private AlarmSettingFragment fragment;
	private String minutes;
	private int button;

	protected SnoozeDurationClickListener(AlarmSettingFragment fragment, String minutes, int button) {
		this.fragment = fragment;
		this.minutes = minutes;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The preference is written first and the styles after it. The value is stored as a string
		// such as "10", not as a number.
		SharedPreferenceUtil.putInfoString(fragment.context, "snooze_duration", minutes);
		TextView[] buttons = { AlarmSettingFragment.getSnooze5Text(fragment),
				AlarmSettingFragment.getSnooze10Text(fragment), AlarmSettingFragment.getSnooze20Text(fragment) };
		// button must be 0, 1 or 2 to match the array order; any other index throws
		// ArrayIndexOutOfBoundsException. The other buttons are found by reference comparison, so
		// each of the three ends up either blue or white.
		TextView chosen = buttons[button];
		chosen.setBackgroundResource(R.drawable.button_background_blue);
		chosen.setTextColor(fragment.getResources().getColor(R.color.white));
		for (TextView other : buttons) {
			if (other != chosen) {
				other.setBackgroundResource(R.drawable.button_background_white);
				other.setTextColor(fragment.getResources().getColor(R.color.alarm_snooze_text));
			}
		}
	}
}
