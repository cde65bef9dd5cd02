/*
 * Index 2 is the last array entry, the snooze-20 text view, and the stored value is "20".
 */
package unnamed;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * Snooze of 20 minutes: stores it as snooze_duration and marks its button as the chosen one.
 */
public class SnoozeTwentyClickListener extends SnoozeDurationClickListener {

	public SnoozeTwentyClickListener(AlarmSettingFragment fragment) {
		super(fragment, "20", 2);
	}
}
