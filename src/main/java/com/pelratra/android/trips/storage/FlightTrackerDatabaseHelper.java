/*
 * Upgrades a legacy flight tracker SQLite file and copies its rows into a SupportSQLiteDatabase.
 * Opening the helper at version 8 makes SQLiteOpenHelper call onUpgrade, which runs the chained
 * updaters held in a static SparseArray. migrateData then walks each flightTrackerResponses row
 * and copies its values with column-appropriate types. Before inserting a row, it moves any linked
 * tsaWaitTimes row through migrateTsaWaitTime. migrateData closes the readable database and
 * deletes the file in its finally block, so the legacy data can be read only once.
 */
package com.pelratra.android.trips.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.pelratra.android.core.callback.Func1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Opens the legacy kayak.db only to bring it up to version 8 and copy its rows into a SupportSQLiteDatabase
 * database. migrateData deletes the file once it is done.
 */
public class FlightTrackerDatabaseHelper extends SQLiteOpenHelper {

    public static final String ORM_LITE_DATABASE_NAME = "kayak.db";
    /**
     * Lowest version that has an updater; files at older versions go straight to the version 5
     * step, with no steps for earlier versions.
     */
    private static final int MIN_UPDATERS_VERSION = 5;
    /**
     * Timestamp columns read with getLong; in the generic path an INTEGER column is read with
     * getInt, which would cut off values that do not fit in 32 bits.
     */
    private static final String[] LONG_FIELDS = new String[]{"departureRunwayTime", "updatedDepatureGateTime",
            "updatedArrivalGateTime", "arrivalRunwayTime", "scheduledDepartureGateTime", "scheduledArrivalGateTime",
            "locationLastUpdatedTime", "responseTimestamp"};
    /**
     * Column in flightTrackerResponses that holds a tsaWaitTimes row id; it drives the wait-time
     * copy and is removed before the response row is inserted.
     */
    private static final String DEPARTURE_WAIT_TIME_ID = "departureWaitTime_id";
    /**
     * Version passed to SQLiteOpenHelper; opening a file whose stored version is lower triggers
     * onUpgrade up to this value.
     */
    private static final int ORM_LITE_LAST_VERSION = 8;
    private static final String ENCODED_STRING = "encodedString";
    /**
     * Upgrade step 5 to 6: adds a nullable flightHistoryId column.
     */
    private static Func1<SQLiteDatabase, Boolean> versionFiveDatabaseUpdater = new Func1<SQLiteDatabase, Boolean>() {
        @Override
        public Boolean call(SQLiteDatabase database) {
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN flightHistoryId varchar(36);");
            return true;
        }
    };
    /**
     * Upgrade step 6 to 7: adds flightDuration with default 0, so existing rows read 0.
     */
    private static Func1<SQLiteDatabase, Boolean> versionSixDatabaseUpdater = new Func1<SQLiteDatabase, Boolean>() {
        @Override
        public Boolean call(SQLiteDatabase database) {
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN flightDuration INTEGER DEFAULT 0");
            return true;
        }
    };
    /**
     * Upgrade step 7 to 8: adds tripId, fills it from tripsTrackedFlights by matching
     * flightStatusLite_id to each row's encodedString, then drops the two old tables. The fill
     * must run before the drops because it reads tripsTrackedFlights. Rows without a match get a
     * null tripId.
     */
    private static Func1<SQLiteDatabase, Boolean> versionSevenDatabaseUpdater = new Func1<SQLiteDatabase, Boolean>() {
        @Override
        public Boolean call(SQLiteDatabase database) {
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN tripId varchar(36);");
            database.execSQL(
                    "UPDATE flightTrackerResponses SET tripId = (SELECT trip.tripId FROM tripsTrackedFlights trip WHERE trip.flightStatusLite_id = encodedString)");
            database.execSQL("DROP TABLE IF EXISTS 'flightStatusLites'");
            database.execSQL("DROP TABLE IF EXISTS 'tripsTrackedFlights'");
            return true;
        }
    };
    // Upgrade steps keyed by the version they upgrade from
    private static SparseArray<Func1<SQLiteDatabase, Boolean>> updaters = new SparseArray<>();

    static {
        updaters.put(5, versionFiveDatabaseUpdater);
        updaters.put(6, versionSixDatabaseUpdater);
        updaters.put(7, versionSevenDatabaseUpdater);
    }

    public FlightTrackerDatabaseHelper(Context context) {
        super(context, ORM_LITE_DATABASE_NAME, null, ORM_LITE_LAST_VERSION);
    }

    /**
     * Case-sensitive check of column against each name; returns false for an empty names array.
     */
    private boolean columnNameEquals(String column, String... names) {
        for (String name : names) {
            if (column.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the tsaWaitTimes row with the given id into tsaWaitTime and tags it with the owning
     * response's encodedString as flightTrackerId. Null columns are left out of the insert.
     * createDate is read as a long, and the other columns by their stored SQLite type. If no row
     * has that id, nothing is inserted.
     */
    private void migrateTsaWaitTime(SQLiteDatabase helperDb, SupportSQLiteDatabase db, int departureWaitTimeId, String encodedString) {
        String[] idValues = new String[]{Integer.toString(departureWaitTimeId)};

        Cursor cursor = helperDb.rawQuery(
                "SELECT airportCode, terminal, gate, waitTimeMinutes, createDate, waitTimeExceedsGiven FROM tsaWaitTimes WHERE id = ?", idValues);
        String[] scols = cursor.getColumnNames();
        ContentValues scv;
        try {
            scv = new ContentValues(scols.length - 1);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < scols.length; i++) {
                    String columnName = cursor.getColumnName(i);
                    int idx = cursor.getColumnIndexOrThrow(columnName);
                    if (!cursor.isNull(idx)) {
                        if (columnName.equals("createDate")) {
                            scv.put(columnName, cursor.getLong(idx));
                        } else {
                            switch (cursor.getType(idx)) {
                                case Cursor.FIELD_TYPE_STRING:
                                    scv.put(columnName, cursor.getString(idx));
                                    break;

                                case Cursor.FIELD_TYPE_INTEGER:
                                    scv.put(columnName, cursor.getInt(idx));
                                    break;

                                case Cursor.FIELD_TYPE_FLOAT:
                                    scv.put(columnName, cursor.getFloat(idx));
                                    break;

                                case Cursor.FIELD_TYPE_BLOB:
                                    scv.put(columnName, cursor.getBlob(idx));
                                    break;

                                default:
                                    scv.putNull(columnName);
                            }
                        }
                    }
                }
                scv.put("flightTrackerId", encodedString);
                db.insert("tsaWaitTime", 5, scv);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Null columns are written as explicit nulls here, whereas migrateTsaWaitTime skips them. Each
     * row's wait time is migrated before the row itself is inserted.
     */
    public void migrateData(Context context, SupportSQLiteDatabase migrateDb) throws SQLException {
        SQLiteDatabase helperDb = getReadableDatabase();
        Cursor cursor = helperDb.rawQuery("SELECT * FROM flightTrackerResponses", null);
        try {
            String[] columns = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                ContentValues v = new ContentValues(columns.length);
                for (String columnName : columns) {
                    int columnIndex = cursor.getColumnIndexOrThrow(columnName);

                    if (!cursor.isNull(columnIndex)) {
                        if (columnNameEquals(columnName, LONG_FIELDS)) {
                            v.put(columnName, cursor.getLong(columnIndex));
                        } else if (columnName.equals(DEPARTURE_WAIT_TIME_ID)) {
                            v.put(columnName, cursor.getInt(columnIndex));
                        } else {
                            switch (cursor.getType(columnIndex)) {
                                case Cursor.FIELD_TYPE_STRING:
                                    v.put(columnName, cursor.getString(columnIndex));
                                    break;

                                case Cursor.FIELD_TYPE_INTEGER:
                                    v.put(columnName, cursor.getInt(columnIndex));
                                    break;

                                case Cursor.FIELD_TYPE_FLOAT:
                                    v.put(columnName, cursor.getFloat(columnIndex));
                                    break;

                                case Cursor.FIELD_TYPE_BLOB:
                                    v.put(columnName, cursor.getBlob(columnIndex));
                                    break;

                                default:
                                    v.putNull(columnName);
                            }
                        }
                    } else {
                        v.putNull(columnName);
                    }

                }

                // Only non-negative ids are followed; for example, -1 or null means the response
                // has no wait time to copy.
                Integer departureWaitTimeId = v.getAsInteger(DEPARTURE_WAIT_TIME_ID);
                if (departureWaitTimeId != null && departureWaitTimeId >= 0) {
                    String encodedString = v.getAsString(ENCODED_STRING);
                    migrateTsaWaitTime(helperDb, migrateDb, departureWaitTimeId, encodedString);
                }

                // The old id link is dropped from the new response row; the wait-time row now
                // points back through flightTrackerId instead.
                v.remove(DEPARTURE_WAIT_TIME_ID);
                migrateDb.insert("flightTrackerResponses", 5, v);
            }
        } finally {
            // Runs even when a query or insert throws, so the legacy file is removed after any
            // attempt.
            cursor.close();
            helperDb.close();
            context.deleteDatabase(ORM_LITE_DATABASE_NAME);
        }
    }

    /**
     * Left empty: a newly created file gets no tables here.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Runs one updater per version step, from max(5, oldVersion) up to newVersion - 1. For
        // example, oldVersion 6 and newVersion 8 runs steps 6 and 7, and oldVersion 3 runs steps
        // 5, 6 and 7.
        for (int i = Math.max(MIN_UPDATERS_VERSION, oldVersion); i < newVersion; i++) {
            Func1<SQLiteDatabase, Boolean> updater = updaters.get(i);
            updater.call(database);
        }
    }
}
