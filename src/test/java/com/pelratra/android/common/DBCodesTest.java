package com.pelratra.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelratra.android.flightstatus.model.TrackFlight;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Vector;

import org.junit.Test;

/**
 * The records of the shared records folder, which other apps can write too: a record reads back, and a class
 * that no record holds is refused rather than made.
 */
public class DBCodesTest {

    @Test
    public void recordReadsOnlyTheClassesThatRecordsHold() throws Exception {
        Vector<Object> flights = new Vector<>();
        flights.add(new TrackFlight());
        assertEquals(1, ((Vector<?>) readBack(flights)).size());

        flights.add(new BigDecimal("129.90"));
        try {
            readBack(flights);
            fail("a BigDecimal, which no record holds, was read");
        } catch (InvalidClassException expected) {
        }
    }

    private static Object readBack(Object record) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(record);
        }
        return new DBCodes.RecordInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
