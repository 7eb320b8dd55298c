/*
 * Models one flight leg with an id, its ordered segments and a map from quality codes to messages.
 * Four warning flags come from a single scan over the segments. The scan results are cached in
 * transient Boolean fields, which are never parceled, so an unparceled copy scans again on first
 * use. The carry-on warning comes from the quality code "d" instead of from the segments.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;
import java.util.Map;

/**
 * This is a wrapper around a List of Segments.
 */
public class FlightDetailLeg implements Parcelable {

    public static final Parcelable.Creator<FlightDetailLeg> CREATOR = new Parcelable.Creator<FlightDetailLeg>() {
        @Override
        public FlightDetailLeg createFromParcel(Parcel source) {
            return new FlightDetailLeg(source);
        }

        @Override
        public FlightDetailLeg[] newArray(int size) {
            return new FlightDetailLeg[size];
        }
    };

    @SerializedName("id")
    private final String id;

    @SerializedName("segments")
    private final List<FlightDetailSegment> segments;

    @SerializedName("qualityMessages")
    private final Map<String, String> qualityCodesToMessages;

    /**
     * Null means the scan has not run yet. Once any getter triggers it, all four fields are set
     * together.
     */
    private transient Boolean hasOvernightSegment;
    private transient Boolean hasLongLayoverSegment;
    private transient Boolean hasShortLayoverSegment;
    private transient Boolean hasSelfTransferSegment;

    @SuppressWarnings("unused")
    private FlightDetailLeg() {
        id = null;
        segments = null;
        qualityCodesToMessages = null;

        hasOvernightSegment = null;
        hasLongLayoverSegment = null;
        hasShortLayoverSegment = null;
        hasSelfTransferSegment = null;
    }

    /**
     * Reads id, segments, then the map, matching the write order in writeToParcel.
     */
    private FlightDetailLeg(Parcel in) {
        id = in.readString();
        segments = in.createTypedArrayList(FlightDetailSegment.CREATOR);

        qualityCodesToMessages = ParcelUtils.createStringHashMap(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeTypedList(segments);

        ParcelUtils.writeStringMap(out, qualityCodesToMessages);
    }

    public String getId() {
        return id;
    }

    public List<FlightDetailSegment> getSegments() {
        return segments;
    }

    /**
     * Stops at the first true flag. Whichever getter runs first triggers the single scan that
     * fills all four caches.
     */
    public boolean anySegmentHasWarning() {
        return hasOvernightSegment() || hasLongLayoverSegment()
                || hasShortLayoverSegment() || hasSelfTransferSegment();
    }

    /**
     * Each of the four getters shares this lazy pattern: it scans only while its own cache is
     * null, then returns the cached value.
     */
    public boolean hasOvernightSegment() {
        if (hasOvernightSegment == null) {
            cacheAllSegmentWarnings();
        }

        return hasOvernightSegment;
    }

    public boolean hasLongLayoverSegment() {
        if (hasLongLayoverSegment == null) {
            cacheAllSegmentWarnings();
        }

        return hasLongLayoverSegment;
    }

    public boolean hasShortLayoverSegment() {
        if (hasShortLayoverSegment == null) {
            cacheAllSegmentWarnings();
        }

        return hasShortLayoverSegment;
    }

    public boolean hasSelfTransferSegment() {
        if (hasSelfTransferSegment == null) {
            cacheAllSegmentWarnings();
        }

        return hasSelfTransferSegment;
    }

    /**
     * Resets all four flags and then sets each one if any segment carries it. For example,
     * segments [overnight, short layover] give overnight and short true, and long and
     * self-transfer false. The segments list must be non-null, or the loop throws.
     */
    private void cacheAllSegmentWarnings() {
        hasOvernightSegment = false;
        hasLongLayoverSegment = false;
        hasShortLayoverSegment = false;
        hasSelfTransferSegment = false;

        for (FlightDetailSegment segment : segments) {
            if (segment.isOvernight()) {
                hasOvernightSegment = true;
            }

            if (segment.isLongLayover()) {
                hasLongLayoverSegment = true;
            }

            if (segment.isShortLayover()) {
                hasShortLayoverSegment = true;
            }

            if (segment.isSelfTransfer()) {
                hasSelfTransferSegment = true;
            }
        }
    }

    /**
     * Checks for the quality code "d" in the leg's quality map.
     */
    public boolean hasCarryOnWarning() {
        return MapUtils.hasKey(qualityCodesToMessages, "d");
    }

    /**
     * Reads the map directly, so it needs a non-null map. It returns null when "d" is absent, so
     * call hasCarryOnWarning first.
     */
    public String getCarryonWarningMessage() {
        return qualityCodesToMessages.get("d");
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
