/*
 * Sets up year, month and day wheels inside a given view as a date picker and reads the choice
 * back as a yyyyMMdd string or as an age in years. Wheel positions are indexes: the year index is
 * an offset from START_YEAR, and month and day are zero-based. initDateTimePicker must run before
 * getTime or getAge, since it looks up the wheels. It also sizes the day wheel for the starting
 * month and registers change listeners given this instance and the month lists.
 */
package com.dornemex.chenzao.view;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.adapter.NumericWheelAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.DayChangeListener;
import unnamed.MonthChangeListener;
import unnamed.YearChangeListener;

public class WheelMain {
	private View view;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private UpdateDateEvent dateListener;
	/**
	 * These are static and shared by every instance, so setSTART_YEAR shifts how each year index
	 * maps to a year.
	 */
	private static int START_YEAR = 1940, END_YEAR = 2100;

	public static WheelView getYearWheel(WheelMain instance) {
		return instance.yearWheel;
	}

	public static WheelView getMonthWheel(WheelMain instance) {
		return instance.monthWheel;
	}

	public static WheelView getDayWheel(WheelMain instance) {
		return instance.dayWheel;
	}

	public static int getStartYear() {
		return START_YEAR;
	}

	public static UpdateDateEvent getDateListener(WheelMain instance) {
		return instance.dateListener;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public static int getSTART_YEAR() {
		return START_YEAR;
	}

	public static void setSTART_YEAR(int sTART_YEAR) {
		START_YEAR = sTART_YEAR;
	}

	public static int getEND_YEAR() {
		return END_YEAR;
	}

	public static void setEND_YEAR(int eND_YEAR) {
		END_YEAR = eND_YEAR;
	}

	private int year, month, day;

	public WheelMain(View view, UpdateDateEvent dateListener) {
		this.dateListener = dateListener;
		this.view = view;
		setView(view);
	}

	/**
	 * year, month and day are wheel indexes, not calendar values; month 1 means February.
	 */
	public void initDateTimePicker(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;

		// The day wheel's range follows the given year and month.
		int newYear = START_YEAR + year;
		int newMonth = month;
		String[] longMonths = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] shortMonths = new String[] { "4", "6", "9", "11" };

		List<String> longMonthList = Arrays.asList(longMonths);
		List<String> shortMonthList = Arrays.asList(shortMonths);

		// year
		yearWheel = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(START_YEAR,
				END_YEAR);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setCyclic(true);
		yearWheel.setLabel("年");
		yearWheel.setCurrentItem(this.year);

		// month
		monthWheel = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12, "%02d");
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		monthWheel.setLabel("月");
		monthWheel.setCurrentItem(this.month);
		// day
		dayWheel = (WheelView) view.findViewById(R.id.day);
		dayWheel.setCyclic(true);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (longMonthList.contains(String.valueOf(newMonth + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		} else if (shortMonthList.contains(String.valueOf(newMonth + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else {
			if ((newYear % 4 == 0 && newYear % 100 != 0) || newYear % 400 == 0)
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
			else
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		}
		dayWheel.setLabel("日");
		dayWheel.setCurrentItem(this.day);

		YearChangeListener yearChange = new YearChangeListener(this, longMonthList, shortMonthList);
		MonthChangeListener monthChange = new MonthChangeListener(this, longMonthList, shortMonthList);
		DayChangeListener dayChange = new DayChangeListener(this);
		yearWheel.addChangingListener(yearChange);
		monthWheel.addChangingListener(monthChange);
		dayWheel.addChangingListener(dayChange);

	}

	/**
	 * Pads month and day to two digits, so month index 2 and day index 8 give "03" and "09" after
	 * the four-digit year.
	 */
	public String getTime() {
		String month = monthWheel.getCurrentItem() + 1 < 10 ? "0"
				+ (monthWheel.getCurrentItem() + 1) : ""
				+ (monthWheel.getCurrentItem() + 1);
		String day = dayWheel.getCurrentItem() + 1 < 10 ? "0"
				+ (dayWheel.getCurrentItem() + 1) : ""
				+ (dayWheel.getCurrentItem() + 1);
		StringBuffer sb = new StringBuffer();
		sb.append((yearWheel.getCurrentItem() + START_YEAR)).append(month)
				.append(day);
		return sb.toString();
	}

	/**
	 * Age is the difference in years, one less while this year's birthday is still to come.
	 */
	public String getAge() {
		Calendar today = Calendar.getInstance();
		int newYear = today.get(Calendar.YEAR);
		int age = newYear - (yearWheel.getCurrentItem() + START_YEAR);
		// Calendar.MONTH is zero-based like the month wheel index, so the two compare directly,
		// while the day index is raised by one to match DAY_OF_MONTH. If the current year is 30
		// after the chosen one and the chosen month and day are still ahead this year, age is 29.
		int month = monthWheel.getCurrentItem();
		if (today.get(Calendar.MONTH) < month || (today.get(Calendar.MONTH) == month
				&& today.get(Calendar.DAY_OF_MONTH) < dayWheel.getCurrentItem() + 1)) {
			age--;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(age + "");
		return sb.toString();
	}

	public interface UpdateDateEvent {
		void eventType();
	}
}
