/*
 * Holds one long date together with three time-zone fields: a zone name, a display offset string
 * and a numeric offset value. getDateA derives the "applied" date by handing all of them to
 * Utilities.applyTimeZone, and formatting and ordering both use that applied value. Persistence
 * goes through JSON: writeExternal writes getJsonObject's text as one UTF string, and readExternal
 * parses it back through setFromJsonObject, so the JSON keys are the stored format.
 */
package com.pelratra.android.trips.model;

import com.pelratra.android.common.Utilities;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONException;
import org.json.JSONObject;

public class TripDate implements Externalizable, Cloneable, Comparable<TripDate> {

    private String timeZone = "";

    private String timeZoneOffset = "";

    /**
     * -1 is the default here and also when the JSON key is missing in setFromJsonObject.
     */
    private int timeZoneOffsetValue = -1;

    /**
     * 0 means no date, and getDateA returns 0 for it without applying any zone.
     */
    private long date = 0;

    public TripDate() {

    }

    public TripDate(final long date) {
        setDate(date);
    }

    /**
     * timeZoneDisp is stored as timeZoneOffset, the display string, while zoneOffSetValue becomes
     * the numeric offset.
     */
    public TripDate(final long date, final String timeZoneDisp, final String timeZone, final int zoneOffSetValue) {
        setDate(date);
        setTimeZoneOffset(timeZoneDisp);
        setTimeZone(timeZone);
        setTimeZoneOffsetValue(zoneOffSetValue);
    }

    public void setDate(final long de) {
        this.date = de;
    }

    /**
     * Get the date as it is stored on this TripDate object
     */
    public long getDate() {
        return this.date;
    }

    /**
     * Get the date "A" as in "applied", the date with the time zone applied.
     */
    public long getDateA() {
        return getDateA(true);
    }

    public long getDateA(boolean passFromInitTime) {
        // A zero date short-circuits to 0, so an unset date is never shifted; the flag is passed
        // unchanged to Utilities.applyTimeZone.
        return getDate() != 0 ? Utilities.applyTimeZone(getDate(), getTimeZone(), getTimeZoneOffsetValue(),passFromInitTime) : 0;
    }

    public void setTimeZone(final String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public String getTimeZoneOffset() {
        return this.timeZoneOffset;
    }

    public void setTimeZoneOffsetValue(final int timeZoneOffsetValue) {
        this.timeZoneOffsetValue = timeZoneOffsetValue;
    }

    public int getTimeZoneOffsetValue() {
        return this.timeZoneOffsetValue;
    }

    public String getDateString(final String formatspec) {
        // Formats the applied date, not the raw stored value.
        return Utilities.dateFormat(getDateA(), formatspec);
    }

    @Override
    public TripDate clone() {
        // Builds a new instance and copies all four fields into it instead of calling super.clone.
        TripDate local = new TripDate();
        local.setDate(getDate());
        local.setTimeZoneOffset(getTimeZoneOffset());
        local.setTimeZone(getTimeZone());
        local.setTimeZoneOffsetValue(getTimeZoneOffsetValue());
        return local;
    }

    public JSONObject getJsonObject() {
        JSONObject o = new JSONObject();
        try {
            // These keys must match the ones read in setFromJsonObject, because this object is
            // also the serialized form.
            o.put("timeZone", timeZone);
            o.put("timeZoneOffset", timeZoneOffset);
            o.put("timeZoneOffsetValue", timeZoneOffsetValue);

            o.put("date", date);

        } catch (Throwable e) {
            Utilities.print(e);
        }
        return o;
    }

    public void setFromJsonObject(JSONObject o) {
        try {
            // Missing keys fall back to the field initializer defaults: "" for the two strings, -1
            // for the offset value and 0 for the date.
            timeZone = o.optString("timeZone", "");
            timeZoneOffset = o.optString("timeZoneOffset", "");
            timeZoneOffsetValue = o.optInt("timeZoneOffsetValue", -1);

            date = o.optLong("date", 0);

        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Reads the single string that writeExternal wrote. An empty string leaves every field at
        // the defaults set by the no-arg constructor, which Externalizable relies on.
        String jsonString = input.readUTF();
        if (jsonString != null && jsonString.length() > 0) {
            JSONObject j;
            try {
                j = new JSONObject(jsonString);
                setFromJsonObject(j);
            } catch (JSONException e) {
                Utilities.print(e);
                // Unparsable JSON is reported as ClassNotFoundException, the other checked type
                // readExternal may throw.
                throw (new ClassNotFoundException());
            }
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeUTF(getJsonObject().toString());
    }

    @Override
    public int compareTo(TripDate another) {

        // Compares applied dates, so two objects with the same stored date but different zones can
        // order differently; an unset date compares as 0.
        Long myDate = this.getDateA();

        Long theirDate = another.getDateA();

        return myDate.compareTo(theirDate);

    }
}
