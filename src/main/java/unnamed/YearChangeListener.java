/*
 * Recomputes the length of the day wheel whenever the year wheel turns, then reports the change
 * through WheelMain's date listener. onChanged turns the wheel index into a year by adding
 * WheelMain's start year, and turns the month wheel's zero-based index into a 1-based month
 * string. fitDays looks that string up in the long-month and short-month lists. A month in neither
 * list is treated as February and given 28 or 29 days by the leap-year rule.
 */
package unnamed;

import com.dornemex.chenzao.adapter.NumericWheelAdapter;
import com.dornemex.chenzao.view.OnWheelChangedListener;
import com.dornemex.chenzao.view.WheelMain;
import com.dornemex.chenzao.view.WheelView;

import java.util.List;

/**
 * Year wheel of WheelMain: gives the day wheel as many days as the chosen month has in the new
 * year (February has 29 in a leap year), then reports the date change.
 */
public class YearChangeListener implements OnWheelChangedListener {

	/**
	 * Wheel set whose month wheel, day wheel and date listener are read on every change.
	 */
	protected WheelMain wheelMain;
	/**
	 * Months with 31 days, as strings compared with String.valueOf(index + 1), so entries must be
	 * unpadded: "1", not "01".
	 */
	private List<String> longMonths;
	private List<String> shortMonths;

	public YearChangeListener(WheelMain wheelMain, List<String> longMonths, List<String> shortMonths) {
		this.wheelMain = wheelMain;
		this.longMonths = longMonths;
		this.shortMonths = shortMonths;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index 0 is the start year. Month wheel index 1 gives the string "2", which falls through
		// to the February branch.
		fitDays(newValue + WheelMain.getStartYear(),
				String.valueOf(WheelMain.getMonthWheel(wheelMain).getCurrentItem() + 1));
	}

	/**
	 * Gives the day wheel as many days as the month has in the year, then reports the date change.
	 */
	protected void fitDays(int year, String month) {
		WheelView dayWheel = WheelMain.getDayWheel(wheelMain);
		if (longMonths.contains(month)) {
			// Each branch puts a fresh adapter on the day wheel covering 1 to n, with days
			// formatted %02d, so 5 shows as 05.
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		} else if (shortMonths.contains(month)) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
		} else {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		}
		// Reported only after the new day range is set, so the listener sees it.
		WheelMain.getDateListener(wheelMain).eventType();
	}
}
