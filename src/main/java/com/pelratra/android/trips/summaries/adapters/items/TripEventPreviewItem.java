/*
 * Parcelable value describing one trip event preview: a title, a timestamp, an event ID and, for
 * flight events, a status text, status color and leg and segment numbers. equals and hashCode
 * cover all seven fields, so it can be compared as a value, for example inside TripSummaryItem's
 * equals and hash.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class TripEventPreviewItem implements Parcelable {

    /**
     * CREATOR lets Android rebuild instances from a Parcel, for example when TripSummaryItem reads
     * its upcoming event through ParcelUtils.readParcelable.
     */
    public static final Creator<TripEventPreviewItem> CREATOR = new Creator<TripEventPreviewItem>() {
        public TripEventPreviewItem createFromParcel(Parcel in) {
            return new TripEventPreviewItem(in);
        }

        public TripEventPreviewItem[] newArray(int size) {
            return new TripEventPreviewItem[size];
        }
    };

    private final String title;
    private final long eventTimestamp;
    private final String flightStatus;
    private final int flightStatusColor;
    private final int eventId;
    private final int legNum;
    private final int segNum;

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TripEventPreviewItem)) {
            return false;
        }
        TripEventPreviewItem that = (TripEventPreviewItem) o;
        return EqualityUtils.eq(title, that.getTitle()) &&
                EqualityUtils.eq(eventTimestamp, that.getEventTimestamp()) &&
                EqualityUtils.eq(flightStatus, that.getFlightStatus()) &&
                EqualityUtils.eq(flightStatusColor, that.getFlightStatusColor()) &&
                EqualityUtils.eq(eventId, that.getEventId()) &&
                EqualityUtils.eq(legNum, that.getLegNum()) &&
                EqualityUtils.eq(segNum, that.getSegNum());
    }

    public int getEventId() {
        return eventId;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public int getFlightStatusColor() {
        return flightStatusColor;
    }

    public int getLegNum() {
        return legNum;
    }

    public int getSegNum() {
        return segNum;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Starts from 31 and folds each field in through HashCodeUtils in a fixed order. Keep this
        // field set in step with equals.
        int result = 31;
        result = HashCodeUtils.updateHash(result, title);
        result = HashCodeUtils.updateHash(result, eventTimestamp);
        result = HashCodeUtils.updateHash(result, flightStatus);
        result = HashCodeUtils.updateHash(result, flightStatusColor);
        result = HashCodeUtils.updateHash(result, eventId);
        result = HashCodeUtils.updateHash(result, legNum);
        result = HashCodeUtils.updateHash(result, segNum);
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since a Parcel stores values
        // without names; a mismatch reads values into the wrong fields.
        dest.writeString(title);
        dest.writeLong(eventTimestamp);
        dest.writeString(flightStatus);
        dest.writeInt(flightStatusColor);
        dest.writeInt(eventId);
        dest.writeInt(legNum);
        dest.writeInt(segNum);
    }

    /**
     * Shorter form with no flight status: the status stays null, the color 0, and the leg and
     * segment numbers -1.
     */
    public TripEventPreviewItem(String title, long eventTimestamp, int eventId) {
        this.title = title;
        this.eventTimestamp = eventTimestamp;
        flightStatus = null;
        flightStatusColor = 0;
        this.eventId = eventId;
        legNum = -1;
        segNum = -1;
    }

    /**
     * Full form setting each field as given; items from either constructor are equal only if all
     * seven values match, so a short-form item equals a full-form one passed null, 0, -1 and -1
     * for the same title, timestamp and ID.
     */
    public TripEventPreviewItem(String title, long eventTimestamp, String flightStatus, int flightStatusColor, int eventId, int legNum, int segNum) {
        this.title = title;
        this.eventTimestamp = eventTimestamp;
        this.flightStatus = flightStatus;
        this.flightStatusColor = flightStatusColor;
        this.eventId = eventId;
        this.legNum = legNum;
        this.segNum = segNum;
    }

    /**
     * Reads fields in writeToParcel's order: a string, a long, a string, then four ints.
     */
    private TripEventPreviewItem(Parcel in) {
        this.title = in.readString();
        this.eventTimestamp = in.readLong();
        this.flightStatus = in.readString();
        this.flightStatusColor = in.readInt();
        this.eventId = in.readInt();
        this.legNum = in.readInt();
        this.segNum = in.readInt();
    }
}
