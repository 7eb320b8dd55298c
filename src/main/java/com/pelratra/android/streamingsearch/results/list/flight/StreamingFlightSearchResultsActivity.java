/*
 * Runs the streaming flight results screen. It starts a search in
 * StreamingFlightSearchBackgroundJob, or resumes an existing one, and then receives
 * FlightSearchState snapshots through a local broadcast receiver. Each snapshot is fanned out to
 * the results list fragment, the filter fragments, the sort bar, the fee controls, the
 * save-to-trips models and the options menu. A second receiver follows price alert broadcasts from
 * PriceAlertsService and decides which alert menu item is visible. Both receivers are registered
 * in onResume before checkAndStartSearch and checkAndFetchAlerts run, and are unregistered in
 * onPause. The screen's one-shot flags survive recreation through onSaveInstanceState and
 * onCreate.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.appbase.tracking.PriceAlertToggleTracker;
import com.pelratra.android.appbase.tracking.PricePredictionTracker;
import com.pelratra.android.appbase.tracking.SearchPageTracker;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.uicomponents.CubaDisclaimerDialog;
import com.pelratra.android.common.view.ToolbarContentHelper;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.databinding.FlightResultsNavigationButtonsBinding;
import com.pelratra.android.databinding.FlightResultsSortRowBinding;
import com.pelratra.android.experiments.ExperimentsRepository;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.filter.model.Filter;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.tripapprovals.SelectTripApproverActivity;
import com.pelratra.android.tripapprovals.TripApprovalHelper;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference;
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.PriceAlertIcon;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.optin.StrongOptinDialogFragment;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;
import com.pelratra.android.pricealerts.service.PriceAlertsAction;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.service.PriceAlertsState;
import com.pelratra.android.cart.FlightSearchUrls;
import com.pelratra.android.filterselection.FilterSelectionBroadcaster;
import com.pelratra.android.share.ShareHelper;
import com.pelratra.android.share.ShareResultReceiver;
import com.pelratra.android.searchui.PriceFreezeOnboardingFragment;
import com.pelratra.android.searchui.SignInState;
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections;
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController;
import com.pelratra.android.streamingsearch.model.SearchModal;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.hotels.InlineFlightSearchHost;
import com.pelratra.android.streamingsearch.params.hotels.InlineFlightSearchFormDelegate;
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.filters.FilterDataListener;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.IrisFilterHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.sort.SortBarViewModel;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersStateViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersNavigationFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.StreamingFlightFiltersActivity;
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.streamingsearch.results.list.common.PriceAlertsDelegate;
import com.pelratra.android.streamingsearch.results.list.common.TripApprovalListener;
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.common.searchmodal.SearchModalDialog;
import com.pelratra.android.streamingsearch.results.list.FilterResetListener;
import com.pelratra.android.streamingsearch.results.list.SearchUpdateListener;
import com.pelratra.android.streamingsearch.service.InvalidInconsistentStateMarker;
import com.pelratra.android.streamingsearch.service.SearchExpiredHost;
import com.pelratra.android.streamingsearch.service.SearchExpiredDialog;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;
import com.pelratra.android.streamingsearch.service.flight.RankingType;
import com.pelratra.android.streamingsearch.service.flight.FeeSettings;
import com.pelratra.android.streamingsearch.service.flight.StreamingFlightSearchBackgroundJob;
import com.pelratra.android.tracking.TrackingUtils;
import com.pelratra.android.tracking.PriceAlertType;
import com.pelratra.android.tracking.analytics2.FlightSearchResultsTracker;
import com.pelratra.android.tracking.analytics2.FeeAssistantTracker;
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker;
import com.pelratra.android.trips.savetotrips.SearchResultBundle;
import com.pelratra.android.trips.cars2.ActiveTripModel;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.model.TripProductType;
import app.rx.SchedulerProvider;

import java.time.ZoneOffset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import org.koin.java.KoinJavaComponent;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Acts as host for many fragment and delegate callbacks over one shared searchState field. Only
 * SearchBroadcastReceiver assigns that field, so every getter must cope with null until the first
 * broadcast arrives.
 */
public class StreamingFlightSearchResultsActivity extends BaseSearchResultsActivity implements FlightFiltersHost<FlightSearchState>, IrisFilterHost, SearchExpiredHost,
        ConfirmDeletePriceAlertDialog.DeletePriceAlertListener,
        FilterResetListener, PriceAlertsDelegate.PriceAlertCallbacks, InlineFlightSearchHost, SearchUpdateListener,
        FlightSearchCallbacks, TripApprovalListener, BagsAndFeesBanner {

    /**
     * Public intent extras. EXTRA_FLIGHT_REQUEST holds the request parcelable. EXTRA_PRE_FILTERING
     * is read again from the current intent on every search start. EXTRA_REUSE_EXISTING_SEARCH
     * stops the first creation from starting a new search.
     */
    public static final String EXTRA_FLIGHT_REQUEST = "StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST";
    public static final String EXTRA_PRE_FILTERING = "StreamingFlightSearchResultsActivity.EXTRA_PRE_FILTERING";
    public static final String EXTRA_REUSE_EXISTING_SEARCH = "StreamingFlightSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH";
    /**
     * The KEY_ constants are bundle keys written in onSaveInstanceState and read back in onCreate.
     * Any new saved flag needs a put on one side and a get on the other, or it silently resets
     * after recreation.
     */
    private static final String KEY_FLIGHT_REQUEST = "StreamingFlightSearchResultsActivity.KEY_FLIGHT_REQUEST";
    private static final String KEY_SHOULD_START_SEARCH = "StreamingFlightSearchResultsActivity.KEY_SHOULD_START_SEARCH";
    private static final String KEY_SHOW_CUBA_DISCLAIMER = "StreamingFlightSearchResultsActivity.KEY_SHOW_CUBA_DISCLAIMER";
    private static final String KEY_MUST_LOG_VESTIGO_VIEW = "StreamingFlightSearchResultsActivity.KEY_MUST_LOG_VESTIGO_VIEW";
    private static final String KEY_PREDICTOR_SEARCH_ID = "StreamingFlightSearchResultsActivity.KEY_PREDICTOR_SEARCH_ID";
    private static final String KEY_SHOULD_FETCH_PRICE_ALERTS = "StreamingFlightSearchResultsActivity.KEY_SHOULD_FETCH_PRICE_ALERTS";
    private static final String KEY_PRICE_ALERTS_FETCHED = "StreamingFlightSearchResultsActivity.KEY_PRICE_ALERTS_FETCHED";
    private static final String KEY_BAGS_COUNT_CHANGED = "StreamingFlightSearchResultsActivity.KEY_BAGS_COUNT_CHANGED";
    private static final String KEY_CAN_SHOW_BAGS_COUNT = "StreamingFlightSearchResultsActivity.KEY_CAN_SHOW_BAGS_COUNT";
    private static final String KEY_PAYMENT_METHODS_CHANGED = "StreamingFlightSearchResultsActivity.KEY_PAYMENT_METHODS_CHANGED";
    private static final String KEY_BAGS_AND_FEES_BANNER_DISMISSED = "StreamingFlightSearchResultsActivity.KEY_BAGS_AND_FEES_BANNER_DISMISSED";
    private static final String KEY_PRICE_PREDICTION_TRACKED = "StreamingFlightSearchResultsActivity.KEY_PRICE_PREDICTION_TRACKED";
    private static final String KEY_TRACKED_SPONSORED_RESULTS = "StreamingFlightSearchResultsActivity.KEY_TRACKED_SPONSORED_RESULTS";
    private static final String KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED = "StreamingFlightSearchResultsActivity.KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED";
    /**
     * Tag under which openFragment shows filter dialogs and under which updateFilterDialogFragment
     * looks them up again, so both must use this same value.
     */
    private static final String TAG_FILTER_DIALOG = "StreamingFlightSearchResultsActivity.TAG_FILTER_DIALOG";

    /**
     * The delayed runnable only queues a pending action, so a modal appears no sooner than this
     * delay, and later if pending actions are held back.
     */
    private static final long SEARCH_MODAL_APPEARANCE_DELAY_MS = 500;

    /**
     * Binding and view model for the floating buttons: fees, filters and saved items. Most fee and
     * filter count updates end up in blueButtonsViewModel.
     */
    private FlightResultsNavigationButtonsBinding blueButtonsBinding;
    private FlightResultsOverlayViewModel blueButtonsViewModel;

    /**
     * Search parameters for this screen. They come from the intent or from saved state, are
     * replaced by onNewIntent, and are changed in place by the baggage toggles.
     */
    private StreamingFlightSearchRequest request;
    /**
     * One-shot flag that checkAndStartSearch consumes. While it is false, a resume only asks the
     * job to rebroadcast its current state.
     */
    private boolean shouldStartSearch;
    /**
     * Set to true for each new request and cleared once the disclaimer dialog is queued, so the
     * dialog appears at most once per request.
     */
    private boolean showCubaDisclaimer;
    private String predictorSearchId;
    /**
     * On the first fetch, shouldFetchPriceAlerts forces a network fetch. priceAlertsFetched
     * together with priceAlert then picks the menu item: fetched with no match shows create, and
     * fetched with a match shows remove.
     */
    private boolean shouldFetchPriceAlerts;
    private boolean priceAlertsFetched;
    /**
     * Set when the user changes bags or payment methods. The next successful search broadcast
     * shows the price-updated snackbar and clears both flags.
     */
    private boolean bagsCountChanged;
    private boolean paymentMethodsChanged;
    private PriceAlert priceAlert;
    /**
     * Controls whether bag counts are shown. It is turned off when no carry-on or checked bags
     * remain, and turned back on after a broadcast that follows a bag change.
     */
    private boolean showBagsCount;
    private Typeface mediumTypeface;
    private FlightResultsSortRowBinding sortRowBinding;
    private View collapsingToolbar;
    private SearchLoadingIndicator searchLoadingIndicator;

    /**
     * Remembers the private-deal result and its position while the login screen is open, so that
     * onActivityResult can open its details after a successful sign-in.
     */
    private MergedFlightSearchResult clickedPrivateDealsResult;
    private Integer clickedPrivateDealsPosition;

    /**
     * Delegates whose state is saved and restored alongside the activity's own keys.
     */
    private PriceAlertsDelegate priceAlertsDelegate;
    private InlineFlightSearchFormDelegate inlineFlightSearchFormDelegate;

    /**
     * Kept so that onStop can unregister the share result receiver created by the share menu
     * action.
     */
    private ShareResultReceiver shareReceiver;

    /**
     * Latest snapshot from the background job. It is null until the first search broadcast
     * arrives.
     */
    private FlightSearchState searchState;
    private BroadcastReceiver searchReceiver;
    private PriceAlertBroadcastReceiver alertsReceiver;
    /**
     * Server country and server preference values resolved from Koin when the field is
     * initialised. Emissions of serverPreferencesLiveData force a new search, and currencyLiveData
     * is compared in onNewIntent.
     */
    private ServerCountryPreference currencyLiveData = KoinJavaComponent.get(ServerCountryPreference.class);
    private ServerPreferencesPreference serverPreferencesLiveData = KoinJavaComponent.get(ServerPreferencesPreference.class);

    /**
     * IDs of sponsored results whose impression has already been recorded. The set is saved as a
     * string array and cleared when a new request arrives.
     */
    private final Set<String> trackedSponsoredResults = new HashSet<>();

    private boolean bagsBannerDismissed = false;
    /**
     * Set to true on onStart and for each new request. The next successful broadcast that carries
     * a search ID logs the page view once and clears it. The error path clears it without logging.
     */
    private boolean mustLogVestigoView = false;
    /**
     * Makes the price prediction teaser tracking happen once per request. onNewIntent resets it.
     */
    private boolean pricePredictionTracked;

    /**
     * Collaborators resolved from Koin when the field is initialised, before onCreate runs.
     */
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    private final FilterReapplyController storeToReapplyController = KoinJavaComponent.get(FilterReapplyController.class);
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private final PricePredictionTracker vestigoPricePredictionTracker = KoinJavaComponent.get(PricePredictionTracker.class);
    private final UserAccountRepository accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);

    /**
     * Shared view model through which adjustYourFilters publishes the your-filters list to other
     * observers.
     */
    private YourFiltersStateViewModel yourFiltersSyncViewModel;

    /**
     * Read once when the field is initialised. The same value hides the collapsing toolbar, is
     * passed to the horizontal filters controller, and is passed to every SortBarViewModel.
     */
    private boolean horizontalFiltersEnabled = appConfig.Feature_Flight_Horizontal_Filters();

    /**
     * Lazy, so the controller is built on the first getValue() in setupHorizontalFilters, with
     * this activity and the flag as Koin parameters.
     */
    protected final Lazy<HorizontalFiltersController> horizontalFiltersDelegate =
            KoinJavaComponent.inject(HorizontalFiltersController.class, null, () -> ParametersHolderKt.parametersOf(this, horizontalFiltersEnabled));

    /**
     * Makes the filter-reapply popup get requested at most once per search. checkAndStartSearch
     * resets it when a new search starts.
     */
    private boolean reappliedFiltersTooltipRequested = false;

    /**
     * Formats the localized results title from the origin and destination titles, using
     * LocalizedStrings looked up through Koin.
     */
    public static String buildTitle(Context context, String originTitle, String destinationTitle) {
        return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE, originTitle, destinationTitle);
    }

    @Override
    protected SearchVertical getCorrespondingSearchPageType() {
        return SearchVertical.FLIGHTS;
    }

    @Override
    public PriceAlertType getSflTrackingLabel() {
        return PriceAlertType.FLIGHT;
    }

    public boolean showBagsCount() {
        return showBagsCount;
    }

    /**
     * Reports the banner as dismissed, meaning hidden, unless a successful poll response is
     * available. Example: a successful response with bag fees, the revamp flag on and no prior
     * dismissal gives false, so the banner shows. Turning off either the flag or bag fees gives
     * true.
     */
    @Override
    public boolean isBagsAndFeesBannerDismissed() {
        FlightPollResponse response = null;

        if (this.searchState != null) {
            response = searchState.getPollResponse();
        }

        if (response != null && response.isSuccessful()) {
            boolean revampEnabled = appConfig.Feature_Fares_And_Fees_Revamp();
            boolean hasBagFeesEnabled = response.hasBagFeesEnabled();
            return bagsBannerDismissed || !hasBagFeesEnabled || !revampEnabled;
        } else {
            return true;
        }
    }

    /**
     * Records the dismissal. Only the first call refreshes the results adapter and points the user
     * to the fees button with a tooltip; later calls change nothing.
     */
    @Override
    public void bagsAndFeesBannerDismissed() {
        boolean wasAlreadyDismissed = this.bagsBannerDismissed;
        this.bagsBannerDismissed = true;

        // The value is taken before the assignment above so that repeated dismissals do not
        // refresh the list or show the tooltip again.
        if (!wasAlreadyDismissed) {
            getResultsFragment().refreshAdapterDueToDismissingFeesBanner();
            blueButtonsViewModel.showToolTip(getString(R.string.FLIGHTS_FARES_AND_FEES_TOOL_TIP), true, false);
        }
    }

    /**
     * Returns null for the filter FAB because the filters button lives in blueButtonsBinding.
     */
    @Override
    protected View getFilterFabView() {
        // there is no filter fab view
        return null;
    }

    /**
     * Restores or initialises the screen state before binding the views. The content view has to
     * be set before any findViewById call below. The search itself does not start here: onResume
     * starts it through checkAndStartSearch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        yourFiltersSyncViewModel = ViewModelProviders.of(this).get(YourFiltersStateViewModel.class);

        ToolbarContentHelper.setContentView(this, R.layout.streamingsearch_flights_results_activity);

        priceAlertsDelegate = new PriceAlertsDelegate(this);
        // Called with a null bundle on a fresh start as well.
        priceAlertsDelegate.restoreInstanceState(savedInstanceState);

        mediumTypeface = ResourcesCompat.getFont(this, R.font.font_family_medium);

        // The set is cleared first so that after restoration it holds exactly the saved IDs and
        // nothing more.
        trackedSponsoredResults.clear();

        if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable(KEY_FLIGHT_REQUEST);
            shouldStartSearch = savedInstanceState.getBoolean(KEY_SHOULD_START_SEARCH);
            showCubaDisclaimer = savedInstanceState.getBoolean(KEY_SHOW_CUBA_DISCLAIMER);
            predictorSearchId = savedInstanceState.getString(KEY_PREDICTOR_SEARCH_ID);
            shouldFetchPriceAlerts = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS);
            priceAlertsFetched = savedInstanceState.getBoolean(KEY_PRICE_ALERTS_FETCHED);
            bagsCountChanged = savedInstanceState.getBoolean(KEY_BAGS_COUNT_CHANGED);
            showBagsCount = savedInstanceState.getBoolean(KEY_CAN_SHOW_BAGS_COUNT);
            paymentMethodsChanged = savedInstanceState.getBoolean(KEY_PAYMENT_METHODS_CHANGED);
            bagsBannerDismissed = savedInstanceState.getBoolean(KEY_BAGS_AND_FEES_BANNER_DISMISSED);
            pricePredictionTracked = savedInstanceState.getBoolean(KEY_PRICE_PREDICTION_TRACKED);
            // Bundles store the set as a string array, and a missing key leaves the set empty.
            String[] trackedResults = savedInstanceState.getStringArray(KEY_TRACKED_SPONSORED_RESULTS);
            if (trackedResults != null) {
                trackedSponsoredResults.addAll(Arrays.asList(trackedResults));
            }
            mustLogVestigoView = savedInstanceState.getBoolean(KEY_MUST_LOG_VESTIGO_VIEW);
            reappliedFiltersTooltipRequested = savedInstanceState.getBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, false);
        } else {
            // A fresh start resets the stored baggage count to zero before the request's own bag
            // settings are read.
            PreferencesClient.getInstance().setBaggageCount(0);

            boolean shouldReuseExistingSearch = getIntent().getBooleanExtra(EXTRA_REUSE_EXISTING_SEARCH, false);
            request = getIntent().getParcelableExtra(EXTRA_FLIGHT_REQUEST);
            // When an existing search is reused, no new search starts, and onResume asks the job
            // to rebroadcast the state it already has.
            shouldStartSearch = !shouldReuseExistingSearch;
            showCubaDisclaimer = true;
            predictorSearchId = null;
            shouldFetchPriceAlerts = true;
            priceAlertsFetched = false;
            priceAlert = null;
            //hide banner when the feature flag is disabled
            bagsBannerDismissed = !appConfig.Feature_Fares_And_Fees_Revamp();
            pricePredictionTracked = false;

            // Example: a request with the carry-on fee included, or with two checked bags, starts
            // with bag counts shown; a request with neither starts with them hidden.
            showBagsCount = request != null
                    && (request.includeCarryOnFee()
                    || request.getCheckedBagsCount() > 0);
            // When the screen is opened from a push notification that carries an experiment name,
            // the experiment is assigned on the IO scheduler. The result is ignored and errors are
            // only logged. addSubscription owns the subscription.
            boolean openedFromPushNotification = getIntent().getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false);
            if (openedFromPushNotification) {
                String assignXpTrack = getIntent().getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP");
                if (assignXpTrack != null) {
                    addSubscription(new ExperimentsRepository()
                            .assign(assignXpTrack)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions()));
                }
            }

            // Only on a fresh start, so recreation after a configuration change does not report
            // the search origin twice.
            TrackingUtils.trackSearchOrigin(getIntent(), request);

            mustLogVestigoView = false;
            reappliedFiltersTooltipRequested = false;
        }
        // Created after the request is known, and restored from the same bundle as the rest of the
        // state.
        inlineFlightSearchFormDelegate = new InlineFlightSearchFormDelegate(this);
        inlineFlightSearchFormDelegate.restoreInstanceState(savedInstanceState);

        // Each emission sets shouldStartSearch and starts a new search with the current request.
        serverPreferencesLiveData.observe(this, value -> triggerNewSearch());

        sortRowBinding = FlightResultsSortRowBinding.bind(findViewById(R.id.flightsSortBar));
        sortRowBinding.setLifecycleOwner(this);

        // Built with the current save-to-trips state. setupSaveToTripsObservers updates it later
        // if that state changes.
        blueButtonsViewModel = new FlightResultsOverlayViewModel(isSaveToTripsEnabled());
        // Tapping the fees button records the tap and opens the fee assistant sheet, which
        // updateFeeAssistantDialog refreshes on every broadcast.
        blueButtonsViewModel.getOnFeesClickedEvent().observe(this, v -> {
            FeeAssistantTracker.onFeeAssistantTapped();
            FeeAssistantBottomSheetFragment.show(getSupportFragmentManager());
        });

        // Tapping the filters button opens the separate filters activity.
        blueButtonsViewModel.getOnFiltersClickEvent().observe(this, v -> {
            Intent intent = new Intent(StreamingFlightSearchResultsActivity.this, StreamingFlightFiltersActivity.class);
            startActivity(intent);
        });

        blueButtonsViewModel.getOnSavedItemsClickEvent().observe(this, v -> openSavedEventsDrawer());

        blueButtonsBinding = FlightResultsNavigationButtonsBinding.bind(findViewById(R.id.filtersLayout));
        blueButtonsBinding.setLifecycleOwner(this);
        blueButtonsBinding.setViewModel(blueButtonsViewModel);

        setupSaveToTripsBottomBarBinding();

        // The layout may not contain this indicator, which is why every use checks it for null.
        searchLoadingIndicator = findViewById(R.id.progressIndicatorNew);

        setupHorizontalFilters();

        supportInvalidateOptionsMenu();
    }

    /**
     * Hides the collapsing toolbar when horizontal filters are on, then creates and initialises
     * the controller. init runs whether or not the flag is on.
     */
    private void setupHorizontalFilters() {
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        if (collapsingToolbar != null && horizontalFiltersEnabled) {
            collapsingToolbar.setVisibility(View.GONE);
        }

        horizontalFiltersDelegate.getValue().init();
    }

    /**
     * Starts the loading indicator once the interstitial has gone. If the search has already
     * completed, it ends the indicator straight away so no spinner is left running.
     */
    @Override
    protected void onHideInterstitialAnimationEnd() {
        if (searchLoadingIndicator != null) {
            searchLoadingIndicator.start();
            if (searchState != null && searchState.isSearchComplete()) {
                searchLoadingIndicator.end();
            }
        }
        showSearchModalIfAppropriate();
    }

    /**
     * Sets the flag and consumes it at once through checkAndStartSearch, so a preference change
     * restarts the search without waiting for the next resume.
     */
    private void triggerNewSearch() {
        shouldStartSearch = true;
        // With the currency feature on, the menu is rebuilt so that the currency item shows
        // whether the search currency is ready.
        if (appConfig.Feature_Change_Currency_RP()) {
            invalidateOptionsMenu();
        }
        checkAndStartSearch();
    }

    /**
     * Starts a new search when shouldStartSearch is set; otherwise asks the job to rebroadcast its
     * current state so that the newly registered receiver gets a snapshot.
     */
    private void checkAndStartSearch() {
        if (shouldStartSearch) {
            // Both flags are cleared before the search starts, so a later resume does not start it
            // again and the reapply popup can appear for this new search.
            shouldStartSearch = false;
            reappliedFiltersTooltipRequested = false;

            // Read from the current intent. Because onNewIntent calls setIntent, a new launch
            // supplies its own pre-filter selections.
            FlightsFilterSelections filterSelections = getIntent().getParcelableExtra(StreamingFlightSearchResultsActivity.EXTRA_PRE_FILTERING);
            StreamingFlightSearchBackgroundJob.startSearch(request, filterSelections);

            PriceOption.setInfantInLapOverride(request);

            // While the interstitial is still visible, starting the indicator is left to
            // onHideInterstitialAnimationEnd.
            if (searchLoadingIndicator != null && interstitialHidden()) {
                searchLoadingIndicator.start();
            }
        } else {
            StreamingFlightSearchBackgroundJob.broadcastCurrentState();
        }
    }

    /**
     * The first call after a reset forces a network fetch of alerts. Later calls let the service
     * either fetch or rebroadcast what it has. The result comes back through
     * PriceAlertBroadcastReceiver.
     */
    private void checkAndFetchAlerts() {
        if (shouldFetchPriceAlerts) {
            shouldFetchPriceAlerts = false;
            PriceAlertsService.fetchAlerts(this);
        } else {
            PriceAlertsService.fetchOrBroadcastAlerts(this);
        }
    }

    /**
     * Lets the superclass save the result to the trip, then lets the list fragment update the row
     * at that position.
     */
    @Override
    public void onTripToSaveSelected(String tripUrl, String tripName, String resultId, String userEmail, Integer position) {
        super.onTripToSaveSelected(tripUrl, tripName, resultId, userEmail, position);
        getResultsFragment().onTripToSaveSelected(tripName, position);
    }

    @Override
    public void setupSaveToTripsObservers() {
        super.setupSaveToTripsObservers();
        //update save to trips feature state
        blueButtonsViewModel.updateSaveToTripsFeatureState(isSaveToTripsEnabled());
    }

    /**
     * Mirrors the active trip's item count on the saved items button.
     */
    @Override
    protected void updatedSavedEventsButton(ActiveTripModel activeTrip) {
        super.updatedSavedEventsButton(activeTrip);
        blueButtonsViewModel.getSavedItemsCount().setValue(activeTrip.getTripItemsCount());
    }

    /**
     * setOptionalIconsVisible makes items in the overflow menu show their icons. Visibility is
     * decided later in onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_flight_result, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    /**
     * Gives the superclass the first chance to handle the item, then dispatches on the item ID.
     * Returns false for IDs it does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (super.onOptionsItemSelected(item)) {
            return true;

        } else if (itemId == R.id.editSearch) {
            inlineFlightSearchFormDelegate.openInlineForm();
            return true;

        } else if (itemId == R.id.createPriceAlert) {
            // When the strong opt-in dialog is shown, creating the alert is deferred to
            // onStrongOptinDialogClosed, which calls createPriceAlert.
            if (shouldShowStrongOptinDialog()) {
                StrongOptinDialogFragment.show(true, getUserEmail(), getSupportFragmentManager());
            } else {
                createPriceAlert();
            }
            return true;

        } else if (itemId == R.id.removePriceAlert) {
            // The retry count is reset so that a new removal attempt gets a fresh set of retries
            // from the delegate.
            priceAlertsDelegate.resetRetryCount();
            confirmRemovePriceAlert();
            return true;

        } else if (itemId == R.id.share) {
            String title = getString(R.string.FLIGHT_SEARCH_SHARE_SUBJECT);
            VestigoActivityInfo activityInfo = vestigoActivityInfoExtractor.extractActivityInfo(this);
            // The share item is visible only when ShareHelper.canShare(searchState) allows it. The
            // returned receiver is kept so that onStop can unregister it.
            shareReceiver = ShareHelper.share(this, searchState.getPollResponse(), title, activityInfo);
            return true;

        } else if (itemId == R.id.changeCurrency) {
            currencySelectorDelegate.getValue().openCurrencySelector(this);
            return true;

        } else if (itemId == R.id.clearFilters) {
            clearFilters();
            return true;
        }

        return false;
    }

    /**
     * An open inline search form consumes the back press. Otherwise normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (!inlineFlightSearchFormDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Writes every flag that onCreate reads back, plus the state of both delegates.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_FLIGHT_REQUEST, request);
        outState.putBoolean(KEY_SHOULD_START_SEARCH, shouldStartSearch);
        outState.putBoolean(KEY_SHOW_CUBA_DISCLAIMER, showCubaDisclaimer);
        outState.putString(KEY_PREDICTOR_SEARCH_ID, predictorSearchId);
        outState.putBoolean(KEY_SHOULD_FETCH_PRICE_ALERTS, shouldFetchPriceAlerts);
        outState.putBoolean(KEY_PRICE_ALERTS_FETCHED, priceAlertsFetched);
        outState.putBoolean(KEY_BAGS_COUNT_CHANGED, bagsCountChanged);
        outState.putBoolean(KEY_CAN_SHOW_BAGS_COUNT, showBagsCount);
        outState.putBoolean(KEY_PAYMENT_METHODS_CHANGED, paymentMethodsChanged);
        outState.putBoolean(KEY_BAGS_AND_FEES_BANNER_DISMISSED, bagsBannerDismissed);
        outState.putBoolean(KEY_PRICE_PREDICTION_TRACKED, pricePredictionTracked);
        priceAlertsDelegate.saveInstanceState(outState);
        inlineFlightSearchFormDelegate.onSaveInstanceState(outState);
        // The set is copied into an array because a bundle has no put method for a Set.
        String[] trackedResults = new String[trackedSponsoredResults.size()];
        trackedSponsoredResults.toArray(trackedResults);
        outState.putStringArray(KEY_TRACKED_SPONSORED_RESULTS, trackedResults);
        outState.putBoolean(KEY_MUST_LOG_VESTIGO_VIEW, mustLogVestigoView);
        outState.putBoolean(KEY_REAPPLIED_FILTERS_TOOLTIP_REQUESTED, reappliedFiltersTooltipRequested);
    }

    /**
     * Save and unsave outcomes are passed to the list fragment so it can update the affected row.
     */
    @Override
    protected void onSaveResultError() {
        getResultsFragment().onSaveResultError();
    }

    @Override
    protected void onSaveResultCancelled(Integer position) {
        getResultsFragment().onSaveResultCancelled();
    }

    @Override
    protected void onUnsaveResultError() {
        getResultsFragment().onUnsaveResultError();
    }

    /**
     * After sign-in or sign-out, re-polls the current search and resets alert state, which hides
     * both alert menu items until alerts are known again.
     */
    @Override
    protected void handleSessionChange(SignInState state) {
        StreamingFlightSearchBackgroundJob.repollCurrentSearch(true);

        priceAlertsFetched = false;
        priceAlert = null;

        // After sign-out the alerts are fetched at once. After sign-in the fetch is left to the
        // next onResume, through checkAndFetchAlerts.
        if (state == SignInState.SIGNED_OUT) {
            shouldFetchPriceAlerts = false;
            PriceAlertsService.fetchAlerts(this);
        } else {
            shouldFetchPriceAlerts = true;
        }

        supportInvalidateOptionsMenu();
    }

    /**
     * Handles a relaunch of this single instance with a new intent. setIntent comes first so that
     * later reads of the pre-filter extra see the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        StreamingFlightSearchRequest newRequest = intent.getParcelableExtra(EXTRA_FLIGHT_REQUEST);
        // && binds tighter than ||, so this reads as: a non-null request that differs from the
        // current one, or a changed currency. The per-search state is then reset, as on a fresh
        // start, and the search starts in the following onResume.
        if (newRequest != null && !newRequest.equals(request) || hasCurrencyChanged(currencyLiveData.getValue())) {
            request = newRequest;
            shouldStartSearch = true;
            showCubaDisclaimer = true;
            predictorSearchId = null;
            shouldFetchPriceAlerts = true;
            priceAlertsFetched = false;
            priceAlert = null;
            mustLogVestigoView = true;
            pricePredictionTracked = false;

            // Build-flavour check: this flavour shows its custom interstitial again for the new
            // search.
            if (buildConfigHelper.isMomondo()) {
                hideInterstitial = false;
                showCustomInterstitialIfRequired(intent, false);
            }

            priceAlertsDelegate.resetRetryCount();

            // Shows the new request's parameters in the inline search form.
            inlineFlightSearchFormDelegate.displayRequest(newRequest);

            // Impressions are counted again for the new search.
            trackedSponsoredResults.clear();

            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Each return to the foreground arms a single page-view log for the next successful broadcast.
     */
    @Override
    protected void onStart() {
        super.onStart();

        mustLogVestigoView = true;
    }

    /**
     * The toolbar is rebuilt from the current request. Receivers are registered before the search
     * and alert checks, so that the broadcasts those calls trigger are received.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadToolbarContents();

        setupSearchReceiver();
        setupAlertsReceiver();

        checkAndStartSearch();
        checkAndFetchAlerts();
    }

    /**
     * Unregisters both receivers, so broadcasts sent while the screen is paused are missed.
     * checkAndStartSearch in onResume asks for a rebroadcast. clearTargetView detaches the
     * progress view from the snapshot.
     */
    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertsReceiver);

        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
    }

    /**
     * The share receiver is unregistered on stop. A new one is created on the next share action.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (shareReceiver != null) {
            shareReceiver.unregister(this);
        }
    }

    /**
     * Sets the visibility of every menu item from the current request, alert state and search
     * state. supportInvalidateOptionsMenu triggers this method after each broadcast and each state
     * change.
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean onPrepareOptionsMenu(Menu menu) {
        // menu.size() == 0 if the menu was never inflated
        if (menu.size() > 0) {
            // Alerts need a request that supports them, personal data to be allowed by the server
            // feature, and alerts to be allowed in the app settings.
            final boolean priceAlertsAvailable =
                    request.supportsPriceAlerts() && !FeatureManager.get().Feature_Server_NoPersonalData()
                            && applicationSettings.isPriceAlertsAllowed();

            // Example: alerts available and fetched with no matching alert shows create; a
            // matching alert shows remove; alerts not yet fetched shows neither.
            MenuItem createPriceAlertItem = menu.findItem(R.id.createPriceAlert);
            createPriceAlertItem.setVisible(priceAlertsAvailable && priceAlertsFetched && priceAlert == null);
            createPriceAlertItem.setIcon(PriceAlertIcon.NOT_SAVED_SEARCH_RESULTS.getIcon());

            MenuItem removePriceAlertItem = menu.findItem(R.id.removePriceAlert);
            removePriceAlertItem.setVisible(priceAlertsAvailable && priceAlertsFetched && priceAlert != null);
            removePriceAlertItem.setIcon(PriceAlertIcon.SAVED_SEARCH_RESULTS.getIcon());

            if (appConfig.Feature_Change_Currency_RP()) {
                currencySelectorDelegate.getValue().configureCurrencyItem(menu, isSearchCurrencyReady(), this);
            }

            //check if we should show share option
            menu.findItem(R.id.share).setVisible(ShareHelper.canShare(searchState));

            //update filters count in the FAB
            boolean hasActiveFilters = updateFiltersCountUi() > 0;
            // updateFiltersCountUi also posts the filters button's visibility and count and may
            // request the reapply popup. Its return value shows clear-filters only when at least
            // one filter is active.
            menu.findItem(R.id.clearFilters).setVisible(hasActiveFilters);

            //initially hide edit search item
            menu.findItem(R.id.editSearch).setVisible(false);

        }
        return true;
    }

    /**
     * Always reports dual pane, whatever the screen size.
     */
    @Override
    public boolean isDualPane() {
        return true;
    }

    /**
     * Fills the custom toolbar with the route title, a date summary and the total traveller count
     * from the current request.
     */
    private void loadToolbarContents() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.streamingsearch_flights_results_toolbar_with_passenger_icon);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            Toolbar toolbarView = (Toolbar) findViewById(R.id.toolbar);
            ((TextView) toolbarView.findViewById(R.id.customTitle)).setText(buildTitle());
            ((TextView) toolbarView.findViewById(R.id.dateSubtitle)).setText(request.buildDateSummary(this));
            ((TextView) toolbarView.findViewById(R.id.travelerCount))
                    .setText(StringUtils.formatIntForDisplay(request.getPtcParams().getTotal()));
        }
    }

    private String buildTitle() {
        return buildTitle(this, request.getOrigin().getDestinationTitle(), request.getDestination().getDestinationTitle());
    }

    /**
     * True only when every value exists and the codes differ. Example: a search priced in USD with
     * a preference value of EUR gives true; before the first poll response it gives false.
     */
    private boolean hasCurrencyChanged(String currencyCode) {
        return currencyCode != null &&
                getSearchState() != null &&
                getSearchState().getPollResponse() != null &&
                getCurrencyCode() != null &&
                !currencyCode.equals(getCurrencyCode());
    }

    /**
     * The search currency counts as ready once the current poll response carries a currency code.
     */
    private boolean isSearchCurrencyReady() {
        return getSearchState() != null &&
                getSearchState().getPollResponse() != null &&
                getSearchState().getPollResponse().getCurrencyCode() != null;
    }

    /**
     * Pushes changed filter data to the navigation fragment and to any open filter dialog.
     */
    @Override
    public void notifyFragments() {
        updateFilterNavigationFragment();
        updateFilterDialogFragment();
    }

    /**
     * Shows a filter dialog through the pending-action queue. When the search ID is already known
     * it is added to the dialog's arguments, and existing arguments are kept.
     */
    @Override
    public void openFragment(final DialogFragment dialogFragment) {
        addPendingAction(() -> {
            // Checked inside the deferred action because the dialog may have been added while the
            // action was waiting in the queue.
            if (!dialogFragment.isAdded()) {
                String searchId = null;

                StreamingPollResponse pollResponse = (searchState == null) ? null : searchState.getPollResponse();
                if (pollResponse != null) {
                    searchId = pollResponse.getSearchId();
                }

                if (searchId != null) {
                    Bundle arguments = dialogFragment.getArguments() == null ? new Bundle() : dialogFragment.getArguments();
                    arguments.putString("StreamingFilterHost.ARGUMENT_SEARCH_ID", searchId);
                    dialogFragment.setArguments(arguments);
                }

                // Shown under TAG_FILTER_DIALOG so that updateFilterDialogFragment can find it and
                // notify it of data changes.
                dialogFragment.show(getSupportFragmentManager(), TAG_FILTER_DIALOG);
            }
        });
    }

    @Override
    public void closeFragment(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    /**
     * Intentionally empty; the two methods that follow do nothing on this screen.
     */
    @Override
    public void setFilterTitle(int resId) {
    }

    @Override
    protected void setFiltersFabVisible(boolean visible) {
    }

    /**
     * Re-runs the search with the current parameters, as the bag toggles require. The list is told
     * first so it can show its updating state, and then the indicator and the poll progress
     * restart.
     */
    @Override
    public void updateSearch() {
        getResultsFragment().onSearchUpdateStarted();
        StreamingFlightSearchBackgroundJob.updateSearch();

        if (searchLoadingIndicator != null) {
            searchLoadingIndicator.start();
        }
        if (searchState != null) {
            searchState.getPollProgress().start();
        }
    }

    /**
     * Tracking for a restarted expired search uses the page type derived from the trip type.
     */
    @Override
    public void trackRestartSearch() {
        FlightSearchParamsTracker.onExpiredSearchRestarted(request.getTripType().toPageType(), request);
    }

    @Override
    public void postponeSearchExpiration() {
        StreamingFlightSearchBackgroundJob.postponeExpiration();
    }

    /**
     * Restarts the search without pre-filter selections, unlike checkAndStartSearch, which passes
     * them from the intent.
     */
    @Override
    public void restartSearch() {
        StreamingFlightSearchBackgroundJob.startSearch(request, null);
    }

    /**
     * Callbacks from the snackbars of the price alerts delegate: they repeat the create or the
     * delete.
     */
    @Override
    public void retryCreatePriceAlert() {
        createPriceAlert();
    }

    @Override
    public void retryDeletePriceAlert(String alertId) {
        onDeletePriceAlertConfirmed(alertId);
    }

    /**
     * Sends the delete request only when the device is online, and records the toggle. The outcome
     * arrives as a DELETE broadcast in PriceAlertBroadcastReceiver.
     */
    @Override
    public void onDeletePriceAlertConfirmed(String alertId) {
        if (NetworkUtils.deviceIsOnline(this)) {
            PriceAlertsService.deleteAlert(this, alertId);
            FlightSearchResultsTracker.onRemovePriceAlertClick();
            ((PriceAlertToggleTracker) KoinJavaComponent.get(PriceAlertToggleTracker.class)).trackPriceAlertToggled(
                    vestigoActivityInfoExtractor.extractActivityInfo(this), false);
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onDeletePriceAlertCanceled() {
        // nothing to do
    }

    /**
     * Builds a weekly alert from the current request's route, dates, passenger counts and cabin
     * class, priced in the currency from AppSettings. The outcome arrives as an ADDEDIT broadcast.
     */
    public void createPriceAlert() {
        if (NetworkUtils.deviceIsOnline(this)) {
            // The one-way argument is true exactly when the request has no return date.
            final PriceAlertCreationRequest createAlertRequest = new PriceAlertCreationRequest(
                    userIsLoggedIn(), PriceAlertFrequency.WEEKLY,
                    AppSettings.getCurrencyCode(),
                    request.getOrigin().getAirportCode(),
                    request.getDestination().getAirportCode(),
                    request.getDepartureDate(), request.getReturnDate(),
                    request.getReturnDate() == null, false,
                    request.getPtcParams().getAdultsCount(),
                    request.getPtcParams().getStudentsCount(),
                    request.getPtcParams().getSeniorsCount(),
                    request.getPtcParams().getYouthsCount(),
                    request.getPtcParams().getChildrenCount(),
                    request.getPtcParams().getSeatInfantsCount(),
                    request.getPtcParams().getLapInfantsCount(),
                    PriceAlertCabinClass.fromFlightCabinClass(request.getCabinClass()),
                    null, request.getDepartureFlexPriceAlertId(),
                    request.getReturnFlexPriceAlertId());
            PriceAlertsService.addAlert(this, createAlertRequest);
            FlightSearchResultsTracker.onCreatePriceAlertClick();
            ((PriceAlertToggleTracker) KoinJavaComponent.get(PriceAlertToggleTracker.class)).trackPriceAlertToggled(
                    vestigoActivityInfoExtractor.extractActivityInfo(this), true);
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Deletes the matching alert directly, without a confirmation dialog. When no alert is known
     * it does nothing, although the offline dialog still shows when the device is offline.
     */
    private void confirmRemovePriceAlert() {
        if (!NetworkUtils.deviceIsOnline(this)) {
            showNoInternetDialog();
            return;
        }

        if (priceAlert != null) {
            onDeletePriceAlertConfirmed(priceAlert.getId());
        }
    }

    /**
     * Filter data is refreshed first so that the list, the navigation fragment and the horizontal
     * filters all read the new selection before the change is broadcast to other listeners.
     */
    @Override
    public void onFilterStateChanged() {
        updateIrisFilterData();

        resultsFragmentOnSearchBroadcast();

        updateFilterNavigationFragment();
        updateHorizontalFilterFragment();

        //Broadcast that the filter selection has changed
        ((FilterSelectionBroadcaster) KoinJavaComponent.get(FilterSelectionBroadcaster.class)).broadcastFilterUpdate(searchState);
    }

    /**
     * Resets the filters on the current search state.
     */
    @Override
    public void clearFilters() {
        searchState.resetFilters(this);
    }

    @Override
    public InlineFlightSearchFormDelegate getInlineFlightSearchFormDelegate() {
        return inlineFlightSearchFormDelegate;
    }

    /**
     * Adds list-page tracking for the request, when one exists, on top of the base tracking.
     */
    @Override
    protected void trackActivityView() {
        super.trackActivityView();

        if (request != null) {
            FlightSearchUrls.trackListActivityView(this, request);
        }
    }

    @Override
    protected void trackAdClick(int position) {
        FlightSearchResultsTracker.onAdClick(position);
    }

    /**
     * The inline form sees every result. Trip approval success marks the chosen result locally as
     * pending. Login success opens the details of the remembered private-deal result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        inlineFlightSearchFormDelegate.onActivityResult(requestCode, resultCode, data);

        if (requestCode == getIntResource(R.integer.REQUEST_TRIP_APPROVAL) && resultCode == RESULT_OK) {
            TripApprovalHelper.showTripApprovalRequestConfirmationSnackbar(this);
            if (searchState != null) {
                String resultId = data.getStringExtra("SelectTripApproverActivity.EXTRA_RESULT_ID");
                // The result is looked up by the ID returned from the approver screen. When it is
                // not found, only the adapter refresh happens.
                FlightSearchResult flightSearchResult = searchState.findResultById(resultId);
                if (flightSearchResult != null) {
                    flightSearchResult.setApprovalDetails(TripApprovalHelper.createPendingApprovalDetails(this));
                }
                getResultsFragment().refreshAdapter();
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP) && resultCode == RESULT_OK) {
            // Both remembered values come from onSignInButtonClicked, so a login started elsewhere
            // skips opening details and only shows the unlocked-deals banner.
            if (clickedPrivateDealsResult != null && clickedPrivateDealsPosition != null) {
                String activeTripId = isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getActiveTripId() : null;
                startActivity(StreamingFlightResultDetailsActivity.buildIntent(
                        this, request, searchState.bagFeesEnabled(), clickedPrivateDealsResult, clickedPrivateDealsPosition,
                        activeTripId, vestigoActivityInfoExtractor.extractActivityInfo(this)));
            }
            getResultsFragment().displayUnlockedPrivateDealsBannerIfPossible();
        }
    }

    @Override
    public void onStrongOptinDialogClosed() {
        createPriceAlert();
    }

    /**
     * Opens result details. When save to trips is enabled, the active trip ID is passed along.
     */
    public void onResultItemClicked(StreamingFlightSearchRequest searchRequest, boolean hasBaggageInformation,
                                    MergedFlightSearchResult result, Integer position) {
        String activeTripId = isSaveToTripsEnabled() ? selectTripBottomSheetViewModel.getActiveTripId() : null;
        startActivity(StreamingFlightResultDetailsActivity.buildIntent(
                this, searchRequest, hasBaggageInformation, result, position,
                activeTripId, vestigoActivityInfoExtractor.extractActivityInfo(this)));
    }

    /**
     * Opens login first and then remembers the result and position, which onActivityResult reads
     * after a successful sign-in.
     */
    public void onSignInButtonClicked(MergedFlightSearchResult clickedPrivateDealsResult, int position) {
        LoginSignupActivity.showLoginSignup(this, LoginSource.LOG_IN);
        this.clickedPrivateDealsResult = clickedPrivateDealsResult;
        clickedPrivateDealsPosition = position;
    }

    /**
     * Tracks the prediction teaser once per request. The flag is set before the switch, so
     * prediction types other than BUY and WAIT also count as tracked.
     */
    public void trackPricePredictionShown(FlightPricePrediction pricePrediction) {
        boolean alreadyTracked = pricePredictionTracked;
        pricePredictionTracked = true;

        if (!alreadyTracked) {
            switch (pricePrediction.getPredictionType()) {
                case BUY:
                    vestigoPricePredictionTracker.trackPricePredictionTeaserWithBuyAdvice(
                            getString(pricePrediction.getPredictionType().getAdviceId()));
                    break;
                case WAIT:
                    vestigoPricePredictionTracker.trackPricePredictionTeaserWithWaitAdvice(
                            getString(pricePrediction.getPredictionType().getAdviceId()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies the bag choices to both this activity's request and the search state's request,
     * which can be separate objects after parceling, then refreshes the fee button. Example: no
     * carry-on and zero checked bags hides the bag counts.
     */
    @Override
    public void updateIncludedBags(boolean includeCarryOnFee, int checkedBagsCount) {
        bagsCountChanged = true;
        if (!includeCarryOnFee && checkedBagsCount == 0) {
            showBagsCount = false;
        }
        request.setIncludeCarryOnFee(includeCarryOnFee);
        request.setCheckedBagsCount(checkedBagsCount);
        StreamingFlightSearchRequest requestToBind = getRequest();
        if (requestToBind != null) {
            requestToBind.setIncludeCarryOnFee(includeCarryOnFee);
            requestToBind.setCheckedBagsCount(checkedBagsCount);
        }
        // The search is not re-run here; the caller decides whether it is.
        updateFeeCalculatorView();
    }

    /**
     * Recomputes the fee and filter values for the floating buttons on the main scheduler and then
     * checks the reapply popup. Errors are only logged.
     */
    private void updateFeeCalculatorView() {
        io.reactivex.rxjava3.core.Completable.fromRunnable(() -> {
            boolean feeCalculatorVisible = canShowFeeCalculator();
            StreamingFlightSearchRequest searchRequest = getRequest();
            // Example: one checked bag and one carry-on bag give a fee count of 2; with no request
            // the count is 0.
            int feesCount = searchRequest == null
                    ? 0
                    : searchRequest.getCheckedBagsCount() + searchRequest.getCarryOnBagsCount();
            boolean paymentFeesAvailable = paymentFeesEnabled();
            int activeFiltersCount = FlightFilterUtils.getActiveFiltersCount(this);

            blueButtonsViewModel.updateFeesVisible(feeCalculatorVisible);
            blueButtonsViewModel.getCountFees().setValue(feesCount);
            blueButtonsViewModel.getPaymentFeesAvailable().setValue(paymentFeesAvailable);
            blueButtonsViewModel.getCountFilters().setValue(activeFiltersCount);

            handleFiltersReapplyTooltip();
        }).subscribeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }

    /**
     * The fee calculator is shown when either payment fees or bag fees are enabled for the current
     * search.
     */
    private boolean canShowFeeCalculator() {
        return paymentFeesEnabled() || bagFeesEnabled();
    }

    /**
     * Both methods do nothing until a search state exists.
     */
    @Override
    public void updateIrisFilterData() {
        if (getSearchState() != null) {
            getSearchState().updateIrisFilterData();
        }
    }

    @Override
    public void updateV8FilterData() {
        if (getSearchState() != null) {
            getSearchState().mapCurrentIrisFilterDataToV8();
        }
    }

    /**
     * Only a completed search with a response, with save to trips enabled, feeds the result IDs
     * and a result bundle to the save-to-trips view models and then reloads the drawer.
     */
    @Override
    public void updateSaveToTripsModels() {
        super.updateSaveToTripsModels();
        FlightSearchState flightSearchState = getSearchState();
        if (flightSearchState != null) {
            if (flightSearchState.isSearchComplete() && flightSearchState.getPollResponse() != null && isSaveToTripsEnabled()) {
                List<String> flightIds = CollectionsKt.map(
                        flightSearchState.getPollResponse().getRawResults(),
                        FlightSearchResult::getResultId);
                selectTripBottomSheetViewModel.onSearchResultUpdated(flightIds, request.getDepartureDate(), request.getReturnDate());
                getSavedItemsBottomSheetViewModel().getSearchResultBundle().setValue(
                        new SearchResultBundle.Flight(
                                getCurrencyCode(),
                                flightSearchState.getSearchId(),
                                request,
                                flightSearchState.getPollResponse(),
                                flightSearchState
                        )
                );
                getSavedItemsBottomSheetViewModel().reloadDrawer();
            }
        }
    }

    /**
     * Dates become epoch milliseconds at midnight UTC of each day. A one-way request passes null
     * as the return time.
     */
    @Override
    public void updateSearchParamsValueIntoSelectTripViewModel() {
        selectTripBottomSheetViewModel.setSearchParamsForTrip(
                request.getDestination().getDisplayName(),
                request.getDestination().getCityId(),
                request.getDepartureDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                request.getReturnDate() != null ? request.getReturnDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() : null
        );
    }

    /**
     * Returns an empty list until a successful response arrives. Otherwise it returns one checkbox
     * for each fee type the response enables, checked when the request already counts that bag
     * type.
     */
    @Override
    public List<FeeCheckboxItem> getBagsAndFeesItems() {
        List<FeeCheckboxItem> feeItems = new ArrayList<>();

        FlightPollResponse pollResponse = searchState == null
                ? null
                : searchState.getPollResponse();

        if (pollResponse != null && pollResponse.isSuccessful()) {
            if (pollResponse.areCarryOnFeesEnabled()) {
                feeItems.add(new FeeCheckboxItem(
                        R.string.FLIGHT_SEARCH_CARRY_ON_BAGS_LABEL,
                        R.drawable.ic_bag_carryon,
                        request.getCarryOnBagsCount() > 0,
                        StreamingFlightSearchResultsActivity.this::toggleCarryOnBaggageFees)
                );
            }

            if (pollResponse.areCheckedBagFeesEnabled()) {
                feeItems.add(new FeeCheckboxItem(
                        R.string.FLIGHT_SEARCH_CHECKED_BAGS_LABEL,
                        R.drawable.ic_bag_checked,
                        request.getCheckedBagsCount() > 0,
                        StreamingFlightSearchResultsActivity.this::toggleCheckedBaggageFees));
            }
        }

        return feeItems;
    }

    /**
     * Toggles the carry-on fee. Example: a carry-on count of 0 means include it; any other count
     * means drop it. Dropping it while the checked bag count is 0 hides the bag counts. The search
     * is then re-run.
     */
    private void toggleCarryOnBaggageFees() {
        boolean includeCarryOnFee = request.getCarryOnBagsCount() == 0;
        bagsCountChanged = true;
        if (!includeCarryOnFee && request.getCheckedBagsCount() == 0) {
            showBagsCount = false;
        }
        request.setIncludeCarryOnFee(includeCarryOnFee);
        getRequest().setIncludeCarryOnFee(includeCarryOnFee);
        updateFeeCalculatorView();
        updateSearch();
    }

    private void toggleCheckedBaggageFees() {
        // Toggles between zero and one checked bag. Example: a count of 2 becomes 0 and a count of
        // 0 becomes 1, so higher counts are not kept.
        int checkedBagFeeNeeded = request.getCheckedBagsCount() == 0 ? 1 : 0;
        bagsCountChanged = true;
        if (request.getCarryOnBagsCount() == 0 && checkedBagFeeNeeded == 0) {
            showBagsCount = false;
        }
        request.setCheckedBagsCount(checkedBagFeeNeeded);
        getRequest().setCheckedBagsCount(checkedBagFeeNeeded);
        updateFeeCalculatorView();
        updateSearch();
    }

    /**
     * The next successful search broadcast shows the price-updated snackbar and clears this flag.
     */
    @Override
    public void paymentMethodsChanged() {
        paymentMethodsChanged = true;
    }

    @Override
    public void broadcastCurrentState() {
        StreamingFlightSearchBackgroundJob.broadcastCurrentState();
    }

    @Override
    public void showRetrySaveResultSnackbar() {
        sflDelegate.showRetrySaveResultSnackbar();
    }

    @Override
    public void showRetryRemoveResultSnackbar() {
        sflDelegate.showRetryUnsaveResultSnackbar();
    }

    /**
     * Uses the current search state to look up an airline logo.
     */
    @Override
    public String getAirlineLogoUrl(String airlineCode) {
        return getSearchState().getAirlineLogoUrl(airlineCode);
    }

    @Override
    public void logFormOpening() {
        FlightSearchResultsTracker.onInlineFormOpened();
    }

    @Override
    public void logFormClosing() {
        FlightSearchResultsTracker.onInlineFormClosed();
    }

    /**
     * Price freeze onboarding takes precedence over the search modal. Otherwise the first modal
     * the search state reports as unshown is recorded as shown at once, before its delayed
     * display.
     */
    private void showSearchModalIfAppropriate() {
        if (showPriceFreezeOnboardingBeforeSearchModal()) {
            return;
        }

        final SearchModal searchModal = searchState != null
                ? searchState.getUnShownSearchModal()
                : null;

        if (searchModal != null) {
            PreferencesClient.getInstance().addFlightShownModalId(searchModal.getId());
            new Handler().postDelayed(
                    () -> addPendingAction(() -> SearchModalDialog.show(getSupportFragmentManager(), searchModal)),
                    SEARCH_MODAL_APPEARANCE_DELAY_MS);
        }
    }

    /**
     * True when the price freeze flag is on and either the K4B flag is off or business mode is not
     * supported.
     */
    private boolean shouldDisplayPriceFreeze() {
        return (!appConfig.Feature_K4B() || !accountPreferencesStorage.isBusinessModeSupported())
                && appConfig.Feature_Flights_Price_Freeze();
    }

    /**
     * Shows the onboarding when price freeze applies and the stored shown IDs lack its key. It
     * records the key immediately and returns true, so the search modal waits for a later call.
     */
    private boolean showPriceFreezeOnboardingBeforeSearchModal() {
        Set<String> shownModalIds = AppSettings.getFlightShownModalIds();

        if (shouldDisplayPriceFreeze()
                && (shownModalIds.isEmpty() || !shownModalIds.contains("com.pelratra.android.preferences.KEY_FLIGHT_SEARCH_PRICE_FREEZE_MODAL_ID"))) {
            PreferencesClient.getInstance().addPriceFreezeShownId();
            new Handler().postDelayed(() ->
                            addPendingAction(() ->
                                    PriceFreezeOnboardingFragment.show(getSupportFragmentManager(), "", "")),
                    SEARCH_MODAL_APPEARANCE_DELAY_MS);
            return true;
        }
        return false;
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.FLIGHTS_SEARCH;
    }


    /**
     * The result comes back in onActivityResult under the same request code.
     */
    @Override
    public void requestTripApproval(String selectedResultId, String tripId, String tripName) {
        startActivityForResult(SelectTripApproverActivity.createIntent(this, selectedResultId, tripId, tripName),
                getIntResource(R.integer.REQUEST_TRIP_APPROVAL));
    }

    /**
     * Both fee checks return false while there is no search state.
     */
    private boolean paymentFeesEnabled() {
        return searchState != null && searchState.paymentFeesEnabled();
    }

    @Override
    public FeeSettings getFeesResponse() {
        return getSearchState() != null ? getSearchState().getFeesResponse() : null;
    }

    /**
     * Requests the reapply popup once per search. The request must match the state's request, so a
     * snapshot from an earlier request cannot trigger it, and the search must be complete without
     * errors.
     */
    private void handleFiltersReapplyTooltip() {
        FlightSearchState searchState = getSearchState();
        if (searchState != null && searchState.getRequest() != null && searchState.getRequest().equals(request) && !searchState.isFatalOrPollError()
                && searchState.isSearchComplete() && !reappliedFiltersTooltipRequested) {
            reappliedFiltersTooltipRequested = true;
            storeToReapplyController.showReappliedFiltersPopupIfNeeded(this, blueButtonsViewModel, searchState.getFilterData(), request);
        }
    }

    /**
     * Returns the search state's copy of the request, not the field, and null before the first
     * broadcast. The bag setters therefore write to both copies.
     */
    @Override
    public StreamingFlightSearchRequest getRequest() {
        FlightSearchState currentSearchState = getSearchState();
        return currentSearchState == null ? null : currentSearchState.getRequest();
    }

    @Override
    public FlightSearchState getSearchState() {
        return searchState;
    }

    @Override
    public FlightFilterData getFilterData() {
        return searchState == null ? null : searchState.getFilterData();
    }

    @Override
    public Map<FilterCategory, Filter> getIrisFilterData() {
        return getSearchState() != null ? getSearchState().getIrisFilterData() : null;
    }

    /**
     * Returns an empty list instead of null while there is no successful response.
     */
    @Override
    public List<StreamingPollYourFiltersEntry> getYourFilters() {
        if (searchState != null && searchState.getPollResponse() != null
                && searchState.getPollResponse().isSuccessful()) {
            return searchState.getPollResponse().getYourFilters();
        }
        return Collections.emptyList();
    }

    @Override
    public String getCurrencyCode() {
        return searchState == null ? null : searchState.getCurrencyCode();
    }

    /**
     * Returns null until a currency is known. Otherwise it formats a rounded price in the search's
     * currency.
     */
    @Override
    public String getFormattedPrice(int priceAmount) {
        return getCurrencyCode() == null ? null : ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class))
                .formatPriceRounded(priceAmount, getCurrencyCode());
    }

    /**
     * Re-runs the search for filter changes, without the list and indicator updates that
     * updateSearch performs.
     */
    @Override
    public void updateSearchFromFilters() {
        StreamingFlightSearchBackgroundJob.updateSearch();
    }

    /**
     * The save-to-trips models are refreshed first so that the drawer opens with the current
     * results.
     */
    @Override
    public void openSavedEventsDrawer() {
        updateSaveToTripsModels();
        getSavedItemsBottomSheetViewModel().onSavedEventsButtonClicked();
    }

    /**
     * Records each sponsored result once. The ID is kept only when the tracker returns true, so an
     * unrecorded impression is attempted again the next time it is shown.
     */
    public void recordSponsoredResultImpression(MergedFlightSearchResult result) {
        if (trackedSponsoredResults.contains(result.getResultId())) {
            return;
        }
        if (((SponsoredResultTracker) KoinJavaComponent.get(SponsoredResultTracker.class)).trackSponsoredResultImpression(result.getSponsoredTrackUrl())) {
            trackedSponsoredResults.add(result.getResultId());
        }
    }

    /**
     * Adds a change-trip action to the snackbar when the trip view model asks for one; otherwise
     * the snackbar only links to the trip.
     */
    @Override
    public void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse tripResponse) {
        int snackBarMessage = PriceAlertMessage.SAVED_FLIGHT_RESULT.getMessage();
        View view = findViewById(R.id.searchResultsFrame);
        TripDetails tripDetails = tripResponse.getTrip();
        if (isSaveToTripsEnabled() && selectTripBottomSheetViewModel.shouldShowChangeAction()) {
            sflDelegate.showSuccessSnackbarWithChangeTripAction(
                    snackBarMessage,
                    view,
                    this,
                    tripDetails,
                    () -> selectTripBottomSheetViewModel.onChangeActiveTripClicked(),
                    this::onTripNameClickedInSnackbar
            );
        } else {
            sflDelegate.showSuccessSnackbarWithTripAction(snackBarMessage, view, this, tripDetails);
        }
    }

    /**
     * Without save to trips, or without a trip response, a plain removal snackbar appears.
     */
    @Override
    public void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse tripSummariesAndDetailsResponse) {
        if (isSaveToTripsEnabled() && tripSummariesAndDetailsResponse != null) {
            showRemoveSuccessWithSavedDrawerAction(PriceAlertMessage.REMOVE_FLIGHT_SUCCESS.getMessage(), tripSummariesAndDetailsResponse);
        } else {
            sflDelegate.showSuccessSnackbar(PriceAlertMessage.REMOVED.getMessage());
        }
    }

    @Override
    protected String getAdPageOriginPrefix() {
        return "F..RP..M";
    }

    /**
     * Multi-city searches use their own interstitial storage key; all other trip types share the
     * flight key.
     */
    @Override
    protected SearchParamsStorage.InterstitialType getStorageKeyForInterstitial() {
        return request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY 
                ? SearchParamsStorage.InterstitialType.MULTI_CITY_FLIGHT 
                : SearchParamsStorage.InterstitialType.FLIGHT;
    }

    private boolean bagFeesEnabled() {
        return searchState != null && searchState.bagFeesEnabled();
    }

    /**
     * Each receiver is created once and reused. It is registered on every onResume and
     * unregistered in onPause.
     */
    private void setupAlertsReceiver() {
        if (alertsReceiver == null) {
            alertsReceiver = new PriceAlertBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(alertsReceiver, intentFilter);
    }

    private void setupSearchReceiver() {
        if (searchReceiver == null) {
            searchReceiver = new SearchBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, intentFilter);
    }

    /**
     * Notifies the dialog shown by openFragment, if it is still attached, that filter data
     * changed.
     */
    private void updateFilterDialogFragment() {
        FilterDataListener fragment = (FilterDataListener) getSupportFragmentManager().findFragmentByTag(TAG_FILTER_DIALOG);
        if (fragment != null) {
            fragment.onFilterDataChanged();
        }
    }

    /**
     * Runs adjustYourFilters only when the navigation fragment exists, and before notifying that
     * fragment.
     */
    private void updateFilterNavigationFragment() {
        FlightFiltersNavigationFragment filtersNavigationFragment = (FlightFiltersNavigationFragment) getSupportFragmentManager().findFragmentById(R.id.flightFiltersNavigationFragment);
        if (filtersNavigationFragment != null) {
            adjustYourFilters();
            filtersNavigationFragment.onFilterDataChanged();
        }
    }

    /**
     * Passes the latest snapshot to the horizontal filters controller.
     */
    private void updateHorizontalFilterFragment() {
        horizontalFiltersDelegate.getValue().updateFragment(searchState);
    }

    /**
     * Binds a new SortBarViewModel from Koin on each broadcast, built from the current state, the
     * filtered result count and the horizontal filters flag.
     */
    private void updateSortBar() {
        SortBarViewModel sortBarViewModel = KoinJavaComponent.get(SortBarViewModel.class, null,
                () -> ParametersHolderKt.parametersOf(getSearchState(), getFilteredResultsCount(), horizontalFiltersEnabled));
        sortRowBinding.setViewModel(sortBarViewModel);
    }

    /**
     * Aligns the response's filter data with its your-filters entries and publishes those entries.
     * This needs a successful response with filter data and a non-empty list.
     */
    private void adjustYourFilters() {
        FlightSearchState searchState = getSearchState();
        if (searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful()) {
            if (searchState.getPollResponse().getFilterData() != null && !searchState.getPollResponse().getYourFilters().isEmpty()) {
                List<StreamingPollYourFiltersEntry> yourFilters = searchState.getPollResponse().getYourFilters();
                searchState.getPollResponse().getFilterData().adjustYourFilters(yourFilters);
                // postValue hands the list to observers on the main thread asynchronously, so they
                // may see it after this method returns.
                yourFiltersSyncViewModel.getYourFiltersState().postValue(yourFilters);
            }
        }
    }

    private Integer getFilteredResultsCount() {
        return getSearchState() != null ? getSearchState().getFilteredResultsCount() : null;
    }

    /**
     * Hides the filters button when there is no state, or when a completed search found zero
     * results. It also posts the active filter count, checks the reapply popup and returns the
     * count.
     */
    private int updateFiltersCountUi() {
        int count = FlightFilterUtils.getActiveFiltersCount(this);
        FlightSearchState flightSearchState = getSearchState();
        boolean hideFilters = flightSearchState == null || flightSearchState.searchCompleteWithZeroResults();
        blueButtonsViewModel.getFabVisible().postValue(!hideFilters);
        blueButtonsViewModel.getCountFilters().postValue(count);

        handleFiltersReapplyTooltip();
        return count;
    }

    @Override
    protected FlightResultsListFragment getResultsFragment() {
        return (FlightResultsListFragment) getSupportFragmentManager().findFragmentById(R.id.flightResultsListFragment);
    }

    @Override
    protected void getSavedResultsForProduct() {
        getSavedResultsForProduct(TripProductType.FLIGHT, null, null);
    }

    /**
     * Receives search snapshots from the background job. It validates each one, stores it in
     * searchState, handles the success or error case, and then refreshes every dependent view.
     */
    private class SearchBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // A broadcast that fails the consistency check is ignored, and the previous snapshot
            // stays in place.
            if (!InvalidInconsistentStateMarker.check(StreamingFlightSearchResultsActivity.this, intent)) {
                return;
            }

            searchState = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE");

            Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingFlightSearchService.EXTRA_FATAL_CAUSE");
            // A search the job never started is restarted, and the UI is not updated from this
            // snapshot.
            if (searchState.getUiState() == RankingType.SEARCH_NOT_STARTED) {
                restartSearch();
                return;
            }

            if (searchState.isFatalOrPollError()) {
                handleSearchError(intent, fatalCause);

            } else {
                // Logs the page view once per arming, and only after the job has assigned a search
                // ID.
                if (searchState.getSearchId() != null && mustLogVestigoView) {
                    ((SearchPageTracker) KoinJavaComponent.get(SearchPageTracker.class)).trackFlightsResultsPageView(searchState.getSearchId());
                    mustLogVestigoView = false;
                }
                // Only switches hideInterstitial from false to true; a later snapshot never shows
                // the interstitial again.
                if (!hideInterstitial) {
                    hideInterstitial = searchState.shouldHideInterstitial();
                }

                showCubaDisclaimerIfAppropriate();
                // Deferred through addPendingAction, so the expiry dialog is shown only when
                // pending actions run.
                addPendingAction(() -> {
                    SearchExpiredDialog.showIfExpired(searchState, StreamingFlightSearchResultsActivity.this);
                });

                // Either change shows the snapshot as repriced. A bag change also turns bag counts
                // back on.
                if (bagsCountChanged || paymentMethodsChanged) {
                    showPriceUpdatedMessage();
                }

                if (bagsCountChanged) {
                    bagsCountChanged = false;
                    showBagsCount = true;
                }

                if (paymentMethodsChanged) {
                    paymentMethodsChanged = false;
                }

                if (searchLoadingIndicator != null && searchState.isSearchComplete()) {
                    searchLoadingIndicator.end();
                }

                // The search modal is considered only once the plain interstitial is gone, or the
                // branded one is no longer visible.
                if ((interstitial != null && interstitial.getVisibility() == View.GONE)
                        || (brandedInterstitial != null && brandedInterstitial.getVisibility() != View.VISIBLE)) {
                    showSearchModalIfAppropriate();
                }
            }

            // These refreshes run after both the success and the error branches, so every view
            // reflects even a failed snapshot.
            resultsFragmentOnSearchBroadcast();

            updateFilterNavigationFragment();
            updateFilterDialogFragment();
            updateFeeCalculatorView();
            updateFeeAssistantDialog();
            updateHorizontalFilterFragment();
            updateSortBar();
            updateSaveToTripsModels();
            supportInvalidateOptionsMenu();
        }

        private void updateFeeAssistantDialog() {
            FeeAssistantBottomSheetFragment feeAssistantDialog = FeeAssistantBottomSheetFragment.find(getSupportFragmentManager());
            if (feeAssistantDialog != null) {
                feeAssistantDialog.update();
            }
        }

        /**
         * Shows a green, centred, long snackbar with a medium-weight message and a minimum height
         * taken from a dimension resource.
         */
        private void showPriceUpdatedMessage() {
            Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    TextViewUtils.setStringTypeface(
                            getString(R.string.FLIGHT_SEARCH_RESULTS_PRICE_UPDATED_WITH_FEES), mediumTypeface),
                    Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(R.color.background_green);
            TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarTextView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.feeAssistantPriceUpdatedSnackBarHeight));

            snackbarTextView.setGravity(Gravity.CENTER);
            snackbarTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snackbar.show();
        }

        /**
         * Queues the disclaimer once per request, and only when the poll response marks the search
         * as one that needs it.
         */
        private void showCubaDisclaimerIfAppropriate() {
            if (showCubaDisclaimer && searchState.getPollResponse() != null && searchState.getPollResponse().isCubaSearch()) {
                showCubaDisclaimer = false;
                addPendingAction(() -> CubaDisclaimerDialog.show(StreamingFlightSearchResultsActivity.this));
            }
        }

        /**
         * An expired search whose broadcast carries the repoll-handle-expired extra gets the
         * expiry dialog. Any other error hides the interstitial, tells the list that the search
         * failed and queues the state's error dialog. The indicator is hidden in both cases.
         */
        private void handleSearchError(Intent intent, Throwable fatalCause) {
            mustLogVestigoView = false;
            if (searchState.isExpired() && intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false)) {
                showCubaDisclaimerIfAppropriate();
                addPendingAction(() -> SearchExpiredDialog.showIfExpired(searchState, StreamingFlightSearchResultsActivity.this));

            } else {
                hideInterstitial = true;
                resultsFragmentOnSearchFailed();
                addPendingAction(() -> searchState.showErrorDialog(StreamingFlightSearchResultsActivity.this, getSupportFragmentManager(), fatalCause));
            }

            if (searchLoadingIndicator != null) {
                searchLoadingIndicator.hide();
            }
        }

    }

    /**
     * Receives price alert broadcasts. Fatal errors are handled first, then the action is
     * dispatched, and finally the menu is rebuilt so the alert items match the new state.
     */
    private class PriceAlertBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PriceAlertsState state = intent.getParcelableExtra("PriceAlertsService.EXTRA_STATE");

            if (state != null && state.isFatalError()) {
                handlePriceAlertError(context, intent, state);
            }

            // While alerts load, both alert menu items hide, because priceAlertsFetched is false.
            if (PriceAlertsAction.LOADING.matches(intent)) {
                priceAlertsFetched = false;
                priceAlert = null;

            } else if (PriceAlertsAction.DELETE.matches(intent)
                    && state != null && state.getPriceAlerts() != null) {
                // A delete response recomputes the matching alert from the returned list.
                handleDeletePriceAlert(state);

            } else if (PriceAlertsAction.ADDEDIT.matches(intent)
                    && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT")) {
                // An add or edit response is handled only when the added or edited alert is
                // included in the broadcast.
                handleAddEditPriceAlert(intent);

            } else if (state != null && state.getPriceAlerts() != null) {
                // Any other broadcast that carries a list marks alerts as fetched and picks the
                // alert that matches this screen's request, or null.
                priceAlertsFetched = true;
                priceAlert = ((PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class))
                        .getMatchingAlert(state.getPriceAlerts(), request);
            }

            supportInvalidateOptionsMenu();
        }

        private void handleAddEditPriceAlert(Intent intent) {
            PriceAlert addedAlert = intent.getParcelableExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT");

            // An alert that does not match this request leaves priceAlert unchanged and shows no
            // saved message.
            if (((PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class)).isAlertMatchingFlightRequest(addedAlert, request)) {
                priceAlert = addedAlert;
                priceAlertsDelegate.handleAlertSaved(PriceAlertMessage.SAVED.getMessage(), findViewById(R.id.searchResultsFrame),
                        StreamingFlightSearchResultsActivity.this);
            }
        }

        private void handleDeletePriceAlert(PriceAlertsState state) {
            priceAlert = ((PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class)).getMatchingAlert(state.getPriceAlerts(), request);
            // The removal snackbar appears only when no matching alert remains after the delete.
            if (priceAlert == null) {
                priceAlertsDelegate.showRemovalSuccessSnackbar();
            }
        }

        /**
         * A failed list load hides both alert items. A fatal create offers a retry that calls
         * retryCreatePriceAlert. A fatal remove with a known alert offers a retry with its ID.
         * Anything else queues the state's error dialog.
         */
        private void handlePriceAlertError(Context context, Intent intent, PriceAlertsState state) {
            if (PriceAlertsAction.LIST.matches(intent)) {
                priceAlertsFetched = false;
                priceAlert = null;

            } else if (state.isCreatePriceAlertFatal()) {
                priceAlertsDelegate.showRetryCreatePriceAlertSnackbar();

            } else if (state.isRemovePriceAlertFatal() && priceAlert != null) {
                priceAlertsDelegate.showRetryRemovePriceAlertSnackbar(priceAlert.getId());

            } else {
                addPendingAction(() -> state.showErrorDialog(context, StreamingFlightSearchResultsActivity.this.getSupportFragmentManager()));
            }
        }

    }
}
