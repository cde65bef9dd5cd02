/*
 * Adds nothing to AlarmCloseClickListener; it only gives the back button a type of its own.
 */
package unnamed;

import com.dornemex.chenzao.AlarmActivity;

/**
 * Back button of the morning page (see AlarmCloseClickListener).
 */
public class AlarmActivityBackClickListener extends AlarmCloseClickListener {

	public AlarmActivityBackClickListener(AlarmActivity activity) {
		super(activity);
	}
}
