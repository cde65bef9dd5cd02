/*
 * On any change of the day wheel, it ignores the wheel and both values and only calls eventType()
 * on the date listener that WheelMain exposes.
 */
package unnamed;

import com.dornemex.chenzao.view.OnWheelChangedListener;
import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.chenzao.view.WheelView;

/**
 * Day wheel of WheelMain: reports the date change.
 */
public class DayChangeListener implements OnWheelChangedListener {

	private WheelMain wheelMain;

	public DayChangeListener(WheelMain wheelMain) {
		this.wheelMain = wheelMain;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		WheelMain.getDateListener(wheelMain).eventType();
	}
}
