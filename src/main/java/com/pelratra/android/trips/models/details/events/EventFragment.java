/*
 * Describes one timed piece of a trip event by type, subtype, event id, leg and segment numbers,
 * time zone, two timestamps and saved-group event ids, filled by Gson or rebuilt from a Parcel.
 * Equality, hashing, parceling and the copy constructor all cover the same nine fields and leave
 * out id and tripDayId. Those two are therefore per-instance values: they do not survive a parcel
 * round trip and play no part in set or map lookups.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public final class EventFragment implements Parcelable {

    /**
     * Public and also reachable through getId and setId. It is excluded from equals, hashCode and
     * the parcel, so an unparceled fragment has id 0.
     */
    public long id;
    @SerializedName("type")
    private EventType type;
    @SerializedName("subtype")
    private EventSubtype subtype;
    @SerializedName("tripEventId")
    private int tripEventId;
    @SerializedName("legnum")
    private int legnum;
    @SerializedName("segnum")
    private int segnum;
    @SerializedName("timeZoneId")
    private String timeZoneId;
    @SerializedName("fragmentTimestamp")
    private long fragmentTimestamp;
    @SerializedName("searchTimestamp")
    private long searchTimestamp;
    @SerializedName("savedGroup")
    private List<Integer> savedGroupEventIds;

    /**
     * Has no serialized name annotation. It is excluded from equals, hashCode and the parcel, so
     * an unparceled fragment has it null.
     */
    private String tripDayId;

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (!(o instanceof EventFragment)) {
            return false;
        }

        final EventFragment other = (EventFragment) o;
        // Compares every parceled field, so two fragments that differ only in id or tripDayId are
        // equal; for example, ids 3 and 8 with everything else the same compare equal.
        return EqualityUtils.eq(type, other.type) &&
                EqualityUtils.eq(subtype, other.subtype) &&
                EqualityUtils.eq(tripEventId, other.tripEventId) &&
                EqualityUtils.eq(legnum, other.legnum) &&
                EqualityUtils.eq(segnum, other.segnum) &&
                EqualityUtils.eq(fragmentTimestamp, other.fragmentTimestamp) &&
                EqualityUtils.eq(searchTimestamp, other.searchTimestamp) &&
                EqualityUtils.eq(timeZoneId, other.timeZoneId) &&
                EqualityUtils.eq(savedGroupEventIds, other.savedGroupEventIds);
    }

    public long getFragmentTimestamp() {
        return this.fragmentTimestamp;
    }

    public long getId() {
        return id;
    }

    public int getLegnum() {
        return legnum;
    }

    public List<Integer> getSavedGroupEventIds() {
        return savedGroupEventIds;
    }

    public long getSearchTimestamp() {
        return searchTimestamp;
    }

    public int getSegnum() {
        return segnum;
    }

    public EventSubtype getSubtype() {
        return subtype;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getTripDayId() {
        return tripDayId;
    }

    public int getTripEventId() {
        return tripEventId;
    }

    public EventType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal fragments get equal hashes;
        // changing one field list requires changing the other.
        return HashCodeUtils.combinedHashCode(type, subtype, tripEventId, legnum, segnum, fragmentTimestamp, searchTimestamp, timeZoneId, savedGroupEventIds);
    }

    public void setFragmentTimestamp(long fragmentTimestamp) {
        this.fragmentTimestamp = fragmentTimestamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLegnum(int legnum) {
        this.legnum = legnum;
    }

    public void setSavedGroupEventIds(List<Integer> savedGroupEventIds) {
        this.savedGroupEventIds = savedGroupEventIds;
    }

    public void setSearchTimestamp(long searchTimestamp) {
        this.searchTimestamp = searchTimestamp;
    }

    public void setSegnum(int segnum) {
        this.segnum = segnum;
    }

    public void setSubtype(EventSubtype subtype) {
        this.subtype = subtype;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setTripDayId(String tripDayId) {
        this.tripDayId = tripDayId;
    }

    public void setTripEventId(int tripEventId) {
        this.tripEventId = tripEventId;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums go through writeSerializable and are cast back in the Parcel constructor. The
        // order below must match that constructor field for field.
        dest.writeSerializable(type);
        dest.writeSerializable(subtype);
        dest.writeInt(tripEventId);
        dest.writeInt(legnum);
        dest.writeInt(segnum);
        dest.writeString(timeZoneId);
        dest.writeLong(fragmentTimestamp);
        dest.writeLong(searchTimestamp);
        ParcelUtils.writeIntegerList(dest, savedGroupEventIds);
    }

    public EventFragment() {
    }

    /**
     * Creates a copy of the given EventFragment. The id and trip day id are not copied,
     * and the saved group event id list is shared with the original.
     *
     * @param other eventFragment to copy from
     */
    public EventFragment(EventFragment other) {
        type = other.getType();
        subtype = other.getSubtype();
        tripEventId = other.getTripEventId();
        legnum = other.getLegnum();
        segnum = other.getSegnum();
        timeZoneId = other.getTimeZoneId();
        fragmentTimestamp = other.getFragmentTimestamp();
        searchTimestamp = other.getSearchTimestamp();
        savedGroupEventIds = other.getSavedGroupEventIds();
    }

    /**
     * Reads the fields in writeToParcel's order; id and tripDayId stay at their defaults, 0 and
     * null.
     */
    private EventFragment(Parcel source) {
        type = (EventType) source.readSerializable();
        subtype = (EventSubtype) source.readSerializable();
        tripEventId = source.readInt();
        legnum = source.readInt();
        segnum = source.readInt();
        timeZoneId = source.readString();
        fragmentTimestamp = source.readLong();
        searchTimestamp = source.readLong();
        savedGroupEventIds = ParcelUtils.createIntegerArrayList(source);
    }

    public static final Creator<EventFragment> CREATOR = new Creator<EventFragment>() {
        @Override
        public EventFragment createFromParcel(Parcel source) {
            return new EventFragment(source);
        }

        @Override
        public EventFragment[] newArray(int size) {
            return new EventFragment[size];
        }
    };
}
