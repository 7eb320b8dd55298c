/*
 * Loads the device's calendars through a support LoaderManager into a static list shared by every
 * controller, and picks the first visible one as the default. The constructor starts loader 0 only
 * while that list is empty. onCreateLoader queries the calendars table with the shared projection,
 * and onLoadFinished rebuilds the list from the returned rows.
 */
package com.pelratra.android.common.uicomponents.Calendar;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;

import java.util.ArrayList;

public class BaseCalendarController implements CalendarCallbacks
{
   protected static CalendarAPI sCalendarAPI;
   protected static ArrayList<CalendarWrapper> sCalendarList = new ArrayList<CalendarWrapper>();
   protected AbstractFragmentActivity activity;

   public BaseCalendarController(AbstractFragmentActivity activity)
   {
      this.activity = activity;
      // The CalendarAPI is a shared singleton, so a later controller only replaces the activity it
      // holds.
      sCalendarAPI = CalendarAPI.getInstance(activity, this);
      // A non-empty list means an earlier load has already filled it, so no new query is started.
      if (sCalendarList.size() == 0)
      {
         initCalendarList();
      }
   }

   public void initCalendarList()
   {
      LoaderManager mgr = activity.getSupportLoaderManager();
      // initLoader reuses an existing loader with id 0 and does not create a second one.
      mgr.initLoader(0, null, this);
   }

   @Override
   public Loader<Cursor> onCreateLoader(int id, Bundle args)
   {
      Uri uri = CalendarContract.Calendars.CONTENT_URI;
      String selection = null;
      String[] selectionArgs = null;
      String sortOrder = null;
      CursorLoader cursorLoader = new CursorLoader(activity, uri, CalendarListProjection.EVENT_PROJECTION, selection, selectionArgs, sortOrder);
      return cursorLoader;
   }

   @Override
   public void onLoaderReset(Loader<Cursor> cursorLoader)
   {
      cursorLoader.reset();
   }

   @Override
   public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor)
   {

      if (cursor == null)
      {
         throw new IllegalStateException("Calendar URI wrong");
      }

      // The shared static list is rebuilt from the rows, so every controller sees the result.
      sCalendarList.clear();
      // Rewinds first, because a delivered cursor may already have been moved, so that every row
      // is read.
      cursor.moveToPosition(-1);
      while (cursor.moveToNext())
      {
         sCalendarList.add(CalendarWrapper.getCalendarFrom(cursor));
      }
   }

   protected CalendarWrapper getDefaultCal()
   {
      for (CalendarWrapper wrapper : sCalendarList)
      {
         // 1 marks a visible calendar; -1 means the column could not be read.
         if (wrapper.mVisible == 1)
         {
            return wrapper;
         }
      }
      // This is null when no calendar is visible or the list has not loaded yet.
      return null;
   }
}
