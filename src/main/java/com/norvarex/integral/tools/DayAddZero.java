package com.norvarex.integral.tools;

/**
 * 月、日补零成两位
 */
public class DayAddZero {

	/**
	 * month is zero-based as Calendar and DatePicker give it: 0 gives "01", 11 gives "12".
	 */
	public static String MonthAdd(int month) {
		return DayAdd(month + 1);
	}

	public static String DayAdd(int day) {
		return day < 10 ? "0" + day : String.valueOf(day);
	}

}
