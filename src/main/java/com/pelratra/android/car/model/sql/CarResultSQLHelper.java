package com.pelratra.android.car.model.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelratra.android.common.Constants;

import java.io.File;

/**
 * Keeps cars_table in a file under the external application folder. The overridden getters open
 * that file directly instead of going through SQLiteOpenHelper.
 */
public class CarResultSQLHelper extends SQLiteOpenHelper 
{

	private static final String DATABASE_NAME = "carResultsDB.db";
	private static final String DATABASE_PATH_EXTERNAL = Constants.SDCARD_APPLICATIONFOLDER+"/carResults/";

	private SQLiteDatabase mDatabase;

	/** Context object */
	private Context mContext;

	protected CarResultSQLHelper mInstance;

	private static final int DATABASE_VERSION 	= 2;


	CarResultSQLHelper(final Context context)
	{
		// Neither overridden getter calls the superclass, so onCreate and onUpgrade are not
		// reached through them.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext 			= context;
		mInstance			= this;

		try 
		{
			File file = new File(DATABASE_PATH_EXTERNAL + DATABASE_NAME);
			// Opening once with CREATE_IF_NECESSARY creates the file if it is missing; the
			// connection is closed again at once. An SQLiteException is printed and swallowed.
			mDatabase = SQLiteDatabase.openDatabase(DATABASE_PATH_EXTERNAL + DATABASE_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY|SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			e.printStackTrace();
		
		} finally 
		{
			if (mDatabase != null)
			{
				mDatabase.close();
			}// if db is open
		}// finally	 		 		 
	}


	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(final SQLiteDatabase arg0) 
	{
		// The UNIQUE constraint on carset_id allows one row per car set, so a second insert with
		// the same id fails.
		String createQuery = "CREATE TABLE IF NOT EXISTS cars_table(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, carset_id TEXT NOT NULL DEFAULT '', json_node TEXT NOT NULL DEFAULT ''" +
				",UNIQUE (carset_id));";
		//create the cars table
		executeSQL(arg0, createQuery);			
	}


	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase arg0, final int oldVersion, final int newVersion) {
	}

	/**
	 * Each call opens a new connection and reruns CREATE TABLE IF NOT EXISTS, because onCreate is
	 * bypassed.
	 */
	public SQLiteDatabase getWritableDatabase() 
	{		
		mDatabase = SQLiteDatabase.openDatabase(DATABASE_PATH_EXTERNAL + DATABASE_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY|SQLiteDatabase.OPEN_READWRITE);
		String createQuery = "CREATE TABLE IF NOT EXISTS cars_table(" +
		"_id INTEGER PRIMARY KEY AUTOINCREMENT, carset_id TEXT NOT NULL DEFAULT '', json_node TEXT NOT NULL DEFAULT ''" +
		",UNIQUE (carset_id));";
		//create the cars table
		executeSQL(mDatabase, createQuery);	

		return mDatabase;
	}	

	/**
	 * Closes only the connection opened most recently.
	 */
	public void close() 
	{
		if (mDatabase != null)
		{
			mDatabase.close();
		}
	}	

	/**
	 * The same connection as getWritableDatabase, opened with OPEN_READWRITE so the table
	 * statement can run on a new file.
	 */
	public SQLiteDatabase getReadableDatabase() 
	{
		return getWritableDatabase();
	}	

	/**
	 * Reports on the most recently opened connection only.
	 */
	protected boolean dbIsOpen(){
		if(mDatabase != null && mDatabase.isOpen())
			return true;
		else 
			return false;		
	}

	/*
	 * private 
	 */

	/**
	 * Executes an SQL instruction 
	 * 
	 * @param sSQLiteDb The {@link SQLiteDatabase} object
	 * @param sqlQuery The SQL query
	 */
	private void executeSQL(final SQLiteDatabase sSQLiteDb, final String sqlQuery) 
	{
		//execute the sql statment
		sSQLiteDb.execSQL(sqlQuery);
	}

}
