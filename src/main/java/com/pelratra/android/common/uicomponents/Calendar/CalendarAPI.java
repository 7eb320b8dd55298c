package com.pelratra.android.common.uicomponents.Calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentActivity;

import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarAPI
{
	private static CalendarAPI sInstance;
	private FragmentActivity mContext;
	private CalendarCallbacks mListener;

	private CalendarAPI(FragmentActivity context, CalendarCallbacks listerner)
	{
		mContext = context;
		mListener = listerner;
	}

	/**
	 * There is only one shared instance. Later calls replace the context only, so the listener
	 * passed first is kept.
	 */
	public static CalendarAPI getInstance(FragmentActivity context, CalendarCallbacks listerner)
	{
		if (sInstance == null)
		{
			sInstance = new CalendarAPI(context, listerner);
		}
		else
		{
			sInstance.mContext = context;
		}
		return sInstance;
	}

	public String addEvent(long calID, String title, String desc, String location, long start, long end)
	{
		TimeZone timeZone = TimeZone.getDefault();

		// An event with exactly this title is taken as this one: its id is returned and nothing is
		// inserted.
		List<String> results = findExistingEvents("title", title);

		if (results.size() != 0)
		{
			return results.get(0);
		}

		// Inserting an event in calendar.
		ContentResolver cr = mContext.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("dtstart", start);
		values.put("dtend", end);
		values.put("title", title);
		values.put("description", desc);
		values.put("eventLocation", location);
		values.put("calendar_id", calID);
		// Start and end are stored against the device's default time zone id.
		values.put("eventTimezone", timeZone.getID());
		Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

		// get the event ID that is the last element in the Uri
		String eventID = uri.getLastPathSegment();

		return eventID;
	}

	public boolean deleteEvent(long calID, String id)
	{
		int rows = 0;
		ContentResolver cr = mContext.getContentResolver();
		String where =
				"calendar_id =? AND _id= ?";
		// A row is deleted only when both the calendar id and the event id match. The method
		// returns true if at least one row was removed.
		String[] args = new String[] { String.valueOf(calID), id };
		rows = cr.delete(CalendarContract.Events.CONTENT_URI, where, args);
		if (rows > 0)
		{
			Utilities.print("Deleted Event :" + id);
		}
		else
		{
			Utilities.print("Could not Delete EVent :" + id);
		}

		return rows > 0;

	}

	public List<String> findExistingEvents(String key, String val)
	{

		ContentResolver cr = mContext.getContentResolver();
		String[] mProjection =
				{
						"calendar_id",
						"_id",
						"title",
						"description"
				};
		String sortOrder = null;
		// Only events whose key equals val exactly match. key is concatenated into the SQL, so it
		// must be a column name.
		Cursor cur = cr.query(CalendarContract.Events.CONTENT_URI, mProjection, key + " = ?", new String[] { val }, sortOrder);
		ArrayList<String> list = new ArrayList<String>();
		while (cur.moveToNext())
		{
			// Ids are read as int and returned as strings, matching what addEvent returns.
			int evId = cur.getInt(cur.getColumnIndex("_id"));
			list.add(Integer.toString(evId));
		}
		cur.close();
		return list;
	}

}
