/*
 * Holds one leg of a flight result: an id, an ordered list of segment ids and a duration in
 * minutes. Gson parses it from JSON and it is passed around as a Parcelable. The leg keeps only
 * segment ids. getFirstSegment and getLastSegment look up the first and last id through
 * FlightPollResponse.getFlightSegment.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightSearchResultLeg implements Parcelable {

    @SerializedName("id")
    private final String id;

    @SerializedName("segments")
    private final List<String> segments;

    @SerializedName("duration")
    private final int duration;

    public int getDurationMinutes() {
        return duration;
    }

    /**
     * Requires a non-empty segment list, because get(0) throws when there are no ids. For ids [s1,
     * s2, s3] this looks up s1.
     */
    public FlightSearchResultSegment getFirstSegment(FlightPollResponse pollResponse) {
        return pollResponse.getFlightSegment(getSegmentIds().get(0));
    }

    public String getId() {
        return id;
    }

    /**
     * Uses index size - 1. For [s1, s2, s3] it looks up s3, and for a single id it returns the
     * same segment as getFirstSegment.
     */
    public FlightSearchResultSegment getLastSegment(FlightPollResponse pollResponse) {
        return pollResponse.getFlightSegment(getSegmentIds().get(getSegmentIds().size() - 1));
    }

    public List<String> getSegmentIds() {
        return segments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, segments, duration must match the reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeStringList(segments);
        dest.writeInt(duration);
    }

    public static final Parcelable.Creator<FlightSearchResultLeg> CREATOR = new Creator<FlightSearchResultLeg>() {
        @Override
        public FlightSearchResultLeg createFromParcel(Parcel in) {
            return new FlightSearchResultLeg(in);
        }

        @Override
        public FlightSearchResultLeg[] newArray(int size) {
            return new FlightSearchResultLeg[size];
        }
    };

    private FlightSearchResultLeg() {
        // for Gson deserialization
        id = null;
        segments = null;
        duration = 0;
    }

    private FlightSearchResultLeg(Parcel in) {
        id = in.readString();
        segments = in.createStringArrayList();
        duration = in.readInt();
    }

}
