/*
 * Models one day of a trip: a city name, a date timestamp and the list of event fragments for that
 * day, filled from JSON by Gson and passed between components as a Parcelable. isPassed and
 * isToday turn the timestamp into a LocalDate through TripDateUtils and compare it with the
 * device's current date.
 */
package com.pelratra.android.trips.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.events.EventFragment;

import java.time.LocalDate;

import java.util.List;

public final class TripDay implements Parcelable {

    public static final Parcelable.Creator<TripDay> CREATOR = new Parcelable.Creator<TripDay>() {
        @Override
        public TripDay createFromParcel(Parcel source) {
            return new TripDay(source);
        }

        @Override
        public TripDay[] newArray(int size) {
            return new TripDay[size];
        }
    };

    @SerializedName("cityName")
    private String cityName;

    private String tripDetailsId;

    @SerializedName("dateTimestamp")
    private long dateTimestamp;

    @SerializedName("eventItems")
    private List<EventFragment> fragments;

    private String id;

    public String getCityName() {
        return cityName;
    }

    public long getDateTimestamp() {
        return dateTimestamp;
    }

    public List<EventFragment> getFragments() {
        return fragments;
    }

    public String getId() {
        return id;
    }

    public String getTripDetailsId() {
        return tripDetailsId;
    }

    /**
     * True only when the day's date lies strictly before today; a day dated today gives false here
     * and true from isToday.
     */
    public boolean isPassed() {
        LocalDate date = TripDateUtils.parseLocalDate(dateTimestamp);
        // LocalDate.now() uses the system default time zone, so the result depends on the device's
        // zone as well as its clock.
        return date.isBefore(LocalDate.now());
    }

    public boolean isToday() {
        LocalDate date = TripDateUtils.parseLocalDate(dateTimestamp);
        return date.equals(LocalDate.now());
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public void setFragments(List<EventFragment> fragments) {
        this.fragments = fragments;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTripDetailsId(String tripDetailsId) {
        this.tripDetailsId = tripDetailsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, tripDetailsId, timestamp, cityName, then the fragment list; the private
        // constructor reads them back in exactly this order.
        dest.writeString(id);
        dest.writeString(tripDetailsId);
        dest.writeLong(dateTimestamp);
        dest.writeString(cityName);
        // A null list is written as a marker, so createTypedArrayList on the reading side gives
        // back null rather than an empty list.
        dest.writeTypedList(fragments);
    }

    public TripDay() {
    }

    private TripDay(Parcel in) {
        id = in.readString();
        tripDetailsId = in.readString();
        dateTimestamp = in.readLong();
        cityName = in.readString();
        fragments = in.createTypedArrayList(EventFragment.CREATOR);
    }
}
