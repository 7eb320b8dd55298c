/*
 * Represents one clicked car result inside a car search history entry. It is filled by Gson from
 * the @SerializedName keys or rebuilt from a Parcel. The agency name and the display price supply
 * the brand and price text. getResultDetailsIntent turns the click back into a live car search: it
 * rebuilds the request from the parent AccountHistoryCarSearch, persists it and opens the details
 * screen for this resultId. The parcel holds the base fields first, then agency, then
 * priceDisplay.
 */
package com.pelratra.android.account.history.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.streamingsearch.results.details.car.StreamingCarResultDetailsActivity;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryCarClick extends AccountHistoryClickBase {

    public static final Parcelable.Creator<AccountHistoryCarClick> CREATOR = new Parcelable.Creator<AccountHistoryCarClick>() {
        @Override
        public AccountHistoryCarClick createFromParcel(Parcel parcel) {
            return new AccountHistoryCarClick(parcel);
        }

        @Override
        public AccountHistoryCarClick[] newArray(int size) {
            return new AccountHistoryCarClick[size];
        }
    };

    /**
     * Wraps the nested "agency" JSON object, keeping only its name, which is parcelled as a single
     * string.
     */
    private static class Agency implements Parcelable {

        public static final Parcelable.Creator<Agency> CREATOR = new Parcelable.Creator<Agency>() {
            @Override
            public Agency createFromParcel(Parcel parcel) {
                return new Agency(parcel);
            }

            @Override
            public Agency[] newArray(int size) {
                return new Agency[size];
            }
        };

        @SerializedName("name")
        private final String name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        private Agency(Parcel in) {
            this.name = in.readString();
        }
    }

    @SerializedName("agency")
    private final Agency agency;

    @SerializedName("priceDisplay")
    private final String priceDisplay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBrandText() {
        return agency.name;
    }

    @Override
    public String getPriceText() {
        return priceDisplay;
    }

    @Override
    public Intent getResultDetailsIntent(AccountHistorySearchBase searchBase, Context context) {
        // The cast assumes the caller passes the search that owns this click; any other search
        // type throws ClassCastException here.
        AccountHistoryCarSearch carSearch = (AccountHistoryCarSearch) searchBase;
        StreamingCarSearchRequest carSearchRequest = carSearch.buildCarSearchRequest();
        // The rebuilt request is persisted through the car params delegate before the intent is
        // built, so opening details also stores this search.
        AbsCarSearchParamsDelegate.persistCarRequest(context, carSearchRequest);
        final VestigoActivityInfoExtractor activityInfoExtractor = (VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
        // context is cast to Activity for the activity info extractor, so callers must pass an
        // Activity, not an application context.
        return StreamingCarResultDetailsActivity.buildIntent(context, carSearchRequest, resultId,
                activityInfoExtractor.extractActivityInfo((Activity) context));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // Written after the base fields and read back in this same order by the Parcel
        // constructor; changing one side without the other misreads every later field.
        ParcelUtils.writeParcelable(parcel, agency, flags);
        parcel.writeString(priceDisplay);
    }

    private AccountHistoryCarClick(Parcel in) {
        super(in);

        this.agency = ParcelUtils.readParcelable(in, Agency.CREATOR);
        this.priceDisplay = in.readString();
    }
}
