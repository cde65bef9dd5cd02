/*
 * Index 0 selects the first array entry, the snooze-5 text view, and the stored value is "5".
 */
package unnamed;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

/**
 * Snooze of 5 minutes: stores it as snooze_duration and marks its button as the chosen one.
 */
public class SnoozeFiveClickListener extends SnoozeDurationClickListener {

	public SnoozeFiveClickListener(AlarmSettingFragment fragment) {
		super(fragment, "5", 0);
	}
}
