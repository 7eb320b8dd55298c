/*
 * Builds the hacker-fare booking section of the flight details screen, where one fare is booked as
 * several separate provider bookings. A caller supplies data through loadSplitProvider or
 * readDetailsResponse. Both store the split providers and a precomputed airports title per
 * provider in fields, then call updateUi, which clears all children and rebuilds the section from
 * those fields. The FDP revamp feature flag chooses the container layout, the hint, the row style
 * and whether a total price line appears, and business trip mode adds a trip-approval view.
 * SavedState saves and restores the fields so the section can be rebuilt from them.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.HackerFareStrings;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.tripapprovals.RequestTripApprovalView;
import com.pelratra.android.tripapprovals.TravelPolicyViewModel;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.TravelPolicy;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FlightFaringLegInfo;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

/**
 * Thin wrapper around {@link ProviderRowLayout} delegates and
 * {@link HackerFareSideBySideLayout} that's resposible for orchestration and updates to the
 * layout in the flight detail screen.
 */
public class HackerFaresLayout extends LinearLayout {

    /**
     * Split-provider count that selects the two-column layout; it is only consulted when the
     * revamp flag is off.
     */
    public static final int NUMBER_PROVIDERS_FOR_SIDE_BY_SIDE_MODE = 2;

    /**
     * Null means there is no hacker fare to show; updateUi then hides the whole layout.
     */
    private List<FlightProvider> splitProviders;
    /**
     * Maps each split provider's booking id to its airports title and is filled together with
     * splitProviders. If two providers share a booking id, only the last title is kept.
     */
    private Map<String, String> providerAirportsTitles;
    private String hackerFareOverallPriceWithDescription;
    private String hackerFareOverallPrice;
    private String currencyCode;
    private boolean useBookText;
    /**
     * Booking id of the combined fare, sent with trip-approval requests. Only loadSplitProvider
     * and state restore set it.
     */
    private String bookingId;
    private TravelPolicy travelPolicy;

    /**
     * Only its nullness is used, passed to TravelPolicyViewModel as a boolean. Set only by
     * loadSplitProvider and state restore.
     */
    private TripApprovalDetails tripApprovalDetails;

    private boolean bagsIncluded;

    /**
     * Uses the hfl_hackerFareStyle theme attribute as the default style; children are added only
     * later, by updateUi.
     */
    public HackerFaresLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.hfl_hackerFareStyle);
        setOrientation(VERTICAL);
    }

    /**
     * Fills one column of the two-provider layout. The title comes from the precomputed map, keyed
     * by the provider's booking id.
     */
    private void configureProviderColumn(ViewGroup layout, int providerFragmentId, FlightProvider flightProvider) {
        HackerFareSideBySideLayout providerLayout = (HackerFareSideBySideLayout) layout.findViewById(providerFragmentId);
        String airportsTitle = providerAirportsTitles.get(flightProvider.getBookingId());
        providerLayout.configure(airportsTitle, flightProvider, bagsIncluded, useBookText);
    }

    private void createAndAddProviderRow(ViewGroup parent, int position, String title, FlightProvider provider) {
        ProviderRowLayout row = new ProviderRowLayout(getContext());
        row.configure(position, title, provider);
        parent.addView(row);
    }

    /**
     * Expects splitProviders to hold exactly two entries, which inflateAndAddBookingProviders
     * checks before calling. Inflated with attachToRoot false so both columns are configured
     * before the row is added.
     */
    private void createAndAddSideBySideProviders(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout providersLayout = (LinearLayout) inflater.inflate(R.layout.streamingsearch_flights_details_providers_hackerfare_twoproviders, parent, false);
        configureProviderColumn(providersLayout, R.id.firstProviderLayout, splitProviders.get(0));
        configureProviderColumn(providersLayout, R.id.secondProviderLayout, splitProviders.get(1));
        parent.addView(providersLayout);
    }

    /**
     * Joins one title per leg. Each title uses the first segment's departure airport and the last
     * segment's arrival airport, formatted by the localized HACKER_FARE_PROVIDER_AIRPORT_CODES
     * string. For legs A→B→C and C→A, the titles are formatted from (A, C) and (C, A) and joined
     * with ", " under the revamp flag, or with a newline otherwise. Each leg needs at least one
     * segment for get(0) to succeed.
     */
    private String createProviderAirportsTitle(FlightProvider provider) {
        StringBuilder providerAirportsTitle = new StringBuilder();
        String legInfoDelimiter = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_FDP_Revamp() ? ", " : "\n";
        for (FlightFaringLegInfo legInfo : provider.getFaringInfo().getLegInfo()) {
            String departAirport = legInfo.getSegmentInfo().get(0).getDepartAirportCode();
            String arriveAirport = legInfo.getSegmentInfo().get(legInfo.getSegmentInfo().size() - 1).getArriveAirportCode();
            String legInfoTitle = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class))
                    .getString(R.string.HACKER_FARE_PROVIDER_AIRPORT_CODES, departAirport, arriveAirport);
            // The delimiter is added only once text already exists, so the result has no leading
            // delimiter.
            if (providerAirportsTitle.length() > 0) {
                providerAirportsTitle.append(legInfoDelimiter);
            }
            providerAirportsTitle.append(legInfoTitle);
        }
        return providerAirportsTitle.toString();
    }

    /**
     * Casts the hosting context to the callbacks interface; used when a trip approval is
     * requested.
     */
    private FlightProviderLayout.FlightProviderCallbacks getActivity() {
        return ContextUtils.castContextTo(getContext(), FlightProviderLayout.FlightProviderCallbacks.class);
    }

    /**
     * Builds the section in this order: container, hint, provider columns or rows, optional total
     * price, then the trip-approval binding. The order of the addView calls is the display order
     * inside the wrapper.
     */
    private void inflateAndAddBookingProviders() {
        boolean hackerFareRevamp = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_FDP_Revamp();
        ViewGroup providerLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(hackerFareRevamp ? R.layout.streamingsearch_flights_details_providers_hackerfare_providerscontainer_revamp : R.layout.streamingsearch_flights_details_providers_hackerfare_providerscontainer, this, false);
        LinearLayout hackerFareBookingWrapper = (LinearLayout) providerLayout.findViewById(R.id.hackerFareBookingWrapper);

        TextView hackerFareHint;
        // Under the revamp flag the hint is used as inflated. Otherwise its text is built from the
        // price description, with the overall price in bold.
        if (hackerFareRevamp) {
            hackerFareHint = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_details_providers_hackerfares_booking_hint_revamp, hackerFareBookingWrapper, false);
        } else {
            hackerFareHint = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_details_providers_hackerfares_booking_hint, hackerFareBookingWrapper, false);
            hackerFareHint.setText(TextViewUtils.makeSubstringBold(HackerFareStrings.getHackerFareHintTextWithPrice(getContext(), hackerFareOverallPriceWithDescription), hackerFareOverallPrice));
        }
        hackerFareBookingWrapper.addView(hackerFareHint);

        // Two columns are used only when the revamp flag is off and there are exactly two split
        // providers. With three providers, or any count under the revamp flag, one
        // ProviderRowLayout is stacked per provider, numbered from 0.
        if (!hackerFareRevamp && splitProviders.size() == NUMBER_PROVIDERS_FOR_SIDE_BY_SIDE_MODE) {
            createAndAddSideBySideProviders(hackerFareBookingWrapper);
        } else {
            for (int i = 0; i < splitProviders.size(); i++) {
                FlightProvider flightProvider = splitProviders.get(i);
                String airportsTitle = providerAirportsTitles.get(flightProvider.getBookingId());
                createAndAddProviderRow(hackerFareBookingWrapper, i, airportsTitle, flightProvider);
            }
        }

        // The total-price line exists only under the revamp flag, where this code gives the hint
        // no price text.
        if (hackerFareRevamp) {
            TextView hackerFareTotalPrice = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_details_providers_hackerfares_booking_total_price, hackerFareBookingWrapper, false);
            hackerFareTotalPrice.setText(getContext().getString(R.string.HACKER_FARE_BOOKING_TOTAL_PRICE, hackerFareOverallPrice));
            hackerFareBookingWrapper.addView(hackerFareTotalPrice);
        }

        // updateBusinessTripView searches the newly inflated container, so it runs after that
        // container exists.
        addView(providerLayout);
        updateBusinessTripView(providerLayout);
    }

    /**
     * Looks up the approval view inside the given container. When that container layout has none,
     * the lookup returns null and nothing changes.
     */
    private void updateBusinessTripView(View parent) {
        RequestTripApprovalView tripApprovalView = (RequestTripApprovalView) parent.findViewById(R.id.requestTripApproval);
        if (tripApprovalView != null) {
            // The view is hidden outside business trip mode or when the fare has no travel policy.
            // Otherwise it is bound with the policy, a flag for absent approval details, and
            // requestTripApproval as the action.
            if (!((AppConfig) KoinJavaComponent.get(AppConfig.class)).isBusinessTripMode() || travelPolicy == null) {
                tripApprovalView.setVisibility(View.GONE);
            } else {
                tripApprovalView.setVisibility(View.VISIBLE);
                tripApprovalView.bind(new TravelPolicyViewModel(travelPolicy, tripApprovalDetails == null, this::requestTripApproval));
            }
        }
    }

    /**
     * removeAllViews runs first so that repeated loads replace the section instead of stacking
     * copies.
     */
    private void updateUi() {
        removeAllViews();
        if (splitProviders != null) {
            inflateAndAddBookingProviders();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Stores all display state from one combined hacker-fare provider and its display item,
     * computes an airports title for each split provider, then rebuilds the UI. It also sets
     * bookingId, travelPolicy, the trip approval details and useBookText, which
     * readDetailsResponse leaves untouched.
     */
    public void loadSplitProvider(FlightProvider flightProvider, ProviderProviderDisplayDataItem displayItem, boolean bagsIncluded, TripApprovalDetails tripApprovalDetails) {
        this.bagsIncluded = bagsIncluded;
        this.tripApprovalDetails = tripApprovalDetails;
        hackerFareOverallPriceWithDescription = PriceOption.getFlightsPriceOption().getHackerFarePriceWithDescription(getContext(), flightProvider);
        hackerFareOverallPrice = PriceOption.getRoundedPriceDisplay(getContext(), flightProvider);
        currencyCode = flightProvider.getCurrencyCode();
        // Must be non-null here, because the loop below iterates it.
        splitProviders = flightProvider.getSplitProviders();
        providerAirportsTitles = new HashMap<>();
        useBookText = displayItem.isBookButton();
        bookingId = flightProvider.getBookingId();
        travelPolicy = flightProvider.getTravelPolicy();

        for (FlightProvider aFlightProvider : splitProviders) {
            String providerBookingId = aFlightProvider.getBookingId();
            String airportsTitle = createProviderAirportsTitle(aFlightProvider);
            providerAirportsTitles.put(providerBookingId, airportsTitle);
        }
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type is passed to super unchanged.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            providerAirportsTitles = savedState.providerAirportsTitles;
            splitProviders = savedState.splitProviders;
            currencyCode = savedState.currencyCode;
            hackerFareOverallPriceWithDescription = savedState.hackerFareOverallPriceWithDescription;
            hackerFareOverallPrice = savedState.hackerFareOverallPrice;
            bookingId = savedState.bookingId;
            tripApprovalDetails = savedState.tripApprovalDetails;
            travelPolicy = savedState.travelPolicy;
            bagsIncluded = savedState.bagsIncluded;
            useBookText = savedState.useBookText;
            // Rebuilds the children from the restored fields.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The snapshot takes field references, so the saved map and list are the same objects the
        // layout holds.
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Handles a streaming details response. Only hacker-fares-only responses are shown, with the
     * first provider used as the combined fare. A null or other response sets splitProviders to
     * null, so updateUi hides the layout. useBookText, bagsIncluded, bookingId, travelPolicy and
     * the approval details keep their earlier values.
     */
    public void readDetailsResponse(StreamingFlightSearchResult<FlightProvider> response) {
        if (response != null && response.isHackerFaresOnly()) {
            // Assumes the provider list is non-empty whenever isHackerFaresOnly is true.
            FlightProvider flightProvider = response.getProviders().get(0);
            hackerFareOverallPriceWithDescription = PriceOption.getFlightsPriceOption().getHackerFarePriceWithDescription(getContext(), flightProvider);
            hackerFareOverallPrice = PriceOption.getRoundedPriceDisplay(getContext(), flightProvider);
            currencyCode = flightProvider.getCurrencyCode();
            splitProviders = flightProvider.getSplitProviders();
            providerAirportsTitles = new HashMap<>();

            for (FlightProvider aFlightProvider : splitProviders) {
                String providerBookingId = aFlightProvider.getBookingId();
                String airportsTitle = createProviderAirportsTitle(aFlightProvider);
                providerAirportsTitles.put(providerBookingId, airportsTitle);
            }
        } else {
            splitProviders = null;
        }
        updateUi();
    }

    /**
     * Passed to TravelPolicyViewModel as the approval action; forwards the stored combined
     * bookingId to the host.
     */
    public Unit requestTripApproval() {
        getActivity().onTripApprovalRequested(bookingId);
        return null;
    }

    /**
     * Parcelable snapshot of every display field. writeToParcel and the Parcel constructor must
     * use the same field order, or values are read back into the wrong fields.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel p) {
                return new SavedState(p);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final Map<String, String> providerAirportsTitles;
        private final List<FlightProvider> splitProviders;
        private final String currencyCode;
        private final String hackerFareOverallPriceWithDescription;
        private final String hackerFareOverallPrice;
        private String bookingId;
        private TripApprovalDetails tripApprovalDetails;
        private TravelPolicy travelPolicy;
        private final boolean bagsIncluded;
        private final boolean useBookText;

        /**
         * Copies the layout's current field references at save time.
         */
        private SavedState(Parcelable superState, HackerFaresLayout hackerFaresLayout) {
            super(superState);
            this.providerAirportsTitles = hackerFaresLayout.providerAirportsTitles;
            this.splitProviders = hackerFaresLayout.splitProviders;
            this.currencyCode = hackerFaresLayout.currencyCode;
            this.hackerFareOverallPriceWithDescription = hackerFaresLayout.hackerFareOverallPriceWithDescription;
            this.hackerFareOverallPrice = hackerFaresLayout.hackerFareOverallPrice;
            this.bookingId = hackerFaresLayout.bookingId;
            this.tripApprovalDetails = hackerFaresLayout.tripApprovalDetails;
            this.travelPolicy = hackerFaresLayout.travelPolicy;
            this.bagsIncluded = hackerFaresLayout.bagsIncluded;
            this.useBookText = hackerFaresLayout.useBookText;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, after the superclass state.
         */
        private SavedState(Parcel in) {
            super(in);
            this.providerAirportsTitles = ParcelUtils.createStringHashMap(in);
            this.splitProviders = in.createTypedArrayList(FlightProvider.CREATOR);
            this.currencyCode = in.readString();
            this.hackerFareOverallPriceWithDescription = in.readString();
            this.hackerFareOverallPrice = in.readString();
            this.bookingId = in.readString();
            this.tripApprovalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
            this.travelPolicy = ParcelUtils.readParcelable(in, TravelPolicy.CREATOR);
            this.bagsIncluded = ParcelUtils.readBoolean(in);
            this.useBookText = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeStringMap(dest, providerAirportsTitles);
            dest.writeTypedList(splitProviders);
            dest.writeString(currencyCode);
            dest.writeString(hackerFareOverallPriceWithDescription);
            dest.writeString(hackerFareOverallPrice);
            dest.writeString(bookingId);
            ParcelUtils.writeParcelable(dest, tripApprovalDetails, flags);
            ParcelUtils.writeParcelable(dest, travelPolicy, flags);
            ParcelUtils.writeBoolean(dest, bagsIncluded);
            ParcelUtils.writeBoolean(dest, useBookText);
        }

    }
}
