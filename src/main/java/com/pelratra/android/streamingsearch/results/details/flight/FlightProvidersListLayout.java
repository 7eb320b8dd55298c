/*
 * Shows the booking providers for one flight details response, with an error panel, an
 * included-bags badge and private-deal banners. readDetailsResponse, showError and initialize each
 * set a display state and then call updateUi, which picks the panels to show; in the success state
 * it hands the response to the provider list view and fills the bag and deal views. Clicks from
 * the list come back through the ProviderListListener methods, where navigation items move the
 * list to another page of provider displays and may ask the hosting context to expand. Every field
 * that drives the rendering is written to a SavedState and read back on restore, after which
 * updateUi runs again.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FareFamily;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListListener;
import com.pelratra.android.streamingsearch.results.details.flight.deals.FareDetailsDialog;
import com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class FlightProvidersListLayout extends LinearLayout implements ProviderListListener {

    /**
     * Implemented by the hosting context, which is found by casting getContext();
     * expandProvidersClicked is called when a navigation click moves forward to a page listed on
     * the current one.
     */
    public interface FlightProvidersActions {
        void viewFaresClicked();

        void expandProvidersClicked();
    }

    /**
     * DEFAULT hides the whole layout, ERROR shows only the error panel, and SUCCESS fills the
     * provider list, bag badge and deal banners.
     */
    private enum DisplayState {
        DEFAULT,
        ERROR,
        SUCCESS
    }

    private final View errorLayout;
    private final FlightBagsIncludedView includedBags;

    private List<FlightProvider> providers;
    private List<FareFamily> fareFamilies;
    private List<List<ProviderDisplayDataItem>> providerDisplays;
    /**
     * Index of the page of providerDisplays that the list shows; it is handed to the list in
     * fillProviders and set back to 0 when the list rejects a page.
     */
    private int providerDisplaysIndex = 0;
    private FlightDetailsResponse response;
    private final CoreFlightsProviderListRecyclerView providersV2;
    private final View unlockPrivateDealsLayout;
    private final View unlockedPriceDealsLayout;
    private final TextView unlockedPriceDealsText;

    /**
     * Set once the user closes the unlocked-deals badge, and kept in SavedState, so later calls to
     * fillProviders leave the badge hidden.
     */
    private boolean unlockedPriceDealsBadgeClosed;
    private boolean hasBagsIncluded;
    private boolean isHackerFareOnly;
    private boolean hasBrandedFares;

    private DisplayState displayState;

    /**
     * Inflates the layout into this view and registers this object as the list's click listener,
     * so list taps arrive at the ProviderListListener methods below.
     */
    public FlightProvidersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        inflate(context, R.layout.streamingsearch_flights_details_providerslayout, this);

        errorLayout = findViewById(R.id.errorLayout);
        includedBags = findViewById(R.id.includedBags);
        providersV2 = findViewById(R.id.providersV2);
        unlockPrivateDealsLayout = findViewById(R.id.unlockPrivateDealsLayout);
        unlockedPriceDealsLayout = findViewById(R.id.unlockedPriceDealsLayout);
        unlockedPriceDealsText = findViewById(R.id.unlockedPriceDealsText);
        // Closing hides the badge now and records the choice, which fillProviders checks before
        // showing it again.
        findViewById(R.id.ivCloseUnlockedPriceDeals).setOnClickListener(
            view -> {
                unlockedPriceDealsBadgeClosed = true;
                unlockedPriceDealsLayout.setVisibility(GONE);
            });
        providersV2.setListClickListener(this);
    }

    /**
     * Shows the badge with the first provider's carry-on and checked bag counts only when there
     * are providers, bags are included, the response has no branded fares, no provider displays,
     * and is not hacker fares split side by side; in every other case the badge is hidden.
     */
    private void fillBagsCount() {
        if (!CollectionUtils.isEmpty(providers) && hasBagsIncluded && !hasBrandedFares && !isHackerFaresInSideBySideMode() && !useProviderDisplays()) {
            FlightProvider provider = providers.get(0);

            includedBags.setVisibility(VISIBLE);
            includedBags.setBags(true, provider.isCarryOnProhibited(), provider.getNumCarryOnBags(), provider.getNumCheckedBags());
        } else {
            includedBags.setVisibility(GONE);
        }
    }

    /**
     * Reads providers.get(0), so it needs a non-empty list; fillBagsCount calls it only after its
     * isEmpty check has short-circuited. True when the response is hacker fares only and the first
     * provider splits into exactly two providers.
     */
    private boolean isHackerFaresInSideBySideMode() {
        return isHackerFareOnly && providers.get(0).getSplitProviders().size() == 2;
    }

    /**
     * Needs a non-null response. Passes the response and the current page index to the list, links
     * fare-family overlays when fares are branded, then decides the deal banners: a signed-out
     * user with a private cheapest option sees the unlock prompt, and a signed-in user sees the
     * unlocked badge unless it was closed.
     */
    private void fillProviders() {
        Map<String, String> extras = new HashMap<>(2);
        // Only the presence of this key carries the bags-included flag; its value is empty.
        if (hasBagsIncluded) {
            extras.put("FlightsProviderListDisplayAdapter.EXTRA_PAYLOAD_BAGS_INCLUDED", "");
        }
        LoginService loginService = KoinJavaComponent.get(LoginService.class);
        boolean signedIn = loginService.isUserSignedIn();
        PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
        CurrencyRepository currencyRepository = KoinJavaComponent.get(CurrencyRepository.class);
        providersV2.setResponse(response, providerDisplaysIndex, null, extras);
        if (hasBrandedFares) {
            // The hosting context must implement FareFamilyOverlayHost whenever the response has
            // branded fares.
            ContextUtils.castContextTo(getContext(), FareFamilyOverlayHost.class).linkOverlayProviderDisplays(fareFamilies, providers, providersV2);
        }
        providersV2.setVisibility(View.VISIBLE);
        unlockPrivateDealsLayout.setVisibility(
            (response.isCheapestOptionPrivateRate() && !signedIn) ? View.VISIBLE : View.GONE);
        boolean showUnlockedPriceDealsLayout = (response.isCheapestOptionPrivateRate() && signedIn && !unlockedPriceDealsBadgeClosed);
        unlockedPriceDealsLayout.setVisibility(showUnlockedPriceDealsLayout ? View.VISIBLE : View.GONE);
        // The savings text is built only when the unlocked badge is visible.
        if (unlockedPriceDealsLayout.getVisibility() == View.VISIBLE) {
            List<FlightProvider> privateDeals = new ArrayList<>();
            List<FlightProvider> publicPrices = new ArrayList<>();
            Comparator<PriceBreakdown> cosComparator = FlightProvidersListLayout::compareCheapest;
            // Providers with no price badges, either null or empty, count as public prices; any
            // with badges count as private deals.
            for (FlightProvider flightProvider : providers) {
                if (flightProvider.getProviderPriceBadges() == null || flightProvider.getProviderPriceBadges().isEmpty()) {
                    publicPrices.add(flightProvider);
                } else {
                    privateDeals.add(flightProvider);
                }
            }
            // Both lists are sorted by total price with PriceUtils.compareCheapest, so element 0
            // of each is taken as its cheapest entry.
            Collections.sort(privateDeals, cosComparator);
            Collections.sort(publicPrices, cosComparator);
            String priceDealText = getContext().getString(R.string.FLIGHT_RESULTS_SAVE_MORE_WITH_OUR_DEALS);
            // The savings are the cheapest public price minus the cheapest private price, for
            // example 320 minus 290 gives 30, formatted rounded in the selected currency; if
            // either group is empty, the generic save-more text stays.
            if (!privateDeals.isEmpty() && !publicPrices.isEmpty()) {
                BigDecimal priceDeal = publicPrices.get(0).getTotalPrice().subtract(privateDeals.get(0).getTotalPrice());
                priceDealText = getContext().getString(R.string.FLIGHT_RESULTS_UNLOCKED_PRIVATE_DEAL_TEXT, priceFormatter.formatPriceRounded(priceDeal, currencyRepository.getSelectedCurrencyCode()));
            }
            // LinkMovementMethod lets the ClickableSpan in the text receive taps.
            unlockedPriceDealsText.setMovementMethod(LinkMovementMethod.getInstance());
            unlockedPriceDealsText.setText(TextViewUtils
                .makeSpanTextClickable(getContext(), priceDealText, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The tap opens the fare details dialog, which needs the context to be a
                        // BaseDrawerActivity.
                        FareDetailsDialog.Companion.show(ContextUtils.castContextTo(getContext(), BaseDrawerActivity.class));
                    }
                }, R.style.GenericNonBoldSpanTextClickable));
        }
    }

    /**
     * Adapts PriceUtils.compareCheapest to a Comparator so FlightProvider lists can be sorted by
     * total price as PriceBreakdown items.
     */
    private static int compareCheapest(PriceBreakdown lhs, PriceBreakdown rhs) {
        return PriceUtils.compareCheapest(lhs.getTotalPrice(), rhs.getTotalPrice());
    }

    /**
     * displayState must already be set by initialize, readDetailsResponse, showError or a restore,
     * since a null state falls through to the exception. The error panel visibility is set first
     * in each branch so a stale error never shows beside a fresh state.
     */
    private void updateUi() {
        if (displayState == DisplayState.ERROR) {
            errorLayout.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else if (displayState == DisplayState.SUCCESS) {
            errorLayout.setVisibility(GONE);
            fillProviders();
            fillBagsCount();
            setVisibility(VISIBLE);
        } else if (displayState == DisplayState.DEFAULT) {
            errorLayout.setVisibility(GONE);
            setVisibility(GONE);
        } else {
            throw new IllegalStateException("invalid value for displayState: " + displayState);
        }
    }

    /**
     * True only for a non-null response whose provider displays are present and non-empty;
     * fillBagsCount hides the bag badge in that case.
     */
    private boolean useProviderDisplays() {
        return response != null &&
            response.getProviderDisplays() != null &&
            !response.getProviderDisplays().isEmpty();
    }

    /**
     * Returns to the hidden DEFAULT state and drops the cached lists; the response, page index and
     * badge-closed flag keep their values.
     */
    public void initialize() {
        hasBagsIncluded = false;
        displayState = DisplayState.DEFAULT;
        providers = null;
        fareFamilies = null;
        providerDisplays = null;
        updateUi();
    }

    @Override
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem headerProviderDisplayDataItem) {

    }

    @Override
    public void onProviderListProviderClick(StreamingProvider streamingProvider) {

    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider streamingProvider) {
        Toast.makeText(getContext(), "Price disclaimer not yet implemented", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProviderListWarningClick(WarningProviderDisplayDataItem warningProviderDisplayDataItem) {

    }

    @Override
    public void onProviderListTaxesHintClick() {

    }

    /**
     * First checks whether the requested index is the target of a navigation item on the current
     * page; only then, and only when it moves forward, is the host told to expand. From page 0
     * with a navigation item pointing at 1, a click on 1 calls expandProvidersClicked, while going
     * back from 1 to 0 does not.
     */
    @Override
    public void onProviderListNavigationClick(int providerDisplayDataIndex) {

        // Any exception here, such as a host context without FlightProvidersActions or null
        // providerDisplays, is swallowed so the page switch below still runs.
        try {
            FlightProvidersActions flightProvidersActions = ContextUtils.castContextTo(getContext(), FlightProvidersActions.class);
            boolean summonExpandedViewFaresClick = false;
            for (ProviderDisplayDataItem item : providerDisplays.get(providerDisplaysIndex)) {
                if (item instanceof NavigationProviderDisplayDataItem) {
                    if (((NavigationProviderDisplayDataItem) item).getProviderDisplaysIndex() == providerDisplayDataIndex) {
                        summonExpandedViewFaresClick = true;
                    }
                }
            }
            if (summonExpandedViewFaresClick && providerDisplayDataIndex > providerDisplaysIndex) {
                flightProvidersActions.expandProvidersClicked();
            }
        } catch (Exception e) {
            // nothing to handle here actually
        }

        // The field changes only after the list accepts the new index; if the list throws
        // IllegalStateException, the failure is logged, page 0 is chosen and the whole UI is
        // rebuilt from it.
        try {
            providersV2.setProviderDisplaysIndex(providerDisplayDataIndex);
            providerDisplaysIndex = providerDisplayDataIndex;
        } catch (IllegalStateException e) {
            KayakLogger.crashlytics(new IllegalStateException("Unable to find previously selected fare family, provider display index: " + providerDisplayDataIndex));
            providerDisplaysIndex = 0;
            updateUi();
        }
    }

    @Override
    public void onTripApprovalRequested(String tripApprovalReason) {

    }


    /**
     * A SavedState restores every rendering field and then rebuilds the views; any other
     * Parcelable is handed straight to the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            hasBagsIncluded = savedState.hasBagsIncluded;
            displayState = savedState.displayState;
            providers = savedState.providers;
            fareFamilies = savedState.fareFamilies;
            providerDisplays = savedState.providerDisplays;
            response = savedState.response;
            isHackerFareOnly = savedState.isHackerFareOnly;
            hasBrandedFares = savedState.hasBrandedFares;
            providerDisplaysIndex = savedState.providerDisplaysIndex;
            unlockedPriceDealsBadgeClosed = savedState.unlockedPriceDealsBadgeClosed;
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Caches the parts of the response that the rendering reads, takes the bags flag from the
     * caller rather than the response, and renders in the success state. The page index is not
     * reset, so the previously selected page is requested again.
     */
    public void readDetailsResponse(FlightDetailsResponse response, MergedFlightSearchResult flightSearchResult, boolean hasBagsIncluded) {
        this.displayState = DisplayState.SUCCESS;
        this.isHackerFareOnly = response.isHackerFaresOnly();
        this.hasBrandedFares = response.hasBrandedFares();
        this.providers = response.getProviders();
        this.fareFamilies = response.getFareFamilies();
        this.providerDisplays = response.getProviderDisplays();
        this.hasBagsIncluded = hasBagsIncluded;
        this.response = response;
        updateUi();
    }

    public void reloadProvidersUI() {
        providersV2.reloadUi();
    }

    public void setTripApprovalPending() {
        providersV2.setTripApprovalPending();
    }

    /**
     * Only the state changes; cached providers and response stay for a later success render.
     */
    public void showError() {
        displayState = DisplayState.ERROR;
        updateUi();
    }

    /**
     * Holds the layout's rendering fields across recreation; the write order in writeToParcel must
     * match the read order in the Parcel constructor field for field, or values are read into the
     * wrong fields.
     */
    private static class SavedState extends BaseSavedState {

        private final boolean hasBagsIncluded;
        private final DisplayState displayState;
        private final List<FlightProvider> providers;
        private final List<FareFamily> fareFamilies;
        private final List<List<ProviderDisplayDataItem>> providerDisplays;
        private final FlightDetailsResponse response;
        private final boolean isHackerFareOnly;
        private final boolean hasBrandedFares;
        private final int providerDisplaysIndex;
        private final boolean unlockedPriceDealsBadgeClosed;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, hasBagsIncluded);
            ParcelUtils.writeEnum(dest, displayState);
            dest.writeTypedList(providers);
            dest.writeTypedList(fareFamilies);
            ParcelUtils.writeTypedListList(dest, providerDisplays);
            ParcelUtils.writeParcelable(dest, response, flags);
            ParcelUtils.writeBoolean(dest, isHackerFareOnly);
            ParcelUtils.writeBoolean(dest, hasBrandedFares);
            dest.writeInt(providerDisplaysIndex);
            ParcelUtils.writeBoolean(dest, unlockedPriceDealsBadgeClosed);
        }

        /**
         * Takes the layout's current values, holding the same list and response objects rather
         * than copies.
         */
        private SavedState(Parcelable superState, FlightProvidersListLayout sourceLayout) {
            super(superState);
            hasBagsIncluded = sourceLayout.hasBagsIncluded;
            displayState = sourceLayout.displayState;
            providers = sourceLayout.providers;
            fareFamilies = sourceLayout.fareFamilies;
            providerDisplays = sourceLayout.providerDisplays;
            response = sourceLayout.response;
            isHackerFareOnly = sourceLayout.isHackerFareOnly;
            hasBrandedFares = sourceLayout.hasBrandedFares;
            providerDisplaysIndex = sourceLayout.providerDisplaysIndex;
            unlockedPriceDealsBadgeClosed = sourceLayout.unlockedPriceDealsBadgeClosed;
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them.
         */
        private SavedState(Parcel source) {
            super(source);
            hasBagsIncluded = ParcelUtils.readBoolean(source);
            displayState = ParcelUtils.readEnum(source, DisplayState.class);
            providers = source.createTypedArrayList(FlightProvider.CREATOR);
            fareFamilies = source.createTypedArrayList(FareFamily.CREATOR);
            providerDisplays = ParcelUtils.createTypedListArrayList(source, ProviderDisplayDataItem.CREATOR);
            response = ParcelUtils.readParcelable(source, FlightDetailsResponse.CREATOR);
            isHackerFareOnly = ParcelUtils.readBoolean(source);
            hasBrandedFares = ParcelUtils.readBoolean(source);
            providerDisplaysIndex = source.readInt();
            unlockedPriceDealsBadgeClosed = ParcelUtils.readBoolean(source);
        }

        /**
         * Lets the framework rebuild a SavedState from a Parcel through the private Parcel
         * constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
