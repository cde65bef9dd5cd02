/*
 * Index 1 is the middle array entry, the snooze-10 text view, and the stored value is "10".
 */
package unnamed;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * Snooze of 10 minutes: stores it as snooze_duration and marks its button as the chosen one.
 */
public class SnoozeTenClickListener extends SnoozeDurationClickListener {

	public SnoozeTenClickListener(AlarmSettingFragment fragment) {
		super(fragment, "10", 1);
	}
}
