/*
 * Makes the accuracy-report answer Parcelable: CREATOR rebuilds it from a Parcel through the
 * protected constructor, which leaves all reading to TripsResponse.
 */
package com.pelratra.android.inaccuracy.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.trips.models.base.TripsResponse;

/**
 * Answer to an accuracy report: the trips envelope (success flag, error fields) and nothing
 * more.
 */
public class TripAccuracyResult extends TripsResponse {

    /**
     * Android's Parcelable contract requires this field; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Parcelable.Creator<TripAccuracyResult> CREATOR = new Parcelable.Creator<TripAccuracyResult>() {
        @Override
        public TripAccuracyResult createFromParcel(Parcel in) {
            return new TripAccuracyResult(in);
        }

        @Override
        public TripAccuracyResult[] newArray(int size) {
            return new TripAccuracyResult[size];
        }
    };

    public TripAccuracyResult() {
    }

    protected TripAccuracyResult(Parcel in) {
        super(in);
    }
}
