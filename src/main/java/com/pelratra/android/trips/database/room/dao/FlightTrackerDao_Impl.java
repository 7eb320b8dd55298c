/*
 * Stores, updates, deletes and reads flight-tracking records in the flightTrackerResponses table
 * of a Room database, moving 61 columns between SQLite and FlightTrackerResponse objects. Writes
 * go through three entity adapters and three shared DELETE statements. The adapters are an
 * insert-or-replace, a delete keyed on encodedString and a full-row update keyed on encodedString.
 * All of them are built once in the constructor, and each write runs inside its own transaction.
 * Reads take a pooled query, bind any argument, resolve every column index once, then copy each
 * cursor row field by field into a fresh FlightTrackerResponse, turning SQL NULL into Java null
 * for the nullable fields. The tripId column splits the table: rows with a trip id belong to a
 * trip, rows without one are the manually tracked flights, and the query and delete methods target
 * one trip, all trip rows, the manual rows or the whole table.
 */
package com.pelratra.android.trips.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FlightTrackerDao on top of one RoomDatabase and keeps no flight data of its own, only
 * the database handle and reusable statement helpers. Each call therefore reads or writes the
 * table directly and sees the effects of any write that finished before it.
 */
public final class FlightTrackerDao_Impl implements FlightTrackerDao {
  /**
   * The single database that every adapter, shared statement and query here is bound to. It also
   * owns the begin, mark-successful and end steps of each write's transaction, and its checks
   * reject blocking calls made from contexts Room does not allow.
   */
  private final RoomDatabase __db;

  /**
   * Held for the lifetime of the DAO and used only by saveFlight. The compiled INSERT behind it is
   * reused from one save to the next rather than rebuilt per call.
   */
  private final EntityInsertionAdapter<FlightTrackerResponse> __insertionAdapterOfFlightTrackerResponse;

  /**
   * Used only by deleteFlight, the one path in this class that removes a single row by key rather
   * than by trip or by table.
   */
  private final EntityDeletionOrUpdateAdapter<FlightTrackerResponse> __deletionAdapterOfFlightTrackerResponse;

  /**
   * Used only by updateFlight. Unlike the insertion adapter, it never creates a row: an object
   * whose key is not in the table changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<FlightTrackerResponse> __updateAdapterOfFlightTrackerResponse;

  /**
   * Reusable DELETE for the rows of one trip. It is rebound with a new trip id on each
   * deleteTripTrackedFlights call and handed back to its holder afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTripTrackedFlights;

  /**
   * Reusable DELETE with no arguments that removes every row that has a trip id, leaving the
   * manually tracked rows (null tripId) in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTripsTrackedFlights;

  /**
   * Reusable DELETE with no arguments or WHERE clause that empties the whole table, trip-linked
   * and manual rows alike.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires objects together: each adapter and shared statement receives the database and a
   * createQuery that yields its SQL text. Room compiles that SQL lazily, when a statement is first
   * acquired, so constructing this DAO runs no SQL.
   */
  public FlightTrackerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this INSERT fixes every bind index below: the n-th column in the list is
    // placeholder n. For example, tripId, second in the list, binds at index 2, and
    // divertedTimezoneOffset, last of 61, binds at index 61. Adding or moving a column means
    // editing this text, this bind method and the update adapter together.
    this.__insertionAdapterOfFlightTrackerResponse = new EntityInsertionAdapter<FlightTrackerResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE resolves a uniqueness conflict by deleting the existing row and
        // inserting this one. Saving the same flight twice therefore leaves one row carrying the
        // second object's values. Any field left null in that object becomes NULL; nothing is
        // merged from the old row.
        return "INSERT OR REPLACE INTO `flightTrackerResponses` (`encodedString`,`tripId`,`airlineCode`,`airlineDisplayName`,`flightNumber`,`statusCode`,`departureCity`,`departureAirportCode`,`departureAirportName`,`departureAirportLatitude`,`departureAirportLongitude`,`departureTerminal`,`departureGate`,`departureDelayMinutes`,`departureGateDelayMinutes`,`departureGateTimeType`,`departureRunwayTime`,`departureRunwayTimeType`,`departureRunwayDelayMinutes`,`updatedDepatureGateTime`,`departureTimeZoneId`,`arrivalCity`,`arrivalAirportCode`,`arrivalAirportName`,`arrivalAirportLatitude`,`arrivalAirportLongitude`,`arrivalTerminal`,`arrivalGate`,`arrivalDelayMinutes`,`updatedArrivalGateTime`,`arrivalGateDelayMinutes`,`arrivalGateTimeType`,`arrivalRunwayTime`,`arrivalRunwayTimeType`,`arrivalRunwayDelayMinutes`,`arrivalTimeZoneId`,`baggageClaim`,`airplaneLatitude`,`airplaneLongitude`,`scheduledDepartureGateTime`,`scheduledArrivalGateTime`,`estimatedTSAWaitTime`,`airlineLogoURL`,`altitude`,`speed`,`queryId`,`locationLastUpdatedTime`,`responseTimestamp`,`flightHistoryId`,`flightDuration`,`aircraftTypeName`,`divertedCity`,`divertedAirport`,`divertedAirportName`,`divertedAirportCity`,`divertedAirportState`,`divertedAirportCountry`,`divertedAirportLatitude`,`divertedAirportLongitude`,`divertedTimezoneID`,`divertedTimezoneOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The statement is reused across saves and keeps its earlier bindings. Binding all 61
      // indexes on every call is what keeps values from a previously saved flight out of this row.
      @Override
      public void bind(SupportSQLiteStatement statement, FlightTrackerResponse value) {
        // Each nullable field follows this shape: a Java null becomes SQL NULL through bindNull,
        // because bindString and bindLong need a real value. A null encodedString is passed on
        // like any other field, and whether the table accepts it is left to the table's own
        // constraints.
        if (value.encodedString == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.encodedString);
        }
        // A null tripId marks a manually tracked flight. getManuallyTrackedFlights selects exactly
        // the rows whose tripId IS NULL, and deleteTripsTrackedFlights leaves them alone, so the
        // value stored here decides which list the flight appears in.
        if (value.tripId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.tripId);
        }
        if (value.airlineCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.airlineCode);
        }
        if (value.airlineDisplayName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.airlineDisplayName);
        }
        if (value.flightNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.flightNumber);
        }
        if (value.statusCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.statusCode);
        }
        if (value.departureCity == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.departureCity);
        }
        if (value.departureAirportCode == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.departureAirportCode);
        }
        if (value.departureAirportName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.departureAirportName);
        }
        // The departure airport coordinates have no null branch, unlike the fields around them.
        // These two columns are always written as numbers and never as NULL, and the readers
        // mirror this by calling getDouble without an isNull test.
        statement.bindDouble(10, value.departureAirportLatitude);
        statement.bindDouble(11, value.departureAirportLongitude);
        if (value.departureTerminal == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.departureTerminal);
        }
        if (value.departureGate == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.departureGate);
        }
        // departureDelayMinutes is also bound with no null branch and is widened to a long for
        // bindLong. An unknown delay therefore cannot be expressed in this column; it always
        // carries some number.
        statement.bindLong(14, value.departureDelayMinutes);
        // The gate-level departure delay is optional, unlike the plain departure delay above. When
        // absent it is stored as NULL and read back as null, so a reader can tell an unknown value
        // apart from a delay of 0 minutes.
        if (value.departureGateDelayMinutes == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.departureGateDelayMinutes);
        }
        if (value.departureGateTimeType == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.departureGateTimeType);
        }
        // Runway and gate times are written with bindLong and read back with getLong, so the full
        // 64-bit range survives. A value such as 1700000000000, too large for an int, round-trips
        // intact.
        if (value.departureRunwayTime == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.departureRunwayTime);
        }
        if (value.departureRunwayTimeType == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.departureRunwayTimeType);
        }
        if (value.departureRunwayDelayMinutes == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.departureRunwayDelayMinutes);
        }
        if (value.updatedDepatureGateTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.updatedDepatureGateTime);
        }
        if (value.departureTimeZoneId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.departureTimeZoneId);
        }
        if (value.arrivalCity == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.arrivalCity);
        }
        if (value.arrivalAirportCode == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.arrivalAirportCode);
        }
        if (value.arrivalAirportName == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.arrivalAirportName);
        }
        // The arrival airport coordinates mirror the departure pair: they are always bound as
        // doubles without a null branch, so this adapter never writes NULL into them.
        statement.bindDouble(25, value.arrivalAirportLatitude);
        statement.bindDouble(26, value.arrivalAirportLongitude);
        if (value.arrivalTerminal == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.arrivalTerminal);
        }
        if (value.arrivalGate == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.arrivalGate);
        }
        // Like departureDelayMinutes, this is bound unconditionally. Together with the four
        // airport coordinates, these are the only six of the 61 values that are never bound as
        // NULL.
        statement.bindLong(29, value.arrivalDelayMinutes);
        if (value.updatedArrivalGateTime == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, value.updatedArrivalGateTime);
        }
        if (value.arrivalGateDelayMinutes == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, value.arrivalGateDelayMinutes);
        }
        if (value.arrivalGateTimeType == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.arrivalGateTimeType);
        }
        if (value.arrivalRunwayTime == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.arrivalRunwayTime);
        }
        if (value.arrivalRunwayTimeType == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.arrivalRunwayTimeType);
        }
        if (value.arrivalRunwayDelayMinutes == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, value.arrivalRunwayDelayMinutes);
        }
        if (value.arrivalTimeZoneId == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.arrivalTimeZoneId);
        }
        if (value.baggageClaim == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.baggageClaim);
        }
        // The aircraft's own position is optional, unlike the airport coordinates. With no
        // position, both airplaneLatitude and airplaneLongitude go in as NULL, and the readers
        // keep them null instead of producing 0.0, which is itself a valid coordinate.
        if (value.airplaneLatitude == null) {
          statement.bindNull(38);
        } else {
          statement.bindDouble(38, value.airplaneLatitude);
        }
        if (value.airplaneLongitude == null) {
          statement.bindNull(39);
        } else {
          statement.bindDouble(39, value.airplaneLongitude);
        }
        if (value.scheduledDepartureGateTime == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, value.scheduledDepartureGateTime);
        }
        if (value.scheduledArrivalGateTime == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, value.scheduledArrivalGateTime);
        }
        // Stored as text through bindString, not as a number. SQL comparisons or sorting on this
        // column would therefore work on characters, and readers get back exactly the string that
        // was saved.
        if (value.estimatedTSAWaitTime == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.estimatedTSAWaitTime);
        }
        if (value.airlineLogoURL == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, value.airlineLogoURL);
        }
        // altitude and speed are optional whole numbers written through bindLong. A missing
        // reading is NULL, which the readers keep as null rather than 0.
        if (value.altitude == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, value.altitude);
        }
        if (value.speed == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, value.speed);
        }
        if (value.queryId == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, value.queryId);
        }
        if (value.locationLastUpdatedTime == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, value.locationLastUpdatedTime);
        }
        if (value.responseTimestamp == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, value.responseTimestamp);
        }
        // flightHistoryId is bound as a string even though it names an id, and the readers fetch
        // it with getString, so any leading zeros or non-digit characters are preserved.
        if (value.flightHistoryId == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, value.flightHistoryId);
        }
        if (value.flightDuration == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, value.flightDuration);
        }
        if (value.aircraftTypeName == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, value.aircraftTypeName);
        }
        if (value.divertedCity == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, value.divertedCity);
        }
        if (value.divertedAirport == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, value.divertedAirport);
        }
        if (value.divertedAirportName == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, value.divertedAirportName);
        }
        if (value.divertedAirportCity == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, value.divertedAirportCity);
        }
        if (value.divertedAirportState == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, value.divertedAirportState);
        }
        if (value.divertedAirportCountry == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, value.divertedAirportCountry);
        }
        // The diverted-airport group, bind indexes 52 to 61, is nullable throughout. A flight with
        // no diversion stores NULL in all ten columns and reads back with all ten fields null.
        if (value.divertedAirportLatitude == null) {
          statement.bindNull(58);
        } else {
          statement.bindDouble(58, value.divertedAirportLatitude);
        }
        if (value.divertedAirportLongitude == null) {
          statement.bindNull(59);
        } else {
          statement.bindDouble(59, value.divertedAirportLongitude);
        }
        if (value.divertedTimezoneID == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, value.divertedTimezoneID);
        }
        // divertedTimezoneOffset is the 61st and last value and lines up with the 61st column and
        // placeholder of the INSERT. The bind indexes and the placeholder count must stay equal.
        if (value.divertedTimezoneOffset == null) {
          statement.bindNull(61);
        } else {
          statement.bindLong(61, value.divertedTimezoneOffset);
        }
      }
    };
    // Deletes by key alone: only encodedString is bound, and the other 60 fields are never read.
    // An object that carries just the right key is enough to remove the stored row.
    this.__deletionAdapterOfFlightTrackerResponse = new EntityDeletionOrUpdateAdapter<FlightTrackerResponse>(__db) {
      @Override
      public String createQuery() {
        // Uses =, not the LIKE of getFlight, so the key must match exactly, including letter case,
        // and any % or _ in it is literal. With a NULL key the comparison is never true, so no row
        // is deleted.
        return "DELETE FROM `flightTrackerResponses` WHERE `encodedString` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlightTrackerResponse value) {
        // A null key is bound as NULL rather than skipped. The DELETE still runs and simply
        // removes nothing, without throwing.
        if (value.encodedString == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.encodedString);
        }
      }
    };
    // Binds the same 61 values as the insertion adapter, in the same order, plus a 62nd value for
    // the WHERE clause. The two bind methods must stay in step index for index.
    this.__updateAdapterOfFlightTrackerResponse = new EntityDeletionOrUpdateAdapter<FlightTrackerResponse>(__db) {
      @Override
      public String createQuery() {
        // Under UPDATE OR ABORT, if the new values break a constraint, this statement's changes
        // are backed out and an exception reaches updateFlight, whose transaction then ends
        // without being marked successful. When no row has the key, the UPDATE changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `flightTrackerResponses` SET `encodedString` = ?,`tripId` = ?,`airlineCode` = ?,`airlineDisplayName` = ?,`flightNumber` = ?,`statusCode` = ?,`departureCity` = ?,`departureAirportCode` = ?,`departureAirportName` = ?,`departureAirportLatitude` = ?,`departureAirportLongitude` = ?,`departureTerminal` = ?,`departureGate` = ?,`departureDelayMinutes` = ?,`departureGateDelayMinutes` = ?,`departureGateTimeType` = ?,`departureRunwayTime` = ?,`departureRunwayTimeType` = ?,`departureRunwayDelayMinutes` = ?,`updatedDepatureGateTime` = ?,`departureTimeZoneId` = ?,`arrivalCity` = ?,`arrivalAirportCode` = ?,`arrivalAirportName` = ?,`arrivalAirportLatitude` = ?,`arrivalAirportLongitude` = ?,`arrivalTerminal` = ?,`arrivalGate` = ?,`arrivalDelayMinutes` = ?,`updatedArrivalGateTime` = ?,`arrivalGateDelayMinutes` = ?,`arrivalGateTimeType` = ?,`arrivalRunwayTime` = ?,`arrivalRunwayTimeType` = ?,`arrivalRunwayDelayMinutes` = ?,`arrivalTimeZoneId` = ?,`baggageClaim` = ?,`airplaneLatitude` = ?,`airplaneLongitude` = ?,`scheduledDepartureGateTime` = ?,`scheduledArrivalGateTime` = ?,`estimatedTSAWaitTime` = ?,`airlineLogoURL` = ?,`altitude` = ?,`speed` = ?,`queryId` = ?,`locationLastUpdatedTime` = ?,`responseTimestamp` = ?,`flightHistoryId` = ?,`flightDuration` = ?,`aircraftTypeName` = ?,`divertedCity` = ?,`divertedAirport` = ?,`divertedAirportName` = ?,`divertedAirportCity` = ?,`divertedAirportState` = ?,`divertedAirportCountry` = ?,`divertedAirportLatitude` = ?,`divertedAirportLongitude` = ?,`divertedTimezoneID` = ?,`divertedTimezoneOffset` = ? WHERE `encodedString` = ?";
      }

      // The key is bound twice from the same field: at index 1 for SET and at index 62 for WHERE.
      // For example, an object with encodedString "k1" runs SET encodedString = 'k1', … WHERE
      // encodedString = 'k1'.
      @Override
      public void bind(SupportSQLiteStatement statement, FlightTrackerResponse value) {
        // Because SET and WHERE take the same value, the key column is rewritten with itself. This
        // adapter can never move a row to a new encodedString; giving the object a new key makes
        // the update target the row stored under that new key instead.
        if (value.encodedString == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.encodedString);
        }
        // Every column is overwritten from the object, so the whole row is replaced rather than
        // patched. A caller who filled only some fields and left the others null would set those
        // columns to NULL.
        if (value.tripId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.tripId);
        }
        if (value.airlineCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.airlineCode);
        }
        if (value.airlineDisplayName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.airlineDisplayName);
        }
        if (value.flightNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.flightNumber);
        }
        if (value.statusCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.statusCode);
        }
        if (value.departureCity == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.departureCity);
        }
        if (value.departureAirportCode == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.departureAirportCode);
        }
        if (value.departureAirportName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.departureAirportName);
        }
        // As in the insert, the departure coordinates are bound unconditionally, so an update can
        // change them but never clear them to NULL.
        statement.bindDouble(10, value.departureAirportLatitude);
        statement.bindDouble(11, value.departureAirportLongitude);
        if (value.departureTerminal == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.departureTerminal);
        }
        if (value.departureGate == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.departureGate);
        }
        // The plain departure delay is always overwritten with the object's number. Only the
        // optional gate and runway delays can be reset to NULL through an update.
        statement.bindLong(14, value.departureDelayMinutes);
        if (value.departureGateDelayMinutes == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.departureGateDelayMinutes);
        }
        if (value.departureGateTimeType == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.departureGateTimeType);
        }
        if (value.departureRunwayTime == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.departureRunwayTime);
        }
        if (value.departureRunwayTimeType == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.departureRunwayTimeType);
        }
        if (value.departureRunwayDelayMinutes == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.departureRunwayDelayMinutes);
        }
        if (value.updatedDepatureGateTime == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.updatedDepatureGateTime);
        }
        if (value.departureTimeZoneId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.departureTimeZoneId);
        }
        if (value.arrivalCity == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.arrivalCity);
        }
        if (value.arrivalAirportCode == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.arrivalAirportCode);
        }
        if (value.arrivalAirportName == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.arrivalAirportName);
        }
        statement.bindDouble(25, value.arrivalAirportLatitude);
        statement.bindDouble(26, value.arrivalAirportLongitude);
        if (value.arrivalTerminal == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.arrivalTerminal);
        }
        if (value.arrivalGate == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.arrivalGate);
        }
        statement.bindLong(29, value.arrivalDelayMinutes);
        if (value.updatedArrivalGateTime == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, value.updatedArrivalGateTime);
        }
        if (value.arrivalGateDelayMinutes == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, value.arrivalGateDelayMinutes);
        }
        if (value.arrivalGateTimeType == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.arrivalGateTimeType);
        }
        if (value.arrivalRunwayTime == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.arrivalRunwayTime);
        }
        if (value.arrivalRunwayTimeType == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.arrivalRunwayTimeType);
        }
        if (value.arrivalRunwayDelayMinutes == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, value.arrivalRunwayDelayMinutes);
        }
        if (value.arrivalTimeZoneId == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.arrivalTimeZoneId);
        }
        if (value.baggageClaim == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.baggageClaim);
        }
        // Setting airplaneLatitude or airplaneLongitude to null before updateFlight clears the
        // stored position to NULL. The airport coordinates above cannot be cleared this way.
        if (value.airplaneLatitude == null) {
          statement.bindNull(38);
        } else {
          statement.bindDouble(38, value.airplaneLatitude);
        }
        if (value.airplaneLongitude == null) {
          statement.bindNull(39);
        } else {
          statement.bindDouble(39, value.airplaneLongitude);
        }
        if (value.scheduledDepartureGateTime == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, value.scheduledDepartureGateTime);
        }
        if (value.scheduledArrivalGateTime == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, value.scheduledArrivalGateTime);
        }
        if (value.estimatedTSAWaitTime == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.estimatedTSAWaitTime);
        }
        if (value.airlineLogoURL == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, value.airlineLogoURL);
        }
        if (value.altitude == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, value.altitude);
        }
        if (value.speed == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, value.speed);
        }
        if (value.queryId == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, value.queryId);
        }
        if (value.locationLastUpdatedTime == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, value.locationLastUpdatedTime);
        }
        if (value.responseTimestamp == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, value.responseTimestamp);
        }
        if (value.flightHistoryId == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, value.flightHistoryId);
        }
        if (value.flightDuration == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, value.flightDuration);
        }
        if (value.aircraftTypeName == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, value.aircraftTypeName);
        }
        if (value.divertedCity == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, value.divertedCity);
        }
        if (value.divertedAirport == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, value.divertedAirport);
        }
        if (value.divertedAirportName == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, value.divertedAirportName);
        }
        if (value.divertedAirportCity == null) {
          statement.bindNull(55);
        } else {
          statement.bindString(55, value.divertedAirportCity);
        }
        if (value.divertedAirportState == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, value.divertedAirportState);
        }
        if (value.divertedAirportCountry == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, value.divertedAirportCountry);
        }
        if (value.divertedAirportLatitude == null) {
          statement.bindNull(58);
        } else {
          statement.bindDouble(58, value.divertedAirportLatitude);
        }
        if (value.divertedAirportLongitude == null) {
          statement.bindNull(59);
        } else {
          statement.bindDouble(59, value.divertedAirportLongitude);
        }
        if (value.divertedTimezoneID == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, value.divertedTimezoneID);
        }
        if (value.divertedTimezoneOffset == null) {
          statement.bindNull(61);
        } else {
          statement.bindLong(61, value.divertedTimezoneOffset);
        }
        // Index 62 is the only placeholder in the WHERE clause, after the 61 in the SET list. A
        // null key matches no row, so such an update silently affects nothing.
        if (value.encodedString == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, value.encodedString);
        }
      }
    };
    // Matches with LIKE rather than =. In SQLite, % and _ in the trip id act as wildcards and
    // ASCII letters compare regardless of case. For example, deleting "t_1" also removes rows
    // whose tripId is "tX1" or "T21".
    this.__preparedStmtOfDeleteTripTrackedFlights = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flightTrackerResponses WHERE tripId LIKE ?";
        return _query;
      }
    };
    // Clears every trip-linked row in one statement. The rows it keeps, those with a NULL tripId,
    // are exactly the set getManuallyTrackedFlights returns afterwards.
    this.__preparedStmtOfDeleteTripsTrackedFlights = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same filter as getTripsTrackedFlights, so the rows that query returns are the
        // ones removed here.
        final String _query = "DELETE FROM flightTrackerResponses WHERE tripId IS NOT NULL";
        return _query;
      }
    };
    // Has no WHERE clause and removes every row, trip-linked and manual. Afterwards each list
    // query returns an empty list and getFlight returns null.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flightTrackerResponses";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one flight in its own transaction. A null argument would be dereferenced
   * while binding and throw before anything is written, and the transaction would then end without
   * committing.
   */
  @Override
  public void saveFlight(final FlightTrackerResponse flight) {
    // Room's guard for blocking DAO calls: it throws when this method is called inside a
    // suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction also rejects the main thread unless the database was built to allow
    // main-thread queries. If the caller already holds a transaction, this one nests inside it,
    // and nothing is committed until the outer transaction ends.
    __db.beginTransaction();
    try {
      // Acquires the adapter's shared statement, binds the 61 values, executes it and releases it.
      // This void form of insert gives the caller no row id.
      __insertionAdapterOfFlightTrackerResponse.insert(flight);
      // Reached only when the insert returns normally. If the insert throws, the flag stays unset
      // and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on every path. Ending the transaction is also
      // where Room's invalidation tracker learns that flightTrackerResponses changed, which is how
      // observers of the table hear about the write.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that shares the object's encodedString. If no such row exists, nothing
   * is written and no error is raised, so updating a flight that was never saved does nothing.
   */
  @Override
  public void updateFlight(final FlightTrackerResponse flight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is dropped here, so callers cannot
      // tell whether a row with that key existed.
      __updateAdapterOfFlightTrackerResponse.handle(flight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose encodedString equals the object's. Only that field is consulted, and a
   * missing row is not an error.
   */
  @Override
  public void deleteFlight(final FlightTrackerResponse flight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same acquire, bind, execute and release steps as the update, using the DELETE
      // adapter. The affected-row count is again discarded.
      __deletionAdapterOfFlightTrackerResponse.handle(flight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose tripId matches the argument under LIKE rules, inside one transaction,
   * so either all matching rows go or none do.
   */
  @Override
  public void deleteTripTrackedFlights(final String tripId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement when no other caller holds it, otherwise a
    // new one. Concurrent calls therefore do not overwrite each other's bound trip id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripTrackedFlights.acquire();
    // SQLite numbers placeholders from 1, so the only argument goes at index 1.
    int _argIndex = 1;
    // A null tripId binds NULL, and tripId LIKE NULL is never true, so this call deletes nothing.
    // Manual flights, whose tripId is null, cannot be removed through this method; deleteAll or
    // deleteFlight reaches them.
    if (tripId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tripId);
    }
    // Binding happened before the transaction began, which is harmless because binding does not
    // touch the table. Only the execute below runs inside the transaction.
    __db.beginTransaction();
    try {
      // Runs the DELETE and returns the number of rows removed, which this method ignores. Zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally. The cached statement therefore goes back
      // to its holder even when the DELETE throws, and is not handed to another caller while this
      // one still uses it.
      __preparedStmtOfDeleteTripTrackedFlights.release(_stmt);
    }
  }

  /**
   * Removes all trip-linked rows in one transaction and keeps the manually tracked rows.
   */
  @Override
  public void deleteTripsTrackedFlights() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, so the statement runs exactly as compiled. It is still
    // acquired and released so that concurrent callers get separate statement objects.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripsTrackedFlights.acquire();
    __db.beginTransaction();
    try {
      // Returns the count of rows removed, unused here. An empty table, or one holding only manual
      // rows, just yields zero.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripsTrackedFlights.release(_stmt);
    }
  }

  /**
   * Empties flightTrackerResponses inside one transaction. If the DELETE throws, the flag stays
   * unset and the table is left as it was.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released only after it closes, in the same order
    // as the other two shared deletes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up one flight by encodedString and returns it, or null when nothing matches. The
   * comparison is LIKE, not =, so it ignores ASCII letter case and treats % and _ as wildcards.
   */
  @Override
  public FlightTrackerResponse getFlight(final String encodedString) {
    // Because of LIKE, a key containing % or _ can match several rows; for example, "ab%" matches
    // every key starting with "ab" or "AB". Only one of those rows is returned.
    final String _sql = "SELECT * FROM flightTrackerResponses WHERE encodedString LIKE ?";
    // Takes a query object from Room's pool, sized for one argument. It must be given back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL matches nothing, so getFlight(null) returns null rather
    // than throwing.
    if (encodedString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedString);
    }
    // Checked after binding but before any database access, so a call from inside a suspending
    // transaction fails without having queried.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned instead of an in-memory copy, and the
    // null means the query cannot be cancelled. The cursor must be closed, which the finally block
    // ensures.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before any row is read. getColumnIndexOrThrow throws
      // if a name is absent, so the table's columns and these names must agree exactly.
      final int _cursorIndexOfEncodedString = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedString");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineCode");
      final int _cursorIndexOfAirlineDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineDisplayName");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDepartureCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departureCity");
      final int _cursorIndexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportCode");
      final int _cursorIndexOfDepartureAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportName");
      final int _cursorIndexOfDepartureAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLatitude");
      final int _cursorIndexOfDepartureAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLongitude");
      final int _cursorIndexOfDepartureTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTerminal");
      final int _cursorIndexOfDepartureGate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGate");
      final int _cursorIndexOfDepartureDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDelayMinutes");
      final int _cursorIndexOfDepartureGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateDelayMinutes");
      final int _cursorIndexOfDepartureGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateTimeType");
      final int _cursorIndexOfDepartureRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTime");
      final int _cursorIndexOfDepartureRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTimeType");
      final int _cursorIndexOfDepartureRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayDelayMinutes");
      final int _cursorIndexOfUpdatedDepatureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDepatureGateTime");
      final int _cursorIndexOfDepartureTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeZoneId");
      final int _cursorIndexOfArrivalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalCity");
      final int _cursorIndexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportCode");
      final int _cursorIndexOfArrivalAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportName");
      final int _cursorIndexOfArrivalAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLatitude");
      final int _cursorIndexOfArrivalAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLongitude");
      final int _cursorIndexOfArrivalTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTerminal");
      final int _cursorIndexOfArrivalGate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGate");
      final int _cursorIndexOfArrivalDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDelayMinutes");
      final int _cursorIndexOfUpdatedArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedArrivalGateTime");
      final int _cursorIndexOfArrivalGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateDelayMinutes");
      final int _cursorIndexOfArrivalGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateTimeType");
      final int _cursorIndexOfArrivalRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTime");
      final int _cursorIndexOfArrivalRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTimeType");
      final int _cursorIndexOfArrivalRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayDelayMinutes");
      final int _cursorIndexOfArrivalTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeZoneId");
      final int _cursorIndexOfBaggageClaim = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageClaim");
      final int _cursorIndexOfAirplaneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLatitude");
      final int _cursorIndexOfAirplaneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLongitude");
      final int _cursorIndexOfScheduledDepartureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartureGateTime");
      final int _cursorIndexOfScheduledArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledArrivalGateTime");
      final int _cursorIndexOfEstimatedTSAWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTSAWaitTime");
      final int _cursorIndexOfAirlineLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineLogoURL");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
      final int _cursorIndexOfLocationLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLastUpdatedTime");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfFlightHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightHistoryId");
      final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
      final int _cursorIndexOfAircraftTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftTypeName");
      final int _cursorIndexOfDivertedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedCity");
      final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
      final int _cursorIndexOfDivertedAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportName");
      final int _cursorIndexOfDivertedAirportCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCity");
      final int _cursorIndexOfDivertedAirportState = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportState");
      final int _cursorIndexOfDivertedAirportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCountry");
      final int _cursorIndexOfDivertedAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLatitude");
      final int _cursorIndexOfDivertedAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLongitude");
      final int _cursorIndexOfDivertedTimezoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneID");
      final int _cursorIndexOfDivertedTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneOffset");
      // Declared final and assigned in exactly one of the two branches below, so the compiler
      // ensures every path sets it before the return.
      final FlightTrackerResponse _result;
      // moveToFirst is true only when at least one row matched, and only that first row is read.
      // With no ORDER BY, SQL does not fix which of several matching rows comes first.
      if(_cursor.moveToFirst()) {
        // A fresh object for each lookup; the statements below set each of its 61 fields from the
        // current row.
        _result = new FlightTrackerResponse();
        // Each nullable column is tested with isNull first, because a plain getString, getLong or
        // getInt would not give Java null for SQL NULL. A NULL column therefore yields a null
        // field, just as the adapters stored it.
        if (_cursor.isNull(_cursorIndexOfEncodedString)) {
          _result.encodedString = null;
        } else {
          _result.encodedString = _cursor.getString(_cursorIndexOfEncodedString);
        }
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _result.tripId = null;
        } else {
          _result.tripId = _cursor.getString(_cursorIndexOfTripId);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineCode)) {
          _result.airlineCode = null;
        } else {
          _result.airlineCode = _cursor.getString(_cursorIndexOfAirlineCode);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineDisplayName)) {
          _result.airlineDisplayName = null;
        } else {
          _result.airlineDisplayName = _cursor.getString(_cursorIndexOfAirlineDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _result.flightNumber = null;
        } else {
          _result.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _result.statusCode = null;
        } else {
          _result.statusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureCity)) {
          _result.departureCity = null;
        } else {
          _result.departureCity = _cursor.getString(_cursorIndexOfDepartureCity);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportCode)) {
          _result.departureAirportCode = null;
        } else {
          _result.departureAirportCode = _cursor.getString(_cursorIndexOfDepartureAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportName)) {
          _result.departureAirportName = null;
        } else {
          _result.departureAirportName = _cursor.getString(_cursorIndexOfDepartureAirportName);
        }
        // The departure coordinates get no isNull test, matching the adapters, which never write
        // NULL here. Android's SQLite cursor returns 0.0 when getDouble reads a NULL.
        _result.departureAirportLatitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLatitude);
        _result.departureAirportLongitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfDepartureTerminal)) {
          _result.departureTerminal = null;
        } else {
          _result.departureTerminal = _cursor.getString(_cursorIndexOfDepartureTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGate)) {
          _result.departureGate = null;
        } else {
          _result.departureGate = _cursor.getString(_cursorIndexOfDepartureGate);
        }
        // Read as an int with no null check. A NULL here would come back as 0, the same as a real
        // zero-minute delay; the optional delay fields use isNull to keep those two cases apart.
        _result.departureDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfDepartureGateDelayMinutes)) {
          _result.departureGateDelayMinutes = null;
        } else {
          _result.departureGateDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGateTimeType)) {
          _result.departureGateTimeType = null;
        } else {
          _result.departureGateTimeType = _cursor.getString(_cursorIndexOfDepartureGateTimeType);
        }
        // A long-valued column read with getLong, keeping the full 64-bit value that bindLong
        // wrote.
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTime)) {
          _result.departureRunwayTime = null;
        } else {
          _result.departureRunwayTime = _cursor.getLong(_cursorIndexOfDepartureRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTimeType)) {
          _result.departureRunwayTimeType = null;
        } else {
          _result.departureRunwayTimeType = _cursor.getString(_cursorIndexOfDepartureRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayDelayMinutes)) {
          _result.departureRunwayDelayMinutes = null;
        } else {
          _result.departureRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedDepatureGateTime)) {
          _result.updatedDepatureGateTime = null;
        } else {
          _result.updatedDepatureGateTime = _cursor.getLong(_cursorIndexOfUpdatedDepatureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureTimeZoneId)) {
          _result.departureTimeZoneId = null;
        } else {
          _result.departureTimeZoneId = _cursor.getString(_cursorIndexOfDepartureTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalCity)) {
          _result.arrivalCity = null;
        } else {
          _result.arrivalCity = _cursor.getString(_cursorIndexOfArrivalCity);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportCode)) {
          _result.arrivalAirportCode = null;
        } else {
          _result.arrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportName)) {
          _result.arrivalAirportName = null;
        } else {
          _result.arrivalAirportName = _cursor.getString(_cursorIndexOfArrivalAirportName);
        }
        _result.arrivalAirportLatitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLatitude);
        _result.arrivalAirportLongitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfArrivalTerminal)) {
          _result.arrivalTerminal = null;
        } else {
          _result.arrivalTerminal = _cursor.getString(_cursorIndexOfArrivalTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGate)) {
          _result.arrivalGate = null;
        } else {
          _result.arrivalGate = _cursor.getString(_cursorIndexOfArrivalGate);
        }
        _result.arrivalDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfUpdatedArrivalGateTime)) {
          _result.updatedArrivalGateTime = null;
        } else {
          _result.updatedArrivalGateTime = _cursor.getLong(_cursorIndexOfUpdatedArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateDelayMinutes)) {
          _result.arrivalGateDelayMinutes = null;
        } else {
          _result.arrivalGateDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateTimeType)) {
          _result.arrivalGateTimeType = null;
        } else {
          _result.arrivalGateTimeType = _cursor.getString(_cursorIndexOfArrivalGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTime)) {
          _result.arrivalRunwayTime = null;
        } else {
          _result.arrivalRunwayTime = _cursor.getLong(_cursorIndexOfArrivalRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTimeType)) {
          _result.arrivalRunwayTimeType = null;
        } else {
          _result.arrivalRunwayTimeType = _cursor.getString(_cursorIndexOfArrivalRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayDelayMinutes)) {
          _result.arrivalRunwayDelayMinutes = null;
        } else {
          _result.arrivalRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalTimeZoneId)) {
          _result.arrivalTimeZoneId = null;
        } else {
          _result.arrivalTimeZoneId = _cursor.getString(_cursorIndexOfArrivalTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfBaggageClaim)) {
          _result.baggageClaim = null;
        } else {
          _result.baggageClaim = _cursor.getString(_cursorIndexOfBaggageClaim);
        }
        // airplaneLatitude is nullable, so a stored NULL stays null here, in contrast to the
        // airport coordinates read earlier.
        if (_cursor.isNull(_cursorIndexOfAirplaneLatitude)) {
          _result.airplaneLatitude = null;
        } else {
          _result.airplaneLatitude = _cursor.getDouble(_cursorIndexOfAirplaneLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLongitude)) {
          _result.airplaneLongitude = null;
        } else {
          _result.airplaneLongitude = _cursor.getDouble(_cursorIndexOfAirplaneLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledDepartureGateTime)) {
          _result.scheduledDepartureGateTime = null;
        } else {
          _result.scheduledDepartureGateTime = _cursor.getLong(_cursorIndexOfScheduledDepartureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledArrivalGateTime)) {
          _result.scheduledArrivalGateTime = null;
        } else {
          _result.scheduledArrivalGateTime = _cursor.getLong(_cursorIndexOfScheduledArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfEstimatedTSAWaitTime)) {
          _result.estimatedTSAWaitTime = null;
        } else {
          _result.estimatedTSAWaitTime = _cursor.getString(_cursorIndexOfEstimatedTSAWaitTime);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineLogoURL)) {
          _result.airlineLogoURL = null;
        } else {
          _result.airlineLogoURL = _cursor.getString(_cursorIndexOfAirlineLogoURL);
        }
        // Read with getInt, so only values from -2147483648 to 2147483647 come back exactly as
        // bindLong stored them. The same range holds for speed, queryId, flightDuration, the delay
        // minutes and divertedTimezoneOffset.
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _result.altitude = null;
        } else {
          _result.altitude = _cursor.getInt(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _result.speed = null;
        } else {
          _result.speed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _result.queryId = null;
        } else {
          _result.queryId = _cursor.getInt(_cursorIndexOfQueryId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationLastUpdatedTime)) {
          _result.locationLastUpdatedTime = null;
        } else {
          _result.locationLastUpdatedTime = _cursor.getLong(_cursorIndexOfLocationLastUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _result.responseTimestamp = null;
        } else {
          _result.responseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfFlightHistoryId)) {
          _result.flightHistoryId = null;
        } else {
          _result.flightHistoryId = _cursor.getString(_cursorIndexOfFlightHistoryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
          _result.flightDuration = null;
        } else {
          _result.flightDuration = _cursor.getInt(_cursorIndexOfFlightDuration);
        }
        if (_cursor.isNull(_cursorIndexOfAircraftTypeName)) {
          _result.aircraftTypeName = null;
        } else {
          _result.aircraftTypeName = _cursor.getString(_cursorIndexOfAircraftTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedCity)) {
          _result.divertedCity = null;
        } else {
          _result.divertedCity = _cursor.getString(_cursorIndexOfDivertedCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
          _result.divertedAirport = null;
        } else {
          _result.divertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportName)) {
          _result.divertedAirportName = null;
        } else {
          _result.divertedAirportName = _cursor.getString(_cursorIndexOfDivertedAirportName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCity)) {
          _result.divertedAirportCity = null;
        } else {
          _result.divertedAirportCity = _cursor.getString(_cursorIndexOfDivertedAirportCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportState)) {
          _result.divertedAirportState = null;
        } else {
          _result.divertedAirportState = _cursor.getString(_cursorIndexOfDivertedAirportState);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCountry)) {
          _result.divertedAirportCountry = null;
        } else {
          _result.divertedAirportCountry = _cursor.getString(_cursorIndexOfDivertedAirportCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLatitude)) {
          _result.divertedAirportLatitude = null;
        } else {
          _result.divertedAirportLatitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLongitude)) {
          _result.divertedAirportLongitude = null;
        } else {
          _result.divertedAirportLongitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneID)) {
          _result.divertedTimezoneID = null;
        } else {
          _result.divertedTimezoneID = _cursor.getString(_cursorIndexOfDivertedTimezoneID);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneOffset)) {
          _result.divertedTimezoneOffset = null;
        } else {
          _result.divertedTimezoneOffset = _cursor.getInt(_cursorIndexOfDivertedTimezoneOffset);
        }
      } else {
        // When no row matched, the method returns null instead of throwing, so callers must check
        // the result before using it.
        _result = null;
      }
      // Returning from inside try still runs the finally block, so the cursor and query are
      // cleaned up on success as well as on failure.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, freeing its rows
      // first.
      _cursor.close();
      // release returns the query object to Room's pool for reuse, so _statement must not be
      // touched after this.
      _statement.release();
    }
  }

  /**
   * Returns the flights whose tripId matches the argument under LIKE rules. The list is empty,
   * never null, when nothing matches.
   */
  @Override
  public List<FlightTrackerResponse> getTripTrackedFlights(final String tripId) {
    // Uses the same LIKE filter as deleteTripTrackedFlights, so for a given trip id this returns
    // exactly the rows that method would delete at that moment.
    final String _sql = "SELECT * FROM flightTrackerResponses WHERE tripId LIKE ?";
    // A pooled query with room for the single trip id argument, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null trip id binds NULL, which no row matches, so this returns an empty list rather than
    // the manual flights; getManuallyTrackedFlights is the query for those.
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once and reused for every row, so the loop below does only
      // positional reads.
      final int _cursorIndexOfEncodedString = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedString");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineCode");
      final int _cursorIndexOfAirlineDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineDisplayName");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDepartureCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departureCity");
      final int _cursorIndexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportCode");
      final int _cursorIndexOfDepartureAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportName");
      final int _cursorIndexOfDepartureAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLatitude");
      final int _cursorIndexOfDepartureAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLongitude");
      final int _cursorIndexOfDepartureTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTerminal");
      final int _cursorIndexOfDepartureGate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGate");
      final int _cursorIndexOfDepartureDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDelayMinutes");
      final int _cursorIndexOfDepartureGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateDelayMinutes");
      final int _cursorIndexOfDepartureGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateTimeType");
      final int _cursorIndexOfDepartureRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTime");
      final int _cursorIndexOfDepartureRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTimeType");
      final int _cursorIndexOfDepartureRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayDelayMinutes");
      final int _cursorIndexOfUpdatedDepatureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDepatureGateTime");
      final int _cursorIndexOfDepartureTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeZoneId");
      final int _cursorIndexOfArrivalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalCity");
      final int _cursorIndexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportCode");
      final int _cursorIndexOfArrivalAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportName");
      final int _cursorIndexOfArrivalAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLatitude");
      final int _cursorIndexOfArrivalAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLongitude");
      final int _cursorIndexOfArrivalTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTerminal");
      final int _cursorIndexOfArrivalGate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGate");
      final int _cursorIndexOfArrivalDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDelayMinutes");
      final int _cursorIndexOfUpdatedArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedArrivalGateTime");
      final int _cursorIndexOfArrivalGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateDelayMinutes");
      final int _cursorIndexOfArrivalGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateTimeType");
      final int _cursorIndexOfArrivalRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTime");
      final int _cursorIndexOfArrivalRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTimeType");
      final int _cursorIndexOfArrivalRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayDelayMinutes");
      final int _cursorIndexOfArrivalTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeZoneId");
      final int _cursorIndexOfBaggageClaim = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageClaim");
      final int _cursorIndexOfAirplaneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLatitude");
      final int _cursorIndexOfAirplaneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLongitude");
      final int _cursorIndexOfScheduledDepartureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartureGateTime");
      final int _cursorIndexOfScheduledArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledArrivalGateTime");
      final int _cursorIndexOfEstimatedTSAWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTSAWaitTime");
      final int _cursorIndexOfAirlineLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineLogoURL");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
      final int _cursorIndexOfLocationLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLastUpdatedTime");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfFlightHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightHistoryId");
      final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
      final int _cursorIndexOfAircraftTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftTypeName");
      final int _cursorIndexOfDivertedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedCity");
      final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
      final int _cursorIndexOfDivertedAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportName");
      final int _cursorIndexOfDivertedAirportCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCity");
      final int _cursorIndexOfDivertedAirportState = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportState");
      final int _cursorIndexOfDivertedAirportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCountry");
      final int _cursorIndexOfDivertedAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLatitude");
      final int _cursorIndexOfDivertedAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLongitude");
      final int _cursorIndexOfDivertedTimezoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneID");
      final int _cursorIndexOfDivertedTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneOffset");
      // Presized to the cursor's row count. For example, 3 matching rows give an ArrayList of
      // capacity 3, so adding them never grows the backing array.
      final List<FlightTrackerResponse> _result = new ArrayList<FlightTrackerResponse>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, the first
      // included. With no rows, the loop body never runs and the empty list is returned.
      while(_cursor.moveToNext()) {
        final FlightTrackerResponse _item;
        // A new object for every row, so list entries never share state, and changing one returned
        // flight does not affect another.
        _item = new FlightTrackerResponse();
        if (_cursor.isNull(_cursorIndexOfEncodedString)) {
          _item.encodedString = null;
        } else {
          _item.encodedString = _cursor.getString(_cursorIndexOfEncodedString);
        }
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _item.tripId = null;
        } else {
          // The tripId read back may differ in letter case from the argument, because LIKE matched
          // it without regard to ASCII case; asking for "trip1" can return a row stored as
          // "TRIP1".
          _item.tripId = _cursor.getString(_cursorIndexOfTripId);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineCode)) {
          _item.airlineCode = null;
        } else {
          _item.airlineCode = _cursor.getString(_cursorIndexOfAirlineCode);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineDisplayName)) {
          _item.airlineDisplayName = null;
        } else {
          _item.airlineDisplayName = _cursor.getString(_cursorIndexOfAirlineDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _item.flightNumber = null;
        } else {
          _item.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _item.statusCode = null;
        } else {
          _item.statusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureCity)) {
          _item.departureCity = null;
        } else {
          _item.departureCity = _cursor.getString(_cursorIndexOfDepartureCity);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportCode)) {
          _item.departureAirportCode = null;
        } else {
          _item.departureAirportCode = _cursor.getString(_cursorIndexOfDepartureAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportName)) {
          _item.departureAirportName = null;
        } else {
          _item.departureAirportName = _cursor.getString(_cursorIndexOfDepartureAirportName);
        }
        _item.departureAirportLatitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLatitude);
        _item.departureAirportLongitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfDepartureTerminal)) {
          _item.departureTerminal = null;
        } else {
          _item.departureTerminal = _cursor.getString(_cursorIndexOfDepartureTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGate)) {
          _item.departureGate = null;
        } else {
          _item.departureGate = _cursor.getString(_cursorIndexOfDepartureGate);
        }
        // The plain departure delay is read with no null check, while the gate delay just below is
        // tested first. A row can therefore show 0 for the former and null for the latter.
        _item.departureDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfDepartureGateDelayMinutes)) {
          _item.departureGateDelayMinutes = null;
        } else {
          _item.departureGateDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGateTimeType)) {
          _item.departureGateTimeType = null;
        } else {
          _item.departureGateTimeType = _cursor.getString(_cursorIndexOfDepartureGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTime)) {
          _item.departureRunwayTime = null;
        } else {
          _item.departureRunwayTime = _cursor.getLong(_cursorIndexOfDepartureRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTimeType)) {
          _item.departureRunwayTimeType = null;
        } else {
          _item.departureRunwayTimeType = _cursor.getString(_cursorIndexOfDepartureRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayDelayMinutes)) {
          _item.departureRunwayDelayMinutes = null;
        } else {
          _item.departureRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedDepatureGateTime)) {
          _item.updatedDepatureGateTime = null;
        } else {
          _item.updatedDepatureGateTime = _cursor.getLong(_cursorIndexOfUpdatedDepatureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureTimeZoneId)) {
          _item.departureTimeZoneId = null;
        } else {
          _item.departureTimeZoneId = _cursor.getString(_cursorIndexOfDepartureTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalCity)) {
          _item.arrivalCity = null;
        } else {
          _item.arrivalCity = _cursor.getString(_cursorIndexOfArrivalCity);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportCode)) {
          _item.arrivalAirportCode = null;
        } else {
          _item.arrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportName)) {
          _item.arrivalAirportName = null;
        } else {
          _item.arrivalAirportName = _cursor.getString(_cursorIndexOfArrivalAirportName);
        }
        _item.arrivalAirportLatitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLatitude);
        _item.arrivalAirportLongitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfArrivalTerminal)) {
          _item.arrivalTerminal = null;
        } else {
          _item.arrivalTerminal = _cursor.getString(_cursorIndexOfArrivalTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGate)) {
          _item.arrivalGate = null;
        } else {
          _item.arrivalGate = _cursor.getString(_cursorIndexOfArrivalGate);
        }
        _item.arrivalDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfUpdatedArrivalGateTime)) {
          _item.updatedArrivalGateTime = null;
        } else {
          _item.updatedArrivalGateTime = _cursor.getLong(_cursorIndexOfUpdatedArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateDelayMinutes)) {
          _item.arrivalGateDelayMinutes = null;
        } else {
          _item.arrivalGateDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateTimeType)) {
          _item.arrivalGateTimeType = null;
        } else {
          _item.arrivalGateTimeType = _cursor.getString(_cursorIndexOfArrivalGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTime)) {
          _item.arrivalRunwayTime = null;
        } else {
          _item.arrivalRunwayTime = _cursor.getLong(_cursorIndexOfArrivalRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTimeType)) {
          _item.arrivalRunwayTimeType = null;
        } else {
          _item.arrivalRunwayTimeType = _cursor.getString(_cursorIndexOfArrivalRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayDelayMinutes)) {
          _item.arrivalRunwayDelayMinutes = null;
        } else {
          _item.arrivalRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalTimeZoneId)) {
          _item.arrivalTimeZoneId = null;
        } else {
          _item.arrivalTimeZoneId = _cursor.getString(_cursorIndexOfArrivalTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfBaggageClaim)) {
          _item.baggageClaim = null;
        } else {
          _item.baggageClaim = _cursor.getString(_cursorIndexOfBaggageClaim);
        }
        // The two airplane coordinates are checked one at a time, so a row can come back with a
        // latitude and a null longitude if only one was stored.
        if (_cursor.isNull(_cursorIndexOfAirplaneLatitude)) {
          _item.airplaneLatitude = null;
        } else {
          _item.airplaneLatitude = _cursor.getDouble(_cursorIndexOfAirplaneLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLongitude)) {
          _item.airplaneLongitude = null;
        } else {
          _item.airplaneLongitude = _cursor.getDouble(_cursorIndexOfAirplaneLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledDepartureGateTime)) {
          _item.scheduledDepartureGateTime = null;
        } else {
          _item.scheduledDepartureGateTime = _cursor.getLong(_cursorIndexOfScheduledDepartureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledArrivalGateTime)) {
          _item.scheduledArrivalGateTime = null;
        } else {
          _item.scheduledArrivalGateTime = _cursor.getLong(_cursorIndexOfScheduledArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfEstimatedTSAWaitTime)) {
          _item.estimatedTSAWaitTime = null;
        } else {
          _item.estimatedTSAWaitTime = _cursor.getString(_cursorIndexOfEstimatedTSAWaitTime);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineLogoURL)) {
          _item.airlineLogoURL = null;
        } else {
          _item.airlineLogoURL = _cursor.getString(_cursorIndexOfAirlineLogoURL);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _item.altitude = null;
        } else {
          _item.altitude = _cursor.getInt(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _item.queryId = null;
        } else {
          _item.queryId = _cursor.getInt(_cursorIndexOfQueryId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationLastUpdatedTime)) {
          _item.locationLastUpdatedTime = null;
        } else {
          _item.locationLastUpdatedTime = _cursor.getLong(_cursorIndexOfLocationLastUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _item.responseTimestamp = null;
        } else {
          _item.responseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfFlightHistoryId)) {
          _item.flightHistoryId = null;
        } else {
          _item.flightHistoryId = _cursor.getString(_cursorIndexOfFlightHistoryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
          _item.flightDuration = null;
        } else {
          _item.flightDuration = _cursor.getInt(_cursorIndexOfFlightDuration);
        }
        if (_cursor.isNull(_cursorIndexOfAircraftTypeName)) {
          _item.aircraftTypeName = null;
        } else {
          _item.aircraftTypeName = _cursor.getString(_cursorIndexOfAircraftTypeName);
        }
        // For a flight that was never diverted, every diverted field in this group takes its null
        // branch, leaving ten null fields on the item.
        if (_cursor.isNull(_cursorIndexOfDivertedCity)) {
          _item.divertedCity = null;
        } else {
          _item.divertedCity = _cursor.getString(_cursorIndexOfDivertedCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
          _item.divertedAirport = null;
        } else {
          _item.divertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportName)) {
          _item.divertedAirportName = null;
        } else {
          _item.divertedAirportName = _cursor.getString(_cursorIndexOfDivertedAirportName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCity)) {
          _item.divertedAirportCity = null;
        } else {
          _item.divertedAirportCity = _cursor.getString(_cursorIndexOfDivertedAirportCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportState)) {
          _item.divertedAirportState = null;
        } else {
          _item.divertedAirportState = _cursor.getString(_cursorIndexOfDivertedAirportState);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCountry)) {
          _item.divertedAirportCountry = null;
        } else {
          _item.divertedAirportCountry = _cursor.getString(_cursorIndexOfDivertedAirportCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLatitude)) {
          _item.divertedAirportLatitude = null;
        } else {
          _item.divertedAirportLatitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLongitude)) {
          _item.divertedAirportLongitude = null;
        } else {
          _item.divertedAirportLongitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneID)) {
          _item.divertedTimezoneID = null;
        } else {
          _item.divertedTimezoneID = _cursor.getString(_cursorIndexOfDivertedTimezoneID);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneOffset)) {
          _item.divertedTimezoneOffset = null;
        } else {
          _item.divertedTimezoneOffset = _cursor.getInt(_cursorIndexOfDivertedTimezoneOffset);
        }
        // Rows are appended in the order the cursor yields them. With no ORDER BY, SQLite chooses
        // that order, so callers should not rely on it.
        _result.add(_item);
      }
      // Always a list, possibly empty. The caller owns it, and the cursor has already been fully
      // read by the time it is returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every trip-linked flight across all trips, with no argument, as an empty list when
   * there are none.
   */
  @Override
  public List<FlightTrackerResponse> getTripsTrackedFlights() {
    // IS NOT NULL tests only for null, unlike the LIKE of getTripTrackedFlights, so a row whose
    // tripId is an empty string still counts as trip-linked and appears here.
    final String _sql = "SELECT * FROM flightTrackerResponses WHERE tripId IS NOT NULL";
    // Acquired with 0 arguments, so there is nothing to bind, but the object still comes from the
    // pool and must go back to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened right after the guard and before try, so the finally block only ever
    // closes a cursor that was actually opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, so they stay correct whatever order SELECT * returns the
      // columns in, which need not match the order the fields are read below.
      final int _cursorIndexOfEncodedString = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedString");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineCode");
      final int _cursorIndexOfAirlineDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineDisplayName");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDepartureCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departureCity");
      final int _cursorIndexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportCode");
      final int _cursorIndexOfDepartureAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportName");
      final int _cursorIndexOfDepartureAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLatitude");
      final int _cursorIndexOfDepartureAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLongitude");
      final int _cursorIndexOfDepartureTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTerminal");
      final int _cursorIndexOfDepartureGate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGate");
      final int _cursorIndexOfDepartureDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDelayMinutes");
      final int _cursorIndexOfDepartureGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateDelayMinutes");
      final int _cursorIndexOfDepartureGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateTimeType");
      final int _cursorIndexOfDepartureRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTime");
      final int _cursorIndexOfDepartureRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTimeType");
      final int _cursorIndexOfDepartureRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayDelayMinutes");
      final int _cursorIndexOfUpdatedDepatureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDepatureGateTime");
      final int _cursorIndexOfDepartureTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeZoneId");
      final int _cursorIndexOfArrivalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalCity");
      final int _cursorIndexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportCode");
      final int _cursorIndexOfArrivalAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportName");
      final int _cursorIndexOfArrivalAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLatitude");
      final int _cursorIndexOfArrivalAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLongitude");
      final int _cursorIndexOfArrivalTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTerminal");
      final int _cursorIndexOfArrivalGate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGate");
      final int _cursorIndexOfArrivalDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDelayMinutes");
      final int _cursorIndexOfUpdatedArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedArrivalGateTime");
      final int _cursorIndexOfArrivalGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateDelayMinutes");
      final int _cursorIndexOfArrivalGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateTimeType");
      final int _cursorIndexOfArrivalRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTime");
      final int _cursorIndexOfArrivalRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTimeType");
      final int _cursorIndexOfArrivalRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayDelayMinutes");
      final int _cursorIndexOfArrivalTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeZoneId");
      final int _cursorIndexOfBaggageClaim = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageClaim");
      final int _cursorIndexOfAirplaneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLatitude");
      final int _cursorIndexOfAirplaneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLongitude");
      final int _cursorIndexOfScheduledDepartureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartureGateTime");
      final int _cursorIndexOfScheduledArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledArrivalGateTime");
      final int _cursorIndexOfEstimatedTSAWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTSAWaitTime");
      final int _cursorIndexOfAirlineLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineLogoURL");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
      final int _cursorIndexOfLocationLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLastUpdatedTime");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfFlightHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightHistoryId");
      final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
      final int _cursorIndexOfAircraftTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftTypeName");
      final int _cursorIndexOfDivertedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedCity");
      final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
      final int _cursorIndexOfDivertedAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportName");
      final int _cursorIndexOfDivertedAirportCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCity");
      final int _cursorIndexOfDivertedAirportState = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportState");
      final int _cursorIndexOfDivertedAirportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCountry");
      final int _cursorIndexOfDivertedAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLatitude");
      final int _cursorIndexOfDivertedAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLongitude");
      final int _cursorIndexOfDivertedTimezoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneID");
      final int _cursorIndexOfDivertedTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneOffset");
      // The capacity comes from the count of trip-linked rows; a table holding only manual flights
      // yields an empty list of capacity 0.
      final List<FlightTrackerResponse> _result = new ArrayList<FlightTrackerResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightTrackerResponse _item;
        _item = new FlightTrackerResponse();
        if (_cursor.isNull(_cursorIndexOfEncodedString)) {
          _item.encodedString = null;
        } else {
          _item.encodedString = _cursor.getString(_cursorIndexOfEncodedString);
        }
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _item.tripId = null;
        } else {
          // Given the WHERE clause, this isNull test never takes its null branch here; every item
          // in this list has a non-null tripId.
          _item.tripId = _cursor.getString(_cursorIndexOfTripId);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineCode)) {
          _item.airlineCode = null;
        } else {
          _item.airlineCode = _cursor.getString(_cursorIndexOfAirlineCode);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineDisplayName)) {
          _item.airlineDisplayName = null;
        } else {
          _item.airlineDisplayName = _cursor.getString(_cursorIndexOfAirlineDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _item.flightNumber = null;
        } else {
          _item.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _item.statusCode = null;
        } else {
          _item.statusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureCity)) {
          _item.departureCity = null;
        } else {
          _item.departureCity = _cursor.getString(_cursorIndexOfDepartureCity);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportCode)) {
          _item.departureAirportCode = null;
        } else {
          _item.departureAirportCode = _cursor.getString(_cursorIndexOfDepartureAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportName)) {
          _item.departureAirportName = null;
        } else {
          _item.departureAirportName = _cursor.getString(_cursorIndexOfDepartureAirportName);
        }
        _item.departureAirportLatitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLatitude);
        _item.departureAirportLongitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfDepartureTerminal)) {
          _item.departureTerminal = null;
        } else {
          _item.departureTerminal = _cursor.getString(_cursorIndexOfDepartureTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGate)) {
          _item.departureGate = null;
        } else {
          _item.departureGate = _cursor.getString(_cursorIndexOfDepartureGate);
        }
        _item.departureDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfDepartureGateDelayMinutes)) {
          _item.departureGateDelayMinutes = null;
        } else {
          _item.departureGateDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGateTimeType)) {
          _item.departureGateTimeType = null;
        } else {
          _item.departureGateTimeType = _cursor.getString(_cursorIndexOfDepartureGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTime)) {
          _item.departureRunwayTime = null;
        } else {
          _item.departureRunwayTime = _cursor.getLong(_cursorIndexOfDepartureRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTimeType)) {
          _item.departureRunwayTimeType = null;
        } else {
          _item.departureRunwayTimeType = _cursor.getString(_cursorIndexOfDepartureRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayDelayMinutes)) {
          _item.departureRunwayDelayMinutes = null;
        } else {
          _item.departureRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedDepatureGateTime)) {
          _item.updatedDepatureGateTime = null;
        } else {
          _item.updatedDepatureGateTime = _cursor.getLong(_cursorIndexOfUpdatedDepatureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureTimeZoneId)) {
          _item.departureTimeZoneId = null;
        } else {
          _item.departureTimeZoneId = _cursor.getString(_cursorIndexOfDepartureTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalCity)) {
          _item.arrivalCity = null;
        } else {
          _item.arrivalCity = _cursor.getString(_cursorIndexOfArrivalCity);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportCode)) {
          _item.arrivalAirportCode = null;
        } else {
          _item.arrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportName)) {
          _item.arrivalAirportName = null;
        } else {
          _item.arrivalAirportName = _cursor.getString(_cursorIndexOfArrivalAirportName);
        }
        _item.arrivalAirportLatitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLatitude);
        _item.arrivalAirportLongitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfArrivalTerminal)) {
          _item.arrivalTerminal = null;
        } else {
          _item.arrivalTerminal = _cursor.getString(_cursorIndexOfArrivalTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGate)) {
          _item.arrivalGate = null;
        } else {
          _item.arrivalGate = _cursor.getString(_cursorIndexOfArrivalGate);
        }
        _item.arrivalDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfUpdatedArrivalGateTime)) {
          _item.updatedArrivalGateTime = null;
        } else {
          _item.updatedArrivalGateTime = _cursor.getLong(_cursorIndexOfUpdatedArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateDelayMinutes)) {
          _item.arrivalGateDelayMinutes = null;
        } else {
          _item.arrivalGateDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateTimeType)) {
          _item.arrivalGateTimeType = null;
        } else {
          _item.arrivalGateTimeType = _cursor.getString(_cursorIndexOfArrivalGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTime)) {
          _item.arrivalRunwayTime = null;
        } else {
          _item.arrivalRunwayTime = _cursor.getLong(_cursorIndexOfArrivalRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTimeType)) {
          _item.arrivalRunwayTimeType = null;
        } else {
          _item.arrivalRunwayTimeType = _cursor.getString(_cursorIndexOfArrivalRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayDelayMinutes)) {
          _item.arrivalRunwayDelayMinutes = null;
        } else {
          _item.arrivalRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalTimeZoneId)) {
          _item.arrivalTimeZoneId = null;
        } else {
          _item.arrivalTimeZoneId = _cursor.getString(_cursorIndexOfArrivalTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfBaggageClaim)) {
          _item.baggageClaim = null;
        } else {
          _item.baggageClaim = _cursor.getString(_cursorIndexOfBaggageClaim);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLatitude)) {
          _item.airplaneLatitude = null;
        } else {
          _item.airplaneLatitude = _cursor.getDouble(_cursorIndexOfAirplaneLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLongitude)) {
          _item.airplaneLongitude = null;
        } else {
          _item.airplaneLongitude = _cursor.getDouble(_cursorIndexOfAirplaneLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledDepartureGateTime)) {
          _item.scheduledDepartureGateTime = null;
        } else {
          _item.scheduledDepartureGateTime = _cursor.getLong(_cursorIndexOfScheduledDepartureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledArrivalGateTime)) {
          _item.scheduledArrivalGateTime = null;
        } else {
          _item.scheduledArrivalGateTime = _cursor.getLong(_cursorIndexOfScheduledArrivalGateTime);
        }
        // Copied back as the exact text that was saved, with no parsing; any interpretation of the
        // wait time is left to the caller.
        if (_cursor.isNull(_cursorIndexOfEstimatedTSAWaitTime)) {
          _item.estimatedTSAWaitTime = null;
        } else {
          _item.estimatedTSAWaitTime = _cursor.getString(_cursorIndexOfEstimatedTSAWaitTime);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineLogoURL)) {
          _item.airlineLogoURL = null;
        } else {
          _item.airlineLogoURL = _cursor.getString(_cursorIndexOfAirlineLogoURL);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _item.altitude = null;
        } else {
          _item.altitude = _cursor.getInt(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _item.queryId = null;
        } else {
          _item.queryId = _cursor.getInt(_cursorIndexOfQueryId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationLastUpdatedTime)) {
          _item.locationLastUpdatedTime = null;
        } else {
          _item.locationLastUpdatedTime = _cursor.getLong(_cursorIndexOfLocationLastUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _item.responseTimestamp = null;
        } else {
          _item.responseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        // Read with getString, matching the bindString used when it was saved, so the stored id
        // string is returned character for character.
        if (_cursor.isNull(_cursorIndexOfFlightHistoryId)) {
          _item.flightHistoryId = null;
        } else {
          _item.flightHistoryId = _cursor.getString(_cursorIndexOfFlightHistoryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
          _item.flightDuration = null;
        } else {
          _item.flightDuration = _cursor.getInt(_cursorIndexOfFlightDuration);
        }
        if (_cursor.isNull(_cursorIndexOfAircraftTypeName)) {
          _item.aircraftTypeName = null;
        } else {
          _item.aircraftTypeName = _cursor.getString(_cursorIndexOfAircraftTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedCity)) {
          _item.divertedCity = null;
        } else {
          _item.divertedCity = _cursor.getString(_cursorIndexOfDivertedCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
          _item.divertedAirport = null;
        } else {
          _item.divertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportName)) {
          _item.divertedAirportName = null;
        } else {
          _item.divertedAirportName = _cursor.getString(_cursorIndexOfDivertedAirportName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCity)) {
          _item.divertedAirportCity = null;
        } else {
          _item.divertedAirportCity = _cursor.getString(_cursorIndexOfDivertedAirportCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportState)) {
          _item.divertedAirportState = null;
        } else {
          _item.divertedAirportState = _cursor.getString(_cursorIndexOfDivertedAirportState);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCountry)) {
          _item.divertedAirportCountry = null;
        } else {
          _item.divertedAirportCountry = _cursor.getString(_cursorIndexOfDivertedAirportCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLatitude)) {
          _item.divertedAirportLatitude = null;
        } else {
          _item.divertedAirportLatitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLongitude)) {
          _item.divertedAirportLongitude = null;
        } else {
          _item.divertedAirportLongitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneID)) {
          _item.divertedTimezoneID = null;
        } else {
          _item.divertedTimezoneID = _cursor.getString(_cursorIndexOfDivertedTimezoneID);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneOffset)) {
          _item.divertedTimezoneOffset = null;
        } else {
          _item.divertedTimezoneOffset = _cursor.getInt(_cursorIndexOfDivertedTimezoneOffset);
        }
        // Each item is added fully populated, after all 61 fields are set, so the list never holds
        // a partly filled flight.
        _result.add(_item);
      }
      // Returned even when empty. The same rows could be removed in one step with
      // deleteTripsTrackedFlights, which uses the identical filter.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the flights saved without a trip id, as an empty list when there are none.
   */
  @Override
  public List<FlightTrackerResponse> getManuallyTrackedFlights() {
    // IS NULL is the exact complement of the getTripsTrackedFlights filter. Each row lands in
    // exactly one of the two lists, and together they equal getAllTrackedFlights taken at the same
    // moment.
    final String _sql = "SELECT * FROM flightTrackerResponses WHERE tripId IS NULL";
    // No argument to bind; the null test is written into the SQL, since binding NULL to a
    // placeholder would compare with = or LIKE and match nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All these lookups run before the loop, so a schema mismatch throws even when the table
      // holds no manual rows at all.
      final int _cursorIndexOfEncodedString = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedString");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineCode");
      final int _cursorIndexOfAirlineDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineDisplayName");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDepartureCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departureCity");
      final int _cursorIndexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportCode");
      final int _cursorIndexOfDepartureAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportName");
      final int _cursorIndexOfDepartureAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLatitude");
      final int _cursorIndexOfDepartureAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLongitude");
      final int _cursorIndexOfDepartureTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTerminal");
      final int _cursorIndexOfDepartureGate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGate");
      final int _cursorIndexOfDepartureDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDelayMinutes");
      final int _cursorIndexOfDepartureGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateDelayMinutes");
      final int _cursorIndexOfDepartureGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateTimeType");
      final int _cursorIndexOfDepartureRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTime");
      final int _cursorIndexOfDepartureRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTimeType");
      final int _cursorIndexOfDepartureRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayDelayMinutes");
      final int _cursorIndexOfUpdatedDepatureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDepatureGateTime");
      final int _cursorIndexOfDepartureTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeZoneId");
      final int _cursorIndexOfArrivalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalCity");
      final int _cursorIndexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportCode");
      final int _cursorIndexOfArrivalAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportName");
      final int _cursorIndexOfArrivalAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLatitude");
      final int _cursorIndexOfArrivalAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLongitude");
      final int _cursorIndexOfArrivalTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTerminal");
      final int _cursorIndexOfArrivalGate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGate");
      final int _cursorIndexOfArrivalDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDelayMinutes");
      final int _cursorIndexOfUpdatedArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedArrivalGateTime");
      final int _cursorIndexOfArrivalGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateDelayMinutes");
      final int _cursorIndexOfArrivalGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateTimeType");
      final int _cursorIndexOfArrivalRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTime");
      final int _cursorIndexOfArrivalRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTimeType");
      final int _cursorIndexOfArrivalRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayDelayMinutes");
      final int _cursorIndexOfArrivalTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeZoneId");
      final int _cursorIndexOfBaggageClaim = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageClaim");
      final int _cursorIndexOfAirplaneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLatitude");
      final int _cursorIndexOfAirplaneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLongitude");
      final int _cursorIndexOfScheduledDepartureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartureGateTime");
      final int _cursorIndexOfScheduledArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledArrivalGateTime");
      final int _cursorIndexOfEstimatedTSAWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTSAWaitTime");
      final int _cursorIndexOfAirlineLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineLogoURL");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
      final int _cursorIndexOfLocationLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLastUpdatedTime");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfFlightHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightHistoryId");
      final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
      final int _cursorIndexOfAircraftTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftTypeName");
      final int _cursorIndexOfDivertedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedCity");
      final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
      final int _cursorIndexOfDivertedAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportName");
      final int _cursorIndexOfDivertedAirportCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCity");
      final int _cursorIndexOfDivertedAirportState = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportState");
      final int _cursorIndexOfDivertedAirportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCountry");
      final int _cursorIndexOfDivertedAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLatitude");
      final int _cursorIndexOfDivertedAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLongitude");
      final int _cursorIndexOfDivertedTimezoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneID");
      final int _cursorIndexOfDivertedTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneOffset");
      final List<FlightTrackerResponse> _result = new ArrayList<FlightTrackerResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightTrackerResponse _item;
        _item = new FlightTrackerResponse();
        if (_cursor.isNull(_cursorIndexOfEncodedString)) {
          _item.encodedString = null;
        } else {
          _item.encodedString = _cursor.getString(_cursorIndexOfEncodedString);
        }
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          // Given the WHERE clause, this always takes its null branch, so every item returned here
          // has a null tripId.
          _item.tripId = null;
        } else {
          _item.tripId = _cursor.getString(_cursorIndexOfTripId);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineCode)) {
          _item.airlineCode = null;
        } else {
          _item.airlineCode = _cursor.getString(_cursorIndexOfAirlineCode);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineDisplayName)) {
          _item.airlineDisplayName = null;
        } else {
          _item.airlineDisplayName = _cursor.getString(_cursorIndexOfAirlineDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _item.flightNumber = null;
        } else {
          _item.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _item.statusCode = null;
        } else {
          _item.statusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureCity)) {
          _item.departureCity = null;
        } else {
          _item.departureCity = _cursor.getString(_cursorIndexOfDepartureCity);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportCode)) {
          _item.departureAirportCode = null;
        } else {
          _item.departureAirportCode = _cursor.getString(_cursorIndexOfDepartureAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportName)) {
          _item.departureAirportName = null;
        } else {
          _item.departureAirportName = _cursor.getString(_cursorIndexOfDepartureAirportName);
        }
        _item.departureAirportLatitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLatitude);
        _item.departureAirportLongitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfDepartureTerminal)) {
          _item.departureTerminal = null;
        } else {
          _item.departureTerminal = _cursor.getString(_cursorIndexOfDepartureTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGate)) {
          _item.departureGate = null;
        } else {
          _item.departureGate = _cursor.getString(_cursorIndexOfDepartureGate);
        }
        _item.departureDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfDepartureGateDelayMinutes)) {
          _item.departureGateDelayMinutes = null;
        } else {
          _item.departureGateDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGateTimeType)) {
          _item.departureGateTimeType = null;
        } else {
          _item.departureGateTimeType = _cursor.getString(_cursorIndexOfDepartureGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTime)) {
          _item.departureRunwayTime = null;
        } else {
          _item.departureRunwayTime = _cursor.getLong(_cursorIndexOfDepartureRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTimeType)) {
          _item.departureRunwayTimeType = null;
        } else {
          _item.departureRunwayTimeType = _cursor.getString(_cursorIndexOfDepartureRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayDelayMinutes)) {
          _item.departureRunwayDelayMinutes = null;
        } else {
          _item.departureRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedDepatureGateTime)) {
          _item.updatedDepatureGateTime = null;
        } else {
          _item.updatedDepatureGateTime = _cursor.getLong(_cursorIndexOfUpdatedDepatureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureTimeZoneId)) {
          _item.departureTimeZoneId = null;
        } else {
          _item.departureTimeZoneId = _cursor.getString(_cursorIndexOfDepartureTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalCity)) {
          _item.arrivalCity = null;
        } else {
          _item.arrivalCity = _cursor.getString(_cursorIndexOfArrivalCity);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportCode)) {
          _item.arrivalAirportCode = null;
        } else {
          _item.arrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportName)) {
          _item.arrivalAirportName = null;
        } else {
          _item.arrivalAirportName = _cursor.getString(_cursorIndexOfArrivalAirportName);
        }
        _item.arrivalAirportLatitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLatitude);
        _item.arrivalAirportLongitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfArrivalTerminal)) {
          _item.arrivalTerminal = null;
        } else {
          _item.arrivalTerminal = _cursor.getString(_cursorIndexOfArrivalTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGate)) {
          _item.arrivalGate = null;
        } else {
          _item.arrivalGate = _cursor.getString(_cursorIndexOfArrivalGate);
        }
        _item.arrivalDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfUpdatedArrivalGateTime)) {
          _item.updatedArrivalGateTime = null;
        } else {
          _item.updatedArrivalGateTime = _cursor.getLong(_cursorIndexOfUpdatedArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateDelayMinutes)) {
          _item.arrivalGateDelayMinutes = null;
        } else {
          _item.arrivalGateDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateTimeType)) {
          _item.arrivalGateTimeType = null;
        } else {
          _item.arrivalGateTimeType = _cursor.getString(_cursorIndexOfArrivalGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTime)) {
          _item.arrivalRunwayTime = null;
        } else {
          _item.arrivalRunwayTime = _cursor.getLong(_cursorIndexOfArrivalRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTimeType)) {
          _item.arrivalRunwayTimeType = null;
        } else {
          _item.arrivalRunwayTimeType = _cursor.getString(_cursorIndexOfArrivalRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayDelayMinutes)) {
          _item.arrivalRunwayDelayMinutes = null;
        } else {
          _item.arrivalRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalTimeZoneId)) {
          _item.arrivalTimeZoneId = null;
        } else {
          _item.arrivalTimeZoneId = _cursor.getString(_cursorIndexOfArrivalTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfBaggageClaim)) {
          _item.baggageClaim = null;
        } else {
          _item.baggageClaim = _cursor.getString(_cursorIndexOfBaggageClaim);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLatitude)) {
          _item.airplaneLatitude = null;
        } else {
          _item.airplaneLatitude = _cursor.getDouble(_cursorIndexOfAirplaneLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLongitude)) {
          _item.airplaneLongitude = null;
        } else {
          _item.airplaneLongitude = _cursor.getDouble(_cursorIndexOfAirplaneLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledDepartureGateTime)) {
          _item.scheduledDepartureGateTime = null;
        } else {
          _item.scheduledDepartureGateTime = _cursor.getLong(_cursorIndexOfScheduledDepartureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledArrivalGateTime)) {
          _item.scheduledArrivalGateTime = null;
        } else {
          _item.scheduledArrivalGateTime = _cursor.getLong(_cursorIndexOfScheduledArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfEstimatedTSAWaitTime)) {
          _item.estimatedTSAWaitTime = null;
        } else {
          _item.estimatedTSAWaitTime = _cursor.getString(_cursorIndexOfEstimatedTSAWaitTime);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineLogoURL)) {
          _item.airlineLogoURL = null;
        } else {
          _item.airlineLogoURL = _cursor.getString(_cursorIndexOfAirlineLogoURL);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _item.altitude = null;
        } else {
          _item.altitude = _cursor.getInt(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        // queryId comes back through getInt and stays null when the column is NULL, so a manual
        // flight without a query id keeps that absence.
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _item.queryId = null;
        } else {
          _item.queryId = _cursor.getInt(_cursorIndexOfQueryId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationLastUpdatedTime)) {
          _item.locationLastUpdatedTime = null;
        } else {
          _item.locationLastUpdatedTime = _cursor.getLong(_cursorIndexOfLocationLastUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _item.responseTimestamp = null;
        } else {
          _item.responseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfFlightHistoryId)) {
          _item.flightHistoryId = null;
        } else {
          _item.flightHistoryId = _cursor.getString(_cursorIndexOfFlightHistoryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
          _item.flightDuration = null;
        } else {
          _item.flightDuration = _cursor.getInt(_cursorIndexOfFlightDuration);
        }
        if (_cursor.isNull(_cursorIndexOfAircraftTypeName)) {
          _item.aircraftTypeName = null;
        } else {
          _item.aircraftTypeName = _cursor.getString(_cursorIndexOfAircraftTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedCity)) {
          _item.divertedCity = null;
        } else {
          _item.divertedCity = _cursor.getString(_cursorIndexOfDivertedCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
          _item.divertedAirport = null;
        } else {
          _item.divertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportName)) {
          _item.divertedAirportName = null;
        } else {
          _item.divertedAirportName = _cursor.getString(_cursorIndexOfDivertedAirportName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCity)) {
          _item.divertedAirportCity = null;
        } else {
          _item.divertedAirportCity = _cursor.getString(_cursorIndexOfDivertedAirportCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportState)) {
          _item.divertedAirportState = null;
        } else {
          _item.divertedAirportState = _cursor.getString(_cursorIndexOfDivertedAirportState);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCountry)) {
          _item.divertedAirportCountry = null;
        } else {
          _item.divertedAirportCountry = _cursor.getString(_cursorIndexOfDivertedAirportCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLatitude)) {
          _item.divertedAirportLatitude = null;
        } else {
          _item.divertedAirportLatitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLongitude)) {
          _item.divertedAirportLongitude = null;
        } else {
          _item.divertedAirportLongitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneID)) {
          _item.divertedTimezoneID = null;
        } else {
          _item.divertedTimezoneID = _cursor.getString(_cursorIndexOfDivertedTimezoneID);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneOffset)) {
          _item.divertedTimezoneOffset = null;
        } else {
          _item.divertedTimezoneOffset = _cursor.getInt(_cursorIndexOfDivertedTimezoneOffset);
        }
        // Items follow cursor order; with no ORDER BY, manual flights are not returned sorted by
        // any field.
        _result.add(_item);
      }
      // Never null. An empty list means there are no manually tracked flights, not that the lookup
      // failed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored flight, trip-linked and manual, with no filter.
   */
  @Override
  public List<FlightTrackerResponse> getAllTrackedFlights() {
    // With no WHERE clause, the result size equals the number of rows in the table.
    final String _sql = "SELECT * FROM flightTrackerResponses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEncodedString = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedString");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineCode");
      final int _cursorIndexOfAirlineDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineDisplayName");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfDepartureCity = CursorUtil.getColumnIndexOrThrow(_cursor, "departureCity");
      final int _cursorIndexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportCode");
      final int _cursorIndexOfDepartureAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportName");
      final int _cursorIndexOfDepartureAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLatitude");
      final int _cursorIndexOfDepartureAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportLongitude");
      final int _cursorIndexOfDepartureTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTerminal");
      final int _cursorIndexOfDepartureGate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGate");
      final int _cursorIndexOfDepartureDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDelayMinutes");
      final int _cursorIndexOfDepartureGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateDelayMinutes");
      final int _cursorIndexOfDepartureGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGateTimeType");
      final int _cursorIndexOfDepartureRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTime");
      final int _cursorIndexOfDepartureRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayTimeType");
      final int _cursorIndexOfDepartureRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRunwayDelayMinutes");
      final int _cursorIndexOfUpdatedDepatureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDepatureGateTime");
      final int _cursorIndexOfDepartureTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeZoneId");
      final int _cursorIndexOfArrivalCity = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalCity");
      final int _cursorIndexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportCode");
      final int _cursorIndexOfArrivalAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportName");
      final int _cursorIndexOfArrivalAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLatitude");
      final int _cursorIndexOfArrivalAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirportLongitude");
      final int _cursorIndexOfArrivalTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTerminal");
      final int _cursorIndexOfArrivalGate = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGate");
      final int _cursorIndexOfArrivalDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDelayMinutes");
      final int _cursorIndexOfUpdatedArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedArrivalGateTime");
      final int _cursorIndexOfArrivalGateDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateDelayMinutes");
      final int _cursorIndexOfArrivalGateTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalGateTimeType");
      final int _cursorIndexOfArrivalRunwayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTime");
      final int _cursorIndexOfArrivalRunwayTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayTimeType");
      final int _cursorIndexOfArrivalRunwayDelayMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalRunwayDelayMinutes");
      final int _cursorIndexOfArrivalTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeZoneId");
      final int _cursorIndexOfBaggageClaim = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageClaim");
      final int _cursorIndexOfAirplaneLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLatitude");
      final int _cursorIndexOfAirplaneLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "airplaneLongitude");
      final int _cursorIndexOfScheduledDepartureGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDepartureGateTime");
      final int _cursorIndexOfScheduledArrivalGateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledArrivalGateTime");
      final int _cursorIndexOfEstimatedTSAWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTSAWaitTime");
      final int _cursorIndexOfAirlineLogoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineLogoURL");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "queryId");
      final int _cursorIndexOfLocationLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLastUpdatedTime");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfFlightHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightHistoryId");
      final int _cursorIndexOfFlightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDuration");
      final int _cursorIndexOfAircraftTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftTypeName");
      final int _cursorIndexOfDivertedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedCity");
      final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
      final int _cursorIndexOfDivertedAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportName");
      final int _cursorIndexOfDivertedAirportCity = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCity");
      final int _cursorIndexOfDivertedAirportState = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportState");
      final int _cursorIndexOfDivertedAirportCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportCountry");
      final int _cursorIndexOfDivertedAirportLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLatitude");
      final int _cursorIndexOfDivertedAirportLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirportLongitude");
      final int _cursorIndexOfDivertedTimezoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneID");
      final int _cursorIndexOfDivertedTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedTimezoneOffset");
      // The capacity equals the total row count, so an empty table gives a list of capacity 0 that
      // is still returned, never null.
      final List<FlightTrackerResponse> _result = new ArrayList<FlightTrackerResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightTrackerResponse _item;
        _item = new FlightTrackerResponse();
        if (_cursor.isNull(_cursorIndexOfEncodedString)) {
          _item.encodedString = null;
        } else {
          _item.encodedString = _cursor.getString(_cursorIndexOfEncodedString);
        }
        if (_cursor.isNull(_cursorIndexOfTripId)) {
          _item.tripId = null;
        } else {
          // This reader sees both kinds of row, so tripId takes the null branch for manual flights
          // and the getString branch for trip-linked ones.
          _item.tripId = _cursor.getString(_cursorIndexOfTripId);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineCode)) {
          _item.airlineCode = null;
        } else {
          _item.airlineCode = _cursor.getString(_cursorIndexOfAirlineCode);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineDisplayName)) {
          _item.airlineDisplayName = null;
        } else {
          _item.airlineDisplayName = _cursor.getString(_cursorIndexOfAirlineDisplayName);
        }
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _item.flightNumber = null;
        } else {
          _item.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _item.statusCode = null;
        } else {
          _item.statusCode = _cursor.getString(_cursorIndexOfStatusCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureCity)) {
          _item.departureCity = null;
        } else {
          _item.departureCity = _cursor.getString(_cursorIndexOfDepartureCity);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportCode)) {
          _item.departureAirportCode = null;
        } else {
          _item.departureAirportCode = _cursor.getString(_cursorIndexOfDepartureAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureAirportName)) {
          _item.departureAirportName = null;
        } else {
          _item.departureAirportName = _cursor.getString(_cursorIndexOfDepartureAirportName);
        }
        _item.departureAirportLatitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLatitude);
        _item.departureAirportLongitude = _cursor.getDouble(_cursorIndexOfDepartureAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfDepartureTerminal)) {
          _item.departureTerminal = null;
        } else {
          _item.departureTerminal = _cursor.getString(_cursorIndexOfDepartureTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGate)) {
          _item.departureGate = null;
        } else {
          _item.departureGate = _cursor.getString(_cursorIndexOfDepartureGate);
        }
        _item.departureDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfDepartureGateDelayMinutes)) {
          _item.departureGateDelayMinutes = null;
        } else {
          _item.departureGateDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureGateTimeType)) {
          _item.departureGateTimeType = null;
        } else {
          _item.departureGateTimeType = _cursor.getString(_cursorIndexOfDepartureGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTime)) {
          _item.departureRunwayTime = null;
        } else {
          _item.departureRunwayTime = _cursor.getLong(_cursorIndexOfDepartureRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayTimeType)) {
          _item.departureRunwayTimeType = null;
        } else {
          _item.departureRunwayTimeType = _cursor.getString(_cursorIndexOfDepartureRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureRunwayDelayMinutes)) {
          _item.departureRunwayDelayMinutes = null;
        } else {
          _item.departureRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfDepartureRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedDepatureGateTime)) {
          _item.updatedDepatureGateTime = null;
        } else {
          _item.updatedDepatureGateTime = _cursor.getLong(_cursorIndexOfUpdatedDepatureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfDepartureTimeZoneId)) {
          _item.departureTimeZoneId = null;
        } else {
          _item.departureTimeZoneId = _cursor.getString(_cursorIndexOfDepartureTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalCity)) {
          _item.arrivalCity = null;
        } else {
          _item.arrivalCity = _cursor.getString(_cursorIndexOfArrivalCity);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportCode)) {
          _item.arrivalAirportCode = null;
        } else {
          _item.arrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalAirportName)) {
          _item.arrivalAirportName = null;
        } else {
          _item.arrivalAirportName = _cursor.getString(_cursorIndexOfArrivalAirportName);
        }
        _item.arrivalAirportLatitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLatitude);
        _item.arrivalAirportLongitude = _cursor.getDouble(_cursorIndexOfArrivalAirportLongitude);
        if (_cursor.isNull(_cursorIndexOfArrivalTerminal)) {
          _item.arrivalTerminal = null;
        } else {
          _item.arrivalTerminal = _cursor.getString(_cursorIndexOfArrivalTerminal);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGate)) {
          _item.arrivalGate = null;
        } else {
          _item.arrivalGate = _cursor.getString(_cursorIndexOfArrivalGate);
        }
        _item.arrivalDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalDelayMinutes);
        if (_cursor.isNull(_cursorIndexOfUpdatedArrivalGateTime)) {
          _item.updatedArrivalGateTime = null;
        } else {
          _item.updatedArrivalGateTime = _cursor.getLong(_cursorIndexOfUpdatedArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateDelayMinutes)) {
          _item.arrivalGateDelayMinutes = null;
        } else {
          _item.arrivalGateDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalGateDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalGateTimeType)) {
          _item.arrivalGateTimeType = null;
        } else {
          _item.arrivalGateTimeType = _cursor.getString(_cursorIndexOfArrivalGateTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTime)) {
          _item.arrivalRunwayTime = null;
        } else {
          _item.arrivalRunwayTime = _cursor.getLong(_cursorIndexOfArrivalRunwayTime);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayTimeType)) {
          _item.arrivalRunwayTimeType = null;
        } else {
          _item.arrivalRunwayTimeType = _cursor.getString(_cursorIndexOfArrivalRunwayTimeType);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalRunwayDelayMinutes)) {
          _item.arrivalRunwayDelayMinutes = null;
        } else {
          _item.arrivalRunwayDelayMinutes = _cursor.getInt(_cursorIndexOfArrivalRunwayDelayMinutes);
        }
        if (_cursor.isNull(_cursorIndexOfArrivalTimeZoneId)) {
          _item.arrivalTimeZoneId = null;
        } else {
          _item.arrivalTimeZoneId = _cursor.getString(_cursorIndexOfArrivalTimeZoneId);
        }
        if (_cursor.isNull(_cursorIndexOfBaggageClaim)) {
          _item.baggageClaim = null;
        } else {
          _item.baggageClaim = _cursor.getString(_cursorIndexOfBaggageClaim);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLatitude)) {
          _item.airplaneLatitude = null;
        } else {
          _item.airplaneLatitude = _cursor.getDouble(_cursorIndexOfAirplaneLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfAirplaneLongitude)) {
          _item.airplaneLongitude = null;
        } else {
          _item.airplaneLongitude = _cursor.getDouble(_cursorIndexOfAirplaneLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledDepartureGateTime)) {
          _item.scheduledDepartureGateTime = null;
        } else {
          _item.scheduledDepartureGateTime = _cursor.getLong(_cursorIndexOfScheduledDepartureGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfScheduledArrivalGateTime)) {
          _item.scheduledArrivalGateTime = null;
        } else {
          _item.scheduledArrivalGateTime = _cursor.getLong(_cursorIndexOfScheduledArrivalGateTime);
        }
        if (_cursor.isNull(_cursorIndexOfEstimatedTSAWaitTime)) {
          _item.estimatedTSAWaitTime = null;
        } else {
          _item.estimatedTSAWaitTime = _cursor.getString(_cursorIndexOfEstimatedTSAWaitTime);
        }
        if (_cursor.isNull(_cursorIndexOfAirlineLogoURL)) {
          _item.airlineLogoURL = null;
        } else {
          _item.airlineLogoURL = _cursor.getString(_cursorIndexOfAirlineLogoURL);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _item.altitude = null;
        } else {
          _item.altitude = _cursor.getInt(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _item.queryId = null;
        } else {
          _item.queryId = _cursor.getInt(_cursorIndexOfQueryId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationLastUpdatedTime)) {
          _item.locationLastUpdatedTime = null;
        } else {
          _item.locationLastUpdatedTime = _cursor.getLong(_cursorIndexOfLocationLastUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _item.responseTimestamp = null;
        } else {
          _item.responseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfFlightHistoryId)) {
          _item.flightHistoryId = null;
        } else {
          _item.flightHistoryId = _cursor.getString(_cursorIndexOfFlightHistoryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlightDuration)) {
          _item.flightDuration = null;
        } else {
          _item.flightDuration = _cursor.getInt(_cursorIndexOfFlightDuration);
        }
        if (_cursor.isNull(_cursorIndexOfAircraftTypeName)) {
          _item.aircraftTypeName = null;
        } else {
          _item.aircraftTypeName = _cursor.getString(_cursorIndexOfAircraftTypeName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedCity)) {
          _item.divertedCity = null;
        } else {
          _item.divertedCity = _cursor.getString(_cursorIndexOfDivertedCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
          _item.divertedAirport = null;
        } else {
          _item.divertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportName)) {
          _item.divertedAirportName = null;
        } else {
          _item.divertedAirportName = _cursor.getString(_cursorIndexOfDivertedAirportName);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCity)) {
          _item.divertedAirportCity = null;
        } else {
          _item.divertedAirportCity = _cursor.getString(_cursorIndexOfDivertedAirportCity);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportState)) {
          _item.divertedAirportState = null;
        } else {
          _item.divertedAirportState = _cursor.getString(_cursorIndexOfDivertedAirportState);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportCountry)) {
          _item.divertedAirportCountry = null;
        } else {
          _item.divertedAirportCountry = _cursor.getString(_cursorIndexOfDivertedAirportCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLatitude)) {
          _item.divertedAirportLatitude = null;
        } else {
          _item.divertedAirportLatitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedAirportLongitude)) {
          _item.divertedAirportLongitude = null;
        } else {
          _item.divertedAirportLongitude = _cursor.getDouble(_cursorIndexOfDivertedAirportLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneID)) {
          _item.divertedTimezoneID = null;
        } else {
          _item.divertedTimezoneID = _cursor.getString(_cursorIndexOfDivertedTimezoneID);
        }
        // The last of the 61 fields, read as an int, or left null when the row stores no diverted
        // offset.
        if (_cursor.isNull(_cursorIndexOfDivertedTimezoneOffset)) {
          _item.divertedTimezoneOffset = null;
        } else {
          _item.divertedTimezoneOffset = _cursor.getInt(_cursorIndexOfDivertedTimezoneOffset);
        }
        // Appended in cursor order after every field is set; with no ORDER BY, the order of trip
        // and manual rows is not defined by SQL.
        _result.add(_item);
      }
      // The whole table as a list, empty when the table is empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converter classes: every field maps directly to a string,
   * integer or floating-point binding, so Room has nothing to convert.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Returns Collections.emptyList, which is immutable, so callers cannot add converters to this
    // result.
    return Collections.emptyList();
  }
}
