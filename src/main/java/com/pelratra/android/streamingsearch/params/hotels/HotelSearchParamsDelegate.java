/*
 * Keeps the hotel search form's working values (destination, check-in and check-out dates, rooms,
 * adults, children, child ages, pinned stay) for one activity, mirrors them into an inline form
 * view, and turns them into a stays search request. Values are loaded from the last submitted
 * request in storage, overlaid with saved instance state, clamped to the allowed date window, and
 * then pushed to the form. Results from the destination picker and date picker return through
 * onActivityResult, and each edit path snapshots the values in ParamsChangeTracker so only real
 * changes are reported. Submission checks connectivity and the fields, may first resolve the
 * device location, then persists the request, shares it with the flight, car and package params,
 * and opens the results or stay details screen.
 */
package com.pelratra.android.streamingsearch.params.hotels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.appbase.tracking.HotelSearchFormData;
import com.pelratra.android.appbase.tracking.SearchFormDataLocation;
import com.pelratra.android.appbase.tracking.SearchFormTracker;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.PermissionsRequestBundle;
import com.pelratra.android.common.location.LocationStatus;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.LocalDateUtilsKt;
import com.pelratra.android.dateselector.calendar.net.HotelBuzzRequest;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.frontdoor.options.dialogs.HotelSearchOptionsDialog;
import com.pelratra.android.hotels.search.HotelSearchController;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates;
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.search.hotels.model.VestigoSearchMapper;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.AbsPackageSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.RoomsGuestsDelegate;
import com.pelratra.android.streamingsearch.params.SearchFormDialogHelper;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType;
import com.pelratra.android.streamingsearch.params.SearchRequestHandler;
import com.pelratra.android.streamingsearch.params.StaysDatesHelper;
import com.pelratra.android.streamingsearch.params.inline.view.InlineHotelSearchFormView;
import com.pelratra.android.streamingsearch.params.view.StaysSearchFormView;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;
import com.pelratra.android.streamingsearch.service.SearchTimer;
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

/**
 * Relies on members of SearchFormDialogHelper such as activity, permissionsDelegate, getInteger
 * and the dialog helpers, none of which are declared here.
 */
public class HotelSearchParamsDelegate extends SearchFormDialogHelper {

    /**
     * The bundle keys are shared by onSaveInstanceState (the writer) and
     * readLocalChanges/restoreInstanceState (the readers), so a key's string must stay identical
     * on both sides or the saved value is silently lost on restore.
     */
    private static final String KEY_DESTINATION = "AbsHotelSearchParamsDelegate.KEY_DESTINATION";
    private static final String KEY_CHECK_IN_DATE = "AbsHotelSearchParamsDelegate.KEY_CHECKIN_DATE";
    private static final String KEY_CHECKOUT_DATE = "AbsHotelSearchParamsDelegate.KEY_CHECKOUT_DATE";
    private static final String KEY_ROOMS_COUNT = "AbsHotelSearchParamsDelegate.KEY_ROOMS_COUNT";
    private static final String KEY_ADULTS_COUNT = "AbsHotelSearchParamsDelegate.KEY_ADULTS_COUNT";
    private static final String KEY_CHILDREN_COUNT = "AbsHotelSearchParamsDelegate.KEY_CHILDREN_COUNT";
    private static final String KEY_CHILD_AGES = "AbsHotelSearchParamsDelegate.KEY_CHILD_AGES";
    private static final String KEY_PINNED_STAY_ID = "AbsHotelSearchParamsDelegate.KEY_PINNED_STAY_ID";
    /**
     * Unlike the other keys, this one is read in restoreInstanceState rather than
     * readLocalChanges, because the tracking baseline is restored separately from the form values.
     */
    private static final String KEY_ORIGINAL_SEARCH_FORM_DATA = "AbsHotelSearchParamsDelegate.KEY_ORIGINAL_SEARCH_FORM_DATA";

    /**
     * Owns the inline form view and its open/close overlay; every view update goes through its
     * getInlineForm, which can be null before the form is inflated.
     */
    private final InlineSearchViewDelegate<InlineHotelSearchFormView> inlineSearchViewDelegate;
    /**
     * Collaborators are pulled from the Koin container when the delegate is constructed, so the
     * container must already be set up at that point.
     */
    private final UserAccountRepository accountPreferencesStorage = (UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class);
    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
    private final LocationProvider locationController = (LocationProvider) KoinJavaComponent.get(LocationProvider.class);
    private final VestigoSearchMapper conversion = (VestigoSearchMapper) KoinJavaComponent.get(VestigoSearchMapper.class);
    private final AppConfig applicationSettings = (AppConfig) KoinJavaComponent.get(AppConfig.class);
    private final LocationStatus locationUtils = (LocationStatus) KoinJavaComponent.get(LocationStatus.class);
    private final HotelSearchController hotelSearchController = (HotelSearchController) KoinJavaComponent.get(HotelSearchController.class);
    private final VestigoIntent vestigoSmartyBundle = (VestigoIntent) KoinJavaComponent.get(VestigoIntent.class);
    private final SearchFormTracker vestigoSearchFormTracker = (SearchFormTracker) KoinJavaComponent.get(SearchFormTracker.class);
    private final SearchRequestHandler searchParamsManager = (SearchRequestHandler) KoinJavaComponent.get(SearchRequestHandler.class);
    private final VestigoActivityInfoExtractor vestigoActivityInfoExtractor = (VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
    private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
    /**
     * Null means no destination is chosen; validateSearch rejects that, and
     * validateSearchAndStartResultsActivity treats it as a request to search around the device
     * location.
     */
    private StaysSearchRequestLocation location;
    private LocalDate checkInDate;
    private LocalDate checkoutDate;
    private int roomCount;
    private int adultCount;
    private int childCount;
    /**
     * Replaced by whatever list onNewSearchOptions or a restore supplies rather than copied into,
     * so the caller's list becomes the stored one.
     */
    private List<String> childAges = new ArrayList<>();
    /**
     * Set only when a specific hotel is picked or restored from history or a request; every other
     * destination change clears it.
     */
    private String pinnedStayId;
    /**
     * Baseline snapshot of the form taken at load time; logSearchForm compares the submitted
     * request against it, and skips tracking entirely while it is null.
     */
    private HotelSearchFormData originalSearchFormData = null;

    /**
     * The inline delegate gets the hotel form layout and resetParamsFromStore as its reset
     * callback, so resetting the inline form reloads these values from storage.
     */
    public HotelSearchParamsDelegate(BaseDrawerActivity activity) {
        super(activity);
        inlineSearchViewDelegate = new InlineSearchViewDelegate<>(activity, R.layout.streamingsearch_inlinesearch_hotels, this::resetParamsFromStore);
    }

    /**
     * Clamps the dates into [earliest, latest] while keeping the stay length, and returns true
     * only when it moved them. For example, with a 2-night stay starting three days before the
     * earliest allowed date, check-in becomes the earliest date and check-out is two days after
     * it. Only one branch runs: because stayLength never exceeds the window, moving check-in to
     * the earliest date keeps check-out within the latest, and moving check-out to the latest
     * keeps check-in at or after the earliest.
     */
    private boolean enforceDatesWithinBounds() {
        LocalDate earliestDateAllowed = StaysDatesHelper.getEarliestDateAllowed();
        LocalDate latestDateAllowed = StaysDatesHelper.getLatestDateAllowed(earliestDateAllowed);

        // The stay is capped at the window length so the shifted range still fits. With a 30-day
        // window and a 40-night stay, the clamped stay becomes 30 nights.
        int stayLength = Math.min((int) ChronoUnit.DAYS.between(checkInDate, checkoutDate),
                (int) ChronoUnit.DAYS.between(earliestDateAllowed, latestDateAllowed));

        // A check-in before the window shifts the whole stay forward to start on the earliest
        // allowed date.
        if (checkInDate == null || checkInDate.isBefore(earliestDateAllowed)) {
            checkInDate = earliestDateAllowed;
            checkoutDate = checkInDate.plusDays(stayLength);
            return true;
        }

        // A check-out past the window shifts the whole stay back so that it ends on the latest
        // allowed date.
        if (checkoutDate == null || checkoutDate.isAfter(latestDateAllowed)) {
            checkoutDate = latestDateAllowed;
            checkInDate = checkoutDate.minusDays(stayLength);
            return true;
        }

        return false;
    }

    /**
     * Stores the dates as given, without clamping or checking their order, and refreshes only the
     * date part of the inline form. Callers that need bounds run enforceDatesWithinBounds
     * themselves.
     */
    private void onNewDates(@NonNull LocalDate checkInDate, @NonNull LocalDate checkoutDate) {
        this.checkInDate = checkInDate;
        this.checkoutDate = checkoutDate;

        updateViewIfNotNull(view -> view.updateDates(checkInDate, checkoutDate));
    }

    /**
     * The form shows one combined guest figure, adults plus children (for example 2 + 1 shows 3
     * guests), next to the room count.
     */
    private void onNewSearchOptions(int adultCount, int childCount, int roomCount, @NonNull List<String> childAges) {
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.roomCount = roomCount;
        this.childAges = childAges;

        updateViewIfNotNull(view -> view.updateSearchOptions(adultCount + childCount, roomCount));
    }

    /**
     * Both values may be null: the current-location choice and the empty location-fetch result
     * clear them together.
     */
    private void onNewLocation(@Nullable StaysSearchRequestLocation location, @Nullable String pinnedStayId) {
        this.location = location;
        this.pinnedStayId = pinnedStayId;

        updateViewIfNotNull(view -> view.updateDestination(location));
    }

    /**
     * Full refresh of every form field from the current values. It does nothing when no inline
     * form exists, so it is safe to call before the view is inflated.
     */
    private void updateUi() {
        StaysSearchFormView inlineForm = inlineSearchViewDelegate.getInlineForm();
        if (inlineForm != null) {
            int guestCount = adultCount + childCount;
            inlineForm.updateUi(location, checkInDate, checkoutDate, guestCount, roomCount);
        }
    }

    /**
     * Per-field updates go through here so they are dropped rather than failing when the inline
     * form is absent.
     */
    private void updateViewIfNotNull(Action1<StaysSearchFormView> updateViewBlock) {
        StaysSearchFormView inlineForm = inlineSearchViewDelegate.getInlineForm();
        if (inlineForm != null) {
            updateViewBlock.call(inlineForm);
        }
    }

    /**
     * The hosting activity must implement InlineFormHost; otherwise the cast throws when the
     * overlay is opened, closed or handles back.
     */
    private InlineFormHost getInlineFormHost() {
        return (InlineFormHost) activity;
    }

    /**
     * A null bundle means a fresh start, so the live hotels store is cleared and the values
     * already loaded are kept. Otherwise every field is overwritten from the bundle: a missing int
     * key reads as 0, and missing child ages become an empty list.
     */
    public void readLocalChanges(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            SearchParamsStorage.clearHotelsLiveStore(activity);
        } else {
            location = savedInstanceState.getParcelable(KEY_DESTINATION);
            checkInDate = (LocalDate) savedInstanceState.getSerializable(KEY_CHECK_IN_DATE);
            checkoutDate = (LocalDate) savedInstanceState.getSerializable(KEY_CHECKOUT_DATE);
            adultCount = savedInstanceState.getInt(KEY_ADULTS_COUNT);
            childCount = savedInstanceState.getInt(KEY_CHILDREN_COUNT);
            roomCount = savedInstanceState.getInt(KEY_ROOMS_COUNT);
            ArrayList<String> ages = savedInstanceState.getStringArrayList(KEY_CHILD_AGES);
            childAges = ages == null ? new ArrayList<>() : ages;
            pinnedStayId = savedInstanceState.getString(KEY_PINNED_STAY_ID);
        }
    }

    /**
     * The order matters: stored submitted values are loaded first, then overlaid with saved state,
     * then clamped, so a restored screen shows the user's unsaved edits within today's bounds.
     */
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        inlineSearchViewDelegate.restoreInstanceState(savedInstanceState);
        resetParams();
        readLocalChanges(savedInstanceState);
        enforceDatesWithinBounds();
        // On a fresh start the baseline is built from the values just loaded. After recreation the
        // saved baseline is reused, so tracking still compares against what the form first showed
        // rather than against edited values.
        if (savedInstanceState == null) {
            setOriginalSearchFormData();
        } else {
            originalSearchFormData = (HotelSearchFormData) savedInstanceState.getSerializable(KEY_ORIGINAL_SEARCH_FORM_DATA);
        }
        updateUi();
    }

    /**
     * Reads the last submitted request with defaults. Check-out's default is derived from
     * check-in, so check-in must be read first. With nothing stored, check-in is the earliest
     * allowed date and check-out is that plus DEFAULT_STAY_LENGTH_DAYS.
     */
    private void resetParams() {
        LocalDate startOfToday = StaysDatesHelper.getEarliestDateAllowed();
        location = SearchParamsStorage.getStaysSearchLocation(activity, ParamsStorageType.SUBMITTED_REQUEST, null);
        checkInDate = SearchParamsStorage.getHotelCheckinDate(activity, ParamsStorageType.SUBMITTED_REQUEST, startOfToday);
        checkoutDate = SearchParamsStorage.getHotelCheckoutDate(activity, ParamsStorageType.SUBMITTED_REQUEST, checkInDate.plusDays(HotelsDatesData.DEFAULT_STAY_LENGTH_DAYS));
        adultCount = SearchParamsStorage.getHotelAdults(activity, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_ADULT_COUNT);
        childCount = SearchParamsStorage.getHotelChildren(activity, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_CHILD_COUNT);
        roomCount = SearchParamsStorage.getHotelNumRooms(activity, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_ROOM_COUNT);
        childAges = SearchParamsStorage.getHotelChildAges(activity, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_CHILD_AGES);
        pinnedStayId = SearchParamsStorage.getStaysPinnedStayId(activity, ParamsStorageType.SUBMITTED_REQUEST, null);
    }

    /**
     * Discards any edits, reloads the stored request, clamps it, takes a new tracking baseline and
     * redraws the form. The inline delegate uses this as its reset callback.
     */
    public void resetParamsFromStore() {
        resetParams();
        enforceDatesWithinBounds();
        setOriginalSearchFormData();
        updateUi();
    }

    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // The baseline is written alongside the form values so restoreInstanceState can bring it
        // back without recomputing it.
        bundle.putSerializable(KEY_ORIGINAL_SEARCH_FORM_DATA, originalSearchFormData);
        inlineSearchViewDelegate.onSaveInstanceState(bundle);
        bundle.putParcelable(KEY_DESTINATION, location);
        bundle.putSerializable(KEY_CHECK_IN_DATE, checkInDate);
        bundle.putSerializable(KEY_CHECKOUT_DATE, checkoutDate);
        bundle.putInt(KEY_ROOMS_COUNT, roomCount);
        bundle.putInt(KEY_ADULTS_COUNT, adultCount);
        bundle.putInt(KEY_CHILDREN_COUNT, childCount);
        // Copied into a new ArrayList because Bundle.putStringArrayList requires an ArrayList
        // while the field is typed as List.
        bundle.putStringArrayList(KEY_CHILD_AGES, new ArrayList<>(childAges));
        bundle.putString(KEY_PINNED_STAY_ID, pinnedStayId);
    }

    @Override
    protected VestigoVertical getVestigoSearchFormTag() {
        return VestigoVertical.HOTELS;
    }

    /**
     * Does nothing when there is no baseline. Otherwise it maps the submitted request into the
     * same form-data shape as the baseline and sends both to the tracker.
     */
    private void logSearchForm(@NonNull StaysSearchRequest search) {
        if (originalSearchFormData == null) {
            return;
        }

        HotelSearchFormData searchFormData = conversion.mapRequestToVestigoSearchFormData(search);
        vestigoSearchFormTracker.trackHotelSearchFormEvent(false, originalSearchFormData, searchFormData);
    }

    /**
     * Searches using the current form values with RESULTS_PAGE as the page type and no pinned
     * result in the request. It shares the request with the other verticals, then goes through the
     * request-based kickOffManualSearch, and closes the overlay only after that path has started
     * its activity.
     */
    public void kickOffSearchThisArea() {
        if (!NetworkUtils.deviceIsOnline(activity)) {
            showNoInternetDialog();
        } else if (validateSearch()) {
            StaysSearchRequest search = new UIStaysSearchRequest(new HotelsDatesData(checkInDate, checkoutDate),
                    location,
                    new HotelsPTCData(roomCount, adultCount, childCount, childAges),
                    null,
                    null,
                    HotelListingSource.USER,
                    SearchPageType.RESULTS_PAGE);
            onHotelRequestSubmitted(search, false);
            kickOffManualSearch(search);
            inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
        }
    }

    /**
     * For popular destinations the origin is taken from the flight origin in the live flight
     * store, falling back to the account's home airport code and city when none is stored. The
     * picker's answer arrives in onActivityResult under REQUEST_SMARTY_HOTEL_DESTINATION.
     */
    public void launchSmarty() {
        FlightSearchAirportParams flightOrigin = SearchParamsStorage.getFlightOrigin(activity, ParamsStorageType.LIVE_STORE_FLIGHTS, null);
        String airportCode = (flightOrigin == null)
                ? accountPreferencesStorage.getHomeAirportCode()
                : flightOrigin.getAirportCode();
        String cityName = (flightOrigin == null)
                ? accountPreferencesStorage.getHomeAirportCity()
                : flightOrigin.getDisplayName();

        final var smartyIntentBuilder = new SmartyIntentBuilder(activity);

        // The Stays V2 flag takes precedence over the Algolia flag; the plain hotel picker is used
        // only when neither is on.
        if (appConfig.Feature_Stays_Smarty_V2()) {
            smartyIntentBuilder.setSmartyKind(SmartyVertical.HOTEL_V2);
        } else if (appConfig.Feature_Algolia_AutoCompleter()) {
            smartyIntentBuilder.setSmartyKind(SmartyVertical.HOTEL_ALGOLIA);
        } else {
            smartyIntentBuilder.setSmartyKind(SmartyVertical.HOTEL);
        }

        // The current-location option returns a placeholder rather than coordinates;
        // handleSmartyResult turns that into a null destination.
        smartyIntentBuilder
                .setShowPopularDestinations(true)
                .setOriginAirportCodeForPopularResults(airportCode)
                .setOriginCityNameForPopularResults(cityName)
                .setSmartyHint(R.string.SMARTY_HINT_TEXT_HOTEL_SEARCH)
                .setSearchHistoryEnabled(true)
                .setCurrentLocationConfig(CurrentLocationConfig.RETURN_PLACEHOLDER_AROUND_ME)
                .setVestigoDataBundle(vestigoSmartyBundle.fromStaysSearch(true, location));
        final Intent smartyIntent = smartyIntentBuilder.build();

        // This request code must match the one onActivityResult compares against, or the result is
        // never routed to handleSmartyResult.
        final int requestCode = getInteger(R.integer.REQUEST_SMARTY_HOTEL_DESTINATION);
        activity.startActivityForResult(smartyIntent, requestCode);
    }

    public void launchSearchOptions() {
        // The dialog receives a snapshot built from the current counts and ages.
        HotelsPTCData hotelsPTCData = new HotelsPTCData(roomCount, adultCount, childCount, childAges);

        HotelSearchOptionsDialog.show(activity.getSupportFragmentManager(), hotelsPTCData);
    }

    /**
     * Opens the calendar seeded with the current dates and the same earliest/latest window that
     * enforceDatesWithinBounds uses. The selection returns through onActivityResult under
     * REQUEST_HOTEL_CALENDAR_PICKER.
     */
    public void launchDatePicker() {
        HotelBuzzRequest buzzRequest = null;
        // A buzz request is built only for city destinations, and the cast assumes a city
        // location's ID is a StaysSearchRequestLocationIDSimple.
        if (location != null && location.getLocationType() == SearchLocationType.CITY) {
            StaysSearchRequestLocationIDSimple simpleID = (StaysSearchRequestLocationIDSimple) location.getLocationID();
            buzzRequest = new HotelBuzzRequest(simpleID.getId());
        }

        LocalDate earliest = StaysDatesHelper.getEarliestDateAllowed();
        // Missing dates fall back to earliest and earliest + DEFAULT_STAY_LENGTH_DAYS, so the
        // calendar always opens on a full range.
        LocalDate checkIn = (checkInDate == null) ? earliest : checkInDate;
        LocalDate checkOut = (checkoutDate == null) ? checkIn.plusDays(HotelsDatesData.DEFAULT_STAY_LENGTH_DAYS) : checkoutDate;
        // The selector takes the selected range as epoch milliseconds but the bounds as LocalDate
        // values.
        long checkInMillis = LocalDateUtilsKt.epochMillisFromLocalDate(checkIn);
        long checkOutMillis = LocalDateUtilsKt.epochMillisFromLocalDate(checkOut);

        HotelDateSelectorParameters parameters = new HotelDateSelectorParameters(
                checkInMillis,
                checkOutMillis,
                buzzRequest,
                activity.getString(R.string.CALENDAR_CHECK_OUT_LABEL),
                earliest,
                StaysDatesHelper.getLatestDateAllowed(earliest)
        );

        final var viewModel = new HotelDateSelectorViewModel(parameters, TrackingPageType.HOTEL_SEARCH_INLINE);
        int requestCode = getInteger(R.integer.REQUEST_HOTEL_CALENDAR_PICKER);
        Intent intent = DateSelectorActivity.getActivityIntent(activity, viewModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null data (for example when the picker is dismissed) only redraws the form. A non-OK result
     * that carries data is ignored. The OK branches are tried in order: picked item, popular
     * destination, search history, current location. At most one applies, and the before/after
     * snapshot covers whichever runs.
     */
    private void handleSmartyResult(int resultCode, @Nullable Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // Snapshot taken before any change so recordDiffs can report only the categories this
            // result altered.
            ParamsChangeTracker paramsChecker = new ParamsChangeTracker(this);

            SmartyResultBase smartyItem = SmartyResultIntents.getSmartyItem(data);
            String pinnedStayId = null;
            AccountHistoryHotelSearch selectedHotelSearchHistory = SmartyResultIntents.getHotelSearchHistory(data);
            boolean isCurrentLocation = SmartyResultIntents.isCurrentLocation(data);

            if (smartyItem != null) {
                // Picking a specific hotel pins it in the results; any other item leaves
                // pinnedStayId null.
                if (smartyItem instanceof SmartyResultHotel) {
                    pinnedStayId = ((SmartyResultHotel) smartyItem).getHotelId();
                }
                final StaysSearchRequestLocation location =
                        new StaysSearchRequestLocation(smartyItem, false, appConfig.Feature_Stays_Place_ID());
                onNewLocation(location, pinnedStayId);
                // Changing the destination refreshed only the destination field, so the date field
                // is redrawn separately, and only when clamping actually moved the dates.
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(view -> view.updateDates(checkInDate, checkoutDate));
                }
            } else if (SmartyResultIntents.hasPopularHotelDestinationItem(data)) {
                onNewLocation(SmartyResultIntents.getPopularHotelDestinationItem(data).getStaysLocation(), pinnedStayId);
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(view -> view.updateDates(checkInDate, checkoutDate));
                }
            } else if (selectedHotelSearchHistory != null) {
                // A history entry restores the whole search: destination and pinned stay come from
                // the pair, followed by the dates and the room and guest options. The history
                // dates are applied without clamping.
                kotlin.Pair<StaysSearchRequestLocation, String> staysLocation = selectedHotelSearchHistory.getLocation().buildStaysLocation();
                onNewLocation(staysLocation.getFirst(), staysLocation.getSecond());
                onNewDates(
                        selectedHotelSearchHistory.getCheckinDate(),
                        selectedHotelSearchHistory.getCheckoutDate()
                );
                int roomCount = selectedHotelSearchHistory.getOptions().getRoomsCount();
                Integer adultCount = selectedHotelSearchHistory.getOptions().getAdultsCount();
                // Older entries may lack an adult count; then the total guest count is used as
                // adults. For example, guestsCount 3 with no adult or child counts gives 3 adults
                // and DEFAULT_CHILD_COUNT children.
                int adults = adultCount != null ? adultCount : selectedHotelSearchHistory.getOptions().getGuestsCount();
                Integer childrenCount = selectedHotelSearchHistory.getOptions().getChildrenCount();
                int children = childrenCount != null ? childrenCount : HotelsPTCData.DEFAULT_CHILD_COUNT;
                List<String> childAges = selectedHotelSearchHistory.getOptions().getChildAges();
                onNewSearchOptions(adults, children, roomCount, childAges);
            } else if (isCurrentLocation) {
                // Clearing the destination makes the next submit take the device-location branch
                // of validateSearchAndStartResultsActivity. The dates reset to a single night
                // starting on the earliest allowed date.
                onNewLocation(null, null);
                LocalDate earliest = StaysDatesHelper.getEarliestDateAllowed();
                onNewDates(earliest, earliest.plusDays(1));
            }

            paramsChecker.recordDiffs(this);
        }
    }

    /**
     * Same null-data and non-OK handling as handleSmartyResult. A range whose start equals its end
     * is reported as a non-fatal error and repaired rather than stored as a zero-night stay.
     */
    private void handleDatePickerResult(int resultCode, @Nullable Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            ParamsChangeTracker paramsChecker = new ParamsChangeTracker(this);

            LocalDate newCheckInDate = DatePickerResultIntents.getRangeStart(data);
            LocalDate newCheckoutDate = DatePickerResultIntents.getRangeEnd(data);
            if (newCheckoutDate.equals(newCheckInDate)) {
                KayakLogger.crashlyticsNoContext(new IllegalStateException("checkoutDate == checkInDate"));
                // A zero-night stay would fail validateSearch's check that check-out is at least
                // one day after check-in, so a default check-out is substituted.
                newCheckoutDate = StaysDatesHelper.getDefaultCheckoutDate(newCheckInDate);
            }

            onNewDates(newCheckInDate, newCheckoutDate);
            paramsChecker.recordDiffs(this);
        }
    }

    /**
     * Nothing runs until the caller subscribes. It then builds a coordinates destination labelled
     * with the center's toString, applies it as the new destination with no pinned stay, and
     * re-clamps the dates. The Maybe always emits that location; a subscriber can use it to start
     * a search.
     */
    @CheckResult
    public io.reactivex.rxjava3.core.Maybe<StaysSearchRequestLocation> mapAreaChanged(@NonNull final LatLng center) {
        return Single.just(center)
                .map(position -> {
                    String latLngLabel = position.toString();
                    final StaysSearchRequestLocationIDLatLon locationID = new StaysSearchRequestLocationIDLatLon(position);

                    return new StaysSearchRequestLocation(
                            latLngLabel,
                            null,
                            latLngLabel,
                            null,
                            null,
                            null,
                            null,
                            null,
                            SearchLocationType.COORDINATES,
                            locationID,
                            null
                    );
                })
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .doOnSuccess(staysLocation -> {
                    ParamsChangeTracker paramsChecker = new ParamsChangeTracker(this);

                    onNewLocation(staysLocation, null);
                    if (enforceDatesWithinBounds()) {
                        updateViewIfNotNull(view -> view.updateDates(checkInDate, checkoutDate));
                    }

                    paramsChecker.recordDiffs(this);
                })
                .toMaybe();
    }

    /**
     * @return true if the event was handled
     */
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes are compared with the resource integers used when launching. Returning
        // false lets the caller route results meant for other screens.
        if (requestCode == getInteger(R.integer.REQUEST_SMARTY_HOTEL_DESTINATION)) {
            handleSmartyResult(resultCode, data);
            return true;
        }

        if (requestCode == getInteger(R.integer.REQUEST_HOTEL_CALENDAR_PICKER)) {
            handleDatePickerResult(resultCode, data);
            return true;
        }

        return false;
    }

    public boolean onBackPressed() {
        // Whether back was consumed is decided by the inline delegate, for example by closing an
        // open overlay.
        return inlineSearchViewDelegate.onBackPressed(getInlineFormHost());
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, SearchPageType pageType) {
        // Wraps the two follow-up actions together with the raw permission result, so the shared
        // permissions delegate can pick which action to run.
        permissionsDelegate.onRequestPermissionsResult(
                activity,
                new PermissionsRequestBundle(
                        new InlineHotelSearchAction(this, pageType),
                        new InlineHotelFormAction(this),
                        requestCode,
                        permissions,
                        grantResults
                )
        );
    }

    /**
     * Applies the rooms and guests editor's values as one update and reports a rooms/guests change
     * only if the counts differ from the snapshot.
     */
    public void onGuestsUpdated(RoomsGuestsDelegate roomsGuestsDelegate) {
        final var paramsChecker = new ParamsChangeTracker(this);
        onNewSearchOptions(roomsGuestsDelegate.getAdultsCount(), roomsGuestsDelegate.getChildrenCount(), roomsGuestsDelegate.getRoomsCount(), roomsGuestsDelegate.getChildAges());
        paramsChecker.recordDiffs(this);
    }

    public void openInlineForm() {
        inlineSearchViewDelegate.animateOverlayOpen(getInlineFormHost());
    }

    /**
     * Fills the form from an existing request. It takes no snapshot, does not clamp, and keeps the
     * old tracking baseline, so these changes are not reported as user edits.
     */
    public void displayRequest(StaysSearchRequest staysSearchRequest) {
        StaysSearchRequestLocation location = staysSearchRequest.getLocation();
        onNewLocation(location, staysSearchRequest.getPinnedResultId());
        HotelSearchRequestDates dates = staysSearchRequest.getDates();
        HotelSearchRequestPTC ptc = staysSearchRequest.getPtc();
        onNewDates(dates.getCheckIn(), dates.getCheckOut());
        onNewSearchOptions(ptc.getAdultCount(), ptc.getChildCount(), ptc.getRoomCount(), ptc.getChildAges());
    }

    /**
     * Offline stops at a dialog. With no destination and location services allowed, a
     * device-location search starts if location is on, or a dialog explains that it is off. If
     * services are not allowed, validateSearch rejects the missing destination. The
     * device-location path re-enters here with useLocation true once a destination is set.
     */
    public void validateSearchAndStartResultsActivity(final boolean useLocation, final SearchPageType pageType) {

        if (!NetworkUtils.deviceIsOnline(activity)) {
            showNoInternetDialog();
            return;
        }

        if (location == null && applicationSettings.isLocationServicesAllowed()) {
            if (locationUtils.hasLocationTurnedOn()) {
                kickOffCurrentLocationSearch(pageType);
            } else {
                showLocationDisabledDialog();
            }
        } else if (validateSearch()) {
            kickOffManualSearch(useLocation, pageType);
        }
    }

    /**
     * The first failing check wins and shows its message. Dates are checked against today's date,
     * not the earliest allowed date. For example, check-in and check-out on the same day fail the
     * check-out-before-check-in test, and 1 adult with 2 rooms fails the too-many-rooms test.
     */
    private boolean validateSearch() {
        // Make sure the user has a valid check-in/check-out/room/adult combination
        if (location == null) {
            showInvalidSearch(R.string.HOTEL_VALIDATION_CHOOSE_LOCATION);
            return false;
        } else if (checkInDate != null && checkInDate.isBefore(LocalDate.now())) {
            showInvalidSearch(R.string.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST);
            return false;
        } else if (checkoutDate != null && checkInDate != null && checkoutDate.isBefore(checkInDate.plusDays(1))) {
            showInvalidSearch(R.string.HOTEL_VALIDATION_CHECKOUT_BEFORE_CHECKIN);
            return false;
        } else if (checkoutDate != null && checkoutDate.isBefore(LocalDate.now())) {
            showInvalidSearch(R.string.HOTEL_VALIDATION_CHECKOUT_DATE_IN_PAST);
            return false;
        } else if (adultCount < roomCount) {
            showInvalidSearch(R.string.HOTEL_VALIDATION_TOO_MANY_ROOMS);
            return false;
        }
        return true;
    }

    // Need to kick off a device-level location search
    private void kickOffCurrentLocationSearch(final SearchPageType pageType) {
        // The progress dialog shown here is hidden by each callback of the location subscription.
        permissionsDelegate.doWithLocationPermission(
                activity,
                () -> {
                    // if we have permission, then we're ready to go
                    showLocationProgressDialog();
                    kickoffHotelsActivityCurrentLocationSearch(pageType);
                },
                activity.getString(R.string.LOCATION_EXPLANATION_HOTEL_SEARCH, activity.getString(R.string.BRAND_NAME))
        );
    }

    // Kick off the actual activity transition for a background user-device-location search
    private void kickoffHotelsActivityCurrentLocationSearch(final SearchPageType pageType) {
        // The subscription is handed to the activity so its lifetime is managed there. On success
        // the fields are set directly rather than through onNewLocation, so the form is not
        // redrawn, and validation runs again with the now non-null destination.
        activity.addSubscription(locationController.getFastLocationCoordinates()
                .observeOn(schedulersProvider.io())
                .map(coordinatesPair -> {
                    // The destination's labels are the localized current-location string, not an
                    // address.
                    String currentLocationString = activity.getString(R.string.CURRENT_LOCATION_LABEL);

                    StaysSearchRequestLocationIDLatLon locationIDLatLon = new StaysSearchRequestLocationIDLatLon(new LatLng(coordinatesPair.getFirst(), coordinatesPair.getSecond()));
                    return new StaysSearchRequestLocation(
                            currentLocationString,
                            null,
                            currentLocationString,
                            null,
                            null,
                            null,
                            null,
                            null,
                            SearchLocationType.COORDINATES,
                            locationIDLatLon,
                            null
                    );
                })
                .observeOn(schedulersProvider.main())
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                        location -> {
                            hideProgressDialog();
                            this.location = location;
                            this.pinnedStayId = null;
                            validateSearchAndStartResultsActivity(true, pageType);
                        },
                        e -> {
                            hideProgressDialog();
                            KayakLogger.crashlytics(e);
                            showCurrentLocationNotFoundDialog();
                        },
                        () -> {
                            hideProgressDialog();
                            showCurrentLocationNotFoundDialog();
                            onNewLocation(null, null);
                        }
                ));
    }

    /**
     * Builds the request from the current fields and shares it with the other verticals before the
     * destination may be cleared, so they still receive the device location.
     */
    private void kickOffManualSearch(boolean prefilledLocation, SearchPageType pageType) {
        HotelsDatesData dates = new HotelsDatesData(checkInDate, checkoutDate);
        HotelsPTCData ptc = new HotelsPTCData(roomCount, adultCount, childCount, childAges);
        StaysSearchRequest search = new UIStaysSearchRequest(dates,
                location,
                ptc,
                null,
                pinnedStayId,
                HotelListingSource.USER,
                pageType);
        onHotelRequestSubmitted(search, prefilledLocation);

        // a current-location destination is not persisted
        if (prefilledLocation) {
            location = null;
        }
        searchParamsManager.persistStaysRequest(
                activity,
                location,
                search.getDates(),
                search.getPtc(),
                null,
                HotelListingSource.USER,
                pinnedStayId,
                pageType,
                null
        );
        // This path starts the search before opening the results screen, unlike the request-based
        // overload, which leaves that to the results activity.
        hotelSearchController.startSearch(search, null);
        invalidateVestigoComponentId();
        HotelSearchParamsTracker.onSearchSubmitted();
        SearchTimer.markSearchStart();

        logSearchForm(search);

        Intent intent = new Intent(activity, HotelSearchResultsActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing results screen in the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", search);
        intent.putExtra("HotelSearchResultsActivity.EXTRA_TRANSFER_FILTERS", true);
        activity.startActivity(intent);

        inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
    }

    /**
     * Used by kickOffSearchThisArea after validation, so the request's location is non-null. It
     * persists the request with the stored pinnedStayId, logs the form, then opens either the stay
     * details screen or the results screen.
     */
    private void kickOffManualSearch(StaysSearchRequest request) {
        searchParamsManager.persistStaysRequest(
                activity,
                location,
                request.getDates(),
                request.getPtc(),
                null,
                HotelListingSource.USER,
                pinnedStayId,
                request.getPageType(),
                null
        );
        logSearchForm(request);

        // A single-stay destination skips the results list and goes straight to that stay's
        // details, carrying the request and the tracking activity info.
        if (request.getLocation().getLocationType() == SearchLocationType.STAY) {
            BaseDrawerActivity baseDrawerActivity = activity;
            Intent intent = HotelResultDetailsActivity.buildIntentWithFilterTransferOption(
                    baseDrawerActivity,
                    request,
                    true,
                    null,
                    vestigoActivityInfoExtractor.extractActivityInfo(baseDrawerActivity)
            );
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else {
            // The results screen is opened with the interstitial flag set; the controller is only
            // asked to idle here, and no search is started from this path.
            hotelSearchController.idleIfNotPerformingInstasearch();
            Intent intent = new Intent(activity, HotelSearchResultsActivity.class);
            intent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request);
            intent.putExtra("HotelSearchResultsActivity.EXTRA_TRANSFER_FILTERS", true);
            intent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }

        searchParamsManager.invalidateComponentId();
        HotelSearchParamsTracker.onSearchSubmitted();
        SearchTimer.markSearchStart();
    }

    /**
     * Passes the submitted request on to the flight, car and package search params.
     */
    private void onHotelRequestSubmitted(final StaysSearchRequest staysSearchRequest, final boolean isCurrentLocation) {
        AbsFlightSearchParamsDelegate.onHotelRequestSubmitted(activity, staysSearchRequest, null, isCurrentLocation);
        AbsCarSearchParamsDelegate.onHotelRequestSubmitted(activity, staysSearchRequest, null);
        AbsPackageSearchParamsDelegate.onHotelRequestSubmitted(activity, staysSearchRequest, null);
    }

    /**
     * Called after location permission is granted and restarts the device-location flow; the Unit
     * return type lets Kotlin callers use it as a function.
     */
    public Unit onLocationPermissionGranted(SearchPageType pageType) {
        kickOffCurrentLocationSearch(pageType);
        return null;
    }

    /**
     * After a denial the form falls back to a default city so a destination is still available.
     */
    public Unit onLocationPermissionDenied() {
        useDefaultLocation();
        return null;
    }

    private void useDefaultLocation() {
        // An existing destination is kept; the default city is applied only when none is set.
        if (location == null) {
            onNewLocation(new StaysSearchRequestLocation(SmartyDefaults.defaultCity(activity), true, appConfig.Feature_Stays_Place_ID()), null);
        }
    }

    /**
     * Builds the tracking baseline from the current fields. Child ages are mapped together with
     * childCount into integer ages, so call it only after the fields are loaded and clamped.
     */
    private void setOriginalSearchFormData() {
        SearchFormDataLocation originalLocation = conversion.mapLocationToVestigoSearchFormLocation(location);
        List<Integer> originalChildAges = conversion.mapChildAgesToVestigoChildAges(childCount, childAges);
        originalSearchFormData = new HotelSearchFormData(originalLocation, checkInDate, checkoutDate,
                adultCount, originalChildAges, roomCount);
    }

    /*
    Little class to take a snapshot and compare the current params with the snapshot taken before some
    number of updates, in order to compare against the original values and record only the diffs for
    analytics tracking.
     */
    private static class ParamsChangeTracker {
        /**
         * The snapshot holds the same object references and values as the host at construction.
         * LocalDate is immutable, and the destination is replaced rather than mutated by the
         * update paths here.
         */
        private final StaysSearchRequestLocation originalLocation;
        private final LocalDate originalCheckInDate;
        private final LocalDate originalCheckoutDate;
        private final int originalRoomCount;
        private final int originalAdultCount;
        private final int originalChildCount;

        public ParamsChangeTracker(@NonNull HotelSearchParamsDelegate hostDelegate) {
            originalLocation = hostDelegate.location;
            originalCheckInDate = hostDelegate.checkInDate;
            originalCheckoutDate = hostDelegate.checkoutDate;
            originalRoomCount = hostDelegate.roomCount;
            originalAdultCount = hostDelegate.adultCount;
            originalChildCount = hostDelegate.childCount;
        }

        private boolean isDateRangeChanged(@NonNull HotelSearchParamsDelegate hostDelegate) {
            // Either date differing counts as one date-range change, so moving both dates reports
            // a single event.
            return !originalCheckInDate.equals(hostDelegate.checkInDate)
                    || !originalCheckoutDate.equals(hostDelegate.checkoutDate);
        }

        private boolean isRoomsCountChanged(@NonNull HotelSearchParamsDelegate hostDelegate) {
            return originalRoomCount != hostDelegate.roomCount;
        }

        /**
         * Adults and children are compared separately, so 2 adults + 1 child changed to 1 adult +
         * 2 children counts as a change even though the total stays 3.
         */
        private boolean isTotalGuestsCountChanged(@NonNull HotelSearchParamsDelegate hostDelegate) {
            return originalAdultCount != hostDelegate.adultCount
                    || originalChildCount != hostDelegate.childCount;
        }

        /**
         * Each category is reported at most once per snapshot, whatever number of updates happened
         * in between. Rooms and guests share one event, destination comparison is left to
         * StaysDatesHelper.isLocationChanged, and child ages are not compared.
         */
        public void recordDiffs(@NonNull HotelSearchParamsDelegate hostDelegate) {
            if (StaysDatesHelper.isLocationChanged(originalLocation, hostDelegate.location)) {
                HotelSearchParamsTracker.onLocationChanged();
            }

            if (isDateRangeChanged(hostDelegate)) {
                HotelSearchParamsTracker.onDateRangeChanged();
            }

            if (isRoomsCountChanged(hostDelegate) || isTotalGuestsCountChanged(hostDelegate)) {
                HotelSearchParamsTracker.onRoomsGuestsChanged();
            }
        }
    }
}
