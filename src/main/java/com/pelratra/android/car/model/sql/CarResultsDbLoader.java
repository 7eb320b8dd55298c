package com.pelratra.android.car.model.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;

import com.pelratra.android.common.Utilities;

/**
 * Loads every cars_table row as a Cursor in the background. It owns the cursor it last delivered
 * and closes that cursor when it is replaced or reset.
 */
public class CarResultsDbLoader extends AsyncTaskLoader<Cursor> {

	private CarResultSQLHelper mCarResultsDBHelper;
	private Context mContext;
	private SQLiteDatabase mSQLiteDb;
	
	Cursor lastCursor = null;
	
	public CarResultsDbLoader(Context context) {
		super(context);
		mContext = context;	
	}
	
	public void deliverResult(Cursor cursor) {
		// A result arriving after reset is closed and dropped, since no client will read it.
		if (isReset()) {
			if (cursor != null) {
				//close the cursor
				cursor.close();
			}
			return;
		}
		
		// The new cursor is swapped in and delivered before the old one is closed, so the client
		// never holds a closed cursor. Redelivering the same cursor skips the close.
		Cursor oldCursor = lastCursor;
		lastCursor = cursor;
		
		if (isStarted()) {
			super.deliverResult(cursor);
		}
		
		if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
			oldCursor.close();
		}		
	}
	
	@Override
	protected void onStartLoading() {
		// Hands back the cached cursor at once, then reloads if content changed or nothing is
		// cached.
		if (lastCursor != null) {
			//trigger callback
			deliverResult(lastCursor);
		}
		if (takeContentChanged() || lastCursor == null) {
			forceLoad();
		}				
	}

	@Override
	public void forceLoad() {
		super.forceLoad();
	}
	
	@Override
	protected void onStopLoading() {
		//ask to task to stop
		cancelLoad();
	}

	@Override
	protected void onReset() {
		super.onReset();
		
		//ensure the loader is stopped
		onStopLoading();
		
		// The cursor is closed after cancelLoad, and the cache is cleared so the next start
		// triggers a fresh load.
		if (lastCursor != null && !lastCursor.isClosed()) {
				lastCursor.close();
		}
		lastCursor = null;
		
		// The connection is released too; the next load opens a new one.
		if (mSQLiteDb != null && mSQLiteDb.isOpen()) {
			mSQLiteDb.close();
		}
		mSQLiteDb = null;
		mCarResultsDBHelper = null;
	}

	@Override
	public Cursor loadInBackground() {
		// Rows come back ordered by _id ascending.
		return fetchCarResults(-1);
	}
	
	/*
	 * Public 
	 */
	
	public boolean openDbAdapter() 
	{
		boolean isDbOpen = false;

		try 
		{
			// Builds a new helper when none exists or its last connection is closed.
			if(mCarResultsDBHelper == null || !mCarResultsDBHelper.dbIsOpen())
			{
				mCarResultsDBHelper = new CarResultSQLHelper(mContext);

				if (mCarResultsDBHelper != null) 
				{
					mSQLiteDb = mCarResultsDBHelper.getReadableDatabase();
				}
			}
			if(mCarResultsDBHelper.dbIsOpen() && mSQLiteDb != null)
				isDbOpen = true;
		}
		catch (Exception e) 
		{
			// Any failure while opening is printed and reported as false.
			e.printStackTrace();
			isDbOpen = false;
		}		
		return isDbOpen;
	}
	
	public Cursor fetchCarResults(int intSortOpt)
	{
		Cursor cursor = null;
		String strOrderBy = "_id ASC";

		if (mSQLiteDb == null)
		{
			// Opens the database on first use and returns null when it cannot be opened.
			if (!openDbAdapter())
			{
				Utilities.print("Db is not open yet");
				return cursor;
			}
		}
		//	now query 
		cursor = mSQLiteDb.query("cars_table", 
				new String[]{"_id", "carset_id", "json_node"}, null, null, null, null, strOrderBy);
		
		if (cursor != null) 
		{
			cursor.moveToFirst();				
		}// if			
		return cursor;
	}
	
	/**
	 * mSQLiteDb must already be set by openDbAdapter or fetchCarResults. Because carset_id is
	 * UNIQUE, at most one row matches.
	 */
	public Cursor fetchListEntry(String carsetid)
	{
		Cursor cursor = null;
		//	now query 
		cursor = mSQLiteDb.query(true, "cars_table", 
				new String[]{"_id", "carset_id", "json_node"}, 
				"carset_id=?", new String[]{carsetid}, null, null, null, null);

		if (cursor != null) 
		{
			cursor.moveToFirst();				
		}// if
		else
		{
			//case that cursor is null
			cursor = null;
		}			

		return cursor;		
	}
	
	/**
	 * Updates the row when one with this id exists, otherwise inserts a new one.
	 */
	public Boolean updateCarResult(String carID, String JsonString)
	{
		boolean isUpdated = false;
		Cursor listEntry = fetchListEntry(carID);		
		// the query returns an empty cursor when no entry exists
		boolean entryExists = listEntry != null && listEntry.getCount() > 0;
		if (listEntry != null)
		{
			listEntry.close();
		}
		
		if(entryExists)
		{
			isUpdated = updateCarResultEntry(carID , JsonString);
		}	
		else
		{
			isUpdated = createCarResultEntry(carID , JsonString);
		}		

		return isUpdated; 		
	}
	
	public Boolean createCarResultEntry(String strCarSetID, String strJsonNode)
	{
		boolean blIsSuccessful = false;
		// The insert is committed only when it returns a row id. SQLiteDatabase.insert returns -1
		// on failure, including a duplicate carset_id, and then nothing is committed.
		mSQLiteDb.beginTransaction();
		try
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put("carset_id", strCarSetID);
			initialValues.put("json_node", strJsonNode);
						
			blIsSuccessful = (mSQLiteDb.insert("cars_table", null, initialValues) != -1);
			
			//the transaction was successful 
			if (blIsSuccessful) 
			{
				mSQLiteDb.setTransactionSuccessful();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			blIsSuccessful = false;
		}	
		finally
		{			
			mSQLiteDb.endTransaction();
		}		

		return blIsSuccessful;
	}	
	/**
	 * Update a car result based on its car set id
	 * (see {@link CarResultSQLHelper} for column names)
	 * 
	 * @param carSetID
	 * @param jsonString
	 * 
	 * @return True if the update was successful, false otherwise
	 */
	public boolean updateCarResultEntry(String carSetID, String jsonString) 
	{
		boolean blIsSuccessful = false;
		
		mSQLiteDb.beginTransaction();
		try
		{
			ContentValues args = new ContentValues();
			// Writing carset_id again leaves the key unchanged, since it equals the WHERE value.
			args.put("carset_id", carSetID);
			args.put("json_node", jsonString);

			blIsSuccessful = (mSQLiteDb.update("cars_table", args, "carset_id=?", new String[]{carSetID}) != -1);	
			
			if (blIsSuccessful)
			{
				mSQLiteDb.setTransactionSuccessful();
			}
			
		}//end try		
		catch (Exception e)
		{
			e.printStackTrace();
			blIsSuccessful = false;
		}//catch
		finally
		{
			mSQLiteDb.endTransaction();
		}//finally		
		
		return blIsSuccessful;
	}
}
