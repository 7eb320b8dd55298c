/*
 * Loader callbacks that receive Cursor rows from calendar queries.
 */
package com.pelratra.android.common.uicomponents.Calendar;

import android.database.Cursor;
import android.support.v4.app.LoaderManager;

public interface CalendarCallbacks extends LoaderManager.LoaderCallbacks<Cursor>
{
}
