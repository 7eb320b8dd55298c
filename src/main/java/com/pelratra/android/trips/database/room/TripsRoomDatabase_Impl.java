/*
 * Defines a Room database of fourteen SQLite tables and hands out the DAO objects that read and
 * write them. When the file is first opened, the callback built in createOpenHelper does one of
 * two things: it creates every table and index, or it checks each existing table column by column
 * against the expected layout. It then turns on foreign keys and starts change tracking.
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * each walk the same fourteen table names on their own, so a table added or renamed in one of them
 * must be changed in all. DAO instances are built lazily, once per database object, and all share
 * this database for their work.
 */
package com.pelratra.android.trips.database.room;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.pelratra.android.trips.database.room.dao.BoardingPassDao;
import com.pelratra.android.trips.database.room.dao.BoardingPassDaoImpl;
import com.pelratra.android.trips.database.room.dao.BookingReceiptDao;
import com.pelratra.android.trips.database.room.dao.BookingReceiptDaoImpl;
import com.pelratra.android.trips.database.room.dao.FlightTrackerDao;
import com.pelratra.android.trips.database.room.dao.FlightTrackerDao_Impl;
import com.pelratra.android.trips.database.room.dao.TripDaoImpl;
import com.pelratra.android.trips.database.room.dao.TripDetailsDao;
import com.pelratra.android.trips.database.room.dao.TripSummaryDao;
import com.pelratra.android.trips.database.room.dao.TripSummaryDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract database class by supplying the open helper, the change tracker, a full
 * wipe, the converter requirements and one lazily built DAO per accessor. Its only own state is
 * the five cached DAO references. The open handle and the registered callbacks live in superclass
 * fields (mDatabase, mCallbacks), which the callback methods below read and set.
 */
@SuppressWarnings("unchecked")
public final class TripsRoomDatabase_Impl extends TripsRoomDatabase {
  /**
   * Cached DAO created on the first call to its accessor and reused after that. It is volatile so
   * that a thread reading a non-null reference outside the lock also sees the fully constructed
   * object that was written inside it.
   */
  private volatile FlightTrackerDao _flightTrackerRoomDao;

  /**
   * Cache behind tripSummaryRoomDao(); null until that accessor's first call.
   */
  private volatile TripSummaryDao _tripSummaryRoomDao;

  /**
   * Cache behind tripDetailsRoomDao(). It is declared with the interface type but filled with a
   * TripDaoImpl.
   */
  private volatile TripDetailsDao _tripDetailsRoomDao;

  /**
   * Cache behind boardingPassRoomDao(); null until first requested.
   */
  private volatile BoardingPassDao _boardingPassRoomDao;

  /**
   * Cache behind bookingReceiptRoomDao(); null until first requested.
   */
  private volatile BookingReceiptDao _bookingReceiptsRoomDao;

  /**
   * Builds the SQLite open helper that Room uses for this file. The schema logic below sits in a
   * RoomOpenHelper callback, which is wrapped in a helper configuration together with the database
   * name from the builder; the configured factory then turns that configuration into the helper.
   * Nothing is opened here: the callback methods run later, when a readable or writable database
   * is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 18 passed to the delegate is the schema version, which RoomOpenHelper compares with the
    // file's stored version to choose between creating, migrating or just opening. The first
    // string after the delegate must equal the value createAllTables writes into
    // room_master_table. On an existing file Room reads that stored value and refuses the file if
    // it matches neither string. A file without room_master_table is checked table by table
    // through onValidateSchema instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      // Builds the schema on a new file, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a rerun on a partly built file adds only
      // what is missing and never alters an existing table. Any change here to a column, type, NOT
      // NULL flag, key or index must be mirrored in onValidateSchema, or the next validation
      // rejects the file.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Flight status rows keyed by the non-null TEXT encodedString. No other table references
        // this one, and it has no foreign keys. Apart from the key, the only NOT NULL columns are
        // the four departure and arrival airport coordinates and the two delay-minute columns, so
        // an insert that leaves any of them null fails; every other column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flightTrackerResponses` (`encodedString` TEXT NOT NULL, `tripId` TEXT, `airlineCode` TEXT, `airlineDisplayName` TEXT, `flightNumber` TEXT, `statusCode` TEXT, `departureCity` TEXT, `departureAirportCode` TEXT, `departureAirportName` TEXT, `departureAirportLatitude` REAL NOT NULL, `departureAirportLongitude` REAL NOT NULL, `departureTerminal` TEXT, `departureGate` TEXT, `departureDelayMinutes` INTEGER NOT NULL, `departureGateDelayMinutes` INTEGER, `departureGateTimeType` TEXT, `departureRunwayTime` INTEGER, `departureRunwayTimeType` TEXT, `departureRunwayDelayMinutes` INTEGER, `updatedDepatureGateTime` INTEGER, `departureTimeZoneId` TEXT, `arrivalCity` TEXT, `arrivalAirportCode` TEXT, `arrivalAirportName` TEXT, `arrivalAirportLatitude` REAL NOT NULL, `arrivalAirportLongitude` REAL NOT NULL, `arrivalTerminal` TEXT, `arrivalGate` TEXT, `arrivalDelayMinutes` INTEGER NOT NULL, `updatedArrivalGateTime` INTEGER, `arrivalGateDelayMinutes` INTEGER, `arrivalGateTimeType` TEXT, `arrivalRunwayTime` INTEGER, `arrivalRunwayTimeType` TEXT, `arrivalRunwayDelayMinutes` INTEGER, `arrivalTimeZoneId` TEXT, `baggageClaim` TEXT, `airplaneLatitude` REAL, `airplaneLongitude` REAL, `scheduledDepartureGateTime` INTEGER, `scheduledArrivalGateTime` INTEGER, `estimatedTSAWaitTime` TEXT, `airlineLogoURL` TEXT, `altitude` INTEGER, `speed` INTEGER, `queryId` INTEGER, `locationLastUpdatedTime` INTEGER, `responseTimestamp` INTEGER, `flightHistoryId` TEXT, `flightDuration` INTEGER, `aircraftTypeName` TEXT, `divertedCity` TEXT, `divertedAirport` TEXT, `divertedAirportName` TEXT, `divertedAirportCity` TEXT, `divertedAirportState` TEXT, `divertedAirportCountry` TEXT, `divertedAirportLatitude` REAL, `divertedAirportLongitude` REAL, `divertedTimezoneID` TEXT, `divertedTimezoneOffset` INTEGER, PRIMARY KEY(`encodedString`))");
        // Trip summaries keyed by encodedTripId. No foreign key links this table to
        // trips_details_table even though both use the same key column name, so deleting a trip's
        // details leaves its summary row in place, and the database does nothing to keep the two
        // in step. The three timestamps and the editor, owner, upcoming and business flags are NOT
        // NULL INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_summaries_table` (`encodedTripId` TEXT NOT NULL, `tripHash` TEXT, `modificationTimestamp` INTEGER NOT NULL, `ctid` TEXT, `destinationId` TEXT, `destinationName` TEXT, `tripName` TEXT, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `editor` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `encodedOwnerUid` TEXT, `sharedName` TEXT, `sharingString` TEXT, `shareUrl` TEXT, `majorTypes` TEXT, `upcoming` INTEGER NOT NULL, `destinationImageUrl` TEXT, `destinationImagePath` TEXT, `ownerProfilePicUrl` TEXT, `business` INTEGER NOT NULL, `approvalSummary` TEXT, `localizedWarningMessage` TEXT, PRIMARY KEY(`encodedTripId`))");
        // Trip details keyed by encodedTripId. This is the parent of five tables below: shares,
        // days, event details, notes and detail display messages, each declared with ON UPDATE
        // CASCADE and ON DELETE CASCADE against this key. While foreign keys are on (onOpen
        // switches them on), changing a row's encodedTripId rewrites its children's tripDetailsId,
        // and deleting the row deletes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_table` (`encodedTripId` TEXT NOT NULL, `tripName` TEXT, `destination` TEXT, `destinationId` TEXT, `destinationImageUrl` TEXT, `destinationLat` REAL, `destinationLon` REAL, `notes` TEXT, `shareUrl` TEXT, `upcoming` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `modificationTimestamp` INTEGER NOT NULL, `focusTripEventId` INTEGER NOT NULL, `focusLegnum` INTEGER NOT NULL, `focusSegnum` INTEGER NOT NULL, `permissions` TEXT, `userNotificationPreferences` TEXT, `publicAccess` INTEGER NOT NULL, `isBusiness` INTEGER NOT NULL, PRIMARY KEY(`encodedTripId`))");
        // One row per person a trip is shared with. SQLite assigns the AUTOINCREMENT id and does
        // not reuse it after a deletion. tripDetailsId may be null, and SQLite does not check a
        // null child key, so such a row belongs to no trip and is never reached by a cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_shares_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, `editor` INTEGER NOT NULL, `accountConfirmed` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `currentUser` INTEGER NOT NULL, `displayName` TEXT, `encodedUid` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the child key so that cascades from trips_details_table and lookups of a trip's
        // shares avoid a full table scan. onValidateSchema expects exactly this name, a non-unique
        // index, over this single column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_shares_table_tripDetailsId` ON `trips_shares_table` (`tripDetailsId`)");
        // Days of a trip, keyed by a TEXT id that the caller supplies. This table is the middle of
        // a two-level cascade: deleting trip details row X deletes the days whose tripDetailsId is
        // X. Each of those deletions in turn deletes the event fragments whose tripDayId equals
        // that day's id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_days_table` (`id` TEXT NOT NULL, `tripDetailsId` TEXT, `dateTimestamp` INTEGER NOT NULL, `cityName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Child-key index for the link from days to details; validation matches it by this exact
        // name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_days_table_tripDetailsId` ON `trips_days_table` (`tripDetailsId`)");
        // Event fragments belong to a day rather than directly to a trip, through tripDayId
        // referencing trips_days_table.id. tripEventId, legnum, segnum and both timestamps are NOT
        // NULL integers, while type, subtype and savedGroupEventIds are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_fragments_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripEventId` INTEGER NOT NULL, `tripDayId` TEXT, `legnum` INTEGER NOT NULL, `segnum` INTEGER NOT NULL, `timeZoneId` TEXT, `fragmentTimestamp` INTEGER NOT NULL, `searchTimestamp` INTEGER NOT NULL, `type` TEXT, `subtype` TEXT, `savedGroupEventIds` TEXT, FOREIGN KEY(`tripDayId`) REFERENCES `trips_days_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index on tripDayId, used when a day's fragments are cascaded or looked up.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_fragments_table_tripDayId` ON `trips_events_fragments_table` (`tripDayId`)");
        // Event details, stored as one JSON text per row. Unlike in the shares and days tables,
        // tripDetailsId here is NOT NULL, so each row must point at an existing trip whenever
        // foreign keys are enforced. tripEventId is TEXT in this table, whereas
        // trips_events_fragments_table stores its tripEventId as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_details_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT NOT NULL, `eventDetailsJson` TEXT NOT NULL, `tripEventId` TEXT NOT NULL, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index over the NOT NULL tripDetailsId child key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_details_table_tripDetailsId` ON `trips_events_details_table` (`tripDetailsId`)");
        // Boarding passes keyed by encodedId, with no parent of their own. This is the root of a
        // second cascade chain: boarding_pass, then boarding_pass_segment, then
        // boarding_pass_trip_data. With foreign keys on, deleting one pass removes its segments
        // and every trip-data row under those segments.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass` (`encodedId` TEXT NOT NULL, `creationDateTime` INTEGER NOT NULL, `imageData` TEXT, `mimeType` TEXT, `originalImage` INTEGER NOT NULL, `originalBarcodeFormat` TEXT, `actualBarcodeFormat` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`encodedId`))");
        // Segments of a boarding pass. boardingPassId is nullable, so a segment may exist without
        // any pass. Only id and tsaPrecheck are NOT NULL, and the flight date is kept both as TEXT
        // in dateOfFlight and as a nullable INTEGER in dateOfFlightTimestamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_segment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confirmationNumber` TEXT, `departureCityName` TEXT, `departureAirportCode` TEXT, `departureTimezoneId` TEXT, `arrivalCityName` TEXT, `arrivalAirportCode` TEXT, `airlineCode` TEXT, `airlineName` TEXT, `flightNumber` TEXT, `dateOfFlight` TEXT, `dateOfFlightTimestamp` INTEGER, `seatNumber` TEXT, `tsaPrecheck` INTEGER NOT NULL, `cabinClassName` TEXT, `boardingPassId` TEXT, `flightStatusId` TEXT, FOREIGN KEY(`boardingPassId`) REFERENCES `boarding_pass`(`encodedId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_boarding_pass_segment_boardingPassId` ON `boarding_pass_segment` (`boardingPassId`)");
        // Trip data for a segment. boardingPassSegmentId is a NOT NULL INTEGER that refers to the
        // segment's AUTOINCREMENT id, so with foreign keys on a row can be written only after its
        // segment exists and its id is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_trip_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureTimestamp` INTEGER NOT NULL, `departureTimezoneId` TEXT, `boardingPassSegmentId` INTEGER NOT NULL, FOREIGN KEY(`boardingPassSegmentId`) REFERENCES `boarding_pass_segment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Child-key index for the link from trip data to segment.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_boarding_pass_trip_data_boardingPassSegmentId` ON `boarding_pass_trip_data` (`boardingPassSegmentId`)");
        // Booking receipts keyed by an INTEGER eventId, with a nullable TEXT metadata column.
        // There are no foreign keys, so receipts are not removed when trips are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booking_receipts` (`eventId` INTEGER NOT NULL, `metadata` TEXT, PRIMARY KEY(`eventId`))");
        // Notes keyed by a TEXT id, each holding one JSON text. tripDetailsId is NOT NULL, and a
        // note is deleted together with its trip.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_notes_table` (`id` TEXT NOT NULL, `tripDetailsId` TEXT NOT NULL, `noteJson` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_notes_table_tripDetailsId` ON `trips_notes_table` (`tripDetailsId`)");
        // Display messages attached to a trip. The AUTOINCREMENT id comes after the four text
        // columns. Validation compares columns by name, so this position does not affect it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_display_messages_table` (`localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_details_display_messages_table_tripDetailsId` ON `trips_details_display_messages_table` (`tripDetailsId`)");
        // Holds the same four message columns and id as the table above but has no trip link, so
        // these rows survive any trip deletion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_general_display_messages_table` (`localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's own bookkeeping table. It is created here alongside the app tables but is left
        // out of dropAllTables, the invalidation tracker and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema hash into a single row with a fixed id. INSERT OR REPLACE overwrites
        // that row on a rerun instead of failing on the duplicate key. The string must match the
        // one passed to RoomOpenHelper after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d388f13edebd4c417de47d7fc735d53')");
      }

      // Drops all fourteen app tables, then lets each registered callback react through
      // onDestructiveMigration. RoomOpenHelper calls this when a destructive migration is allowed
      // and follows it with createAllTables. Indexes are dropped with their tables.
      // room_master_table is kept, and its row is rewritten by the createAllTables that follows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `flightTrackerResponses`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_summaries_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_shares_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_days_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_events_fragments_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_events_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `boarding_pass`");
        _db.execSQL("DROP TABLE IF EXISTS `boarding_pass_segment`");
        _db.execSQL("DROP TABLE IF EXISTS `boarding_pass_trip_data`");
        _db.execSQL("DROP TABLE IF EXISTS `booking_receipts`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_notes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_details_display_messages_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_general_display_messages_table`");
        // The null check covers a builder with no callbacks registered. Callbacks run in
        // registration order, after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // This is the only place callbacks hear that all stored data was discarded.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper after createAllTables has built a new file. It only forwards to
      // the registered callbacks, in registration order, so they can act on the freshly created,
      // empty tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback receives the same raw handle, before onOpen has switched foreign keys
            // on for it.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step and after RoomOpenHelper's schema
      // checks. The order matters: the handle is stored first so the database object can serve
      // work, foreign keys are switched on before anything writes, and the invalidation tracker is
      // set up before user callbacks, so writes made from a callback are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the superclass so that later transactions and queries use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares, on this connection, the tracking that the InvalidationTracker from
        // createInvalidationTracker uses to notice writes to the listed tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes the triggers Room keeps for syncing
      // full-text-search tables, found by their reserved name prefix.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Decides whether an existing file matches this code. RoomOpenHelper calls it after
      // migrations and when a file has no room_master_table. For each table it builds the expected
      // TableInfo from literal column, foreign-key and index descriptions, reads the actual one
      // with TableInfo.read, and returns a failed result for the first table that differs, so
      // tables after a mismatch are not checked. Success is returned only when all fourteen match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 61 equals the number of columns put below. It only sizes the map
        // and does not limit or check the count.
        final HashMap<String, TableInfo.Column> _columnsFlightTrackerResponses = new HashMap<String, TableInfo.Column>(61);
        // The TableInfo.Column arguments are the name, declared type, NOT NULL flag, position
        // within the primary key (0 for columns outside it), default value and source of the
        // description. encodedString is TEXT, NOT NULL and key column 1, matching PRIMARY
        // KEY(`encodedString`) in createAllTables; any difference in type or flag fails the
        // comparison.
        _columnsFlightTrackerResponses.put("encodedString", new TableInfo.Column("encodedString", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("airlineCode", new TableInfo.Column("airlineCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("airlineDisplayName", new TableInfo.Column("airlineDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("flightNumber", new TableInfo.Column("flightNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("statusCode", new TableInfo.Column("statusCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureCity", new TableInfo.Column("departureCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureAirportCode", new TableInfo.Column("departureAirportCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureAirportName", new TableInfo.Column("departureAirportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both departure coordinates are expected to be NOT NULL REAL, exactly as in the DDL.
        _columnsFlightTrackerResponses.put("departureAirportLatitude", new TableInfo.Column("departureAirportLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureAirportLongitude", new TableInfo.Column("departureAirportLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureTerminal", new TableInfo.Column("departureTerminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureGate", new TableInfo.Column("departureGate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The DDL marks only departureDelayMinutes and arrivalDelayMinutes as NOT NULL among the
        // delay columns; the gate and runway delay columns beside them stay nullable here too.
        _columnsFlightTrackerResponses.put("departureDelayMinutes", new TableInfo.Column("departureDelayMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureGateDelayMinutes", new TableInfo.Column("departureGateDelayMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureGateTimeType", new TableInfo.Column("departureGateTimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureRunwayTime", new TableInfo.Column("departureRunwayTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureRunwayTimeType", new TableInfo.Column("departureRunwayTimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureRunwayDelayMinutes", new TableInfo.Column("departureRunwayDelayMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("updatedDepatureGateTime", new TableInfo.Column("updatedDepatureGateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("departureTimeZoneId", new TableInfo.Column("departureTimeZoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalCity", new TableInfo.Column("arrivalCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalAirportCode", new TableInfo.Column("arrivalAirportCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalAirportName", new TableInfo.Column("arrivalAirportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalAirportLatitude", new TableInfo.Column("arrivalAirportLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalAirportLongitude", new TableInfo.Column("arrivalAirportLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalTerminal", new TableInfo.Column("arrivalTerminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalGate", new TableInfo.Column("arrivalGate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalDelayMinutes", new TableInfo.Column("arrivalDelayMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("updatedArrivalGateTime", new TableInfo.Column("updatedArrivalGateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalGateDelayMinutes", new TableInfo.Column("arrivalGateDelayMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalGateTimeType", new TableInfo.Column("arrivalGateTimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalRunwayTime", new TableInfo.Column("arrivalRunwayTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalRunwayTimeType", new TableInfo.Column("arrivalRunwayTimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalRunwayDelayMinutes", new TableInfo.Column("arrivalRunwayDelayMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("arrivalTimeZoneId", new TableInfo.Column("arrivalTimeZoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("baggageClaim", new TableInfo.Column("baggageClaim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The airplane coordinates are nullable REAL, unlike the NOT NULL airport coordinates, and
        // the diverted-airport coordinates further down follow the same nullable rule.
        _columnsFlightTrackerResponses.put("airplaneLatitude", new TableInfo.Column("airplaneLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("airplaneLongitude", new TableInfo.Column("airplaneLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("scheduledDepartureGateTime", new TableInfo.Column("scheduledDepartureGateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("scheduledArrivalGateTime", new TableInfo.Column("scheduledArrivalGateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("estimatedTSAWaitTime", new TableInfo.Column("estimatedTSAWaitTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("airlineLogoURL", new TableInfo.Column("airlineLogoURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("altitude", new TableInfo.Column("altitude", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("queryId", new TableInfo.Column("queryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("locationLastUpdatedTime", new TableInfo.Column("locationLastUpdatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("responseTimestamp", new TableInfo.Column("responseTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("flightHistoryId", new TableInfo.Column("flightHistoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("flightDuration", new TableInfo.Column("flightDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("aircraftTypeName", new TableInfo.Column("aircraftTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedCity", new TableInfo.Column("divertedCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirport", new TableInfo.Column("divertedAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirportName", new TableInfo.Column("divertedAirportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirportCity", new TableInfo.Column("divertedAirportCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirportState", new TableInfo.Column("divertedAirportState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirportCountry", new TableInfo.Column("divertedAirportCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirportLatitude", new TableInfo.Column("divertedAirportLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedAirportLongitude", new TableInfo.Column("divertedAirportLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedTimezoneID", new TableInfo.Column("divertedTimezoneID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightTrackerResponses.put("divertedTimezoneOffset", new TableInfo.Column("divertedTimezoneOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table has no foreign keys and no indexes, so both sets stay empty; the 0 is only a
        // sizing hint.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightTrackerResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlightTrackerResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightTrackerResponses = new TableInfo("flightTrackerResponses", _columnsFlightTrackerResponses, _foreignKeysFlightTrackerResponses, _indicesFlightTrackerResponses);
        final TableInfo _existingFlightTrackerResponses = TableInfo.read(_db, "flightTrackerResponses");
        // TableInfo equality compares the name, the column map and the foreign keys, plus the
        // indexes when both sides have them. The order of columns in the file is not part of the
        // comparison.
        if (! _infoFlightTrackerResponses.equals(_existingFlightTrackerResponses)) {
          // The failure message names the table and its entity class, then prints both
          // descriptions, so the first differing column can be found by comparing the Expected and
          // Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "flightTrackerResponses(com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse).\n"
                  + " Expected:\n" + _infoFlightTrackerResponses + "\n"
                  + " Found:\n" + _existingFlightTrackerResponses);
        }
        // Same pattern for the summaries table: 23 columns, no foreign keys and no indexes,
        // consistent with its DDL having no link to trips_details_table.
        final HashMap<String, TableInfo.Column> _columnsTripSummariesTable = new HashMap<String, TableInfo.Column>(23);
        // Key position 1 on encodedTripId mirrors PRIMARY KEY(`encodedTripId`) in the DDL.
        _columnsTripSummariesTable.put("encodedTripId", new TableInfo.Column("encodedTripId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("tripHash", new TableInfo.Column("tripHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("modificationTimestamp", new TableInfo.Column("modificationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("ctid", new TableInfo.Column("ctid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("destinationId", new TableInfo.Column("destinationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("destinationName", new TableInfo.Column("destinationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("tripName", new TableInfo.Column("tripName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The editor, owner, upcoming and business flags are expected as NOT NULL INTEGER, as are
        // the three timestamps.
        _columnsTripSummariesTable.put("editor", new TableInfo.Column("editor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("encodedOwnerUid", new TableInfo.Column("encodedOwnerUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("sharedName", new TableInfo.Column("sharedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("sharingString", new TableInfo.Column("sharingString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("majorTypes", new TableInfo.Column("majorTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("upcoming", new TableInfo.Column("upcoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("destinationImageUrl", new TableInfo.Column("destinationImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("destinationImagePath", new TableInfo.Column("destinationImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("ownerProfilePicUrl", new TableInfo.Column("ownerProfilePicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("business", new TableInfo.Column("business", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("approvalSummary", new TableInfo.Column("approvalSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripSummariesTable.put("localizedWarningMessage", new TableInfo.Column("localizedWarningMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripSummariesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripSummariesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripSummariesTable = new TableInfo("trips_summaries_table", _columnsTripSummariesTable, _foreignKeysTripSummariesTable, _indicesTripSummariesTable);
        final TableInfo _existingTripSummariesTable = TableInfo.read(_db, "trips_summaries_table");
        if (! _infoTripSummariesTable.equals(_existingTripSummariesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_summaries_table(com.pelratra.android.trips.models.summaries.TripSummary).\n"
                  + " Expected:\n" + _infoTripSummariesTable + "\n"
                  + " Found:\n" + _existingTripSummariesTable);
        }
        // trips_details_table has 20 columns and no outgoing keys. Its role as a parent shows up
        // only in the child tables' foreign-key sets below.
        final HashMap<String, TableInfo.Column> _columnsTripsDetailsTable = new HashMap<String, TableInfo.Column>(20);
        _columnsTripsDetailsTable.put("encodedTripId", new TableInfo.Column("encodedTripId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("tripName", new TableInfo.Column("tripName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("destinationId", new TableInfo.Column("destinationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("destinationImageUrl", new TableInfo.Column("destinationImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("destinationLat", new TableInfo.Column("destinationLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("destinationLon", new TableInfo.Column("destinationLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("upcoming", new TableInfo.Column("upcoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("modificationTimestamp", new TableInfo.Column("modificationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three focus columns are expected as NOT NULL INTEGER, matching the DDL.
        _columnsTripsDetailsTable.put("focusTripEventId", new TableInfo.Column("focusTripEventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("focusLegnum", new TableInfo.Column("focusLegnum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("focusSegnum", new TableInfo.Column("focusSegnum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("userNotificationPreferences", new TableInfo.Column("userNotificationPreferences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("publicAccess", new TableInfo.Column("publicAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsTable.put("isBusiness", new TableInfo.Column("isBusiness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripsDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripsDetailsTable = new TableInfo("trips_details_table", _columnsTripsDetailsTable, _foreignKeysTripsDetailsTable, _indicesTripsDetailsTable);
        final TableInfo _existingTripsDetailsTable = TableInfo.read(_db, "trips_details_table");
        if (! _infoTripsDetailsTable.equals(_existingTripsDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_details_table(com.pelratra.android.trips.models.details.TripDetails).\n"
                  + " Expected:\n" + _infoTripsDetailsTable + "\n"
                  + " Found:\n" + _existingTripsDetailsTable);
        }
        // First table with a foreign key: the expected set holds one ForeignKey and the index set
        // holds one Index, and both must appear in the file with identical values.
        final HashMap<String, TableInfo.Column> _columnsTripsSharesTable = new HashMap<String, TableInfo.Column>(8);
        // For an INTEGER PRIMARY KEY AUTOINCREMENT column the expected description is NOT NULL at
        // key position 1.
        _columnsTripsSharesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("tripDetailsId", new TableInfo.Column("tripDetailsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("editor", new TableInfo.Column("editor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("accountConfirmed", new TableInfo.Column("accountConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("currentUser", new TableInfo.Column("currentUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSharesTable.put("encodedUid", new TableInfo.Column("encodedUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsSharesTable = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. Here tripDetailsId points at
        // trips_details_table.encodedTripId with CASCADE for both actions, as declared in
        // createAllTables.
        _foreignKeysTripsSharesTable.add(new TableInfo.ForeignKey("trips_details_table", "CASCADE", "CASCADE", Arrays.asList("tripDetailsId"), Arrays.asList("encodedTripId")));
        final HashSet<TableInfo.Index> _indicesTripsSharesTable = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag and the column list. false means many
        // shares may carry the same tripDetailsId.
        _indicesTripsSharesTable.add(new TableInfo.Index("index_trips_shares_table_tripDetailsId", false, Arrays.asList("tripDetailsId")));
        final TableInfo _infoTripsSharesTable = new TableInfo("trips_shares_table", _columnsTripsSharesTable, _foreignKeysTripsSharesTable, _indicesTripsSharesTable);
        final TableInfo _existingTripsSharesTable = TableInfo.read(_db, "trips_shares_table");
        if (! _infoTripsSharesTable.equals(_existingTripsSharesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_shares_table(com.pelratra.android.trips.models.details.TripShare).\n"
                  + " Expected:\n" + _infoTripsSharesTable + "\n"
                  + " Found:\n" + _existingTripsSharesTable);
        }
        // Days: four columns keyed by a TEXT id, with one foreign key to trips_details_table and
        // one index over it.
        final HashMap<String, TableInfo.Column> _columnsTripsDaysTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTripsDaysTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDaysTable.put("tripDetailsId", new TableInfo.Column("tripDetailsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDaysTable.put("dateTimestamp", new TableInfo.Column("dateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDaysTable.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsDaysTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsDaysTable.add(new TableInfo.ForeignKey("trips_details_table", "CASCADE", "CASCADE", Arrays.asList("tripDetailsId"), Arrays.asList("encodedTripId")));
        final HashSet<TableInfo.Index> _indicesTripsDaysTable = new HashSet<TableInfo.Index>(1);
        _indicesTripsDaysTable.add(new TableInfo.Index("index_trips_days_table_tripDetailsId", false, Arrays.asList("tripDetailsId")));
        final TableInfo _infoTripsDaysTable = new TableInfo("trips_days_table", _columnsTripsDaysTable, _foreignKeysTripsDaysTable, _indicesTripsDaysTable);
        final TableInfo _existingTripsDaysTable = TableInfo.read(_db, "trips_days_table");
        if (! _infoTripsDaysTable.equals(_existingTripsDaysTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_days_table(com.pelratra.android.trips.models.details.TripDay).\n"
                  + " Expected:\n" + _infoTripsDaysTable + "\n"
                  + " Found:\n" + _existingTripsDaysTable);
        }
        // Fragments: eleven columns, with a foreign key to trips_days_table.id rather than to the
        // trip itself.
        final HashMap<String, TableInfo.Column> _columnsTripsEventsFragmentsTable = new HashMap<String, TableInfo.Column>(11);
        _columnsTripsEventsFragmentsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("tripEventId", new TableInfo.Column("tripEventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("tripDayId", new TableInfo.Column("tripDayId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("legnum", new TableInfo.Column("legnum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("segnum", new TableInfo.Column("segnum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("timeZoneId", new TableInfo.Column("timeZoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("fragmentTimestamp", new TableInfo.Column("fragmentTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("searchTimestamp", new TableInfo.Column("searchTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("subtype", new TableInfo.Column("subtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsFragmentsTable.put("savedGroupEventIds", new TableInfo.Column("savedGroupEventIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsEventsFragmentsTable = new HashSet<TableInfo.ForeignKey>(1);
        // Pairs the local column tripDayId with the referenced column id, with CASCADE on delete
        // and update, completing the chain from details to days to fragments.
        _foreignKeysTripsEventsFragmentsTable.add(new TableInfo.ForeignKey("trips_days_table", "CASCADE", "CASCADE", Arrays.asList("tripDayId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripsEventsFragmentsTable = new HashSet<TableInfo.Index>(1);
        _indicesTripsEventsFragmentsTable.add(new TableInfo.Index("index_trips_events_fragments_table_tripDayId", false, Arrays.asList("tripDayId")));
        final TableInfo _infoTripsEventsFragmentsTable = new TableInfo("trips_events_fragments_table", _columnsTripsEventsFragmentsTable, _foreignKeysTripsEventsFragmentsTable, _indicesTripsEventsFragmentsTable);
        final TableInfo _existingTripsEventsFragmentsTable = TableInfo.read(_db, "trips_events_fragments_table");
        if (! _infoTripsEventsFragmentsTable.equals(_existingTripsEventsFragmentsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_events_fragments_table(com.pelratra.android.trips.models.details.events.EventFragment).\n"
                  + " Expected:\n" + _infoTripsEventsFragmentsTable + "\n"
                  + " Found:\n" + _existingTripsEventsFragmentsTable);
        }
        // Event details: all four columns are expected to be NOT NULL, including the child key
        // tripDetailsId, unlike the nullable tripDetailsId of the shares and days tables.
        final HashMap<String, TableInfo.Column> _columnsTripsEventsDetailsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTripsEventsDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsDetailsTable.put("tripDetailsId", new TableInfo.Column("tripDetailsId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEventsDetailsTable.put("eventDetailsJson", new TableInfo.Column("eventDetailsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tripEventId is expected as TEXT, matching this table's DDL.
        _columnsTripsEventsDetailsTable.put("tripEventId", new TableInfo.Column("tripEventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsEventsDetailsTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsEventsDetailsTable.add(new TableInfo.ForeignKey("trips_details_table", "CASCADE", "CASCADE", Arrays.asList("tripDetailsId"), Arrays.asList("encodedTripId")));
        final HashSet<TableInfo.Index> _indicesTripsEventsDetailsTable = new HashSet<TableInfo.Index>(1);
        _indicesTripsEventsDetailsTable.add(new TableInfo.Index("index_trips_events_details_table_tripDetailsId", false, Arrays.asList("tripDetailsId")));
        final TableInfo _infoTripsEventsDetailsTable = new TableInfo("trips_events_details_table", _columnsTripsEventsDetailsTable, _foreignKeysTripsEventsDetailsTable, _indicesTripsEventsDetailsTable);
        final TableInfo _existingTripsEventsDetailsTable = TableInfo.read(_db, "trips_events_details_table");
        if (! _infoTripsEventsDetailsTable.equals(_existingTripsEventsDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_events_details_table(com.pelratra.android.trips.database.entities.EventDetailsHolder).\n"
                  + " Expected:\n" + _infoTripsEventsDetailsTable + "\n"
                  + " Found:\n" + _existingTripsEventsDetailsTable);
        }
        // boarding_pass: nine columns and, as the root of its chain, no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsBoardingPass = new HashMap<String, TableInfo.Column>(9);
        _columnsBoardingPass.put("encodedId", new TableInfo.Column("encodedId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("creationDateTime", new TableInfo.Column("creationDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("imageData", new TableInfo.Column("imageData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // creationDateTime and originalImage are the only NOT NULL columns besides the key.
        _columnsBoardingPass.put("originalImage", new TableInfo.Column("originalImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("originalBarcodeFormat", new TableInfo.Column("originalBarcodeFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("actualBarcodeFormat", new TableInfo.Column("actualBarcodeFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardingPass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardingPass = new TableInfo("boarding_pass", _columnsBoardingPass, _foreignKeysBoardingPass, _indicesBoardingPass);
        final TableInfo _existingBoardingPass = TableInfo.read(_db, "boarding_pass");
        if (! _infoBoardingPass.equals(_existingBoardingPass)) {
          return new RoomOpenHelper.ValidationResult(false, "boarding_pass(com.pelratra.android.trips.models.boardingpass.BoardingPass).\n"
                  + " Expected:\n" + _infoBoardingPass + "\n"
                  + " Found:\n" + _existingBoardingPass);
        }
        // Segments: 17 columns, of which only id and tsaPrecheck are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBoardingPassSegment = new HashMap<String, TableInfo.Column>(17);
        _columnsBoardingPassSegment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("confirmationNumber", new TableInfo.Column("confirmationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("departureCityName", new TableInfo.Column("departureCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("departureAirportCode", new TableInfo.Column("departureAirportCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("departureTimezoneId", new TableInfo.Column("departureTimezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("arrivalCityName", new TableInfo.Column("arrivalCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("arrivalAirportCode", new TableInfo.Column("arrivalAirportCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("airlineCode", new TableInfo.Column("airlineCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("airlineName", new TableInfo.Column("airlineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("flightNumber", new TableInfo.Column("flightNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("dateOfFlight", new TableInfo.Column("dateOfFlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("dateOfFlightTimestamp", new TableInfo.Column("dateOfFlightTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("seatNumber", new TableInfo.Column("seatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("tsaPrecheck", new TableInfo.Column("tsaPrecheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("cabinClassName", new TableInfo.Column("cabinClassName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("boardingPassId", new TableInfo.Column("boardingPassId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassSegment.put("flightStatusId", new TableInfo.Column("flightStatusId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPassSegment = new HashSet<TableInfo.ForeignKey>(1);
        // Links boardingPassId to boarding_pass.encodedId with CASCADE on both actions.
        _foreignKeysBoardingPassSegment.add(new TableInfo.ForeignKey("boarding_pass", "CASCADE", "CASCADE", Arrays.asList("boardingPassId"), Arrays.asList("encodedId")));
        final HashSet<TableInfo.Index> _indicesBoardingPassSegment = new HashSet<TableInfo.Index>(1);
        _indicesBoardingPassSegment.add(new TableInfo.Index("index_boarding_pass_segment_boardingPassId", false, Arrays.asList("boardingPassId")));
        final TableInfo _infoBoardingPassSegment = new TableInfo("boarding_pass_segment", _columnsBoardingPassSegment, _foreignKeysBoardingPassSegment, _indicesBoardingPassSegment);
        final TableInfo _existingBoardingPassSegment = TableInfo.read(_db, "boarding_pass_segment");
        if (! _infoBoardingPassSegment.equals(_existingBoardingPassSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "boarding_pass_segment(com.pelratra.android.trips.models.boardingpass.BoardingPassSegment).\n"
                  + " Expected:\n" + _infoBoardingPassSegment + "\n"
                  + " Found:\n" + _existingBoardingPassSegment);
        }
        // Trip data: four columns, with the NOT NULL INTEGER boardingPassSegmentId as its foreign
        // key.
        final HashMap<String, TableInfo.Column> _columnsBoardingPassTripData = new HashMap<String, TableInfo.Column>(4);
        _columnsBoardingPassTripData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassTripData.put("departureTimestamp", new TableInfo.Column("departureTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassTripData.put("departureTimezoneId", new TableInfo.Column("departureTimezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassTripData.put("boardingPassSegmentId", new TableInfo.Column("boardingPassSegmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPassTripData = new HashSet<TableInfo.ForeignKey>(1);
        // The referenced column is the segment's AUTOINCREMENT id, which completes the boarding
        // pass cascade chain.
        _foreignKeysBoardingPassTripData.add(new TableInfo.ForeignKey("boarding_pass_segment", "CASCADE", "CASCADE", Arrays.asList("boardingPassSegmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBoardingPassTripData = new HashSet<TableInfo.Index>(1);
        _indicesBoardingPassTripData.add(new TableInfo.Index("index_boarding_pass_trip_data_boardingPassSegmentId", false, Arrays.asList("boardingPassSegmentId")));
        final TableInfo _infoBoardingPassTripData = new TableInfo("boarding_pass_trip_data", _columnsBoardingPassTripData, _foreignKeysBoardingPassTripData, _indicesBoardingPassTripData);
        final TableInfo _existingBoardingPassTripData = TableInfo.read(_db, "boarding_pass_trip_data");
        if (! _infoBoardingPassTripData.equals(_existingBoardingPassTripData)) {
          return new RoomOpenHelper.ValidationResult(false, "boarding_pass_trip_data(com.pelratra.android.trips.models.boardingpass.BoardingPassTripData).\n"
                  + " Expected:\n" + _infoBoardingPassTripData + "\n"
                  + " Found:\n" + _existingBoardingPassTripData);
        }
        // Booking receipts: an INTEGER key eventId and a nullable metadata column, with no keys or
        // indexes tied to other tables.
        final HashMap<String, TableInfo.Column> _columnsBookingReceipts = new HashMap<String, TableInfo.Column>(2);
        _columnsBookingReceipts.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingReceipts.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingReceipts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingReceipts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingReceipts = new TableInfo("booking_receipts", _columnsBookingReceipts, _foreignKeysBookingReceipts, _indicesBookingReceipts);
        final TableInfo _existingBookingReceipts = TableInfo.read(_db, "booking_receipts");
        if (! _infoBookingReceipts.equals(_existingBookingReceipts)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_receipts(com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper).\n"
                  + " Expected:\n" + _infoBookingReceipts + "\n"
                  + " Found:\n" + _existingBookingReceipts);
        }
        // Notes: three NOT NULL columns, one foreign key to trips_details_table and its index.
        final HashMap<String, TableInfo.Column> _columnsTripsNotesTable = new HashMap<String, TableInfo.Column>(3);
        _columnsTripsNotesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // tripDetailsId is NOT NULL here, as in the event details table.
        _columnsTripsNotesTable.put("tripDetailsId", new TableInfo.Column("tripDetailsId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsNotesTable.put("noteJson", new TableInfo.Column("noteJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsNotesTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsNotesTable.add(new TableInfo.ForeignKey("trips_details_table", "CASCADE", "CASCADE", Arrays.asList("tripDetailsId"), Arrays.asList("encodedTripId")));
        final HashSet<TableInfo.Index> _indicesTripsNotesTable = new HashSet<TableInfo.Index>(1);
        _indicesTripsNotesTable.add(new TableInfo.Index("index_trips_notes_table_tripDetailsId", false, Arrays.asList("tripDetailsId")));
        final TableInfo _infoTripsNotesTable = new TableInfo("trips_notes_table", _columnsTripsNotesTable, _foreignKeysTripsNotesTable, _indicesTripsNotesTable);
        final TableInfo _existingTripsNotesTable = TableInfo.read(_db, "trips_notes_table");
        if (! _infoTripsNotesTable.equals(_existingTripsNotesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_notes_table(com.pelratra.android.trips.database.entities.TripNotesHolder).\n"
                  + " Expected:\n" + _infoTripsNotesTable + "\n"
                  + " Found:\n" + _existingTripsNotesTable);
        }
        // Detail display messages: the id entry comes after the text columns, following the DDL,
        // but the map is keyed by name, so the order has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsTripsDetailsDisplayMessagesTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTripsDetailsDisplayMessagesTable.put("localizedHeaderText", new TableInfo.Column("localizedHeaderText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsDisplayMessagesTable.put("localizedText", new TableInfo.Column("localizedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsDisplayMessagesTable.put("localizedLinkText", new TableInfo.Column("localizedLinkText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsDisplayMessagesTable.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL at key position 1, matching its INTEGER PRIMARY KEY AUTOINCREMENT
        // declaration.
        _columnsTripsDetailsDisplayMessagesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetailsDisplayMessagesTable.put("tripDetailsId", new TableInfo.Column("tripDetailsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsDetailsDisplayMessagesTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsDetailsDisplayMessagesTable.add(new TableInfo.ForeignKey("trips_details_table", "CASCADE", "CASCADE", Arrays.asList("tripDetailsId"), Arrays.asList("encodedTripId")));
        final HashSet<TableInfo.Index> _indicesTripsDetailsDisplayMessagesTable = new HashSet<TableInfo.Index>(1);
        _indicesTripsDetailsDisplayMessagesTable.add(new TableInfo.Index("index_trips_details_display_messages_table_tripDetailsId", false, Arrays.asList("tripDetailsId")));
        final TableInfo _infoTripsDetailsDisplayMessagesTable = new TableInfo("trips_details_display_messages_table", _columnsTripsDetailsDisplayMessagesTable, _foreignKeysTripsDetailsDisplayMessagesTable, _indicesTripsDetailsDisplayMessagesTable);
        final TableInfo _existingTripsDetailsDisplayMessagesTable = TableInfo.read(_db, "trips_details_display_messages_table");
        if (! _infoTripsDetailsDisplayMessagesTable.equals(_existingTripsDetailsDisplayMessagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_details_display_messages_table(com.pelratra.android.trips.models.summaries.TripDisplayMessage).\n"
                  + " Expected:\n" + _infoTripsDetailsDisplayMessagesTable + "\n"
                  + " Found:\n" + _existingTripsDetailsDisplayMessagesTable);
        }
        // General display messages: the same columns minus tripDetailsId, with no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsTripsGeneralDisplayMessagesTable = new HashMap<String, TableInfo.Column>(5);
        _columnsTripsGeneralDisplayMessagesTable.put("localizedHeaderText", new TableInfo.Column("localizedHeaderText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsGeneralDisplayMessagesTable.put("localizedText", new TableInfo.Column("localizedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsGeneralDisplayMessagesTable.put("localizedLinkText", new TableInfo.Column("localizedLinkText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsGeneralDisplayMessagesTable.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsGeneralDisplayMessagesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsGeneralDisplayMessagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripsGeneralDisplayMessagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripsGeneralDisplayMessagesTable = new TableInfo("trips_general_display_messages_table", _columnsTripsGeneralDisplayMessagesTable, _foreignKeysTripsGeneralDisplayMessagesTable, _indicesTripsGeneralDisplayMessagesTable);
        final TableInfo _existingTripsGeneralDisplayMessagesTable = TableInfo.read(_db, "trips_general_display_messages_table");
        if (! _infoTripsGeneralDisplayMessagesTable.equals(_existingTripsGeneralDisplayMessagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_general_display_messages_table(com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage).\n"
                  + " Expected:\n" + _infoTripsGeneralDisplayMessagesTable + "\n"
                  + " Found:\n" + _existingTripsGeneralDisplayMessagesTable);
        }
        // Reached only after all fourteen tables compared equal; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Does nothing after migrations finish. RoomOpenHelper itself writes the new hash once
      // validation has passed.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "1d388f13edebd4c417de47d7fc735d53", "c6bb400af1e7d314360b7f83d8a2a76b");
    // The helper configuration carries the application context, the file name chosen in the
    // builder and the callback. The SQLite open helper treats a null name as an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the concrete SQLite implementation is chosen there;
    // this method only returns what the factory creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes observers can be told about. It must name the same fourteen
   * tables as createAllTables so that observers of any of them can be registered and notified.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Maps full-text tables to their content tables; empty because none are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps view names to the tables they read; empty because the schema has no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker identifies tables by these exact strings, so they must match the DDL names
    // character for character.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flightTrackerResponses","trips_summaries_table","trips_details_table","trips_shares_table","trips_days_table","trips_events_fragments_table","trips_events_details_table","boarding_pass","boarding_pass_segment","boarding_pass_trip_data","booking_receipts","trips_notes_table","trips_details_display_messages_table","trips_general_display_messages_table");
  }

  /**
   * Empties every app table in one transaction and then reclaims file space. room_master_table is
   * untouched, so the file still identifies as this schema afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Getting the writable database runs the open callback above if no connection exists yet, so
    // onOpen has already switched foreign keys on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Where foreign keys cannot be deferred, they are switched off while the tables are cleared
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Goes through the database class, so its transaction handling and invalidation tracking see
      // the deletes.
      super.beginTransaction();
      // defer_foreign_keys is set inside the transaction because SQLite resets it when the
      // transaction ends. It postpones key checks until commit, by which time every table is
      // empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are emptied before their children here (details before shares, boarding_pass
      // before its segments). With checks deferred or switched off this order cannot fail on a
      // key, and by commit no child row is left to violate one.
      _db.execSQL("DELETE FROM `flightTrackerResponses`");
      _db.execSQL("DELETE FROM `trips_summaries_table`");
      _db.execSQL("DELETE FROM `trips_details_table`");
      _db.execSQL("DELETE FROM `trips_shares_table`");
      _db.execSQL("DELETE FROM `trips_days_table`");
      _db.execSQL("DELETE FROM `trips_events_fragments_table`");
      _db.execSQL("DELETE FROM `trips_events_details_table`");
      _db.execSQL("DELETE FROM `boarding_pass`");
      _db.execSQL("DELETE FROM `boarding_pass_segment`");
      _db.execSQL("DELETE FROM `boarding_pass_trip_data`");
      _db.execSQL("DELETE FROM `booking_receipts`");
      _db.execSQL("DELETE FROM `trips_notes_table`");
      _db.execSQL("DELETE FROM `trips_details_display_messages_table`");
      _db.execSQL("DELETE FROM `trips_general_display_messages_table`");
      // Marks the transaction for commit. If any delete throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and the steps below run in either case.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this call was nested inside one the caller began; the file is
      // then not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which type-converter classes each DAO relies on, keyed by the DAO interface, with
   * each list taken from a static method on the implementation class. Room uses the map to check
   * the converters supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FlightTrackerDao.class, FlightTrackerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripSummaryDao.class, TripSummaryDaoImpl.getRequiredConverters());
    // TripDetailsDao is paired with TripDaoImpl, the same class that tripDetailsRoomDao()
    // instantiates.
    _typeConvertersMap.put(TripDetailsDao.class, TripDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BoardingPassDao.class, BoardingPassDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookingReceiptDao.class, BookingReceiptDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates one FlightTrackerDao_Impl per database object using double-checked locking. The
   * unlocked read returns the cached instance on the fast path, and the second null check inside
   * the lock stops two threads that both saw null from building two instances.
   */
  @Override
  public FlightTrackerDao flightTrackerDao() {
    if (_flightTrackerRoomDao != null) {
      return _flightTrackerRoomDao;
    } else {
      synchronized(this) {
        if(_flightTrackerRoomDao == null) {
          // Each DAO receives this database, so its queries and transactions share the same open
          // helper and invalidation tracker.
          _flightTrackerRoomDao = new FlightTrackerDao_Impl(this);
        }
        // Returns inside the lock, so the value read is the one this thread or another just
        // stored.
        return _flightTrackerRoomDao;
      }
    }
  }

  /**
   * Same double-checked pattern as flightTrackerDao(), caching a TripSummaryDaoImpl.
   */
  @Override
  public TripSummaryDao tripSummaryRoomDao() {
    if (_tripSummaryRoomDao != null) {
      return _tripSummaryRoomDao;
    } else {
      synchronized(this) {
        if(_tripSummaryRoomDao == null) {
          _tripSummaryRoomDao = new TripSummaryDaoImpl(this);
        }
        return _tripSummaryRoomDao;
      }
    }
  }

  /**
   * Same pattern. The returned object is a TripDaoImpl even though the accessor and field use the
   * TripDetailsDao type.
   */
  @Override
  public TripDetailsDao tripDetailsRoomDao() {
    if (_tripDetailsRoomDao != null) {
      return _tripDetailsRoomDao;
    } else {
      synchronized(this) {
        if(_tripDetailsRoomDao == null) {
          _tripDetailsRoomDao = new TripDaoImpl(this);
        }
        return _tripDetailsRoomDao;
      }
    }
  }

  /**
   * Same pattern, caching a BoardingPassDaoImpl.
   */
  @Override
  public BoardingPassDao boardingPassRoomDao() {
    if (_boardingPassRoomDao != null) {
      return _boardingPassRoomDao;
    } else {
      synchronized(this) {
        if(_boardingPassRoomDao == null) {
          _boardingPassRoomDao = new BoardingPassDaoImpl(this);
        }
        return _boardingPassRoomDao;
      }
    }
  }

  /**
   * Same pattern, caching a BookingReceiptDaoImpl.
   */
  @Override
  public BookingReceiptDao bookingReceiptRoomDao() {
    if (_bookingReceiptsRoomDao != null) {
      return _bookingReceiptsRoomDao;
    } else {
      // The lock is the database object itself, shared by all five accessors, so first calls to
      // different accessors briefly wait on each other.
      synchronized(this) {
        if(_bookingReceiptsRoomDao == null) {
          _bookingReceiptsRoomDao = new BookingReceiptDaoImpl(this);
        }
        return _bookingReceiptsRoomDao;
      }
    }
  }
}
