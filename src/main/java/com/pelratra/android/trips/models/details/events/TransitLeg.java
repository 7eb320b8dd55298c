/*
 * One leg of a transit trip: an ordered list of travel and layover segments plus check-in and
 * notification settings. Lookups skip layovers to find the first and last travel segments, which
 * give the leg's dates and suggested name. Two index methods translate between positions in the
 * full segment list and travel-only numbers that skip layovers. The parcel form holds the segments
 * and check-in fields, read back in the same order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class TransitLeg implements Parcelable {

    @SerializedName("surveyUrl")
    private String surveyUrl;

    @SerializedName("segments")
    public List<TransitSegment> segments = new ArrayList<>();

    @SerializedName("checkinUrl")
    private String checkinUrl;

    @SerializedName("checkinStartTime")
    private long checkinStartTime;

    @SerializedName("notificationStartTime")
    private long notificationStartTime;

    @SerializedName("canAutoCheckin")
    private boolean canAutoCheckin;

    public boolean canAutoCheckin() {
        return canAutoCheckin;
    }

    /**
     * Counts travel segments before the given list index: for [travel, layover, travel], index 2
     * gives 1; the index must not exceed the segment count.
     */
    public int getApiSegmentNumber(int segmentNumber) {
        int segmentCount = 0;
        for (int i = 0; i < segmentNumber; i++) {
            if (!segments.get(i).isLayover()) {
                segmentCount++;
            }
        }
        return segmentCount;
    }

    public long getCheckinStartTime() {
        return checkinStartTime;
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    /**
     * Calendar days from first departure to last arrival, e.g. leaving on the 10th and landing on
     * the 11th gives 1; it relies on the leg holding at least one travel segment.
     */
    public int getDaysBetweenDepartureArrival() {
        LocalDate departureDate = getFirstSegment().getDepartureDate();
        LocalDate arrivalDate = getLastSegment().getArrivalDate();
        return (int) ChronoUnit.DAYS.between(departureDate, arrivalDate);
    }

    /**
     * Scans forward and returns the first non-layover segment, or null if every segment is a
     * layover or the list is empty.
     */
    public TransitTravelSegment getFirstSegment() {
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i) instanceof TransitTravelSegment) {
                return (TransitTravelSegment) segments.get(i);
            }
        }
        return null;
    }

    /**
     * Scans backward for the last travel segment, so a trailing layover is skipped.
     */
    public TransitTravelSegment getLastSegment() {
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (segments.get(i) instanceof TransitTravelSegment) {
                return (TransitTravelSegment) segments.get(i);
            }
        }
        return null;
    }

    public long getNotificationStartTime() {
        return notificationStartTime;
    }

    /**
     * Inverse of getApiSegmentNumber: for [travel, layover, travel], travel number 1 maps to list
     * index 2; a number past the travel count throws NoSuchElementException.
     */
    public int getSegmentNumber(int apiSegmentNumber) {
        int segmentNumber = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).isLayover()) {
                continue;
            }
            if (segmentNumber == apiSegmentNumber) {
                return i;
            }
            segmentNumber++;
        }
        throw new NoSuchElementException("apiSegmentNumber=" + apiSegmentNumber + " segments.size=" + segments.size());
    }

    public List<TransitSegment> getSegments() {
        return segments;
    }

    public String getSuggestedTripName() {
        Place arrivalPlace = getLastSegment().getArrivalPlace();
        return arrivalPlace.getSuggestedTripPlaceName();
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    /**
     * Compares local dates only, so a late-evening departure that lands after midnight counts as a
     * different day.
     */
    public boolean isArrivalSameDayAsDeparture() {
        LocalDate departureDate = getFirstSegment().getDepartureDate();
        LocalDate arrivalDate = getLastSegment().getArrivalDate();
        return departureDate.equals(arrivalDate);
    }

    public void setSegments(List<TransitSegment> segments) {
        this.segments = segments;
    }

    /**
     * Segments go first so TransitSegment.CREATOR can rebuild each one as a layover or a travel
     * segment; the constructor below reads the fields in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
        dest.writeString(checkinUrl);
        dest.writeLong(checkinStartTime);
        dest.writeLong(notificationStartTime);
        ParcelUtils.writeBoolean(dest, canAutoCheckin);
    }

    public TransitLeg() {
    }

    private TransitLeg(Parcel in) {
        this.segments = in.createTypedArrayList(TransitSegment.CREATOR);
        this.checkinUrl = in.readString();
        this.checkinStartTime = in.readLong();
        this.notificationStartTime = in.readLong();
        this.canAutoCheckin = ParcelUtils.readBoolean(in);
    }

    public static final Parcelable.Creator<TransitLeg> CREATOR = new Parcelable.Creator<TransitLeg>() {
        public TransitLeg createFromParcel(Parcel source) {
            return new TransitLeg(source);
        }

        public TransitLeg[] newArray(int size) {
            return new TransitLeg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
