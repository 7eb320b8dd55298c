/*
 * Represents one hotel search from the account history and turns it back into a runnable stays
 * search. It is filled by Gson from JSON or rebuilt from a Parcel. The stored location, guest
 * options and date strings feed buildStaysSearchRequest. getSearchResultsIntent uses that request
 * to pick a screen: the search form when the dates have passed, hotel details for a single-stay
 * location, or the results list otherwise. Dates are parsed lazily from the raw strings and cached
 * in transient fields, so they are not parceled and are parsed again after a Parcel round trip.
 */
package com.pelratra.android.account.history.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.params.SearchRequestHandler;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.List;

import kotlin.Pair;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryHotelSearch extends AccountHistorySearchBase {

    /**
     * Gson fills this wrapper from the JSON object under the outer "clicks" key, so the click list
     * itself comes from a nested "clicks" array inside that object. Its Parcel form is just the
     * typed list.
     */
    private static class Clicks implements Parcelable {

        @SerializedName("clicks")
        private final List<AccountHistoryHotelClick> clicks;

        public static final Creator<Clicks> CREATOR = new Creator<Clicks>() {
            public Clicks createFromParcel(Parcel source) {
                return new Clicks(source);
            }

            public Clicks[] newArray(int size) {
                return new Clicks[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(clicks);
        }

        private Clicks(Parcel in) {
            clicks = in.createTypedArrayList(AccountHistoryHotelClick.CREATOR);
        }
    }

    @SerializedName("start")
    private final String checkinDatestamp;
    @SerializedName("end")
    private final String checkoutDatestamp;
    @SerializedName("location")
    private final AccountHistoryLocation location;
    @SerializedName("options")
    private final AccountHistoryHotelSearchOptions options;
    @SerializedName("clicks")
    private final Clicks clicks;
    /**
     * Cache for the parsed "start" string. It is transient, so Gson skips it, and it is filled on
     * the first getCheckinDate call.
     */
    private transient LocalDate checkinDate;
    private transient LocalDate checkoutDate;

    /**
     * The click may be null, in which case the location's own display name, form text and hotel id
     * are used. Adults fall back to the guest total and children to zero when the JSON lacked
     * them. For example, guests 3 and rooms 1 with no adults or children gives rooms 1, adults 3,
     * children 0 and an empty age list. The pair's second value, a result id or null, is passed
     * into the request alongside the location.
     */
    public StaysSearchRequest buildStaysSearchRequest(AccountHistoryHotelClick click) {
        Pair<StaysSearchRequestLocation, String> locationAndId = location.buildStaysLocation(click);
        return new UIStaysSearchRequest(
                new HotelsDatesData(getCheckinDate(), getCheckoutDate()),
                locationAndId.getFirst(),
                new HotelsPTCData(
                        options.getRoomsCount(),
                        options.getAdultsCount() == null ? options.getGuestsCount() : options.getAdultsCount(),
                        options.getChildrenCount() == null ? 0 : options.getChildrenCount(),
                        options.getChildAges()
                ),
                null,
                locationAndId.getSecond(),
                HotelListingSource.USER,
                SearchPageType.FRONT_DOOR
        );
    }

    public LocalDate getCheckinDate() {
        if (checkinDate == null) {
            checkinDate = DateStrings.fromString(checkinDatestamp);
        }
        return checkinDate;
    }

    public LocalDate getCheckoutDate() {
        if (checkoutDate == null) {
            checkoutDate = DateStrings.fromString(checkoutDatestamp);
        }
        return checkoutDate;
    }

    /**
     * Returns null, not an empty list, when the JSON had no clicks object.
     */
    @Override
    public List<AccountHistoryHotelClick> getClicks() {
        return clicks != null ? clicks.clicks : null;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.smarty_hotel;
    }

    /**
     * The date pattern comes from a localized string resource and the two formatted dates fill the
     * DATE_RANGE template, so resources decide both the date form and how the two dates are
     * joined.
     */
    @Override
    public String getDatesText(Context context) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(context.getString(R.string.ACCOUNT_HISTORY_DATE_NO_YEAR));
        return context.getString(R.string.DATE_RANGE,
                dtf.format(getCheckinDate()),
                dtf.format(getCheckoutDate()));
    }

    public AccountHistoryLocation getLocation() {
        return location;
    }

    @Override
    public String getLocationsText(Context context) {
        return location.getLocalizedDisplayName();
    }

    public AccountHistoryHotelSearchOptions getOptions() {
        return options;
    }

    @Override
    public Intent getSearchResultsIntent(Context context, View view) {
        // Built without a click, so the location's hotel id, if any, serves as the result id.
        final StaysSearchRequest request = buildStaysSearchRequest(null);

        // Expired searches are not run: the hotels search form is opened instead, with the request
        // attached under the extra key.
        if (isExpired()) {
            Intent searchFormIntent = SearchFormIntentHelper.INSTANCE.getSearchFormIntent(context, SearchVertical.HOTELS);
            searchFormIntent.putExtra("FrontDoorActivityHelper.EXTRA_HOTEL_REQUEST", request);
            return searchFormIntent;
        }

        // The handler comes from the Koin container, and the request is persisted before any
        // screen is chosen.
        final SearchRequestHandler searchRequestHandler = (SearchRequestHandler) KoinJavaComponent.get(SearchRequestHandler.class);
        searchRequestHandler.persistStaysRequest(context, request.getLocation(), request.getDates(), request.getPtc(), null, request.getTarget(), request.getPinnedResultId(), request.getPageType(), null);

        // buildStaysLocation yields STAY only when no country, free region, region or landmark id
        // is set, a hotel id exists and the city id is empty. Such a search opens hotel details
        // directly. The context is cast to Activity here, so this path needs an Activity context.
        if (request.getLocation().getLocationType() == SearchLocationType.STAY) {
            return HotelResultDetailsActivity.buildIntentWithFilterTransferOption(context, request, false, null, ((VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class)).extractActivityInfo((Activity) context));
        }

        // Every other location type opens the hotel results list carrying the request.
        Intent searchResultsIntent = new Intent(context, HotelSearchResultsActivity.class);
        searchResultsIntent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request);

        return searchResultsIntent;
    }

    public SmartyResultDeserializer.LocationType getSmartyType() {
        return SmartyResultDeserializer.LocationType.fromApiKey(location.getType());
    }

    /**
     * Expired when either date is strictly before today's local date. Check-in yesterday with
     * check-out tomorrow counts as expired, while check-in today does not.
     */
    @Override
    public boolean isExpired() {
        LocalDate today = LocalDate.now();
        return getCheckinDate().isBefore(today) || getCheckoutDate().isBefore(today);
    }

    /**
     * Writes the base fields first, then location, options, the two raw date strings and clicks.
     * The Parcel constructor must read them in exactly this order, and the cached LocalDate fields
     * are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, location, flags);
        ParcelUtils.writeParcelable(dest, options, flags);
        dest.writeString(checkinDatestamp);
        dest.writeString(checkoutDatestamp);
        ParcelUtils.writeParcelable(dest, clicks, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountHistoryHotelSearch> CREATOR = new Creator<AccountHistoryHotelSearch>() {
        @Override
        public AccountHistoryHotelSearch createFromParcel(Parcel source) {
            return new AccountHistoryHotelSearch(source);
        }

        @Override
        public AccountHistoryHotelSearch[] newArray(int size) {
            return new AccountHistoryHotelSearch[size];
        }
    };

    /**
     * Mirror of writeToParcel. super(in) must run first because the base class wrote searchId and
     * vertical at the front.
     */
    protected AccountHistoryHotelSearch(Parcel in) {
        super(in);
        location = ParcelUtils.readParcelable(in, AccountHistoryLocation.CREATOR);
        options = ParcelUtils.readParcelable(in, AccountHistoryHotelSearchOptions.CREATOR);
        checkinDatestamp = in.readString();
        checkoutDatestamp = in.readString();
        clicks = ParcelUtils.readParcelable(in, Clicks.CREATOR);
    }
}
