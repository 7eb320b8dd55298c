/*
 * Stores and reads boarding pass images, their flight segments and per-segment departure timing in
 * three SQLite tables through Room, on the database passed to the constructor. The constructor
 * creates one adapter per table and write operation; each adapter pairs a SQL string with a bind
 * method that copies object fields into numbered placeholders. The write methods run those
 * adapters inside a one-statement transaction. The read methods take a pooled query, bind its
 * arguments, open a cursor, find column positions by name and map rows back to model objects, then
 * close the cursor and return the query in finally. Segments refer to a pass through
 * boardingPassId, and timing rows refer to a segment through boardingPassSegmentId, the id that
 * saveBoardingPassSegment returns.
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

import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.boardingpass.FlightSegment;
import com.pelratra.android.trips.models.boardingpass.SegmentTiming;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each method runs synchronously on the caller's thread. Room's own checks in beginTransaction and
 * query reject main-thread access unless the database was built to allow it.
 */
public final class BoardingPassDaoImpl implements BoardingPassDao {
    /**
     * Insert adapters for the three tables. Each uses INSERT OR REPLACE, so saving an object whose
     * key conflicts with a stored row replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<BoardingPassImage> __insertionAdapterOfBoardingPass;
    private final EntityInsertionAdapter<FlightSegment> __insertionAdapterOfBoardingPassSegment;
    private final EntityInsertionAdapter<SegmentTiming> __insertionAdapterOfBoardingPassTripData;
    /**
     * The Room database that every adapter and query runs against. It also owns the transactions
     * that each write method opens and closes.
     */
    private final RoomDatabase __db;
    /**
     * Deletes a timing row matched only by its id; no other field of the passed object is read.
     */
    private final EntityDeletionOrUpdateAdapter<SegmentTiming> __deletionAdapterOfBoardingPassTripData;
    /**
     * Update adapters. Each binds every column and then the key once more for its WHERE clause, so
     * an update rewrites the whole row and cannot move it to a different key.
     */
    private final EntityDeletionOrUpdateAdapter<BoardingPassImage> __updateAdapterOfBoardingPass;
    private final EntityDeletionOrUpdateAdapter<FlightSegment> __updateAdapterOfBoardingPassSegment;
    private final EntityDeletionOrUpdateAdapter<SegmentTiming> __updateAdapterOfBoardingPassTripData;
    /**
     * A no-argument statement that Room hands out and takes back through acquire and release, so
     * repeated calls can reuse one compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBoardingPasses;

    /**
     * Room reads this list to learn which type converters this DAO depends on. It is empty because
     * every stored field binds directly as text, integer or null.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only creates the adapters and keeps the database. No SQL is compiled until a statement is
     * first acquired by one of the DAO methods.
     */
    public BoardingPassDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBoardingPass = new EntityInsertionAdapter<BoardingPassImage>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 9 follow this column list in order, and bind below must fill
                // them in that same order. Adding a column here needs a matching bind call at the
                // same position.
                return "INSERT OR REPLACE INTO `boarding_pass` (`encodedId`,`creationDateTime`,`imageData`,`mimeType`,`originalImage`,`originalBarcodeFormat`,`actualBarcodeFormat`,`firstName`,`lastName`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable String is sent through bindNull when it is absent, because bindString
            // does not accept null. Primitive fields are bound directly.
            public void bind(SupportSQLiteStatement statement, BoardingPassImage boardingPass) {
                if (boardingPass.getEncodedId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, boardingPass.getEncodedId());
                }
                // creationDateTime is a primitive long, so this column is never written as NULL;
                // an unset value is stored as 0.
                statement.bindLong(2, boardingPass.getCreationDateTime());
                // Image data is bound as a String, so it is stored as text rather than as a blob.
                if (boardingPass.getImageData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, boardingPass.getImageData());
                }
                if (boardingPass.getMimeType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, boardingPass.getMimeType());
                }
                // Booleans are stored as integers, true as 1 and false as 0. The readers below
                // turn any non-zero value back into true.
                statement.bindLong(5, boardingPass.isOriginalImage() ? 1L : 0L);
                if (boardingPass.getOriginalBarcodeFormat() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, boardingPass.getOriginalBarcodeFormat());
                }
                if (boardingPass.getActualBarcodeFormat() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, boardingPass.getActualBarcodeFormat());
                }
                if (boardingPass.getFirstName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, boardingPass.getFirstName());
                }
                if (boardingPass.getLastName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, boardingPass.getLastName());
                }
            }
        };
        this.__insertionAdapterOfBoardingPassSegment = new EntityInsertionAdapter<FlightSegment>(database) {
            @Override
            public String createQuery() {
                // The id goes through nullif(?, 0). A segment with id 0 inserts NULL there, which
                // lets SQLite assign a fresh key when id is an integer primary key. A non-zero id,
                // say 12, is written as 12 and, with OR REPLACE, overwrites any stored row 12.
                return "INSERT OR REPLACE INTO `boarding_pass_segment` (`id`,`confirmationNumber`,`departureCityName`,`departureAirportCode`,`departureTimezoneId`,`arrivalCityName`,`arrivalAirportCode`,`airlineCode`,`airlineName`,`flightNumber`,`dateOfFlight`,`dateOfFlightTimestamp`,`seatNumber`,`tsaPrecheck`,`cabinClassName`,`boardingPassId`,`flightStatusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlightSegment segment) {
                // segment.id is read as a field rather than through a getter. Being a long, it can
                // never be null, so 0 is the value the nullif above treats as "no id yet".
                statement.bindLong(1, segment.id);
                if (segment.getConfirmationNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, segment.getConfirmationNumber());
                }
                if (segment.getDepartureCityName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, segment.getDepartureCityName());
                }
                if (segment.getDepartureAirportCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, segment.getDepartureAirportCode());
                }
                if (segment.getDepartureTimezoneId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, segment.getDepartureTimezoneId());
                }
                if (segment.getArrivalCityName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, segment.getArrivalCityName());
                }
                if (segment.getArrivalAirportCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, segment.getArrivalAirportCode());
                }
                if (segment.getAirlineCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, segment.getAirlineCode());
                }
                if (segment.getAirlineName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, segment.getAirlineName());
                }
                if (segment.getFlightNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, segment.getFlightNumber());
                }
                if (segment.getDateOfFlight() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, segment.getDateOfFlight());
                }
                // dateOfFlightTimestamp is a boxed Long, so unlike the primitive columns it can be
                // stored as NULL. It is unboxed only after the null check.
                if (segment.getDateOfFlightTimestamp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, segment.getDateOfFlightTimestamp().longValue());
                }
                if (segment.getSeatNumber() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, segment.getSeatNumber());
                }
                // Same 1/0 encoding as originalImage in boarding_pass.
                statement.bindLong(14, segment.isTsaPrecheck() ? 1L : 0L);
                if (segment.getCabinClassName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, segment.getCabinClassName());
                }
                // The pass key is stored as text. getBoardingPassSegments and
                // getBoardingPassSegmentsForSegment filter on this column.
                if (segment.getBoardingPassId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, segment.getBoardingPassId());
                }
                if (segment.getFlightStatusId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, segment.getFlightStatusId());
                }
            }
        };
        this.__insertionAdapterOfBoardingPassTripData = new EntityInsertionAdapter<SegmentTiming>(database) {
            @Override
            public String createQuery() {
                // Same nullif rule for id as for segments: an id of 0 asks SQLite for a new key
                // instead of storing 0.
                return "INSERT OR REPLACE INTO `boarding_pass_trip_data` (`id`,`departureTimestamp`,`departureTimezoneId`,`boardingPassSegmentId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SegmentTiming tripData) {
                // Id, departure timestamp and segment id are all primitive longs here, so only the
                // timezone column can be written as NULL.
                statement.bindLong(1, tripData.getId());
                statement.bindLong(2, tripData.getDepartureTimestamp());
                if (tripData.getDepartureTimezoneId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tripData.getDepartureTimezoneId());
                }
                // Links this row to a segment by that segment's id, which is the value
                // getBoardingPassTripDataFor later looks up.
                statement.bindLong(4, tripData.getBoardingPassSegmentId());
            }
        };
        this.__deletionAdapterOfBoardingPassTripData = new EntityDeletionOrUpdateAdapter<SegmentTiming>(database) {
            @Override
            public String createQuery() {
                // Matches on id alone. A SegmentTiming whose id is 0, or whose row is already
                // gone, deletes nothing and raises no error.
                return "DELETE FROM `boarding_pass_trip_data` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SegmentTiming tripData) {
                statement.bindLong(1, tripData.getId());
            }
        };
        this.__updateAdapterOfBoardingPass = new EntityDeletionOrUpdateAdapter<BoardingPassImage>(database) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation fails this statement and undoes its
                // changes, whereas the insert adapter would replace the conflicting row. A pass
                // whose encodedId matches no stored row updates nothing.
                return "UPDATE OR ABORT `boarding_pass` SET `encodedId` = ?,`creationDateTime` = ?,`imageData` = ?,`mimeType` = ?,`originalImage` = ?,`originalBarcodeFormat` = ?,`actualBarcodeFormat` = ?,`firstName` = ?,`lastName` = ? WHERE `encodedId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, BoardingPassImage boardingPass) {
                if (boardingPass.getEncodedId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, boardingPass.getEncodedId());
                }
                statement.bindLong(2, boardingPass.getCreationDateTime());
                if (boardingPass.getImageData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, boardingPass.getImageData());
                }
                if (boardingPass.getMimeType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, boardingPass.getMimeType());
                }
                statement.bindLong(5, boardingPass.isOriginalImage() ? 1L : 0L);
                if (boardingPass.getOriginalBarcodeFormat() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, boardingPass.getOriginalBarcodeFormat());
                }
                if (boardingPass.getActualBarcodeFormat() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, boardingPass.getActualBarcodeFormat());
                }
                if (boardingPass.getFirstName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, boardingPass.getFirstName());
                }
                if (boardingPass.getLastName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, boardingPass.getLastName());
                }
                // Placeholder 10 is the WHERE key and receives the same encodedId as placeholder
                // 1, so the SET of encodedId never changes it and a pass cannot be re-keyed
                // through this update. A null encodedId gives WHERE encodedId = NULL, which
                // matches no row.
                if (boardingPass.getEncodedId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, boardingPass.getEncodedId());
                }
            }
        };
        this.__updateAdapterOfBoardingPassSegment = new EntityDeletionOrUpdateAdapter<FlightSegment>(database) {
            @Override
            public String createQuery() {
                // As with the pass, the row is found by id and every column is rewritten. A field
                // that is null in the object sets its column back to NULL.
                return "UPDATE OR ABORT `boarding_pass_segment` SET `id` = ?,`confirmationNumber` = ?,`departureCityName` = ?,`departureAirportCode` = ?,`departureTimezoneId` = ?,`arrivalCityName` = ?,`arrivalAirportCode` = ?,`airlineCode` = ?,`airlineName` = ?,`flightNumber` = ?,`dateOfFlight` = ?,`dateOfFlightTimestamp` = ?,`seatNumber` = ?,`tsaPrecheck` = ?,`cabinClassName` = ?,`boardingPassId` = ?,`flightStatusId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlightSegment segment) {
                statement.bindLong(1, segment.id);
                if (segment.getConfirmationNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, segment.getConfirmationNumber());
                }
                if (segment.getDepartureCityName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, segment.getDepartureCityName());
                }
                if (segment.getDepartureAirportCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, segment.getDepartureAirportCode());
                }
                if (segment.getDepartureTimezoneId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, segment.getDepartureTimezoneId());
                }
                if (segment.getArrivalCityName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, segment.getArrivalCityName());
                }
                if (segment.getArrivalAirportCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, segment.getArrivalAirportCode());
                }
                if (segment.getAirlineCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, segment.getAirlineCode());
                }
                if (segment.getAirlineName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, segment.getAirlineName());
                }
                if (segment.getFlightNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, segment.getFlightNumber());
                }
                if (segment.getDateOfFlight() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, segment.getDateOfFlight());
                }
                if (segment.getDateOfFlightTimestamp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, segment.getDateOfFlightTimestamp().longValue());
                }
                if (segment.getSeatNumber() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, segment.getSeatNumber());
                }
                statement.bindLong(14, segment.isTsaPrecheck() ? 1L : 0L);
                if (segment.getCabinClassName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, segment.getCabinClassName());
                }
                if (segment.getBoardingPassId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, segment.getBoardingPassId());
                }
                if (segment.getFlightStatusId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, segment.getFlightStatusId());
                }
                // The id is bound twice, once for SET at position 1 and once for WHERE at position
                // 18. Updating segment 12 runs SET id = 12 ... WHERE id = 12. A segment still
                // holding id 0 matches only a row stored with id 0, which the insert's nullif
                // never produces.
                statement.bindLong(18, segment.id);
            }
        };
        this.__updateAdapterOfBoardingPassTripData = new EntityDeletionOrUpdateAdapter<SegmentTiming>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `boarding_pass_trip_data` SET `id` = ?,`departureTimestamp` = ?,`departureTimezoneId` = ?,`boardingPassSegmentId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SegmentTiming tripData) {
                statement.bindLong(1, tripData.getId());
                statement.bindLong(2, tripData.getDepartureTimestamp());
                if (tripData.getDepartureTimezoneId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tripData.getDepartureTimezoneId());
                }
                statement.bindLong(4, tripData.getBoardingPassSegmentId());
                // Placeholder 5 repeats the id for the WHERE clause, following the same pattern as
                // the segment update.
                statement.bindLong(5, tripData.getId());
            }
        };
        this.__preparedStmtOfDeleteAllBoardingPasses = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every boarding_pass row is removed. The segment and timing
                // tables are not named in this SQL.
                return "DELETE FROM boarding_pass";
            }
        };
    }

    @Override
    public void deleteAllBoardingPasses() {
        // Room throws here if this blocking call is made inside a suspending transaction, rather
        // than letting it run outside that transaction.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only in finally,
        // after endTransaction. A failed delete therefore still hands the statement back for the
        // next call.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllBoardingPasses.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but that count is discarded.
            // An empty table simply deletes zero rows.
            acquire.executeUpdateDelete();
            // Marking success before endTransaction is what makes the transaction commit. If the
            // delete throws, this line is skipped and endTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllBoardingPasses.release(acquire);
        }
    }

    @Override
    public void deleteTripData(SegmentTiming tripData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the object's id and runs the delete. Its count of removed rows is not
            // passed on to the caller.
            this.__deletionAdapterOfBoardingPassTripData.handle(tripData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public BoardingPassImage getBoardingPass(String encodedId) {
        // The pooled query is sized for one argument. It must be released in finally so the pool
        // can hand it out again.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM boarding_pass WHERE encodedId LIKE ?", 1);
        // Matching uses LIKE rather than =, so ASCII letters compare without regard to case, and
        // any % or _ inside encodedId acts as a wildcard. A null argument gives LIKE NULL, which
        // matches no row, so the method returns null.
        if (encodedId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, encodedId);
        }
        this.__db.assertNotSuspendingTransaction();
        BoardingPassImage boardingPass = null;
        String lastName = null;
        // false tells DBUtil not to copy the cursor into memory, and null means the query has no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws IllegalArgumentException instead of reading the wrong field.
            int indexOfEncodedId = CursorUtil.getColumnIndexOrThrow(cursor, "encodedId");
            int indexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "creationDateTime");
            int indexOfImageData = CursorUtil.getColumnIndexOrThrow(cursor, "imageData");
            int indexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int indexOfOriginalImage = CursorUtil.getColumnIndexOrThrow(cursor, "originalImage");
            int indexOfOriginalBarcodeFormat = CursorUtil.getColumnIndexOrThrow(cursor, "originalBarcodeFormat");
            int indexOfActualBarcodeFormat = CursorUtil.getColumnIndexOrThrow(cursor, "actualBarcodeFormat");
            int indexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int indexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            // Only the first row is mapped, even when LIKE matches several. With no rows,
            // boardingPass stays null and null is returned.
            if (cursor.moveToFirst()) {
                String storedEncodedId = cursor.isNull(indexOfEncodedId) ? null : cursor.getString(indexOfEncodedId);
                // getLong on a NULL column yields 0, which mirrors how the primitive was written.
                long creationDateTime = cursor.getLong(indexOfCreationDateTime);
                String imageData = cursor.isNull(indexOfImageData) ? null : cursor.getString(indexOfImageData);
                String mimeType = cursor.isNull(indexOfMimeType) ? null : cursor.getString(indexOfMimeType);
                // Reads the stored 1/0 back as a boolean. A NULL reads as 0 and so becomes false.
                boolean originalImage = cursor.getInt(indexOfOriginalImage) != 0;
                String originalBarcodeFormat = cursor.isNull(indexOfOriginalBarcodeFormat) ? null : cursor.getString(indexOfOriginalBarcodeFormat);
                String actualBarcodeFormat = cursor.isNull(indexOfActualBarcodeFormat) ? null : cursor.getString(indexOfActualBarcodeFormat);
                String firstName = cursor.isNull(indexOfFirstName) ? null : cursor.getString(indexOfFirstName);
                if (!cursor.isNull(indexOfLastName)) {
                    lastName = cursor.getString(indexOfLastName);
                }
                // The constructor arguments follow the table's column order, from encodedId first
                // to lastName last.
                boardingPass = new BoardingPassImage(storedEncodedId, creationDateTime, imageData, mimeType, originalImage, originalBarcodeFormat, actualBarcodeFormat, firstName, lastName);
            }
            return boardingPass;
        } finally {
            // The cursor is closed and then the query released, both in finally, so both are
            // returned even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Each row maps to one FlightSegment. The query reads every column, so a schema change
     * must be reflected in the index lookups below.
     */
    @Override
    public List<FlightSegment> getBoardingPassSegments(String boardingPassId) {
        // Same LIKE matching as getBoardingPass: the pass key is compared without ASCII case, and
        // % or _ act as wildcards. A null boardingPassId matches nothing and yields an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM boarding_pass_segment WHERE boardingPassId LIKE ?", 1);
        if (boardingPassId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, boardingPassId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationNumber");
            int indexOfDepartureCityName = CursorUtil.getColumnIndexOrThrow(cursor, "departureCityName");
            int indexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(cursor, "departureAirportCode");
            int indexOfDepartureTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "departureTimezoneId");
            int indexOfArrivalCityName = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalCityName");
            int indexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalAirportCode");
            int indexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(cursor, "airlineCode");
            int indexOfAirlineName = CursorUtil.getColumnIndexOrThrow(cursor, "airlineName");
            int indexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(cursor, "flightNumber");
            int indexOfDateOfFlight = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfFlight");
            int indexOfDateOfFlightTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfFlightTimestamp");
            int indexOfSeatNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seatNumber");
            int indexOfTsaPrecheck = CursorUtil.getColumnIndexOrThrow(cursor, "tsaPrecheck");
            int indexOfCabinClassName = CursorUtil.getColumnIndexOrThrow(cursor, "cabinClassName");
            int indexOfBoardingPassId = CursorUtil.getColumnIndexOrThrow(cursor, "boardingPassId");
            int indexOfFlightStatusId = CursorUtil.getColumnIndexOrThrow(cursor, "flightStatusId");
            // The list is sized to the row count up front. With no matching rows it is returned
            // empty, never null.
            ArrayList<FlightSegment> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so this loop visits each row once. The query
            // has no ORDER BY, so the order of the returned list is whatever SQLite produces.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(indexOfId);
                String flightStatusId = null;
                String confirmationNumber = cursor.isNull(indexOfConfirmationNumber) ? null : cursor.getString(indexOfConfirmationNumber);
                String departureCityName = cursor.isNull(indexOfDepartureCityName) ? null : cursor.getString(indexOfDepartureCityName);
                String segmentDepartureAirportCode = cursor.isNull(indexOfDepartureAirportCode) ? null : cursor.getString(indexOfDepartureAirportCode);
                String departureTimezoneId = cursor.isNull(indexOfDepartureTimezoneId) ? null : cursor.getString(indexOfDepartureTimezoneId);
                String arrivalCityName = cursor.isNull(indexOfArrivalCityName) ? null : cursor.getString(indexOfArrivalCityName);
                String segmentArrivalAirportCode = cursor.isNull(indexOfArrivalAirportCode) ? null : cursor.getString(indexOfArrivalAirportCode);
                String airlineCode = cursor.isNull(indexOfAirlineCode) ? null : cursor.getString(indexOfAirlineCode);
                String airlineName = cursor.isNull(indexOfAirlineName) ? null : cursor.getString(indexOfAirlineName);
                String flightNumber = cursor.isNull(indexOfFlightNumber) ? null : cursor.getString(indexOfFlightNumber);
                String dateOfFlight = cursor.isNull(indexOfDateOfFlight) ? null : cursor.getString(indexOfDateOfFlight);
                // The timestamp stays boxed so that a NULL column comes back as null rather than
                // as 0.
                Long dateOfFlightTimestamp = cursor.isNull(indexOfDateOfFlightTimestamp) ? null : Long.valueOf(cursor.getLong(indexOfDateOfFlightTimestamp));
                String seatNumber = cursor.isNull(indexOfSeatNumber) ? null : cursor.getString(indexOfSeatNumber);
                boolean tsaPrecheck = cursor.getInt(indexOfTsaPrecheck) != 0;
                String cabinClassName = cursor.isNull(indexOfCabinClassName) ? null : cursor.getString(indexOfCabinClassName);
                String segmentBoardingPassId = cursor.isNull(indexOfBoardingPassId) ? null : cursor.getString(indexOfBoardingPassId);
                if (!cursor.isNull(indexOfFlightStatusId)) {
                    flightStatusId = cursor.getString(indexOfFlightStatusId);
                }
                // FlightSegment's constructor takes boardingPassId second and flightStatusId last,
                // which is not column order. These arguments must keep this order whenever fields
                // change.
                arrayList.add(new FlightSegment(id, segmentBoardingPassId, confirmationNumber, departureCityName, segmentDepartureAirportCode, departureTimezoneId, arrivalCityName, segmentArrivalAirportCode, airlineCode, airlineName, flightNumber, dateOfFlight, dateOfFlightTimestamp, seatNumber, tsaPrecheck, cabinClassName, flightStatusId));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<FlightSegment> getBoardingPassSegmentsForSegment(String boardingPassId, String departureAirportCode, String arrivalAirportCode) {
        // Uses = rather than LIKE, so all three values must match exactly, including case. Any
        // null argument binds NULL, and = NULL is never true, so such a call returns an empty
        // list. For example, key abc with departure AAA and arrival BBB returns only rows whose
        // three columns hold exactly those strings.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM boarding_pass_segment WHERE boardingPassId = ? AND departureAirportCode = ? AND arrivalAirportCode = ?", 3);
        if (boardingPassId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, boardingPassId);
        }
        if (departureAirportCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, departureAirportCode);
        }
        if (arrivalAirportCode == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, arrivalAirportCode);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationNumber");
            int indexOfDepartureCityName = CursorUtil.getColumnIndexOrThrow(cursor, "departureCityName");
            int indexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(cursor, "departureAirportCode");
            int indexOfDepartureTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "departureTimezoneId");
            int indexOfArrivalCityName = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalCityName");
            int indexOfArrivalAirportCode = CursorUtil.getColumnIndexOrThrow(cursor, "arrivalAirportCode");
            int indexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(cursor, "airlineCode");
            int indexOfAirlineName = CursorUtil.getColumnIndexOrThrow(cursor, "airlineName");
            int indexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(cursor, "flightNumber");
            int indexOfDateOfFlight = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfFlight");
            int indexOfDateOfFlightTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfFlightTimestamp");
            int indexOfSeatNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seatNumber");
            int indexOfTsaPrecheck = CursorUtil.getColumnIndexOrThrow(cursor, "tsaPrecheck");
            int indexOfCabinClassName = CursorUtil.getColumnIndexOrThrow(cursor, "cabinClassName");
            int indexOfBoardingPassId = CursorUtil.getColumnIndexOrThrow(cursor, "boardingPassId");
            int indexOfFlightStatusId = CursorUtil.getColumnIndexOrThrow(cursor, "flightStatusId");
            // The row mapping below repeats the one in getBoardingPassSegments line for line. A
            // change to one should be made to both.
            ArrayList<FlightSegment> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(indexOfId);
                String flightStatusId = null;
                String confirmationNumber = cursor.isNull(indexOfConfirmationNumber) ? null : cursor.getString(indexOfConfirmationNumber);
                String departureCityName = cursor.isNull(indexOfDepartureCityName) ? null : cursor.getString(indexOfDepartureCityName);
                String segmentDepartureAirportCode = cursor.isNull(indexOfDepartureAirportCode) ? null : cursor.getString(indexOfDepartureAirportCode);
                String departureTimezoneId = cursor.isNull(indexOfDepartureTimezoneId) ? null : cursor.getString(indexOfDepartureTimezoneId);
                String arrivalCityName = cursor.isNull(indexOfArrivalCityName) ? null : cursor.getString(indexOfArrivalCityName);
                String segmentArrivalAirportCode = cursor.isNull(indexOfArrivalAirportCode) ? null : cursor.getString(indexOfArrivalAirportCode);
                String airlineCode = cursor.isNull(indexOfAirlineCode) ? null : cursor.getString(indexOfAirlineCode);
                String airlineName = cursor.isNull(indexOfAirlineName) ? null : cursor.getString(indexOfAirlineName);
                String flightNumber = cursor.isNull(indexOfFlightNumber) ? null : cursor.getString(indexOfFlightNumber);
                String dateOfFlight = cursor.isNull(indexOfDateOfFlight) ? null : cursor.getString(indexOfDateOfFlight);
                Long dateOfFlightTimestamp = cursor.isNull(indexOfDateOfFlightTimestamp) ? null : Long.valueOf(cursor.getLong(indexOfDateOfFlightTimestamp));
                String seatNumber = cursor.isNull(indexOfSeatNumber) ? null : cursor.getString(indexOfSeatNumber);
                boolean tsaPrecheck = cursor.getInt(indexOfTsaPrecheck) != 0;
                String cabinClassName = cursor.isNull(indexOfCabinClassName) ? null : cursor.getString(indexOfCabinClassName);
                String segmentBoardingPassId = cursor.isNull(indexOfBoardingPassId) ? null : cursor.getString(indexOfBoardingPassId);
                if (!cursor.isNull(indexOfFlightStatusId)) {
                    flightStatusId = cursor.getString(indexOfFlightStatusId);
                }
                arrayList.add(new FlightSegment(id, segmentBoardingPassId, confirmationNumber, departureCityName, segmentDepartureAirportCode, departureTimezoneId, arrivalCityName, segmentArrivalAirportCode, airlineCode, airlineName, flightNumber, dateOfFlight, dateOfFlightTimestamp, seatNumber, tsaPrecheck, cabinClassName, flightStatusId));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SegmentTiming getBoardingPassTripDataFor(long boardingPassSegmentId) {
        // The segment id is bound as a long. An id with no timing row leaves tripData null, so
        // null is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM boarding_pass_trip_data WHERE boardingPassSegmentId = ?", 1);
        query.bindLong(1, boardingPassSegmentId);
        this.__db.assertNotSuspendingTransaction();
        SegmentTiming tripData = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfDepartureTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "departureTimestamp");
            int indexOfDepartureTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "departureTimezoneId");
            int indexOfBoardingPassSegmentId = CursorUtil.getColumnIndexOrThrow(cursor, "boardingPassSegmentId");
            // Only the first row is read. If several timing rows share one segment id, the rest
            // are ignored.
            if (cursor.moveToFirst()) {
                // SegmentTiming takes id, segment id, timestamp, then timezone, which differs from
                // column order, where the timestamp comes before the segment id. Swapping the two
                // long arguments would still compile and silently mix the values up.
                tripData = new SegmentTiming(cursor.getLong(indexOfId), cursor.getLong(indexOfBoardingPassSegmentId), cursor.getLong(indexOfDepartureTimestamp), cursor.isNull(indexOfDepartureTimezoneId) ? null : cursor.getString(indexOfDepartureTimezoneId));
            }
            return tripData;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void saveBoardingPass(BoardingPassImage boardingPass) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs INSERT OR REPLACE, so a pass that conflicts with a stored key replaces that row
            // rather than throwing.
            this.__insertionAdapterOfBoardingPass.insert(boardingPass);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long saveBoardingPassSegment(FlightSegment segment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId gives the inserted row's id, including the one SQLite chose when
            // segment.id was 0. SQLite reports -1 when no row is inserted.
            long insertAndReturnId = this.__insertionAdapterOfBoardingPassSegment.insertAndReturnId(segment);
            this.__db.setTransactionSuccessful();
            // The return inside try still passes through finally, so endTransaction commits before
            // the value reaches the caller.
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void saveBoardingPassTripData(SegmentTiming tripData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The timing row's id is not returned here. A caller that needs it has to read the row
            // back, for example through getBoardingPassTripDataFor.
            this.__insertionAdapterOfBoardingPassTripData.insert(tripData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateBoardingPass(BoardingPassImage boardingPass) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs UPDATE OR ABORT keyed on encodedId. A pass that is not yet stored
            // changes nothing, raises no error and is not inserted either.
            this.__updateAdapterOfBoardingPass.handle(boardingPass);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateBoardingPassSegment(FlightSegment segment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Rewrites every column of the segment whose id matches. A segment still at id 0, as
            // before it was saved, is not matched.
            this.__updateAdapterOfBoardingPassSegment.handle(segment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateBoardingPassTripData(SegmentTiming tripData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Updates by id only, so boardingPassSegmentId can be changed here to attach the
            // timing row to another segment.
            this.__updateAdapterOfBoardingPassTripData.handle(tripData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
