package unnamed;

import com.dornemex.chenzao.adapter.NumericWheelAdapter;
import com.dornemex.chenzao.view.OnWheelChangedListener;
import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.chenzao.view.WheelView;

import java.util.List;

/**
 * Month wheel of WheelMain: gives the day wheel as many days as the new month has in the chosen
 * year (February has 29 in a leap year), then reports the date change.
 */
public class MonthChangeListener implements OnWheelChangedListener {

	private WheelMain wheelMain;
	private List<String> longMonths;
	private List<String> shortMonths;

	public MonthChangeListener(WheelMain wheelMain, List<String> longMonths, List<String> shortMonths) {
		this.wheelMain = wheelMain;
		this.longMonths = longMonths;
		this.shortMonths = shortMonths;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String month = String.valueOf(newValue + 1);
		int year = WheelMain.getYearWheel(wheelMain).getCurrentItem() + WheelMain.getStartYear();
		WheelView dayWheel = WheelMain.getDayWheel(wheelMain);
		if (longMonths.contains(month)) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		} else if (shortMonths.contains(month)) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
		} else {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		}
		WheelMain.getDateListener(wheelMain).eventType();
	}
}
