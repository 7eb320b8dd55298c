/*
 * Represents a click on a hotel result inside a saved hotel search. It holds the displayed price
 * and a nested hotel detail with name and city. Opening the click rebuilds the stays request from
 * the parent search and this click, saves that request through SearchRequestHandler, and builds
 * the hotel details screen intent. The parcel writer and constructor share one order: base fields,
 * then the detail, then the price.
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
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchRequestHandler;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryHotelClick extends AccountHistoryClickBase {

    public static final Parcelable.Creator<AccountHistoryHotelClick> CREATOR = new Parcelable.Creator<AccountHistoryHotelClick>() {
        @Override
        public AccountHistoryHotelClick createFromParcel(Parcel source) {
            return new AccountHistoryHotelClick(source);
        }

        @Override
        public AccountHistoryHotelClick[] newArray(int size) {
            return new AccountHistoryHotelClick[size];
        }
    };

    @SerializedName("priceDisplay")
    private final String priceDisplay;

    /**
     * The nested JSON object under "hotelDetail", holding the hotel name and city; the getters
     * below read from it.
     */
    @SerializedName("hotelDetail")
    private final Detail detail;

    @Override
    public String getBrandText() {
        // The hotel name serves as the brand text and also as getSearchFormPrimary.
        return detail.hotelName;
    }

    @Override
    public String getPriceText() {
        return priceDisplay;
    }

    /**
     * The search must be an AccountHistoryHotelSearch and the context an Activity; anything else
     * throws ClassCastException.
     */
    @Override
    public Intent getResultDetailsIntent(final AccountHistorySearchBase search, final Context context) {
        // The request's fields are persisted one by one with a null final argument before the
        // intent is built. The activity info comes from VestigoActivityInfoExtractor, resolved
        // through Koin.
        final StaysSearchRequest request = ((AccountHistoryHotelSearch) search).buildStaysSearchRequest(this);
        ((SearchRequestHandler) KoinJavaComponent.get(SearchRequestHandler.class)).persistStaysRequest(context, request.getLocation(), request.getDates(),
                request.getPtc(), request.getDeepLinkFilterState(), request.getTarget(), request.getPinnedResultId(),
                request.getPageType(), null);
        return HotelResultDetailsActivity.buildIntent(context, request, ((VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class)).extractActivityInfo((Activity) context));
    }

    public String getSearchFormPrimary() {
        return detail.hotelName;
    }

    public String getSearchFormSecondary() {
        return detail.cityDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parcel order is base, detail, price, which differs from the field declaration order;
        // the constructor must read it the same way.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, detail, flags);
        dest.writeString(priceDisplay);
    }

    private AccountHistoryHotelClick(final Parcel in) {
        super(in);
        detail = ParcelUtils.readParcelable(in, Detail.CREATOR);
        priceDisplay = in.readString();
    }

    /**
     * Carries the hotel name and city display text from the JSON "name" and "city" keys.
     */
    private static class Detail implements Parcelable {

        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(final Parcel source) {
                return new Detail(source);
            }

            @Override
            public Detail[] newArray(final int size) {
                return new Detail[size];
            }
        };

        @SerializedName("name")
        private final String hotelName;

        @SerializedName("city")
        private final String cityDisplay;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Name before city, matching the parcel constructor below.
            dest.writeString(hotelName);
            dest.writeString(cityDisplay);
        }

        private Detail(final Parcel in) {
            hotelName = in.readString();
            cityDisplay = in.readString();
        }
    }

}
