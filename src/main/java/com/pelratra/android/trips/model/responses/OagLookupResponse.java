/*
 * Carries a list of OagResult items on top of the common TripsResponse fields and parcels that
 * list after the base fields.
 */
package com.pelratra.android.trips.model.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.flightTracker.OagResult;

import java.util.ArrayList;

public final class OagLookupResponse extends TripsResponse implements Parcelable {

    public static final Creator<OagLookupResponse> CREATOR = new Creator<OagLookupResponse>() {
        @Override
        public OagLookupResponse createFromParcel(Parcel in) {
            return new OagLookupResponse(in);
        }

        @Override
        public OagLookupResponse[] newArray(int size) {
            return new OagLookupResponse[size];
        }
    };

    public ArrayList<OagResult> results;

    public ArrayList<OagResult> getResults() {
        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The private Parcel constructor reads the base fields and then this list, matching this
        // order. A null list is written as a marker that createTypedArrayList turns back into
        // null.
        dest.writeTypedList(results);
    }

    public OagLookupResponse() {
    }

    private OagLookupResponse(Parcel in) {
        super(in);
        results = in.createTypedArrayList(OagResult.CREATOR);
    }
}
