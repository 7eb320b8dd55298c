/*
 * Holds one recent car search from account history: pickup and dropoff legs, a one-way flag and
 * the clicked results, filled by Gson from JSON or restored from a Parcel. buildCarSearchRequest
 * turns the legs' dates, times and location params into a StreamingCarSearchRequest. Both the
 * results intent and AccountHistoryCarClick's details intent reuse that request. The date and
 * location text shown to the user comes from the same legs. The legs' expired flags decide between
 * the search form and the results screen. The parcel holds the base fields, then pickup, dropoff,
 * isOneWay and clicks.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;

import java.util.List;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryCarSearch extends AccountHistorySearchBase {

    public static final Parcelable.Creator<AccountHistoryCarSearch> CREATOR = new Parcelable.Creator<AccountHistoryCarSearch>() {
        @Override
        public AccountHistoryCarSearch createFromParcel(Parcel parcel) {
            return new AccountHistoryCarSearch(parcel);
        }

        @Override
        public AccountHistoryCarSearch[] newArray(int size) {
            return new AccountHistoryCarSearch[size];
        }
    };

    /**
     * Mirrors a JSON shape in which "clicks" is an object that itself holds a "clicks" array, so
     * the list sits one level down.
     */
    private static class Clicks implements Parcelable {

        public static final Parcelable.Creator<Clicks> CREATOR = new Parcelable.Creator<Clicks>() {
            @Override
            public Clicks createFromParcel(Parcel parcel) {
                return new Clicks(parcel);
            }

            @Override
            public Clicks[] newArray(int size) {
                return new Clicks[size];
            }
        };

        @SerializedName("clicks")
        private final List<AccountHistoryCarClick> clicks;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(clicks);
        }

        /**
         * createTypedArrayList pairs with writeTypedList above, rebuilding each click through
         * AccountHistoryCarClick.CREATOR.
         */
        private Clicks(Parcel in) {
            this.clicks = in.createTypedArrayList(AccountHistoryCarClick.CREATOR);
        }
    }

    @SerializedName("pickUp")
    private final AccountHistoryCarSearchLocation pickup;

    @SerializedName("dropOff")
    private final AccountHistoryCarSearchLocation dropoff;

    @SerializedName("oneWay")
    private final boolean isOneWay;

    @SerializedName("clicks")
    private final Clicks clicks;

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the base class has
     * consumed its own part.
     */
    protected AccountHistoryCarSearch(Parcel parcel) {
        super(parcel);

        this.pickup = ParcelUtils.readParcelable(parcel, AccountHistoryCarSearchLocation.CREATOR);
        this.dropoff = ParcelUtils.readParcelable(parcel, AccountHistoryCarSearchLocation.CREATOR);
        this.isOneWay = ParcelUtils.readBoolean(parcel);
        this.clicks = ParcelUtils.readParcelable(parcel, Clicks.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StreamingCarSearchRequest buildCarSearchRequest() {
        // Date and time come from each leg's lazily parsed values. The null argument and the
        // FRONT_DOOR page type are the same for every request built from history.
        return new StreamingCarSearchRequest(
                getPickupLocationParams(),
                pickup.getDate(),
                pickup.getTime(),
                getDropoffLocationParams(),
                dropoff.getDate(),
                dropoff.getTime(),
                null,
                SearchPageType.FRONT_DOOR);
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.smarty_car;
    }

    @Override
    public List<? extends AccountHistoryClickBase> getClicks() {
        // Returns null, not an empty list, when the JSON had no clicks wrapper.
        return clicks != null ? clicks.clicks : null;
    }

    @Override
    public String getDatesText(Context context) {
        String depart = DateTimeUtils.formatDateTimeCarsRecentSearches(context, pickup.getDate(), pickup.getTime());
        String returnText = DateTimeUtils.formatDateTimeCarsRecentSearches(context, dropoff.getDate(), dropoff.getTime());
        // Both ends use the same recent-searches car formatter and are joined by the DATE_RANGE
        // string resource.
        return context.getString(R.string.DATE_RANGE, depart, returnText);
    }

    public AccountHistoryCarSearchLocation getDropoff() {
        return dropoff;
    }

    public CarSearchLocationParams getDropoffLocationParams() {
        return dropoff.getLocation().buildCarParams();
    }

    @Override
    public String getLocationsText(Context context) {
        String originName = pickup.getLocation().getLocalizedDisplayName();

        // Only one-way searches show both places: origin A and destination B fill the em-dash
        // format string with A then B. Round trips show just the pickup name.
        if (isOneWay) {
            String destinationName = dropoff.getLocation().getLocalizedDisplayName();
            originName = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.ACCOUNT_HISTORY_FROM_TO_FIELD_FORMAT_EM_DASH, originName, destinationName);
        }

        return originName;
    }

    public AccountHistoryCarSearchLocation getPickup() {
        return pickup;
    }

    public CarSearchLocationParams getPickupLocationParams() {
        return pickup.getLocation().buildCarParams();
    }

    @Override
    public Intent getSearchResultsIntent(Context context, View view) {
        StreamingCarSearchRequest request = buildCarSearchRequest();
        final Intent intent;

        // When either leg is expired, the request goes to the cars search form as an extra and is
        // not persisted. Otherwise it is persisted and the results screen opens directly. The two
        // branches use different extra keys.
        if (isExpired()) {
            intent = SearchFormIntentHelper.INSTANCE.getSearchFormIntent(context, SearchVertical.CARS);
            intent.putExtra("FrontDoorActivityHelper.EXTRA_CAR_REQUEST", request);
        } else {
            AbsCarSearchParamsDelegate.persistCarRequest(context, request);
            intent = new Intent(context, StreamingCarSearchResultsActivity.class);
            intent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", request);
        }

        return intent;
    }

    @Override
    public boolean isExpired() {
        // True if either leg's JSON expired flag is set; for example, pickup true and dropoff
        // false gives true.
        return pickup.isExpired() || dropoff.isExpired();
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    @Override
    public boolean isValid() {
        // Validity depends only on the cars search feature flag from app config, not on any field
        // of this search.
        return ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Cars_Search();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        ParcelUtils.writeParcelable(parcel, pickup, flags);
        ParcelUtils.writeParcelable(parcel, dropoff, flags);
        ParcelUtils.writeBoolean(parcel, isOneWay);
        ParcelUtils.writeParcelable(parcel, clicks, flags);
    }
}
