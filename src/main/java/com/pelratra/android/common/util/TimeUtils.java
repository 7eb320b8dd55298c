/*
 * Small millisecond-time helpers: a default-zone offset shift, fixed-length day arithmetic, and
 * UTC calendar comparisons built on Joda-Time DateTime fields.
 */
package com.pelratra.android.common.util;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimeUtils
{
	
	public static long toUtc(long local)
	{
		TimeZone tz = TimeZone.getDefault();
		
		// getOffset includes daylight saving at that instant. For example, with a zone at +1h,
		// local 0 becomes 3,600,000.
		long offset = tz.getOffset(local);
		
		//offset is in milliseconds.
		
		//local to utc
		//utime = localtime + offset
		
		long utime = local + offset;
		
		return utime;
	}
	
	/**
	 * Add n days to time.
	 */
	public static long addDays(int n, long time)
	{
		long sec = 1000; // 1000 ms = one sec.
		long min = 60 * sec;
		long hour = 60 * min;
		long day = 24 * hour;
		
		// Each day is exactly 86,400,000 ms, so n=2 adds 172,800,000 and a negative n moves back.
		// day is long, so the product is computed in long arithmetic.
		return (time + day*n);
	}
	
	public static boolean sameYear(long time1, long time2)
	{
		DateTime date1 = new DateTime(time1, DateTimeZone.UTC);
		DateTime date2 = new DateTime(time2, DateTimeZone.UTC);
		
		return sameYear(date1, date2);
	}
	
	private static boolean sameYear(DateTime date1, DateTime date2)
	{
		return (date1.getYear() == date2.getYear());
	}
	
	private static boolean sameMonth(DateTime date1, DateTime date2)
	{
		if (sameYear(date1, date2))
		{
			return (date1.getMonthOfYear() == date2.getMonthOfYear());
		}
		
		return false;
	}
	
	public static boolean sameDay(long time1, long time2)
	{
		// Both instants are read in UTC, so 23:30 and 00:30 on the next UTC day count as different
		// days whatever the device zone.
		DateTime date1 = new DateTime(time1, DateTimeZone.UTC);
		DateTime date2 = new DateTime(time2, DateTimeZone.UTC);
		
		return sameDay(date1, date2);
	}
	
	private static boolean sameDay(DateTime date1, DateTime date2)
	{
		// sameMonth also checks the year
		if (sameMonth(date1, date2))
		{
			return (date1.getDayOfMonth() == date2.getDayOfMonth());
		}
		
		return false;
	}
	
	public static boolean differentDays(long time1, long time2)
	{
		return !sameDay(time1, time2);
	}
}
