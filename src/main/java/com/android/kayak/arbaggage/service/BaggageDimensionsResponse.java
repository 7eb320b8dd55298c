/*
 * Wraps the baggage-limits service reply: an optional error message and a list of per-airline
 * limits, filled by Gson and passable as a Parcelable. Through SessionErrorAware it reports
 * whether the message equals one fixed no-session text. Parcelling writes the message, then the
 * list size, then each entry inline, and ResponseCreator reads them back in that order.
 */
package com.android.kayak.arbaggage.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/*
 * Airline baggage size limits response.
 */
public final class BaggageDimensionsResponse implements Parcelable, SessionErrorAware {

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("airlineBagDimensions")
    private final List<AirlineBaggageLimits> airlineBagDimensions;

    /**
     * errorInfo may be null. The list must not be null, though it may be empty.
     */
    public BaggageDimensionsResponse(String errorInfo, List<AirlineBaggageLimits> airlineBagDimensions) {
        Intrinsics.checkNotNullParameter(airlineBagDimensions, "airlineBagDimensions");
        this.errorMessage = errorInfo;
        this.airlineBagDimensions = airlineBagDimensions;
    }

    public final List<AirlineBaggageLimits> getAirlineBagDimensions() {
        return this.airlineBagDimensions;
    }

    @Override
    public boolean isSessionError() {
        // The match is exact and case-sensitive; a null message or any other text returns false.
        return Intrinsics.areEqual("ERROR no session", this.errorMessage);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BaggageDimensionsResponse)) {
            return false;
        } else {
            BaggageDimensionsResponse response = (BaggageDimensionsResponse) o;
            if (!Intrinsics.areEqual(this.errorMessage, response.errorMessage)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.airlineBagDimensions, response.airlineBagDimensions);
            }
        }
    }

    public int hashCode() {
        String message = this.errorMessage;
        int result = message == null ? 0 : message.hashCode();
        // A null message contributes 0. The list's hashCode depends on each element's hash and on
        // the element order.
        return result * 31 + this.airlineBagDimensions.hashCode();
    }

    public String toString() {
        return "BaggageDimensionsResponse(errorInfo=" + this.errorMessage + ", airlineBagDimensions=" + this.airlineBagDimensions + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.errorMessage);
        List<AirlineBaggageLimits> dimensions = this.airlineBagDimensions;
        // The count goes first so the reader knows how many entries follow; an empty list writes
        // only 0.
        out.writeInt(dimensions.size());
        Iterator<AirlineBaggageLimits> iterator = dimensions.iterator();

        while(iterator.hasNext()) {
            AirlineBaggageLimits airlineBagDimension = iterator.next();
            airlineBagDimension.writeToParcel(out, flags);
        }

    }
    /**
     * The class is private, but instances are reached through the public CREATOR field.
     */
    private static final class ResponseCreator implements Creator<BaggageDimensionsResponse> {
        public BaggageDimensionsResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String errorMessage = parcel.readString();
            int count = parcel.readInt();
            // The list is pre-sized to the count read from the parcel. A negative count makes
            // ArrayList throw IllegalArgumentException.
            List<AirlineBaggageLimits> airlineBagDimensions = new ArrayList<>(count);

            // The loop runs exactly count times, reading each entry inline with
            // AirlineBaggageLimits.CREATOR to mirror writeToParcel.
            for(int index = 0; index != count; ++index) {
                AirlineBaggageLimits limits = AirlineBaggageLimits.CREATOR.createFromParcel(parcel);
                airlineBagDimensions.add(limits);
            }

            return new BaggageDimensionsResponse(errorMessage, airlineBagDimensions);
        }

        public BaggageDimensionsResponse[] newArray(int size) {
            return new BaggageDimensionsResponse[size];
        }
    }

    /**
     * Android locates this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<BaggageDimensionsResponse> CREATOR = new ResponseCreator();
}
