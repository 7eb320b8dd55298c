/*
 * Lets the user pick a location or a past search for one search vertical and hands the choice back
 * to the caller as an activity result. onCreate checks the launching intent and reads its
 * configuration. It then wires typed text through SmartyClient, filters the results and puts them
 * in SmartyAdapter, which also shows search history, recent locations, popular destinations and an
 * optional nearby-airports checkbox. Choosing current location asks for permission, reads the
 * device coordinates and looks up nearby airports or cities through CurrentLocationObserver. Most
 * picks end in setResultAndFinish with a RESULT_OK intent built by SmartyResultIntents. The Rx
 * chains mostly subscribe on the io scheduler, deliver on main and are registered through
 * addSubscription. A few flags go through the saved-instance Bundle so a recreated activity
 * resumes where it left off.
 */
package com.pelratra.android.smarty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.SchedulerProvider;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.account.history.model.AccountHistoryItem;
import com.pelratra.android.cart.ActivityTransitionHelper;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ActivityResult;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.PermissionHelper;
import com.pelratra.android.common.PermissionsRequestBundle;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.r.cache.CacheFragment;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.IntentUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dialogs.CurrentLocationNotFoundDialog;
import com.pelratra.android.dialogs.ExpectedErrorDialog;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.smarty.api.CarSearchHistory;
import com.pelratra.android.smarty.api.FlightSearchHistory;
import com.pelratra.android.smarty.api.HotelSearchHistory;
import com.pelratra.android.smarty.api.PackageSearchHistory;
import com.pelratra.android.smarty.api.PopularDestinationsSource;
import com.pelratra.android.smarty.api.SearchHistoryRepository;
import com.pelratra.android.smarty.api.SmartyClient;
import com.pelratra.android.smarty.model.City;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.SmartyLocationDetails;
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem;
import com.pelratra.android.smarty.model.SmartyResultAddress;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.smarty.net.po.PopularDestinationResult;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;
import com.pelratra.android.smarty.tracking.SmartyHistoryTracker;
import com.pelratra.android.tracking.SmartyTracker;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;
import org.koin.java.KoinJavaComponent;

public class SmartyActivity extends BaseDrawerActivity implements ClearSearchHistoriesDialog.ClearHistoryListener,
        ClearRecentLocationsDialog.ClearRecentLocationsDialogCallback, SearchBoxState, SmartyActionListener {

    /**
     * Chooses how a picked location is turned into a result. CURRENT_LOCATION uses
     * createSmartyItemResultFromLocation. LIST_ITEM uses createSmartyItemResult and also reports
     * the pick to SmartyTracker.
     */
    public enum LoggingMode {
        CURRENT_LOCATION, LIST_ITEM
    }

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate; a key is
     * always read under the same name it was written with.
     */
    private static final String KEY_RETAINED_SEARCH_KEY = "SmartyActivity.KEY_RETAINED_SEARCH_KEY";
    private static final String KEY_LOADING_OR_SHOWING_CURRENT_LOCATION = "SmartyActivity.KEY_LOADING_OR_SHOWING_CURRENT_LOCATION";
    private static final String KEY_PENDING_RESULT = "SmartyActivity.KEY_PENDING_RESULT";
    private static final String KEY_NEARBY_AIRPORTS_ITEM = "SmartyActivity.KEY_NEARBY_AIRPORTS_ITEM";
    private static final String KEY_INPUT_HAS_CHANGED = "SmartyActivity.KEY_INPUT_HAS_CHANGED";

    /**
     * Receives the result of the current-location lookup started in fetchUsersLocation. It gets
     * the nearby results together with the coordinates they were looked up for. Each callback
     * hides the progress bar and shows the list again.
     */
    private class CurrentLocationObserver extends io.reactivex.rxjava3.observers.DisposableMaybeObserver<Triple<List<SmartyResultBase>, Double, Double>> {

        @Override
        public void onSuccess(Triple<List<SmartyResultBase>, Double, Double> findResults) {
            // The coordinates travel with the results in the Triple so the address branch can put
            // the device's own position in the returned result.
            List<SmartyResultBase> locations = findResults.getFirst();
            double latitude = findResults.getSecond();
            double longitude = findResults.getThird();

            hideProgressBar();

            if (CollectionUtils.isEmpty(locations)) {
                showCouldNotFindLocationDialog();
            } else {
                // Only the first nearby result is used. The order is the one returned by the
                // nearby airports or cities service.
                SmartyResultBase result = locations.get(0);
                // Here the choice is made between returning a built address for "current location"
                // and returning the nearest result as if it had been tapped in the list.
                if (currentLocationConfig.isResolveToAddress()) {
                    onSmartyCurrentLocationWithAddressClicked(result, latitude, longitude);
                } else {
                    onSmartyLocationItemClicked(result, LoggingMode.CURRENT_LOCATION, null, false);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            hideProgressBar();
            // The offline dialog is extra. onError below still runs in every case, resetting the
            // location flag and updating the adapter.
            if (NetworkUtils.deviceIsOffline(SmartyActivity.this)) {
                showNoInternetDialog();
            }
            SmartyActivity.this.onError(e);
        }

        /**
         * The Maybe completes empty when no coordinates were produced, so no nearby lookup took
         * place and a not-found dialog is queued instead.
         */
        @Override
        public void onComplete() {
            addPendingAction(() -> CurrentLocationNotFoundDialog.showWith(getSupportFragmentManager()));
            hideProgressBar();
        }

        /**
         * Builds a SmartyResultAddress labelled with the current-location string. It uses the
         * device latitude and longitude rather than the nearby result's own position, and takes
         * the display texts and place id from that result.
         */
        private void onSmartyCurrentLocationWithAddressClicked(SmartyResultBase result, double latitude, double longitude) {
            String cityId = null;
            String cityName = null;

            // City id and name are filled only for CityLocationResult instances, and the city-only
            // text only for SmartyResultCity. For any other result type these three stay null in
            // the address.
            if (result instanceof CityLocationResult) {
                cityId = ((CityLocationResult) result).getCityId();
                cityName = ((CityLocationResult) result).getLocalizedCityName();
            }

            String city = null;
            if (result instanceof SmartyResultCity) {
                city = result.getLocalizedCityOnly();
            }

            SmartyResultBase currentLocation = new SmartyResultAddress(getString(R.string.CURRENT_LOCATION_LABEL), result.getSearchFormPrimary(),
                    result.getSearchFormSecondary(), null, latitude, longitude, null, null, null, null, null, city, cityId, cityName, null, result.getPlaceID());
            Intent data = SmartyResultIntents.createSmartyItemResult(currentLocation, getIncludeNearbyAirports(), null, false);

            setResultAndFinish(data);
        }

        /**
         * Queued through addPendingAction rather than shown directly, like the other dialogs here.
         */
        private void showCouldNotFindLocationDialog() {
            addPendingAction(() -> ExpectedErrorDialog.withMessage(R.string.NEARBY_LOCATION_FINDER_FAIL_MESSAGE_V2)
                    .show(getSupportFragmentManager(), "ExpectedErrorDialog.TAG"));
        }

    }

    /**
     * The vertical from the launching intent. It decides which history, popular-destination and
     * nearby lookups apply and which results filterInvalidLocations keeps.
     */
    private SmartyVertical smartyKind;

    private SmartyClient smartyController;
    private PermissionHelper permissionsDelegate;
    private RecentLocationsStore recentItemsManager;
    private ActivityTransitionHelper transitionsDelegate;
    private InputMethodManager inputMethodManager;

    /**
     * Resolved through Koin when the instance is constructed, so these are ready before onCreate
     * runs.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    private final NearbyCitiesService nearbyCitiesRepository = KoinJavaComponent.get(NearbyCitiesService.class);
    private final NearbyAirportsService nearbyAirportsRepository = KoinJavaComponent.get(NearbyAirportsService.class);

    private RecyclerView resultsList;
    private EditText usersInput;
    private ProgressBar progressBar;
    private SmartyAdapter resultsAdapter;
    private View clearUserInput;

    /**
     * Set in onActivityResult, cleared in onResumeFragments and kept across recreation through the
     * saved Bundle.
     */
    @Nullable
    private ActivityResult pendingResult;
    /**
     * True while a current-location lookup is running or its outcome is on screen. When a
     * recreated activity restores it as true, onCreate starts the lookup again.
     */
    private boolean isLoadingOrShowingCurrentLocation = false;
    private boolean searchHistoryEnabled;
    private boolean hideMulticityHistory;
    private boolean recentLocationsEnabled;
    /**
     * Records that the first-input tracking event was sent. It is saved across recreation so the
     * event goes out at most once per screen session.
     */
    private boolean inputHasChanged = false;
    private CurrentLocationConfig currentLocationConfig;
    /**
     * Null when the launching intent's nearby-airports config is not visible. Back, Up and the
     * result intents all branch on this null.
     */
    @Nullable
    private SmartyNearbyAirportsItem nearbyAirportsItem;

    /**
     * Keeps, in their original order, the results that are non-null and accepted by the vertical.
     * Example: [airport, null, city] for a vertical that accepts only airports gives [airport].
     */
    private List<SmartyResultBase> filterInvalidLocations(List<SmartyResultBase> availableResults) {
        final List<SmartyResultBase> filteredResults = new ArrayList<>(availableResults.size());

        for (SmartyResultBase result : availableResults) {
            if (result != null && smartyKind.supportsSmartyResult(result)) {
                filteredResults.add(result);
            }
        }

        return filteredResults;
    }

    /**
     * && binds tighter than ||, so this reads enabled AND (logged in OR (recent-searches feature
     * on AND not the buildConfigHelper brand)). Example: enabled, logged out, feature on, other
     * brand gives true. If the history flag is off, the result is false whatever else holds.
     */
    private boolean shouldShowSearchHistory() {
        return searchHistoryEnabled && (userIsLoggedIn() || appConfig.Feature_FD_RecentSearches() && !buildConfigHelper.isMomondo());
    }

    /**
     * The three values checked here are dereferenced later without null checks. Failing fast here,
     * after dumping the extras to the log, stops a bad launch from failing further in.
     */
    private void verifyIntentInvariants(Intent originatingIntent) {
        if (SmartyIntentBuilder.getSmartyKind(originatingIntent) == null
                || SmartyIntentBuilder.getNearbyAirportsConfig(originatingIntent) == null
                || SmartyIntentBuilder.getCurrentLocationConfig(originatingIntent) == null) {
            IntentUtils.dumpIntentExtrasToFabric(originatingIntent, "SmartyActivity");
            throw new IllegalStateException("intent extras do not satisfy invariants; check fabric logs for details");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smarty_location_activity);

        // Transition handling is set up before the intent check, so it runs even for an intent
        // that is about to be rejected.
        String transitionName = SmartyIntentBuilder.getTransitionName(getIntent());

        transitionsDelegate = new ActivityTransitionHelper(this);
        transitionsDelegate.handleTransitionAnimations(savedInstanceState, transitionName);

        resultsList = (RecyclerView) findViewById(R.id.smartyLocationRecyclerView);
        resultsList.setLayoutManager(new LinearLayoutManager(this));

        progressBar = findViewById(R.id.progress);

        usersInput = (EditText) findViewById(R.id.smartySearchText);
        clearUserInput = findViewById(R.id.smartySearchClear);
        // Clearing the text this way goes through the clear stream in setupObservances, just like
        // deleting it by hand.
        clearUserInput.setOnClickListener(v -> usersInput.setText(""));

        Intent originatingIntent = getIntent();
        // Must come before the getters below, which rely on the checked values being present.
        verifyIntentInvariants(originatingIntent);

        smartyKind = SmartyIntentBuilder.getSmartyKind(originatingIntent);
        SmartyFieldVisibility nearbyAirportsConfig = SmartyIntentBuilder.getNearbyAirportsConfig(originatingIntent);
        searchHistoryEnabled = SmartyIntentBuilder.isSearchHistoryEnabled(originatingIntent);
        hideMulticityHistory = SmartyIntentBuilder.isHideMulticityHistory(originatingIntent);
        recentLocationsEnabled = SmartyIntentBuilder.isRecentLocationsEnabled(originatingIntent);
        currentLocationConfig = SmartyIntentBuilder.getCurrentLocationConfig(originatingIntent);
        boolean showCustomText = SmartyIntentBuilder.isCustomTextEnabled(originatingIntent);

        permissionsDelegate = KoinJavaComponent.get(PermissionHelper.class);
        smartyController = new SmartyClient(smartyKind);
        recentItemsManager = new RecentLocationsStore(this, smartyKind);
        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        resultsAdapter = new SmartyAdapter(this);
        resultsAdapter.setExploreOptionEnabled(SmartyIntentBuilder.isExploreOptionEnabled(originatingIntent));

        resultsList.setAdapter(resultsAdapter);

        if (savedInstanceState != null) {
            final String retainedSearchKey = savedInstanceState.getString(KEY_RETAINED_SEARCH_KEY);
            // The text is restored before the TextWatcher is attached, so restoring does not count
            // as the user's first edit. If no text was saved, getString gives null and setText
            // shows an empty box.
            usersInput.setText(retainedSearchKey);
            isLoadingOrShowingCurrentLocation = savedInstanceState.getBoolean(KEY_LOADING_OR_SHOWING_CURRENT_LOCATION);
            pendingResult = savedInstanceState.getParcelable(KEY_PENDING_RESULT);
            nearbyAirportsItem = savedInstanceState.getParcelable(KEY_NEARBY_AIRPORTS_ITEM);
            inputHasChanged = savedInstanceState.getBoolean(KEY_INPUT_HAS_CHANGED);
        } else {
            pendingResult = null;
            // Only a fresh start builds the checkbox item from config. After recreation the saved
            // item, with its checked state, is used instead.
            nearbyAirportsItem = nearbyAirportsConfig.isVisible() ? new SmartyNearbyAirportsItem(nearbyAirportsConfig) : null;
        }

        // Sets recent selections no matter whether search history is used. With history shown, the
        // adapter keeps these; the branch further down only repeats this when history is not
        // shown.
        if (recentLocationsEnabled) {
            resultsAdapter.setRecentSelections(recentItemsManager.getRecentLocations());
        } else {
            resultsAdapter.setRecentSelections(null);
        }
        resultsAdapter.setNearbyAirportsItem(nearbyAirportsItem);

        // Evaluated after any restored text is set, so a restored query shows the clear button at
        // once.
        clearUserInput.setVisibility(usersInput.length() == 0 ? View.GONE : View.VISIBLE);

        int hintText = SmartyIntentBuilder.getSmartyHint(originatingIntent);
        usersInput.setHint(hintText);

        if (showCustomText) {
            // Any editor action, whatever its actionId, returns the raw typed text as a
            // custom-text result and closes the screen.
            usersInput.setOnEditorActionListener((v, actionId, event) -> {
                setResultAndFinish(SmartyResultIntents.createCustomTextResult(TextViewUtils.getText(usersInput)));
                return true;
            });
        }

        usersInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable text) {
                clearUserInput.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
            }

            // Runs before the edit is applied, so hasTextInSearchBox still sees the old text. This
            // lets trackFirstInputChange notice a first keystroke into an empty box.
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                trackFirstInputChange();
            }

            public void onTextChanged(CharSequence text, int start, int end, int count) {
            }
        });

        // The keyboard is forced open only when the field actually took focus. Resize mode keeps
        // the list visible above the keyboard.
        if (usersInput.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (shouldShowSearchHistory()) {
            fetchSearchHistory();
        } else if (recentLocationsEnabled) {
            resultsAdapter.setRecentSelections(recentItemsManager.getRecentLocations());
        } else {
            resultsAdapter.setRecentSelections(null);
        }

        // Resumes a lookup that was running or shown when the activity was recreated.
        if (isLoadingOrShowingCurrentLocation) {
            fetchUsersLocation();
        }

        fetchPopularDestinations();

        setupObservances();
    }

    /**
     * All four must hold: the intent flag, a non-empty origin airport code, a non-empty currency
     * code and the remote feature flag. Failing any one of them skips popular destinations
     * quietly.
     */
    private boolean canShowPopularDestinations() {
        return SmartyIntentBuilder.isShowPopularDestinations(getIntent()) &&
                !TextUtils.isEmpty(SmartyIntentBuilder.getOriginAirportCodeForPopularResults(getIntent())) &&
                !TextUtils.isEmpty(AppSettings.getCurrencyCode()) &&
                appConfig.Feature_Smarty_Load_Popular_Destinations();
    }

    /**
     * Verticals not listed throw. Callers only guard with shouldShowSearchHistory, so for any
     * other vertical the intent's search-history flag must be off.
     */
    private void fetchSearchHistory() {
        switch (smartyKind) {
            case FLIGHT:
            case FLIGHT_WITH_REGION:
                fetchFlightSearchHistory();
                break;
            case HOTEL:
            case HOTEL_ALGOLIA:
            case HOTEL_V2:
            case HOTEL_PRICE_ALERTS:
                fetchHotelSearchHistory();
                break;
            case CAR:
                fetchCarSearchHistory();
                break;
            case PACKAGE_ORIGIN:
            case PACKAGE_DESTINATION:
                fetchPackageSearchHistory();
                break;
            default:
                throw new IllegalArgumentException("unhandled smartyKind: " + smartyKind);
        }
    }

    /**
     * The four history fetchers differ only in their repository. Each loads on io and hands the
     * list or the error to the shared callbacks on main.
     */
    private void fetchFlightSearchHistory() {
        addSubscription(new FlightSearchHistory().getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::onSearchHistoryLoaded, this::onSearchHistoryFailed));
    }

    private void fetchHotelSearchHistory() {
        addSubscription(new HotelSearchHistory().getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::onSearchHistoryLoaded, this::onSearchHistoryFailed));
    }

    private void fetchCarSearchHistory() {
        addSubscription(new CarSearchHistory().getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::onSearchHistoryLoaded, this::onSearchHistoryFailed));
    }

    private void fetchPackageSearchHistory() {
        addSubscription(new PackageSearchHistory().getSearchHistory(CacheFragment.asCacheProvider(getSupportFragmentManager()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::onSearchHistoryLoaded, this::onSearchHistoryFailed));
    }

    /**
     * Does nothing unless canShowPopularDestinations. Unlike fetchSearchHistory, verticals without
     * popular destinations are silently skipped.
     */
    private void fetchPopularDestinations() {
        if (!canShowPopularDestinations()) {
            return;
        }
        // With no default branch, CAR, package and other verticals fall through and do nothing.
        switch (smartyKind) {
            case FLIGHT:
            case FLIGHT_WITH_REGION:
                fetchPopularFlightsDestinations();
                break;
            case HOTEL:
            case HOTEL_ALGOLIA:
            case HOTEL_V2:
            case HOTEL_PRICE_ALERTS:
                fetchPopularHotelsDestinations();
                break;
        }
    }

    /**
     * On failure the error is only logged and the adapter keeps whatever popular flights it had.
     */
    private void fetchPopularFlightsDestinations() {
        addSubscription(
                (KoinJavaComponent.<PopularDestinationsSource>get(PopularDestinationsSource.class)).getSmartyPopularFlights(getIntent())
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(popularDestinations -> resultsAdapter.setPopularFlightsDestinations(popularDestinations),
                                Rx3Utils.rx3LogExceptions())
        );
    }

    private void fetchPopularHotelsDestinations() {
        addSubscription(
                (KoinJavaComponent.<PopularDestinationsSource>get(PopularDestinationsSource.class)).getSmartyPopularHotels(getIntent())
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(popularDestinations -> resultsAdapter.setPopularHotelsDestinations(popularDestinations),
                                Rx3Utils.rx3LogExceptions())
        );
    }

    /**
     * The lambda runs only once location permission is held. A grant that arrives later comes back
     * through onRequestPermissionsResult, which calls this method again.
     */
    void fetchUsersLocation() {
        permissionsDelegate.doWithLocationPermission(this, () -> {
            // The flag is set only after permission is held, so a denied request leaves it false
            // and nothing is resumed after recreation.
            isLoadingOrShowingCurrentLocation = true;
            resultsList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Coordinates come as a Maybe, and an empty Maybe reaches onComplete of the observer.
            // The nearby lookup runs on io, and the observer gets its callbacks on main.
            addSubscription(locationController.getFastLocationCoordinates()
                    .observeOn(schedulersProvider.io())
                    .flatMapSingle(coordinates -> generateLocationList(coordinates.getFirst(), coordinates.getSecond()))
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribeWith(new CurrentLocationObserver()));
        }, getString(smartyKind.getPermissionExplanationRes(), getString(R.string.BRAND_NAME)));
    }

    private io.reactivex.rxjava3.core.Single<Triple<List<SmartyResultBase>, Double, Double>> generateLocationList(double latitude, double longitude) {
        final io.reactivex.rxjava3.core.Single<List<SmartyResultBase>> nearbyResults;

        // Airport-based verticals (the two flight kinds, airports-without-metro and
        // PACKAGE_ORIGIN) search nearby airports. Every other vertical, PACKAGE_DESTINATION
        // included, searches nearby cities.
        if (smartyKind == SmartyVertical.FLIGHT
                || smartyKind == SmartyVertical.FLIGHT_WITH_REGION
                || smartyKind == SmartyVertical.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS
                || smartyKind == SmartyVertical.PACKAGE_ORIGIN) {
            nearbyResults = findNearbyAirports(latitude, longitude);
        } else {
            nearbyResults = findNearbyCities(latitude, longitude);
        }

        // Pairs the results with the same coordinates they were looked up for.
        return nearbyResults.map(results -> new Triple<>(results, latitude, longitude));
    }

    private io.reactivex.rxjava3.core.Single<List<SmartyResultBase>> findNearbyCities(double latitude, double longitude) {
        // Conversion runs on the computation scheduler. There is one SmartyResultCity per city, in
        // the same order.
        return nearbyCitiesRepository.listNearbyCities(latitude, longitude)
                .observeOn(schedulersProvider.computation())
                .map(this::convertSmartyCitiesModelToLocations);
    }

    private io.reactivex.rxjava3.core.Single<List<SmartyResultBase>> findNearbyAirports(double latitude, double longitude) {
        // Conversion runs on the computation scheduler. There is one SmartyResultAirport per
        // airport, in the same order, each built with this activity.
        return nearbyAirportsRepository.listNearbyAirports(latitude, longitude, false)
                .observeOn(schedulersProvider.computation())
                .map(this::convertSmartyAirportsModelToLocations);
    }

    private List<SmartyResultBase> convertSmartyCitiesModelToLocations(List<City> cities) {
        final List<SmartyResultBase> locations = new ArrayList<>(cities.size());
        for (City city : cities) {
            locations.add(new SmartyResultCity(city));
        }
        return locations;
    }

    private List<SmartyResultBase> convertSmartyAirportsModelToLocations(List<SmartyLocationDetails> airports) {
        final List<SmartyResultBase> locations = new ArrayList<>(airports.size());
        for (SmartyLocationDetails airport : airports) {
            locations.add(new SmartyResultAirport(this, airport));
        }
        return locations;
    }

    /**
     * Shared error path for the typed-search stream and the current-location lookup. It clears the
     * location flag so a recreated activity does not start the lookup again.
     */
    private void onError(Throwable throwable) {
        isLoadingOrShowingCurrentLocation = false;
        if (NetworkUtils.deviceIsOffline(this)) {
            // Offline gets a dedicated network-error view; any other failure just empties the
            // results.
            resultsAdapter.showNetworkError();
        } else {
            resultsAdapter.setSearchResults(null);
        }
        // EOFException is skipped when logging; every other throwable is logged.
        if (!(throwable instanceof EOFException)) {
            KayakLogger.crashlytics(throwable);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // A stored result lasts only until the next resume of the fragments, unless
        // onSaveInstanceState saves it first.
        pendingResult = null;
        permissionsDelegate.onResume();
    }

    /**
     * Undoes the visibility swap made in fetchUsersLocation.
     */
    private void hideProgressBar() {
        resultsList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Empty text is not stored. On restore the missing key reads as null, which leaves the box
        // empty.
        if (hasTextInSearchBox()) {
            outState.putString(KEY_RETAINED_SEARCH_KEY, usersInput.getText().toString());
        }

        outState.putBoolean(KEY_LOADING_OR_SHOWING_CURRENT_LOCATION, isLoadingOrShowingCurrentLocation);
        outState.putParcelable(KEY_PENDING_RESULT, pendingResult);
        outState.putParcelable(KEY_NEARBY_AIRPORTS_ITEM, nearbyAirportsItem);
        outState.putBoolean(KEY_INPUT_HAS_CHANGED, inputHasChanged);
    }

    private void setupObservances() {
        // Each stream skips its first emission. Non-empty text goes only to the search stream, and
        // empty text only to the clear stream.
        final io.reactivex.rxjava3.disposables.Disposable searchInput = RxViewClicks.textChanges(usersInput)
                .skip(1)
                .filter(text -> !TextUtils.isEmpty(text))
                .map(CharSequence::toString)
                .switchMapSingle(this::getUserResults)
                .map(this::filterInvalidLocations)
                .observeOn(schedulersProvider.main())
                .doOnError(this::onError)
                .retry()
                .subscribe(results -> {
                    isLoadingOrShowingCurrentLocation = false;
                    resultsAdapter.setSearchResults(results);
                    // Empty results still replace the adapter's contents, but the list is only
                    // made visible again when there is something to show.
                    if (!CollectionUtils.isEmpty(results)) {
                        resultsList.setVisibility(View.VISIBLE);
                    }
                }, Rx3Utils.rx3LogExceptions());

        final io.reactivex.rxjava3.disposables.Disposable clearInput = RxViewClicks.textChanges(usersInput)
                .skip(1)
                .filter(TextUtils::isEmpty)
                .subscribe(text -> handleSmartyTextCleared(), Rx3Utils.rx3LogExceptions());

        addSubscription(searchInput);
        addSubscription(clearInput);
    }

    private io.reactivex.rxjava3.core.SingleSource<List<SmartyResultBase>> getUserResults(String text) {
        // City ids from the launching intent go with every query. The request is subscribed on io,
        // inside the switchMap.
        return smartyController.startRequest(text, SmartyIntentBuilder.getCityIds(getIntent()))
                .subscribeOn(schedulersProvider.io());
    }

    /**
     * With history shown, clearing the search results brings the history back. With recent
     * locations, their list is re-read from the store, so recent changes show up. Otherwise the
     * results are just emptied.
     */
    private void handleSmartyTextCleared() {
        if (shouldShowSearchHistory()) {
            resultsAdapter.setSearchResults(null);
        } else if (recentLocationsEnabled) {
            resultsAdapter.setRecentSelections(recentItemsManager.getRecentLocations());
        } else {
            resultsAdapter.setSearchResults(null);
        }
    }

    @Override
    public void onSearchHistoryItemClicked(AccountHistoryItem historyItem) {
        // A history item of any other type leaves data null, and the screen stays open with no
        // result.
        Intent data = null;
        if (historyItem instanceof AccountHistoryFlightSearch) {
            data = SmartyResultIntents.createFlightHistoryResult((AccountHistoryFlightSearch) historyItem);
        } else if (historyItem instanceof AccountHistoryCarSearch) {
            data = SmartyResultIntents.createCarHistoryResult((AccountHistoryCarSearch) historyItem);
        } else if (historyItem instanceof AccountHistoryHotelSearch) {
            data = SmartyResultIntents.createHotelHistoryResult((AccountHistoryHotelSearch) historyItem);
        } else if (historyItem instanceof ApiPackageSearchHistory) {
            data = SmartyResultIntents.createPackageHistoryResult((ApiPackageSearchHistory) historyItem);
        }

        if (data != null) {
            setResultAndFinish(data);
        }
    }

    private void onSearchHistoryLoaded(List<? extends AccountHistoryItem> items) {
        showRecentSearchItems(items);
        SmartyTracker.onSearchHistoryLoaded();
    }

    private void showRecentSearchItems(List<? extends AccountHistoryItem> items) {
        resultsAdapter.setPreviousSearches(items);
        // Rebuilds the options menu after the history list changes.
        invalidateOptionsMenu();
    }

    private void onSearchHistoryFailed(Throwable throwable) {
        KayakLogger.crashlytics(throwable);
        SmartyTracker.onSearchHistoryFailed();
    }

    @Override
    public void confirmClearSearchHistory() {
        addPendingAction(() -> new ClearSearchHistoriesDialog().show(getSupportFragmentManager(), "ClearSearchHistoriesDialog.TAG"));
    }

    @Override
    public void clearUsersSearchHistory() {
        // On success the adapter gets an empty history list. On failure a server-error toast is
        // shown and the list is left as it was.
        final io.reactivex.rxjava3.observers.DisposableCompletableObserver observer = new io.reactivex.rxjava3.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                showRecentSearchItems(Collections.emptyList());
            }

            @Override
            public void onError(Throwable exception) {
                KayakLogger.crashlytics(exception);
                Toast.makeText(SmartyActivity.this, R.string.error_server, Toast.LENGTH_SHORT).show();
            }
        };

        // Uses the same vertical-to-repository mapping as fetchSearchHistory. Any other vertical
        // throws EnumConstantNotPresentException before anything is cleared.
        SearchHistoryRepository controller;
        switch (smartyKind) {
            case FLIGHT:
            case FLIGHT_WITH_REGION:
                controller = new FlightSearchHistory();
                break;
            case HOTEL:
            case HOTEL_ALGOLIA:
            case HOTEL_V2:
            case HOTEL_PRICE_ALERTS:
                controller = new HotelSearchHistory();
                break;
            case CAR:
                controller = new CarSearchHistory();
                break;
            case PACKAGE_ORIGIN:
            case PACKAGE_DESTINATION:
                controller = new PackageSearchHistory();
                break;
            default:
                throw new EnumConstantNotPresentException(SmartyVertical.class, smartyKind.name());
        }

        addSubscription(controller.clearSearchHistory()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribeWith(observer));

        // Tracked right after subscribing, before the clear finishes, so it is counted whether or
        // not the clear succeeds.
        SmartyTracker.onSearchHistoryCleared();
    }

    @Override
    public void confirmClearRecentLocation() {
        addPendingAction(() -> new ClearRecentLocationsDialog().show(getSupportFragmentManager(), "ClearRecentLocationsDialog.TAG"));
    }

    @Override
    public void clearUsersRecentLocations() {
        SmartyTracker.onRecentLocationCleared();
        recentItemsManager.clearRecentLocations();
        // Re-reads the store after clearing instead of passing an empty list, so the adapter shows
        // exactly what the store now holds.
        resultsAdapter.setRecentSelections(recentItemsManager.getRecentLocations());
    }

    @Override
    public void onPopularHotelDestinationClicked(PopularDestinationResult popularDestination) {
        final Intent data = SmartyResultIntents.createSmartyPopularHotelDestinationItemResult(popularDestination);
        setResultAndFinish(data);
    }

    @Override
    public void onPopularFlightDestinationClicked(PopularFlightDestination popularDestination) {
        final Intent data = SmartyResultIntents.createSmartyPopularFlightDestinationItemResult(popularDestination);
        // getIncludeNearbyAirports returns a boxed Boolean, so Java picks the Serializable
        // overload of putExtra. A null, meaning no nearby-airports item, is stored as is instead
        // of being unboxed.
        data.putExtra("SmartyResults.EXTRA_INCLUDE_NEARBY_AIRPORTS", getIncludeNearbyAirports());
        setResultAndFinish(data);
    }

    @Override
    public void onSmartyLocationItemClicked(SmartyResultBase result, LoggingMode mode, Integer positionInList, boolean isRecentSelection) {
        // Every pick is saved to recent locations before the result is built, including one that
        // comes from current location.
        recentItemsManager.saveRecentLocation(result);
        Intent data;
        if (mode == LoggingMode.CURRENT_LOCATION) {
            data = SmartyResultIntents.createSmartyItemResultFromLocation(result, getIncludeNearbyAirports(), positionInList);
        } else {
            data = SmartyResultIntents.createSmartyItemResult(result, getIncludeNearbyAirports(), positionInList, isRecentSelection);
        }
        setResultAndFinish(data);
        // Tracking runs after setResultAndFinish. The box text is still readable then and decides
        // whether this counts as a search result or a previous location.
        if (mode == LoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                SmartyTracker.onSearchResultSelected();
            } else {
                SmartyTracker.onPreviousLocationSelected();
            }
        }
    }

    @Override
    public void onExploreOptionClicked() {
        SmartyTracker.onExploreOptionSelected();
        // When isGoogleMapsRecoverable holds, the recovery dialog is shown and the explore screen
        // is not opened.
        if (isGoogleMapsRecoverable()) {
            showRecoverGooglePlayServicesDialog();
        } else {
            final Intent exploreIntent = ExploreMapActivity.newIntent(this, SmartyIntentBuilder.getExploreDeepLinkParams(getIntent()));
            final Intent data = SmartyResultIntents.createExploreResult(exploreIntent);
            // The buildConfigHelper brand check decides the route. One brand returns the explore
            // intent to the caller as a result. The other tracks it, starts the explore screen
            // directly and finishes without calling setResult.
            if (buildConfigHelper.isMomondo()) {
                setResultAndFinish(data);
            } else {
                trackEvent(data);
                startActivity(exploreIntent);
                finish();
            }
        }
    }

    /**
     * The common exit for picks. It logs the extras, tracks the event and sets RESULT_OK. It then
     * hides the keyboard and closes the screen through the transition helper.
     */
    public void setResultAndFinish(Intent data) {
        if (data.getExtras() != null) {
            KayakLogger.crashlyticsLogExtra(getClass().getSimpleName(), data.getExtras().toString());
        }

        // Tracking happens before the user-search extra is added, so the tracker sees the intent
        // without it.
        trackEvent(data);

        // Only when the caller asked for it is the raw box text, possibly empty, added to the
        // result.
        if (getIntent().getBooleanExtra("SmartyIntentBuilder.EXTRA_RETURN_USER_SEARCH_REQUEST", false)) {
            data.putExtra("SmartyIntentBuilder.EXTRA_USER_SEARCH_REQUEST", usersInput.getText().toString());
        }

        setResult(RESULT_OK, data);

        inputMethodManager.hideSoftInputFromWindow(usersInput.getWindowToken(), 0);
        transitionsDelegate.finishActivity();
    }

    @Override
    public boolean isHideMulticityHistory() {
        return hideMulticityHistory;
    }

    @Override
    public boolean shouldUpsellSearchHistory() {
        // Shows the sign-in upsell only in the mirror case of shouldShowSearchHistory: enabled,
        // profile feature on, logged out, recent-searches feature off and not the
        // buildConfigHelper brand. Example: logged out with the feature off gives history false
        // and upsell true.
        return searchHistoryEnabled && appConfig.Feature_Profile() && !userIsLoggedIn()
                && !appConfig.Feature_FD_RecentSearches() && !buildConfigHelper.isMomondo();
    }

    @Override
    public String getTextInSearchBox() {
        // Returns "" for an empty box and never null.
        return hasTextInSearchBox() ? usersInput.getText().toString() : "";
    }

    @Override
    public boolean hasTextInSearchBox() {
        return !TextUtils.isEmpty(usersInput.getText());
    }

    @Override
    public CurrentLocationConfig getCurrentLocationConfig() {
        return currentLocationConfig;
    }

    @Override
    public void handleCurrentLocationClicked() {
        SmartyTracker.onCurrentLocationSelected();
        // Clearing the text goes through the clear stream in setupObservances. The keyboard is
        // hidden before the lookup or exit.
        usersInput.setText("");
        usersInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(resultsList.getApplicationWindowToken(), 0);
        // Immediate mode looks up nearby places here. Otherwise a current-location placeholder
        // result is returned and closing uses the transition helper, skipping setResultAndFinish.
        if (currentLocationConfig.resolvesImmediately()) {
            fetchUsersLocation();
        } else {
            Intent data = SmartyResultIntents.createCurrentLocationResult();
            trackEvent(data);
            setResult(RESULT_OK, data);

            transitionsDelegate.finishActivity();
        }
    }

    @Override
    public boolean isCheddar() {
        return false;
    }

    @Override
    public String getOriginCityNameForPopularResults() {
        return SmartyIntentBuilder.getOriginCityNameForPopularResults(getIntent());
    }

    @Override
    public boolean isFlightStyle() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back only when there is a nearby-airports item, so the checkbox state
        // gets returned. Otherwise the base class handles it.
        if (item.getItemId() == android.R.id.home && nearbyAirportsItem != null) {
            handleBackAction();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Without the nearby-airports item the screen closes with no result set.
        if (nearbyAirportsItem != null) {
            handleBackAction();
        } else {
            finish();
        }
    }

    /**
     * Returns null when there is no checkbox item. Otherwise it returns the checked state and
     * tracks a change from the initial state. Example: initially checked, now unchecked, gives a
     * tracked false and returns false.
     */
    private Boolean getIncludeNearbyAirports() {
        if (nearbyAirportsItem != null) {
            boolean includeNearbyAirports = nearbyAirportsItem.isChecked();
            if (includeNearbyAirports != nearbyAirportsItem.isInitiallyChecked()) {
                SmartyTracker.onNearbyAirportsChanged(includeNearbyAirports);
            }
            return includeNearbyAirports;
        }
        return null;
    }

    /**
     * Callers only come here when nearbyAirportsItem is non-null. The result is RESULT_CANCELED
     * but still carries the checkbox state for the caller.
     */
    private void handleBackAction() {
        boolean includeNearbyAirports = nearbyAirportsItem.isChecked();
        setResult(RESULT_CANCELED, SmartyResultIntents.createNearbyAirportsResult(includeNearbyAirports));
        // A changed checkbox closes through the transition helper, while an unchanged one uses a
        // plain finish.
        if (includeNearbyAirports != nearbyAirportsItem.isInitiallyChecked()) {
            SmartyTracker.onNearbyAirportsChanged(includeNearbyAirports);
            transitionsDelegate.finishActivity();
        } else {
            finish();
        }
    }

    @Override
    protected void onFeaturesChanged() {
        super.onFeaturesChanged();
        resultsAdapter.onFeaturesChanged();
    }

    /**
     * After sign-in, userIsLoggedIn can now make shouldShowSearchHistory true, so history is
     * fetched if so. Popular destinations are requested again.
     */
    @Override
    protected void onLogin() {
        super.onLogin();
        resultsAdapter.onUserLogin();
        if (shouldShowSearchHistory()) {
            fetchSearchHistory();
        }
        fetchPopularDestinations();
    }

    @Override
    public void onLoginClicked() {
        LoginSignupActivity.showLoginSignup(this, LoginSource.LOG_IN);
        SmartyTracker.onSignInClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stored before the base class handles the result, so it is already in place during that
        // handling.
        pendingResult = new ActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant callback to the permission helper, which can run fetchUsersLocation for
        // this request. The null return satisfies the callback's Kotlin function type.
        permissionsDelegate.onRequestPermissionsResult(this, new PermissionsRequestBundle(() -> {
            fetchUsersLocation();
            return null;
        }, requestCode, permissions, grantResults));
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        inputMethodManager.hideSoftInputFromWindow(usersInput.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Does nothing unless the launching intent carried a getVestigoDataBundle bundle. Each call
     * builds a fresh SmartyHistoryTracker with the current box text and the outgoing intent.
     */
    private void trackEvent(Intent lastStepIntent) {
        String originalInput = hasTextInSearchBox() ? usersInput.getText().toString() : "";
        Bundle vestigoDataBundle = SmartyIntentBuilder.getVestigoDataBundle(getIntent());
        if (vestigoDataBundle != null) {
            final SmartyHistoryTracker smartyHistoryTracker = new SmartyHistoryTracker();
            smartyHistoryTracker.trackEvent(originalInput, vestigoDataBundle, lastStepIntent);
        }
    }

    private void trackFirstInputChange() {
        Bundle vestigoDataBundle = SmartyIntentBuilder.getVestigoDataBundle(getIntent());
        // Sends the input event at most once, and only when the box is empty just before an edit.
        // Example: empty box, user types "b", the event is sent and the flag is set, so later
        // edits skip it. If the box already held text, nothing is sent until it is emptied and
        // typed into again.
        if (vestigoDataBundle != null && !inputHasChanged && !hasTextInSearchBox()) {
            final SmartyHistoryTracker smartyHistoryTracker = new SmartyHistoryTracker();
            smartyHistoryTracker.trackInputEvent(vestigoDataBundle);
            inputHasChanged = true;
        }
    }
}
