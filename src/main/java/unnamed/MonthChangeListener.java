/*
 * Listener on WheelMain's month wheel that reuses YearChangeListener's fitDays to size the day
 * wheel for the newly chosen month and the current year.
 */
package unnamed;

import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.chenzao.view.WheelView;

import java.util.List;

/**
 * Month wheel of WheelMain: gives the day wheel as many days as the new month has in the chosen
 * year (February has 29 in a leap year), then reports the date change.
 */
public class MonthChangeListener extends YearChangeListener {

	public MonthChangeListener(WheelMain wheelMain, List<String> longMonths, List<String> shortMonths) {
		super(wheelMain, longMonths, shortMonths);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheel items count from zero: with the year wheel on index 3 the year is getStartYear() +
		// 3, and month index 1 becomes "2" for February.
		fitDays(WheelMain.getYearWheel(wheelMain).getCurrentItem() + WheelMain.getStartYear(),
				String.valueOf(newValue + 1));
	}
}
