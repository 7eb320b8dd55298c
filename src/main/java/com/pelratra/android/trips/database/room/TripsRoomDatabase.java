/*
 * Defines the trips Room database: abstract DAO accessors that Room implements, one lazily built
 * shared instance, and a chain of schema migrations applied on upgrade. getInstance builds the
 * database once, registers every migration plus a destructive fallback, and adds a creation
 * callback that imports rows from an older database file when one is present. Each Migration runs
 * raw SQL for one version step. Room runs the steps in version order from the stored version up to
 * the current one, then checks the tables against its entity definitions, so the tables and
 * indices each step leaves behind must match those definitions exactly.
 */
package com.pelratra.android.trips.database.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.database.room.dao.BoardingPassDao;
import com.pelratra.android.trips.database.room.dao.BookingReceiptDao;
import com.pelratra.android.trips.database.room.dao.FlightTrackerDao;
import com.pelratra.android.trips.database.room.dao.TripDetailsDao;
import com.pelratra.android.trips.database.room.dao.TripSummaryDao;
import com.pelratra.android.trips.dates.TripsGson;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.storage.FlightTrackerDatabaseHelper;

public abstract class TripsRoomDatabase extends RoomDatabase {

    /**
     * Name of the file in the app's databases directory; renaming it makes Room open a new empty
     * database and leaves the old data behind.
     */
    private static final String DATABASE_NAME = "kayak_room.db";

    /**
     * Shared instance, assigned only inside the synchronized getInstance, so every caller gets the
     * same object.
     */
    private static TripsRoomDatabase db;

    /**
     * Version 1 to 2 creates the summary and detail tables plus child tables that point at a trip.
     * The children use ON DELETE CASCADE, so deleting a trips_details_table row removes its
     * shares, days and event details, and each deleted day in turn removes its event fragments.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("  CREATE TABLE IF NOT EXISTS `trips_summaries_table` ( " +
                "`encodedTripId` TEXT NOT NULL, " +
                " `tripHash` TEXT, " +
                "`modificationTimestamp` INTEGER NOT NULL, " +
                "`ctid` TEXT, " +
                " `destinationId` TEXT, " +
                " `destinationName` TEXT, " +
                "`tripName` TEXT, " +
                "`startTimestamp` INTEGER NOT NULL, " +
                "`endTimestamp` INTEGER NOT NULL, " +
                "`editor` INTEGER NOT NULL, " +
                "`ownerUid` INTEGER NOT NULL, " +
                "`sharedName` TEXT, " +
                " `sharingString` TEXT, " +
                "`shareUrl` TEXT, " +
                "`majorTypes` TEXT, " +
                "`upcoming` INTEGER NOT NULL, " +
                "`destinationImageUrl` TEXT, " +
                "`destinationImagePath` TEXT, " +
                "PRIMARY KEY(`encodedTripId`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_table` ( " +
                "`encodedTripId` TEXT NOT NULL, " +
                "`tripName` TEXT, " +
                "`destination` TEXT, " +
                "`destinationId` TEXT, " +
                "`destinationImageUrl` TEXT, " +
                "`notes` TEXT, " +
                "`shareUrl` TEXT, " +
                "`upcoming` INTEGER NOT NULL, " +
                "`startTimestamp` INTEGER NOT NULL, " +
                "`endTimestamp` INTEGER NOT NULL, " +
                "`modificationTimestamp` INTEGER NOT NULL, " +
                "`focusTripEventId` INTEGER NOT NULL, " +
                "`focusLegnum` INTEGER NOT NULL, " +
                "`focusSegnum` INTEGER NOT NULL, " +
                "`permissions` TEXT, " +
                "`userNotificationPreferences` TEXT, " +
                "PRIMARY KEY(`encodedTripId`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_shares_table` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`tripDetailsId` TEXT, " +
                "`editor` INTEGER NOT NULL, " +
                "`accountConfirmed` INTEGER NOT NULL, " +
                "`owner` INTEGER NOT NULL, " +
                "`currentUser` INTEGER NOT NULL, " +
                "`displayName` TEXT, " +
                "`encodedUid` TEXT, " +
                "FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            // Indexes the foreign key column so cascading updates and deletes find child rows
            // without a full table scan; the name follows Room's index_table_column form, which
            // the schema check compares.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_shares_table_tripDetailsId` ON `trips_shares_table` (`tripDetailsId`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_days_table` ( " +
                "`id` TEXT NOT NULL, " +
                "`tripDetailsId` TEXT, " +
                "`dateTimestamp` INTEGER NOT NULL, " +
                "`cityName` TEXT, " +
                "PRIMARY KEY(`id`), " +
                "FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_days_table_tripDetailsId` ON `trips_days_table` (`tripDetailsId`)");

            // Fragments hang off a day rather than a trip, so deleting a trip detail row removes
            // them two cascade levels down.
            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_fragments_table` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`tripEventId` INTEGER NOT NULL, " +
                "`tripDayId` TEXT, " +
                "`legnum` INTEGER NOT NULL, " +
                "`segnum` INTEGER NOT NULL, " +
                "`timeZoneId` TEXT, " +
                "`fragmentTimestamp` INTEGER NOT NULL, " +
                "`searchTimestamp` INTEGER NOT NULL, " +
                "`type` TEXT, " +
                "`subtype` TEXT, " +
                "`savedGroupEventIds` TEXT, " +
                "FOREIGN KEY(`tripDayId`) REFERENCES `trips_days_table`(`id`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_fragments_table_tripDayId` ON `trips_events_fragments_table` (`tripDayId`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_details_table` ( " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`tripDetailsId` TEXT, " +
                "`eventDetailsJson` TEXT, " +
                "FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_details_table_tripDetailsId` ON `trips_events_details_table` (`tripDetailsId`)");
        }
    };

    /**
     * Adds a nullable column, so rows that already exist read NULL and no default is needed.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN aircraftTypeName TEXT");
        }
    };

    /**
     * Version 3 to 4 builds a three-level chain (pass, segment, trip data), each child linked by a
     * cascading foreign key, so deleting one pass removes its segments and their trip data.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass` (`encodedId` TEXT NOT NULL, " +
                "`creationDateTime` INTEGER NOT NULL, `imageData` TEXT, `mimeType` TEXT, `originalImage` INTEGER NOT NULL, `originalBarcodeFormat` TEXT, " +
                "`actualBarcodeFormat` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`encodedId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_segment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`confirmationNumber` TEXT, `departureCityName` TEXT, `departureAirportCode` TEXT, `departureTimezoneId` TEXT, `arrivalCityName` TEXT, `arrivalAirportCode` TEXT, " +
                "`airlineCode` TEXT, `airlineName` TEXT, `flightNumber` TEXT, `dateOfFlight` TEXT, `dateOfFlightTimestamp` INTEGER, `seatNumber` TEXT, `tsaPrecheck` INTEGER NOT NULL, " +
                "`cabinClassName` TEXT, `boardingPassId` TEXT, `flightStatusId` TEXT, FOREIGN KEY(`boardingPassId`) REFERENCES `boarding_pass`(`encodedId`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            // Indexes boardingPassId so the cascade from boarding_pass can find segment rows
            // without scanning the table.
            database.execSQL("CREATE  INDEX IF NOT EXISTS `index_boarding_pass_segment_boardingPassId` ON `boarding_pass_segment` (`boardingPassId`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_trip_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`departureTimestamp` INTEGER NOT NULL, `departureTimezoneId` TEXT, `boardingPassSegmentId` INTEGER NOT NULL, FOREIGN KEY(`boardingPassSegmentId`) REFERENCES `boarding_pass_segment`(`id`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            database.execSQL("CREATE  INDEX IF NOT EXISTS `index_boarding_pass_trip_data_boardingPassSegmentId` ON `boarding_pass_trip_data` (`boardingPassSegmentId`)");
        }
    };

    /**
     * Versions 4 to 6 create parcelized_data in one step and drop it in the next, so a database
     * upgraded across both steps ends without that table.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `parcelized_data` (`id` TEXT NOT NULL, `creationTimestamp` INTEGER NOT NULL, `expiresTimestamp` INTEGER, `data` BLOB NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `parcelized_data`");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // eventId is declared with no type, so SQLite stores each value with the type it was
            // inserted as.
            database.execSQL("CREATE TABLE IF NOT EXISTS `booking_receipts` (`eventId` PRIMARY KEY, `metadata` TEXT NOT NULL)");
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // tripDetailsId is NOT NULL and cascades, so every note needs a parent trip and is
            // deleted along with it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_notes_table` (`id` TEXT NOT NULL, " +
                "`tripDetailsId` TEXT NOT NULL, `noteJson` TEXT NOT NULL, PRIMARY KEY(`id`), " +
                "FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) " +
                "ON UPDATE CASCADE " +
                "ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_notes_table_tripDetailsId` ON `trips_notes_table` (`tripDetailsId`)");
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Nullable REAL columns, so trips stored before this step read back with no
            // coordinates.
            database.execSQL("ALTER TABLE `trips_details_table` ADD COLUMN destinationLat REAL");
            database.execSQL("ALTER TABLE `trips_details_table` ADD COLUMN destinationLon REAL");
        }
    };

    /**
     * Version 9 to 10 removes the ownerUid column by rebuilding the table, which is the portable
     * way to drop a column in SQLite. The copy is created with every other column, filled with
     * INSERT ... SELECT, the original is dropped, the copy is renamed into place, and then the new
     * owner columns are added.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_summaries_table_backup` ( " +
                "`encodedTripId` TEXT NOT NULL, " +
                "`tripHash` TEXT, " +
                "`modificationTimestamp` INTEGER NOT NULL, " +
                "`ctid` TEXT, " +
                "`destinationId` TEXT, " +
                "`destinationName` TEXT, " +
                "`tripName` TEXT, " +
                "`startTimestamp` INTEGER NOT NULL, " +
                "`endTimestamp` INTEGER NOT NULL, " +
                "`editor` INTEGER NOT NULL, " +
                "`sharedName` TEXT, " +
                "`sharingString` TEXT, " +
                "`shareUrl` TEXT, " +
                "`majorTypes` TEXT, " +
                "`upcoming` INTEGER NOT NULL, " +
                "`destinationImageUrl` TEXT, " +
                "`destinationImagePath` TEXT, " +
                "PRIMARY KEY(`encodedTripId`))");

            // With no column list, INSERT fills the backup by position, so the SELECT order must
            // match the CREATE order above; a mismatch would put values in the wrong columns or
            // break a NOT NULL rule.
            database.execSQL("INSERT INTO " +
                "`trips_summaries_table_backup` " +
                "SELECT " +
                " `encodedTripId`, " +
                "`tripHash`, " +
                "`modificationTimestamp`, " +
                "`ctid`, " +
                "`destinationId`, " +
                "`destinationName`, " +
                "`tripName`, " +
                "`startTimestamp`, " +
                "`endTimestamp`, " +
                "`editor`, " +
                "`sharedName`, " +
                "`sharingString`, " +
                "`shareUrl`, " +
                "`majorTypes`, " +
                "`upcoming`, " +
                "`destinationImageUrl`, " +
                "`destinationImagePath` " +
                "FROM " +
                "`trips_summaries_table`");

            // The original must be dropped before the rename, or the rename would clash with the
            // existing table name.
            database.execSQL("DROP TABLE IF EXISTS `trips_summaries_table`");

            database.execSQL("ALTER TABLE `trips_summaries_table_backup` RENAME TO `trips_summaries_table`");

            database.execSQL("DROP TABLE IF EXISTS `trips_summaries_table_backup`");

            // SQLite accepts a new NOT NULL column only when it has a non-null default; every
            // existing summary gets owner 0.
            database.execSQL("ALTER TABLE `trips_summaries_table` ADD COLUMN `owner` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `trips_summaries_table` ADD COLUMN `encodedOwnerUid` TEXT");
        }
    };

    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // The TsaWaitTime table is no longer used
            database.execSQL("DROP TABLE IF EXISTS `TsaWaitTime`");
        }
    };

    /**
     * ALTER TABLE adds one column per statement, so each diversion field needs its own statement;
     * rows stored before this step read NULL for all of them.
     */
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedCity TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirport TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirportName TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirportCity TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirportState TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirportCountry TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirportLatitude REAL");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedAirportLongitude REAL");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedTimezoneID TEXT");
            database.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN divertedTimezoneOffset INTEGER");
        }
    };

    /**
     * DEFAULT 0 is required for the NOT NULL column and gives existing trip detail rows the value
     * 0.
     */
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `trips_details_table` ADD COLUMN `publicAccess` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * business needs DEFAULT 0 to be NOT NULL, while approvalSummary stays nullable, so existing
     * summaries read 0 and NULL.
     */
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `trips_summaries_table` ADD COLUMN `business` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `trips_summaries_table` ADD COLUMN `approvalSummary` TEXT");
        }
    };

    /**
     * Version 15 to 16 adds two message tables. Messages tied to a trip cascade with
     * trips_details_table; general messages have no parent row and are stored separately.
     */
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `trips_summaries_table` ADD COLUMN `localizedWarningMessage` TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_display_messages_table` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, `localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_details_display_messages_table_tripDetailsId` ON `trips_details_display_messages_table` (`tripDetailsId`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_general_display_messages_table` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT)");
        }
    };

    /**
     * Version 16 to 17 rebuilds trips_events_details_table to add tripEventId and make every
     * column NOT NULL, filling the new column by parsing each stored JSON row.
     */
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `trips_events_details_table` RENAME TO `trips_events_details_table_old`");
            // After a rename SQLite keeps the index on the renamed table under its old name;
            // dropping it lets the CREATE INDEX IF NOT EXISTS below build the index on the new
            // table instead of skipping it.
            database.execSQL("DROP INDEX IF EXISTS `index_trips_events_details_table_tripDetailsId`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_details_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT NOT NULL, `eventDetailsJson` TEXT NOT NULL, `tripEventId` TEXT NOT NULL, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_details_table_tripDetailsId` ON `trips_events_details_table` (`tripDetailsId`)");

            // Ordering by id copies rows in their original order; the new table gives each row a
            // fresh autoincrement id because id is not copied.
            Cursor c = database.query("SELECT `tripDetailsId`, `eventDetailsJson` FROM `trips_events_details_table_old` ORDER BY `id`");
            try {
                // All row copies share one transaction: setTransactionSuccessful marks it for
                // commit, and endTransaction in the finally block rolls everything back if the
                // loop throws first.
                database.beginTransaction();
                while (c.moveToNext()) {
                    String tripDetailsId = c.getString(c.getColumnIndex("tripDetailsId"));
                    String eventDetailsJson = c.getString(c.getColumnIndex("eventDetailsJson"));
                    // Parses the stored JSON with the shared trips Gson and keeps only the event
                    // id, as text; for example, an event id of 42 is stored as the string "42".
                    String tripEventId = String.valueOf(TripsGson.TRIPS_GSON.fromJson(eventDetailsJson, EventDetails.class).getTripEventId());
                    ContentValues values = new ContentValues();
                    values.put("tripDetailsId", tripDetailsId);
                    values.put("eventDetailsJson", eventDetailsJson);
                    values.put("tripEventId", tripEventId);
                    // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, so the INSERT carries
                    // no conflict clause.
                    database.insert("trips_events_details_table", 0, values);
                }
                database.setTransactionSuccessful();
            } finally {
                // Closing the cursor before ending the transaction releases it whether the copy
                // succeeded or threw.
                c.close();
                database.endTransaction();
            }

            // The old table is dropped only after every row has been copied into the new one.
            database.execSQL("DROP TABLE IF EXISTS `trips_events_details_table_old`");
        }
    };

    /**
     * isBusiness needs DEFAULT 0 to be NOT NULL, so existing trip detail rows get 0.
     */
    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `trips_details_table` ADD COLUMN `isBusiness` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Room generates these implementations, and each accessor returns a DAO bound to this
     * database.
     */
    public abstract TripSummaryDao tripSummaryRoomDao();

    public abstract TripDetailsDao tripDetailsRoomDao();

    public abstract FlightTrackerDao flightTrackerDao();

    public abstract BoardingPassDao boardingPassRoomDao();

    public abstract BookingReceiptDao bookingReceiptRoomDao();

    /**
     * Builds the database on the first call and returns the same instance afterwards; synchronized
     * stops two threads from both seeing null and building it twice.
     */
    public static synchronized TripsRoomDatabase getInstance(Context context) {
        if (db == null) {
            // The application context lets the static instance avoid holding an Activity or
            // another short-lived context.
            final Context appContext = context.getApplicationContext();
            // Room matches migrations by their start and end versions, not by the order they are
            // added; when no chain of migrations reaches the current version,
            // fallbackToDestructiveMigration makes Room drop and recreate all tables, losing the
            // stored data.
            db = Room.databaseBuilder(appContext, TripsRoomDatabase.class, DATABASE_NAME)
                .addCallback(new RoomDatabase.Callback() {
                    // Room calls onCreate only when it creates the database file, not when it
                    // opens or migrates an existing one.
                    @Override
                    public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase database) {

                        // Moves the data of the old flight tracker database, if present
                        String[] dbNames = appContext.databaseList();
                        for (String dbName : dbNames) {
                            // Checks the app's database names for the older file; break stops the
                            // loop after the first match.
                            if (dbName.equals("kayak.db")) {

                                FlightTrackerDatabaseHelper databaseHelper = new FlightTrackerDatabaseHelper(appContext);

                                try {
                                    // Writes the older data through the handle Room passes in,
                                    // while the new database is being created.
                                    databaseHelper.migrateData(appContext, database);
                                } catch (SQLException e) {
                                    // The SQLException is logged rather than rethrown, so a failed
                                    // import does not stop the new database from being created.
                                    KayakLogger.crashlytics(e);
                                }
                                break;
                            }
                        }
                    }
                })
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_12_13)
                .addMigrations(MIGRATION_13_14)
                .addMigrations(MIGRATION_14_15)
                .addMigrations(MIGRATION_15_16)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .build();
        }

        return db;
    }

}
