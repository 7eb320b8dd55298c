/*
 * Column order for calendar queries. CalendarWrapper.getCalendarFrom reads its fields by these
 * positions, so reordering this array changes what it reads.
 */
package com.pelratra.android.common.uicomponents.Calendar;

import android.provider.CalendarContract;

public interface CalendarListProjection
{
	String[] EVENT_PROJECTION =
		{
				"_id", // 0
				CalendarContract.Calendars.ACCOUNT_NAME, // 1
				CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, // 2
				CalendarContract.Calendars.VISIBLE, // 3
				CalendarContract.Calendars.ALLOWED_REMINDERS // 4
		};
}
