/*
 * Represents one clicked flight result in a flight search history entry, keeping the airline name
 * as brand text along with the display price. getResultDetailsIntent rebuilds the flight request
 * from the owning AccountHistoryFlightSearch, persists it and opens the flight details screen for
 * this resultId. These are the same steps the car click follows. The parcel holds the base fields,
 * then priceDisplay, then airlineDisplayName.
 */
package com.pelratra.android.account.history.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryFlightClick extends AccountHistoryClickBase {

    public static final Parcelable.Creator<AccountHistoryFlightClick> CREATOR = new Parcelable.Creator<AccountHistoryFlightClick>() {
        @Override
        public AccountHistoryFlightClick createFromParcel(Parcel parcel) {
            return new AccountHistoryFlightClick(parcel);
        }

        @Override
        public AccountHistoryFlightClick[] newArray(int size) {
            return new AccountHistoryFlightClick[size];
        }
    };

    @SerializedName("priceDisplay")
    private final String priceDisplay;

    @SerializedName("airlineDisplayName")
    private final String airlineDisplayName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBrandText() {
        return airlineDisplayName;
    }

    @Override
    public String getPriceText() {
        return priceDisplay;
    }

    @Override
    public Intent getResultDetailsIntent(AccountHistorySearchBase searchBase, Context context) {
        // Throws ClassCastException unless the caller passes the flight search that owns this
        // click.
        AccountHistoryFlightSearch flightSearch = (AccountHistoryFlightSearch) searchBase;
        StreamingFlightSearchRequest flightSearchRequest = flightSearch.buildFlightSearchRequest();
        // The rebuilt request is persisted through the flight params delegate before the intent is
        // built.
        AbsFlightSearchParamsDelegate.persistFlightRequest(context, flightSearchRequest);
        final VestigoActivityInfoExtractor activityInfoExtractor = (VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
        // context must be an Activity because it is cast for the activity info extractor.
        return StreamingFlightResultDetailsActivity.buildIntent(context, flightSearchRequest, resultId,
                activityInfoExtractor.extractActivityInfo((Activity) context));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(priceDisplay);
        parcel.writeString(airlineDisplayName);
    }

    private AccountHistoryFlightClick(Parcel in) {
        super(in);

        // Read order must match writeToParcel: price first, then airline name.
        priceDisplay = in.readString();
        airlineDisplayName = in.readString();
    }
}
