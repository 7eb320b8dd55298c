/*
 * Holds one calendar row. getCalendarFrom reads the current cursor row by the projection's
 * positions, and each read goes through a helper that returns a default when the cursor throws
 * IllegalStateException.
 */
package com.pelratra.android.common.uicomponents.Calendar;

import android.database.Cursor;

import com.pelratra.android.common.Utilities;

public class CalendarWrapper
{
	public String mDisplayName;
	public long mCalendarID;
	public String mAccountName;
	public int mVisible;
	public String mMethods;

	public CalendarWrapper(String displayName, long calendarID, String accountName,
			int visible, String methods)
	{
		mDisplayName = displayName;
		mCalendarID = calendarID;
		mAccountName = accountName;
		mVisible = visible;
		mMethods = methods;
	}

	public static CalendarWrapper getCalendarFrom(Cursor cursor)
	{
		// Positions 0 to 4 follow CalendarListProjection.EVENT_PROJECTION, and the cursor must
		// already be on a row.
		long calendarID = getLongFromCursor(cursor, 0);
		String displayName = getStringFromCursor(cursor, 2);

		String accountName = getStringFromCursor(cursor, 1);

		int visible = getIntFromCursor(cursor, 3);

		String methods = getStringFromCursor(cursor, 4);
		Utilities.print(calendarID + " " + displayName + " " + accountName + " " + visible + " " + methods);
		return new CalendarWrapper(displayName, calendarID, accountName, visible, methods);
	}

	public static String getStringFromCursor(Cursor cursor, int projection)
	{
		// Stays the empty string when getString throws IllegalStateException; other exceptions
		// propagate.
		String value = "";
		try
		{
			value = cursor.getString(projection);
		}
		catch (IllegalStateException e)
		{
		}
		return value;
	}

	public static long getLongFromCursor(Cursor cursor, int projection)
	{
		// -1 is returned when the read throws IllegalStateException, and the int helper below does
		// the same.
		long value = -1l;
		try
		{
			value = cursor.getLong(projection);
		}
		catch (IllegalStateException e)
		{
		}
		return value;
	}

	public static int getIntFromCursor(Cursor cursor, int projection)
	{
		int value = -1;
		try
		{
			value = cursor.getInt(projection);
		}
		catch (IllegalStateException e)
		{
		}
		return value;
	}
}
