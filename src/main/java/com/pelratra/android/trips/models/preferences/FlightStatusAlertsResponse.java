/*
 * Response with the email addresses and phone numbers set up for flight status alerts, on top of
 * the fields of PreferencesOverviewResponse. It parcels the parent data first and then the two
 * lists.
 */
package com.pelratra.android.trips.models.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FlightStatusAlertsResponse extends PreferencesOverviewResponse implements Parcelable {

    @SerializedName("alertEmailAddresses")
    private final List<AlertEmailAddress> alertEmailAddresses;
    @SerializedName("alertPhoneNumbers")
    private final List<AlertPhoneNumber> alertPhoneNumbers;

    public List<AlertEmailAddress> getAlertEmailAddresses() {
        return alertEmailAddresses;
    }

    public List<AlertPhoneNumber> getAlertPhoneNumbers() {
        return alertPhoneNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is parent data, then emails, then phones. The Parcel constructor reads in that
        // same sequence, and reading the lists the other way round would hand phone data to the
        // email creator.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.alertEmailAddresses);
        dest.writeTypedList(this.alertPhoneNumbers);
    }

    private FlightStatusAlertsResponse() {
        alertEmailAddresses = null;
        alertPhoneNumbers = null;
    }

    private FlightStatusAlertsResponse(Parcel in) {
        super(in);
        // Each list is rebuilt through its element type's CREATOR. A null list stays null after
        // the round trip, and an empty one stays empty.
        alertEmailAddresses = in.createTypedArrayList(AlertEmailAddress.CREATOR);
        alertPhoneNumbers = in.createTypedArrayList(AlertPhoneNumber.CREATOR);
    }

    public static final Creator<FlightStatusAlertsResponse> CREATOR = new Creator<FlightStatusAlertsResponse>() {

        @Override
        public FlightStatusAlertsResponse createFromParcel(Parcel source) {
            return new FlightStatusAlertsResponse(source);
        }

        @Override
        public FlightStatusAlertsResponse[] newArray(int size) {
            return new FlightStatusAlertsResponse[size];
        }
    };

}
