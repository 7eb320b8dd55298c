/*
 * Holds one saved flight search, filled by Gson from the keys named in @SerializedName or rebuilt
 * from a Parcel. Its legs and options are turned into a StreamingFlightSearchRequest, and its text
 * getters format the dates and route for a history row. getSearchResultsIntent picks the screen to
 * open. A search with any past leg reopens the flight search form with the request attached, and
 * any other search saves the request and opens the results directly. The parcel constructor and
 * writeToParcel must keep the same field order, each after the base class's own fields.
 */
package com.pelratra.android.account.history.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class AccountHistoryFlightSearch extends AccountHistorySearchBase {

    /**
     * Trip type codes compared against the type field by isOneWay, isRoundTrip, isMulticity and
     * getSearchParamsPageType.
     */
    private static final String ONE_WAY = "ow";
    private static final String ROUND_TRIP = "rt";
    private static final String MULTICITY = "mc";

    public static final Parcelable.Creator<AccountHistoryFlightSearch> CREATOR = new Parcelable.Creator<AccountHistoryFlightSearch>() {
        @Override
        public AccountHistoryFlightSearch createFromParcel(Parcel source) {
            return new AccountHistoryFlightSearch(source);
        }

        @Override
        public AccountHistoryFlightSearch[] newArray(int size) {
            return new AccountHistoryFlightSearch[size];
        }
    };

    @SerializedName("options")
    private final AccountHistoryFlightSearchOptions options;

    @SerializedName("legs")
    private final List<AccountHistoryFlightSearchLeg> legs;

    @SerializedName("clicks")
    private final Clicks clicks;

    @SerializedName("type")
    private final String type;

    /**
     * Reads in exactly the order writeToParcel writes: base fields, then options, legs, clicks and
     * type. Changing one order without the other misaligns every later field.
     */
    protected AccountHistoryFlightSearch(final Parcel in) {
        super(in);
        options = ParcelUtils.readParcelable(in, AccountHistoryFlightSearchOptions.CREATOR);
        legs = in.createTypedArrayList(AccountHistoryFlightSearchLeg.CREATOR);
        clicks = ParcelUtils.readParcelable(in, Clicks.CREATOR);
        type = in.readString();
    }

    /**
     * Builds one request leg per stored leg, in the same order, so the request's leg order follows
     * the history order.
     */
    private List<StreamingFlightSearchRequestLeg> buildRequestLegs() {
        List<StreamingFlightSearchRequestLeg> streamingLegs = new ArrayList<>(legs.size());
        for (AccountHistoryFlightSearchLeg leg : legs) {
            streamingLegs.add(leg.buildRequestLeg());
        }
        return streamingLegs;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no legs; callers rely on at least one leg
     * being present.
     */
    private LocalDate getDepartureDate() {
        return legs.get(0).getDepartureDate();
    }

    /**
     * The "return" date is the departure date of the last leg. For a two-leg round trip that is
     * the return flight. For a multicity search it is the final leg. For a single leg it equals
     * the departure date.
     */
    private LocalDate getReturnDate() {
        return legs.get(legs.size() - 1).getDepartureDate();
    }

    /**
     * The local legs variable shadows the field and holds the converted request legs. The page
     * type is always FRONT_DOOR.
     */
    public StreamingFlightSearchRequest buildFlightSearchRequest() {
        final PtcParams ptcParams = options.getPtcParams();
        final CabinClass cabinClass = options.getCabinClass();
        final List<StreamingFlightSearchRequestLeg> legs = buildRequestLegs();

        return new StreamingFlightSearchRequest(ptcParams, cabinClass, legs, SearchPageType.FRONT_DOOR);
    }

    /**
     * Only round trips get the swap arrows; one-way and multicity both get the one-way arrow.
     */
    public int getArrowResourceId() {
        return isRoundTrip() ? R.drawable.smarty_searchhistory_arrows_swap
                : R.drawable.smarty_searchhistory_arrow_oneway;
    }

    @Override
    public List<AccountHistoryFlightClick> getClicks() {
        // Returns null, not an empty list, when the JSON had no clicks object.
        return clicks != null ? clicks.clicks : null;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.smarty_airport;
    }

    /**
     * The date pattern comes from a localized string resource, so the order of day and month
     * follows the locale. With two or more legs, DATE_RANGE is filled with the first and last
     * legs' dates. With one leg only that date is shown. With no legs getDepartureDate throws.
     */
    @Override
    public String getDatesText(final Context context) {
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                context.getString(R.string.ACCOUNT_HISTORY_DATE_NO_YEAR));
        if (legs.size() > 1) {
            return context.getString(R.string.DATE_RANGE, formatter.format(getDepartureDate()), formatter.format(getReturnDate()));
        } else {
            return formatter.format(getDepartureDate());
        }
    }

    public AccountHistoryFlightSearchLeg getFirstLeg() {
        return legs.get(0);
    }

    public AccountHistoryFlightSearchLeg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    public List<AccountHistoryFlightSearchLeg> getLegs() {
        return legs;
    }

    @Override
    public String getLocationsText(final Context context) {
        // LocalizedStrings is looked up from Koin on every call.
        final LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);

        // One-way and round-trip searches show only the first leg's origin and destination, since
        // a round trip's second leg just reverses them.
        if (isOneWay() || isRoundTrip()) {
            return localizedStrings.getString(R.string.FLIGHT_LEG_AIRPORTS,
                    getFirstLeg().getOriginSearchFormPrimary(),
                    getFirstLeg().getDestinationSearchFormPrimary());
        } else {
            // Multicity legs are chained into one string. Take airport legs A→B, B→C, D→E. The
            // first leg gives FLIGHT_LEG_AIRPORTS(A, B). The second leg's origin B equals the last
            // destination, so it gives FLIGHT_LEG_AIRPORTS(that text, C). The third leg's origin D
            // does not match C, so COMMA_SEPARATED appends a fresh FLIGHT_LEG_AIRPORTS(D, E).
            String locationString = null;
            String lastLocation = null;
            for (AccountHistoryFlightSearchLeg leg : legs) {
                final String newLocation;
                // The destination is shown as its airport code when it is an airport, else as its
                // region name; this value also becomes lastLocation for the next leg's match.
                if (leg.isDestinationLocationIsAirport()) {
                    newLocation = leg.getDestinationAirportCode();
                } else {
                    newLocation = leg.getDestinationRegionName();
                }
                final String previousLocation = leg.getOriginSearchFormPrimary();
                if (StringUtils.isEmpty(locationString)) {
                    locationString = localizedStrings.getString(R.string.FLIGHT_LEG_AIRPORTS,
                            previousLocation, newLocation);
                } else if (leg.isOriginLocationIsAirport() && leg.getOriginAirportCode().equals(lastLocation)) {
                    locationString = localizedStrings.getString(R.string.FLIGHT_LEG_AIRPORTS, locationString, newLocation);
                } else {
                    locationString = localizedStrings.getString(R.string.COMMA_SEPARATED, locationString, localizedStrings.getString(R.string.FLIGHT_LEG_AIRPORTS,
                            previousLocation, newLocation));
                }
                lastLocation = newLocation;
            }
            // Stays null when a multicity search has no legs.
            return locationString;
        }
    }

    public AccountHistoryFlightSearchOptions getOptions() {
        return options;
    }

    /**
     * Any type other than the three codes throws IllegalStateException. A null type throws
     * NullPointerException in the string switch.
     */
    public FlightTripType getSearchParamsPageType() {
        switch (type) {
            case ONE_WAY:
                return FlightTripType.ONEWAY;
            case ROUND_TRIP:
                return FlightTripType.ROUNDTRIP;
            case MULTICITY:
                return FlightTripType.MULTICITY;
            default:
                throw new IllegalStateException("type didn't map to a search params page type " + type);
        }
    }

    @Override
    public Intent getSearchResultsIntent(final Context context, final View clickedView) {
        final StreamingFlightSearchRequest request = buildFlightSearchRequest();

        final Intent intent;
        // An expired search cannot be run as it was, so the form opens with the request attached
        // for editing. A current search is saved through persistFlightRequest before the results
        // intent is built.
        if (isExpired()) {
            intent = SearchFormIntentHelper.INSTANCE.getSearchFormIntent(context, SearchVertical.FLIGHTS);
            intent.putExtra("FrontDoorActivityHelper.EXTRA_FLIGHT_REQUEST", request);

        } else {
            AbsFlightSearchParamsDelegate.persistFlightRequest(context, request);
            intent = StreamingSearchResultsIntents.createBaseIntent(context, request);
        }

        return intent;
    }

    @Override
    public boolean isExpired() {
        // With no legs the search counts as not expired.
        if (CollectionUtils.isEmpty(legs)) {
            return false;
        }
        // A single leg dated before today marks the whole search expired.
        for (AccountHistoryFlightSearchLeg leg : legs) {
            if (leg.isExpired()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMulticity() {
        // Calls equals on type, so a null type throws here, in isOneWay and in isRoundTrip.
        return type.equals(MULTICITY);
    }

    public boolean isOneWay() {
        return type.equals(ONE_WAY);
    }

    public boolean isRoundTrip() {
        return type.equals(ROUND_TRIP);
    }

    @Override
    public boolean isValid() {
        // Invalid when there are no legs or when the flights search feature in ExtendedAppConfig
        // (looked up through Koin) is off.
        if (CollectionUtils.isEmpty(legs) || !((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Flights_Search()) {
            return false;
        }
        // Every leg must pass its own city or free-region check.
        for (AccountHistoryFlightSearchLeg leg : legs) {
            if (!leg.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The base class writes first so that the constructor's super(in) reads its fields before
        // this class's own.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, options, flags);
        dest.writeTypedList(legs);
        ParcelUtils.writeParcelable(dest, clicks, flags);
        dest.writeString(type);
    }

    /**
     * Matches the nested JSON object under "clicks", which holds a list also keyed "clicks";
     * getClicks unwraps it.
     */
    private static class Clicks implements Parcelable {

        public static final Creator<Clicks> CREATOR = new Creator<Clicks>() {
            @Override
            public Clicks createFromParcel(final Parcel source) {
                return new Clicks(source);
            }

            @Override
            public Clicks[] newArray(final int size) {
                return new Clicks[size];
            }
        };

        @SerializedName("clicks")
        private final List<AccountHistoryFlightClick> clicks;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeTypedList(clicks);
        }

        /**
         * Reads back the single list that writeToParcel writes.
         */
        private Clicks(final Parcel in) {
            clicks = in.createTypedArrayList(AccountHistoryFlightClick.CREATOR);
        }
    }

}
