/*
 * Carries a departure timestamp and timezone id for one boarding pass segment, plus its own id and
 * the id of the segment it belongs to. FlightSegment.getDepartureTimestamp uses it as the second
 * source after flight status. Equality and hashing use only the timestamp and timezone, so two
 * timings with different ids for the same departure are equal.
 */
package com.pelratra.android.trips.models.boardingpass;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.StringUtils;

/**
 * Trip departure data for a boarding pass segment.
 */
public class SegmentTiming {
    private final long id;
    @SerializedName("departureTimestamp")
    private final long departureTimestamp;
    @SerializedName("departureTimezoneId")
    private final String departureTimezoneId;
    /**
     * The only mutable field; setBoardingPassSegmentId changes it without affecting equals or
     * hashCode.
     */
    private long boardingPassSegmentId;
    public SegmentTiming(long id, long boardingPassSegmentId, long departureTimestamp, String departureTimezoneId) {
        this.id = id;
        this.boardingPassSegmentId = boardingPassSegmentId;
        this.departureTimestamp = departureTimestamp;
        this.departureTimezoneId = departureTimezoneId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SegmentTiming)) {
            return false;
        }
        final SegmentTiming other = (SegmentTiming) obj;
        return other == this
                || (departureTimestamp == other.departureTimestamp && StringUtils.eq(departureTimezoneId, other.departureTimezoneId));
    }

    public long getBoardingPassSegmentId() {
        return boardingPassSegmentId;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public String getDepartureTimezoneId() {
        return departureTimezoneId;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Seeded with 17, and mixes in only the two fields equals compares.
        int hash = HashCodeUtils.updateHash(17, departureTimestamp);
        hash = HashCodeUtils.updateHash(hash, departureTimezoneId);
        return hash;
    }

    public void setBoardingPassSegmentId(long boardingPassSegmentId) {
        this.boardingPassSegmentId = boardingPassSegmentId;
    }
}
