package unnamed;

import com.dornemex.chenzao.AlarmActivity;

/**
 * Back button of the morning page (see AlarmCloseClickListener).
 */
public class AlarmBackClickListener2 extends AlarmCloseClickListener {

	public AlarmBackClickListener2(AlarmActivity activity) {
		super(activity);
	}
}
