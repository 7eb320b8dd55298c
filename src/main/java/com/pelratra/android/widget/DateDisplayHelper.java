package com.pelratra.android.widget;

import android.util.MonthDisplayHelper;

import java.util.Calendar;

/**
 * Month grids for the date widget: the months from start to end, both included, one at a time.
 * Weeks begin on weekStartDay (a java.util.Calendar day number, SUNDAY = 1); getDayAt gives the
 * day of the month of a cell, or 0 for a cell outside the current month.
 */
public class DateDisplayHelper {

	public final Calendar start;
	public final Calendar end;
	public final int weekStartDay;
	public final int numMonths;

	private final Calendar calendar = Calendar.getInstance();
	private MonthDisplayHelper month;

	public DateDisplayHelper(Calendar start, Calendar end, int weekStartDay) {
		this.start = start;
		this.end = end;
		this.weekStartDay = weekStartDay;
		this.numMonths = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH) + 1;
		init();
	}

	/** Goes back to the month of start. */
	public void init() {
		month = new MonthDisplayHelper(start.get(Calendar.YEAR), start.get(Calendar.MONTH), weekStartDay);
	}

	/** Moves the given number of months ahead. */
	public void nextMonth(int count) {
		for (int i = 0; i < count; ++i) {
			month.nextMonth();
		}
	}

	public int getDayAt(int row, int column) {
		return month.isWithinCurrentMonth(row, column) ? month.getDayAt(row, column) : 0;
	}

	/** The first day of the current month, at midnight. */
	public Calendar getCalendar() {
		calendar.clear();
		calendar.set(month.getYear(), month.getMonth(), 1);
		return calendar;
	}

	public long getTimeMillis() {
		return getCalendar().getTimeInMillis();
	}
}
