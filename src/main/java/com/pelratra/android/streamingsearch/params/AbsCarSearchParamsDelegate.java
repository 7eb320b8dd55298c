/*
 * Holds and checks the car search form's state: pickup and dropoff locations, dates, times, driver
 * age, and round-trip or one-way mode. It turns that state into a car search and opens the results
 * screen. Results from the location picker, date picker and driver-age dialog come in through the
 * handle and on methods, and each is wrapped in a ParamsSnapshot so every changed field is tracked
 * after the update. Static entry points copy submitted flight, stay, package and ground-transfer
 * searches into stored car params. Stored params are loaded by resetParams, clamped by
 * enforceDatesWithinBounds, and pushed to the subclass's form view, which may be absent.
 */
package com.pelratra.android.streamingsearch.params;

import static com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.rx.SchedulerProvider;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.appbase.tracking.CarSearchFormData;
import com.pelratra.android.appbase.tracking.SearchFormDataLocation;
import com.pelratra.android.appbase.tracking.SearchFormTracker;
import com.pelratra.android.appbase.vestigo.ComponentIdProvider;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.PermissionsRequestBundle;
import com.pelratra.android.common.location.LocationStatus;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorUtils;
import com.pelratra.android.dateselector.LocalDateUtilsKt;
import com.pelratra.android.dateselector.cars.CarDateSelector;
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters;
import com.pelratra.android.frontdoor.searchoptions.dialogs.DriverAgeDialog;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.serverproperties.CarClassType;
import com.pelratra.android.serverproperties.ServerStaticProperties;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.NearbyCitiesService;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.DestinationType;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.car.VestigoSearchMapper;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.streamingsearch.params.view.CarSearchFormView;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.common.branded.HotelInterstitialHelper;
import com.pelratra.android.streamingsearch.service.SearchTimer;
import com.pelratra.android.tracking.analytics2.CarSearchParamsTracker;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Triple;

/**
 * Base for car search form delegates. Subclasses supply the form view, restore their own unsaved
 * edits in readLocalChanges, and decide on the search interstitial and transition animations.
 */
public abstract class AbsCarSearchParamsDelegate extends SearchFormDialogHelper {

    /**
     * Days added to the pickup date when no dropoff date is known; for example, a one-way flight
     * departing on day D gives a dropoff on day D+3.
     */
    private static final int DEFAULT_RENTAL_LENGTH_DAYS = 3;

    /**
     * Bundle keys under which onSaveInstanceState stores the two tracking baselines, so
     * restoreInstanceState can keep comparing against the form as it was first shown.
     */
    private static final String KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA = "AbsCarSearchParamsDelegate.KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA";
    private static final String KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA = "AbsCarSearchParamsDelegate.KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA";

    /**
     * Time used for both pickup and dropoff whenever only dates are known, as in
     * saveParamsToStorage and applyNewDates.
     */
    private static final LocalTime DEFAULT_TIME = LocalTime.NOON;
    /**
     * Set by launchPickupSmarty. When true, a successful pickup pick in handleSmartyResult goes on
     * to open the dropoff picker, animated from dropoffTransitioningView.
     */
    private boolean dropoffSmartyRequired;
    private View dropoffTransitioningView;

    /**
     * Chooses the tracking page type for the date picker and is passed to the tracking calls; the
     * location picker's bundle gets its negation.
     */
    private final boolean frontDoorSource;

    /**
     * Driver-age rules read once by readServerProperties in the constructor. validateSearch
     * accepts ages from minYougAge to maxOldAge, and the view receives maxYoungAge and minOldAge.
     */
    private boolean showAgeCell;
    private int maxYoungAge, maxOldAge, minYougAge, minOldAge;

    private final SchedulerProvider schedulersProvider;
    private final LocationProvider locationController;
    private final NearbyCitiesService nearbyCitiesRepository;

    /**
     * Baselines for form tracking, built by setOriginalSearchFormData. logSearchForm skips
     * tracking while the baseline for the current page type is null.
     */
    private CarSearchFormData originalSameDropOffSearchFormData = null;
    private CarSearchFormData originalDifferentDropOffSearchFormData = null;

    /**
     * Round-trip or one-way mode; when it is ROUNDTRIP, validateSearch copies pickup into dropoff.
     */
    protected DropoffType pageType;

    /**
     * Null means not chosen yet. A current-location placeholder means the place must still be
     * resolved before searching.
     */
    protected CarSearchLocationParams pickupLocation;
    public CarSearchLocationParams dropoffLocation;
    public Integer driverAge;

    /**
     * Never null after resetParams, which every restore path runs first; the snapshot and
     * validation compare these with equals.
     */
    protected LocalDate pickupLocalDate, dropoffLocalDate;
    protected LocalTime pickupLocalTime, dropoffLocalTime;

    /**
     * Services are looked up through Koin at construction. The driver-age limits are read here
     * only once, so a later server change does not alter them for this instance.
     */
    protected AbsCarSearchParamsDelegate(BaseDrawerActivity activity, boolean frontDoorSource) {
        super(activity);

        this.frontDoorSource = frontDoorSource;
        this.schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        this.locationController = (LocationProvider) KoinJavaComponent.get(LocationProvider.class);
        this.nearbyCitiesRepository = (NearbyCitiesService) KoinJavaComponent.get(NearbyCitiesService.class);

        readServerProperties();
    }

    public abstract CarSearchFormView getSearchFormView();

    public abstract void readLocalChanges(Bundle savedInstanceState);

    @Override
    protected VestigoVertical getVestigoSearchFormTag() {
        return VestigoVertical.CARS;
    }

    /**
     * Only updates the form view; unlike handleNewPageType, it does not assign the pageType field.
     */
    private void applyNewPageType(DropoffType newPageType) {
        updateViewIfNotNull(formView -> formView.applyPageType(newPageType));
    }

    /**
     * If the current pickup/dropoff date range falls outside the automatic bounds, adjust the range to the maximum width that will fit inside
     * the automatic bounds.
     *
     * @return true if the dates were adjusted
     */
    private boolean enforceDatesWithinBounds() {
        final LocalDate earliestDateAllowedAt = getEarliestDateAllowedAt(pickupLocation);
        final LocalDate latestDateAllowedAt = getLatestDateAllowedAt(dropoffLocation);
        // Width to keep is the current rental length, capped by the allowed window so the shifted
        // range still fits.
        final int maxRentalDays =
                Math.min((int) ChronoUnit.DAYS.between(pickupLocalDate, dropoffLocalDate), (int) ChronoUnit.DAYS.between(earliestDateAllowedAt, latestDateAllowedAt));

        boolean datesAdjusted = false;
        // Example: with earliest date E, pickup at E-2 and dropoff at E+3 give maxRentalDays 5, so
        // pickup becomes E and dropoff E+5. Only one side is corrected per call, and times are
        // left unchanged.
        if (pickupLocalDate.isBefore(earliestDateAllowedAt)) {
            pickupLocalDate = earliestDateAllowedAt;
            dropoffLocalDate = earliestDateAllowedAt.plusDays(maxRentalDays);
            datesAdjusted = true;
        } else if (dropoffLocalDate.isAfter(latestDateAllowedAt)) {
            pickupLocalDate = latestDateAllowedAt.minusDays(maxRentalDays);
            dropoffLocalDate = latestDateAllowedAt;
            datesAdjusted = true;
        }
        return datesAdjusted;
    }

    /**
     * Returns today's date in the location's time zone, or the device's current date when no
     * location is set.
     */
    private static LocalDate getEarliestDateAllowedAt(CarSearchLocationParams location) {
        if (location == null) {
            return LocalDate.now();
        } else {
            return DateTimeUtils.getZonedDateTime(location.getTimeZoneId()).toLocalDate();
        }
    }

    /**
     * Latest bound is one year after the earliest bound, in the same time zone.
     */
    private static LocalDate getLatestDateAllowedAt(CarSearchLocationParams location) {
        return getEarliestDateAllowedAt(location).plusYears(1);
    }

    /**
     * Null when no form view is attached; used as the transition source after a current-location
     * search.
     */
    private View getSearchButtonTransitioningView() {
        return getSearchFormView() != null ? getSearchFormView().getSearchButtonTransitioningView() : null;
    }

    /**
     * Round trip exactly when pickup and dropoff compare equal through EqualityUtils.eq; any
     * difference gives ONEWAY.
     */
    private DropoffType getUpdatedPageType() {
        final boolean isRoundTrip = EqualityUtils.eq(pickupLocation, dropoffLocation);
        return isRoundTrip ? DropoffType.ROUNDTRIP : DropoffType.ONEWAY;
    }

    /**
     * Drops the cars component id held by ComponentIdProvider; the static kickOffManualSearch
     * calls it after each search launch.
     */
    public static void invalidateComponentFormId() {
        ((ComponentIdProvider) KoinJavaComponent.get(ComponentIdProvider.class)).invalidateComponentId(VestigoVertical.CARS);
    }

    /**
     * A destination without an airport code is treated as a region, which onFlightRequestSubmitted
     * does not carry over to cars.
     */
    private static boolean isFlightDestinationRegion(FlightSearchAirportParams airportParams) {
        return airportParams.getAirportCode() == null;
    }

    /**
     * Cities and airports are always usable. Any other type is rejected if it names a hotel or
     * landmark, or if it has neither a city id nor an airport code; for example, a type with only
     * a city id set passes.
     */
    private static boolean isInvalidCarLocation(PackageSearchDestinationParams destination) {
        DestinationType type = destination.getDestinationType();
        if (type == DestinationType.CITY || type == DestinationType.AIRPORT) {
            return false;
        } else {
            return destination.getHotelId() != null || destination.getLandmarkId() != null ||
                    (destination.getCityId() == null && destination.getAirportCode() == null);
        }
    }

    /**
     * Runs the lookup only once location permission is granted. If a permission prompt is shown
     * instead, onRequestPermissionsResult either retries this method or falls back to
     * useDefaultLocation.
     */
    void kickOffCurrentLocationSearch(final SearchPageType searchPageType) {
        permissionsDelegate.doWithLocationPermission(
                activity,
                () -> {
                    showLocationProgressDialog();
                    kickoffCarsActivityCurrentLocationSearch(searchPageType);
                },
                activity.getString(R.string.LOCATION_EXPLANATION_HOTEL_SEARCH, activity.getString(R.string.BRAND_NAME)));
    }

    /**
     * Gets quick coordinates, asks for nearby cities on the io scheduler, keeps only the first
     * city, and carries the coordinates along in a Triple to build the location params. Results
     * are delivered on the main scheduler because the callbacks change fields and views. An empty
     * city list is filtered out, so the stream completes without a value and the third callback
     * shows the not-found dialog.
     */
    private void kickoffCarsActivityCurrentLocationSearch(SearchPageType searchPageType) {
        // Resolve the current location to the nearest city
        locationController.getFastLocationCoordinates()
                .observeOn(schedulersProvider.io())
                .flatMap(geo -> nearbyCitiesRepository.listNearbyCities(geo.getFirst(), geo.getSecond())
                        .filter(cities -> !cities.isEmpty())
                        .map(cities -> cities.iterator().next())
                        .map(city -> new Triple<>(city, geo.getFirst(), geo.getSecond())))
                .map(cityAndCoords -> CarSearchLocationParams.Builder.buildFrom(cityAndCoords.getFirst(), new LatLng(cityAndCoords.getSecond(), cityAndCoords.getThird())))
                .observeOn(schedulersProvider.main())
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                        carSearchLocationParams -> {
                            hideProgressDialog();
                            // Replace missing or placeholder locations with the resolved location
                            if (pickupLocation == null || pickupLocation.isCurrentLocationPlaceholder()) {
                                // Only placeholders or empty slots are replaced, so a chosen city
                                // at one end stays while Around Me at the other end is resolved.
                                pickupLocation = carSearchLocationParams;
                            }
                            if (dropoffLocation == null || dropoffLocation.isCurrentLocationPlaceholder()) {
                                dropoffLocation = carSearchLocationParams;
                            }
                            // Re-enters validation with real locations. Since no placeholders
                            // remain, this pass reaches validateSearch and the manual search.
                            validateSearchAndStartResultsActivity(getSearchButtonTransitioningView(), searchPageType);
                        },
                        throwable -> {
                            hideProgressDialog();
                            // Failures are logged and then shown to the user with the same dialog
                            // as an empty result.
                            KayakLogger.crashlytics(throwable);
                            showCurrentLocationNotFoundDialog();
                        },
                        () -> {
                            hideProgressDialog();
                            showCurrentLocationNotFoundDialog();
                        });
    }

    /**
     * Static so the static kickOffManualSearch can call it, which is why the baselines are passed
     * as arguments. The round-trip baseline is compared with request data mapped with the
     * round-trip flag true, and the one-way baseline with the flag false. Nothing is tracked when
     * the matching baseline is null.
     */
    private static void logSearchForm(StreamingCarSearchRequest request, boolean frontDoorSource, DropoffType pageType,
                                      CarSearchFormData originalSameDropOffSearchFormData,
                                      CarSearchFormData originalDifferentDropOffSearchFormData) {
        CarSearchFormData originalSearchFormData;
        CarSearchFormData updatedSearchFormData;
        if (pageType == DropoffType.ROUNDTRIP) {
            originalSearchFormData = originalSameDropOffSearchFormData;
            if (originalSearchFormData == null) {
                return;
            }
            updatedSearchFormData = ((VestigoSearchMapper) KoinJavaComponent.get(VestigoSearchMapper.class))
                    .mapToVestigoCarSearchFormData(request, true);
        } else {
            originalSearchFormData = originalDifferentDropOffSearchFormData;
            if (originalSearchFormData == null) {
                return;
            }
            updatedSearchFormData = ((VestigoSearchMapper) KoinJavaComponent.get(VestigoSearchMapper.class))
                    .mapToVestigoCarSearchFormData(request, false);
        }
        ((SearchFormTracker) KoinJavaComponent.get(SearchFormTracker.class))
                .trackCarSearchFormEvent(frontDoorSource, originalSearchFormData, updatedSearchFormData);
    }

    /**
     * Copies a flight search into stored car params, with pickup at the first leg's destination on
     * its departure date. Multi-city trips and region destinations are skipped.
     */
    public static void onFlightRequestSubmitted(Context context, StreamingFlightSearchRequest flightRequest, AbsCarSearchParamsDelegate delegate) {
        if (flightRequest.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {
            return;
        }
        if (isFlightDestinationRegion(flightRequest.getLegs().get(0).getDestination())) {
            return;
        }

        CarSearchLocationParams pickupLocation = CarSearchLocationParams.from(flightRequest.getLegs().get(0).getDestination());
        LocalDate pickupLocalDate = flightRequest.getLegs().get(0).getDepartureDate();
        // Two legs means a return flight, so the return departure ends the rental; otherwise the
        // rental lasts DEFAULT_RENTAL_LENGTH_DAYS.
        LocalDate dropoffLocalDate = flightRequest.getLegs().size() == 2 ?
                flightRequest.getLegs().get(1).getDepartureDate() : pickupLocalDate.plusDays(DEFAULT_RENTAL_LENGTH_DAYS);

        saveParamsToStorage(context, pickupLocation, pickupLocalDate, dropoffLocalDate);

        // Every submitted-request hook here saves params first and then clears the cars live
        // store.
        SearchParamsStorage.clearCarsLiveStore(context);

        // With a null delegate only storage is updated; a live form is also refreshed in place.
        if (delegate != null) {
            delegate.updateUiWithNewParams(pickupLocation, pickupLocalDate, dropoffLocalDate);
        }
    }

    /**
     * Pickup and dropoff both use the transfer's departure place and date, and no form is
     * refreshed.
     */
    public static void onGroundTransferRequestSubmitted(Context context, StreamingGroundTransportationSearchRequest groundTransferRequest) {
        CarSearchLocationParams pickupLocation = CarSearchLocationParams.from(groundTransferRequest.getDeparture());
        saveParamsToStorage(context, pickupLocation, groundTransferRequest.getDepartureDate(), groundTransferRequest.getDepartureDate());
        SearchParamsStorage.clearCarsLiveStore(context);
    }

    /**
     * Any exception while converting the stay location leaves pickupLocation null, and then
     * nothing is stored or shown.
     */
    public static void onHotelRequestSubmitted(Context context, StaysSearchRequest stayRequest, AbsCarSearchParamsDelegate delegate) {
        CarSearchLocationParams pickupLocation = null;
        try {
            pickupLocation = CarSearchLocationParams.from(stayRequest.getLocation());
        } catch (Exception e) {
            // The stay location can't be used for a car search; skip it
        }

        if (pickupLocation != null) {
            LocalDate checkIn = stayRequest.getDates().getCheckIn();
            LocalDate checkOut = stayRequest.getDates().getCheckOut();
            saveParamsToStorage(context, pickupLocation, checkIn, checkOut);

            SearchParamsStorage.clearCarsLiveStore(context);

            if (delegate != null) {
                delegate.updateUiWithNewParams(pickupLocation, checkIn, checkOut);
            }
        }
    }

    /**
     * Sets the same place for both ends and switches the view to round trip.
     */
    private void onNewPickupDropoff(final CarSearchLocationParams carSearchLocationParams) {
        onNewPickupLocation(carSearchLocationParams);
        onNewDropoffLocation(carSearchLocationParams);
        applyNewPageType(DropoffType.ROUNDTRIP);
    }

    /**
     * Applies a past search from the picker's history: both locations, dates and times first, then
     * the page type implied by the locations, then a full view refresh.
     */
    private void onNewSearchHistoryResult(final AccountHistoryCarSearch carSearch) {
        final CarSearchLocationParams pickupLocation = carSearch.getPickupLocationParams();
        final CarSearchLocationParams dropoffLocation = carSearch.getDropoffLocationParams();

        onNewPickupLocation(pickupLocation);
        onNewDropoffLocation(dropoffLocation);
        onNewDates(carSearch.getPickup().getDate(), carSearch.getDropoff().getDate(), carSearch.getPickup().getTime(),
                carSearch.getDropoff().getTime());
        handleNewPageType(getUpdatedPageType(), true);
        updateUi();
    }

    /**
     * Uses the package destination and its reference start and end dates. Destination types that
     * isInvalidCarLocation rejects leave storage untouched.
     */
    public static void onPackageRequestSubmitted(Context context, StreamingPackageSearchRequest packageRequest, AbsCarSearchParamsDelegate delegate) {
        if (isInvalidCarLocation(packageRequest.getDestination())) {
            return;
        } else {
            CarSearchLocationParams pickupLocation = CarSearchLocationParams.from(packageRequest.getDestination());
            LocalDate pickupLocalDate = packageRequest.getReferenceStartDate();
            LocalDate dropoffLocalDate = packageRequest.getReferenceEndDate();
            saveParamsToStorage(context, pickupLocation, pickupLocalDate, dropoffLocalDate);

            SearchParamsStorage.clearCarsLiveStore(context);

            if (delegate != null) {
                delegate.updateUiWithNewParams(pickupLocation, pickupLocalDate, dropoffLocalDate);
            }
        }
    }

    /**
     * Saves the request without car class types, passing null for them.
     */
    public static void persistCarRequest(Context context, StreamingCarSearchRequest request) {
        persistCarRequest(context, request, null);
    }

    /**
     * Uses the selected server's car search config when present. Otherwise the driver-age field
     * follows app settings, and the ages default to minYougAge 18, maxYoungAge 26, minOldAge 70
     * and maxOldAge 110.
     */
    private void readServerProperties() {
        final ServerSelectionStore serverSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
        ServerStaticProperties staticProperties = serverSelectionStore.getSelectedServer().getStaticProperties();
        if (staticProperties != null && staticProperties.getCarSearchConfig() != null) {
            showAgeCell = staticProperties.getCarSearchConfig().isShowDriverAgeInput();
            maxYoungAge = staticProperties.getCarSearchConfig().getMaxYoungDriverAge();
            minYougAge = staticProperties.getCarSearchConfig().getMinYoungDriverAge();
            minOldAge = staticProperties.getCarSearchConfig().getMinOldDriverAge();
            maxOldAge = staticProperties.getCarSearchConfig().getMaxOldDriverAge();
        } else {
            showAgeCell = AppSettings.isDriverAgeInputRequired();
            maxYoungAge = 26;
            minYougAge = 18;
            minOldAge = 70;
            maxOldAge = 110;
        }
    }

    /**
     * Called after the request is built in kickOffManualSearch, so the form goes back to showing
     * Around Me while the launched request keeps the resolved place.
     */
    private void resetCurrentLocation() {
        if (pickupLocation != null && pickupLocation.getTargetLocation() != null) {
            // reset the location back to placeholder when current location selected
            onNewPickupLocation(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder());
        }
        if (dropoffLocation != null && dropoffLocation.getTargetLocation() != null) {
            // reset the location back to placeholder when current location selected
            onNewDropoffLocation(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder());
        }
    }

    /**
     * Loads the last submitted params from storage. Defaults are tomorrow at noon for pickup and
     * three days later for dropoff, and a stored pickup already in the past resets both. Example:
     * a pickup stored for yesterday becomes tomorrow at 12:00, with dropoff three days later at
     * 12:00, and the stored dropoff is discarded.
     */
    private void resetParams() {
        LocalDateTime time = LocalDateTime.now();
        LocalDateTime tomorrow = LocalDate.now().plusDays(1L).atTime(DEFAULT_TIME);
        // pageType falls back to ROUNDTRIP, and locations and age fall back to null, when nothing
        // is stored.
        pageType = SearchParamsStorage.getCarSearchParamsPageType(activity, DropoffType.ROUNDTRIP);

        pickupLocation = SearchParamsStorage.getCarPickupLocation(activity, SUBMITTED_REQUEST, null);
        dropoffLocation = SearchParamsStorage.getCarDropoffLocation(activity, SUBMITTED_REQUEST, null);
        driverAge = SearchParamsStorage.getCarDriverAge(activity, SUBMITTED_REQUEST, null);

        LocalDateTime pickup = SearchParamsStorage.getCarPickupDateTime(activity, SUBMITTED_REQUEST, tomorrow);
        LocalDateTime dropoff = SearchParamsStorage.getCarDropoffDateTime(activity, SUBMITTED_REQUEST, pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS));

        // Compares full date-times, so a pickup set for earlier today is also reset.
        if (pickup.isBefore(time)) {
            pickup = tomorrow;
            dropoff = tomorrow.plusDays(DEFAULT_RENTAL_LENGTH_DAYS);
        }
        pickupLocalDate = pickup.toLocalDate();
        pickupLocalTime = pickup.toLocalTime();
        dropoffLocalDate = dropoff.toLocalDate();
        dropoffLocalTime = dropoff.toLocalTime();
    }

    /**
     * Stores one location for both ends, marks the trip round trip, and sets both times to noon,
     * since the other verticals supply only dates.
     */
    private static void saveParamsToStorage(Context context, CarSearchLocationParams pickupAndDropoffLocation, LocalDate pickupLocalDate, LocalDate dropoffLocalDate) {
        SearchParamsStorage.saveCarPickupLocation(context, SUBMITTED_REQUEST, pickupAndDropoffLocation);
        SearchParamsStorage.saveCarDropoffLocation(context, SUBMITTED_REQUEST, pickupAndDropoffLocation);
        SearchParamsStorage.saveCarSearchParamsPageType(context, DropoffType.ROUNDTRIP);
        SearchParamsStorage.saveCarPickupDate(context, SUBMITTED_REQUEST, pickupLocalDate);
        SearchParamsStorage.saveCarDropoffDate(context, SUBMITTED_REQUEST, dropoffLocalDate);
        SearchParamsStorage.saveCarPickupTime(context, SUBMITTED_REQUEST, DEFAULT_TIME);
        SearchParamsStorage.saveCarDropoffTime(context, SUBMITTED_REQUEST, DEFAULT_TIME);
    }

    /**
     * Builds the location picker intent with Around Me returned as a placeholder and search
     * history enabled. requestCodeRes is a resource id resolved through getInteger, the same value
     * that handleSmartyResult compares against. The shared-element bundle from view is used only
     * when the subclass supports transition animations.
     */
    private void startSmartyForResult(int hintRes, int requestCodeRes, View view, boolean isPickup, CarSearchLocationParams params) {
        SmartyIntentBuilder intentBuilder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.CAR)
                .setSmartyHint(hintRes)
                .setCurrentLocationConfig(CurrentLocationConfig.RETURN_PLACEHOLDER_AROUND_ME)
                .setSearchHistoryEnabled(true)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class))
                        .fromCarSearch(!frontDoorSource, isPickup, pageType.getVestigoFormTypeKey(), params));

        boolean withSceneTransition = supportsParamsTransitionAnimation();
        if (withSceneTransition) {
            intentBuilder.withSceneTransition();
        }

        Intent intent = intentBuilder.build();
        if (withSceneTransition) {
            Bundle extras = SmartyIntentBuilder.getSceneTransitionBundle(activity, view);
            activity.startActivityForResult(intent, getInteger(requestCodeRes), extras);
        } else {
            activity.startActivityForResult(intent, getInteger(requestCodeRes));
        }
    }

    /**
     * Used by the static hooks to push new params into a live form; applyNewDates resets both
     * times to noon.
     */
    private void updateUiWithNewParams(final CarSearchLocationParams carSearchLocationParams, LocalDate pickupLocalDate, LocalDate dropoffLocalDate) {
        onNewPickupDropoff(carSearchLocationParams);
        applyNewDates(pickupLocalDate, dropoffLocalDate);
    }

    /**
     * The form view may be null, and then the update is skipped; the fields still change, and
     * updateUi shows them later.
     */
    private void updateViewIfNotNull(Action1<CarSearchFormView> viewAction) {
        CarSearchFormView searchFormView = getSearchFormView();
        if (searchFormView != null) {
            viewAction.call(searchFormView);
        }
    }

    /**
     * Called when location permission is denied. It fills only an empty pickup with the default
     * city and leaves dropoff alone.
     */
    void useDefaultLocation() {
        if (pickupLocation == null) {
            onNewPickupLocation(CarSearchLocationParams.Builder.buildFrom(SmartyDefaults.defaultCity(activity)));
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops. In round-trip mode
     * dropoff is overwritten with pickup first, so the missing-dropoff message appears only for
     * one-way. On the same day, pickup 10:00 and dropoff 10:00 fails because dropoff must be
     * strictly later. A date more than one year after today at either end also fails.
     */
    private boolean validateSearch() {
        if (pageType.equals(DropoffType.ROUNDTRIP)) {
            onNewDropoffLocation(pickupLocation);
        }

        if (pickupLocation == null) {
            showInvalidSearch(R.string.CAR_VALIDATION_MISSING_PICKUP_LOCATION);
            return false;
        } else if (dropoffLocation == null) {
            showInvalidSearch(R.string.CAR_VALIDATION_MISSING_DROPOFF_LOCATION);
            return false;
        } else if (dropoffLocalDate.isBefore(pickupLocalDate)) {
            showInvalidSearch(R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_DATE);
            return false;
        } else if (dropoffLocalDate.equals(pickupLocalDate) && !dropoffLocalTime.isAfter(pickupLocalTime)) {
            showInvalidSearch(R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_TIME);
            return false;
        } else if (pickupLocalDate.isBefore(LocalDate.now())) {
            showInvalidSearch(R.string.ERROR_MSG_PICK_UP_DATE_IN_PAST);
            return false;
        } else if (pickupLocalDate.isAfter(LocalDate.now().plusYears(1L))
                || dropoffLocalDate.isAfter(LocalDate.now().plusYears(1L))) {
            showInvalidSearch(R.string.ERROR_MSG_PICKUP_DATE_TOO_FAR);
            return false;
        } else if (showAgeCell && driverAge != null && (driverAge < minYougAge || driverAge > maxOldAge)) {
            showInvalidSearch(R.string.ERROR_MSG_DRIVER_AGE, minYougAge, maxOldAge);
            return false;
        }

        return true;
    }

    public abstract boolean showSearchInterstitial();

    public abstract boolean supportsParamsTransitionAnimation();

    /**
     * Both times are set to noon, dropping any times chosen earlier.
     */
    public void applyNewDates(final LocalDate pickupLocalDate, final LocalDate dropoffLocalDate) {
        onNewDates(pickupLocalDate, dropoffLocalDate, DEFAULT_TIME, DEFAULT_TIME);
    }

    /**
     * Shows a given request in the form. The view gets the page type implied by its locations, but
     * the pageType field is left as it was.
     */
    public void displayRequest(StreamingCarSearchRequest request) {
        onNewPickupLocation(request.getPickupLocation());
        onNewDropoffLocation(request.getDropoffLocation());
        onNewDates(request.getPickupDate(), request.getDropoffDate(), request.getPickupTime(), request.getDropoffTime());
        onNewDriverAge(request.getDriverAge());
        applyNewPageType(getUpdatedPageType());
    }

    /**
     * A null intent only redraws the form from the current fields, and a non-OK result with data
     * changes nothing.
     */
    public void handleDatePickerResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The snapshot must be taken before onNewDates so the tracker sees which of the four
            // date and time values changed.
            ParamsSnapshot paramsSnapshot = new ParamsSnapshot(this);
            onNewDates(DatePickerResultIntents.getRangeStart(data), DatePickerResultIntents.getRangeEnd(data),
                    DatePickerResultIntents.getPickupTime(data), DatePickerResultIntents.getDropoffTime(data));
            paramsSnapshot.recordDiffsAndPropagateNewParams(this);
        }
    }

    /**
     * The view receives both the old and new types so it can show or hide the fields that differ,
     * animated when requested.
     */
    public void handleNewPageType(@NonNull final DropoffType newPageType, boolean animate) {
        final DropoffType originalPageType = pageType;
        pageType = newPageType;
        updateViewIfNotNull(view -> view.showHidePageSpecificViews(newPageType, originalPageType, animate));
    }

    /**
     * The snapshot is taken before any change, so every change made here, including date clamping,
     * is tracked once at the end. The result is read as a chosen place, a history entry or Around
     * Me, checked in that order. A pickup choice in round-trip mode also sets dropoff, keeping
     * both ends equal.
     */
    public void handleSmartyResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }
        final ParamsSnapshot paramsSnapshot = new ParamsSnapshot(this);

        if (resultCode == Activity.RESULT_OK) {
            CityLocationResult result = (CityLocationResult) SmartyResultIntents.getSmartyItem(data);
            AccountHistoryCarSearch searchHistoryResult = SmartyResultIntents.getCarSearchHistory(data);
            if (result != null) {
                CarSearchLocationParams params = CarSearchLocationParams.Builder.buildFrom(result);
                if (requestCode == getInteger(R.integer.REQUEST_SMARTY_PICKUP)) {
                    onNewPickupLocation(params);
                    if (pageType == DropoffType.ROUNDTRIP) {
                        onNewDropoffLocation(params);
                    }
                } else if (requestCode == getInteger(R.integer.REQUEST_SMARTY_DROPOFF)) {
                    onNewDropoffLocation(params);
                }
            } else if (searchHistoryResult != null) {
                onNewSearchHistoryResult(searchHistoryResult);
            } else if (SmartyResultIntents.isCurrentLocation(data)) {
                CarSearchParamsTracker.onAroundMeSelected();

                CarSearchLocationParams params = CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder();
                if (requestCode == getInteger(R.integer.REQUEST_SMARTY_PICKUP)) {
                    onNewPickupLocation(params);
                    if (pageType == DropoffType.ROUNDTRIP) {
                        onNewDropoffLocation(params);
                    }
                } else if (requestCode == getInteger(R.integer.REQUEST_SMARTY_DROPOFF)) {
                    onNewDropoffLocation(params);
                }
            }
        }

        // Dates may have been adjusted to the new locations, so update the UI immediately
        if (enforceDatesWithinBounds()) {
            updateViewIfNotNull(view -> view.updateDates(pickupLocalDate, dropoffLocalDate, pickupLocalTime, dropoffLocalTime));
        }
        paramsSnapshot.recordDiffsAndPropagateNewParams(this);

        // Chaining to the dropoff picker needs a successful pickup result and the flag set by
        // launchPickupSmarty.
        if (resultCode == Activity.RESULT_OK
                && requestCode == getInteger(R.integer.REQUEST_SMARTY_PICKUP)
                && dropoffSmartyRequired) {
            // Posting to the handler delays the launch until this result handling has returned,
            // instead of starting a new activity from inside it. A Handler built with no looper
            // binds to the current thread's looper.
            final Handler handler = new Handler();
            handler.post(() -> launchDropoffSmarty(dropoffTransitioningView));
        }
    }

    /**
     * Builds the request from the current fields and shares it with the other verticals. It then
     * restores Around Me placeholders in the form, and the static overload persists, tracks and
     * launches the results screen.
     */
    protected void kickOffManualSearch(View view, SearchPageType searchPageType) {
        StreamingCarSearchRequest request = new StreamingCarSearchRequest(
                pickupLocation, pickupLocalDate, pickupLocalTime, dropoffLocation, dropoffLocalDate, dropoffLocalTime, driverAge, searchPageType);
        onCarRequestSubmitted(request);
        resetCurrentLocation();
        kickOffManualSearch(activity, request, view, showSearchInterstitial(), frontDoorSource, pageType, originalSameDropOffSearchFormData,
                originalDifferentDropOffSearchFormData);
    }

    /**
     * Passes dates as epoch millis and times as seconds of the day, with the tracking page type
     * chosen by frontDoorSource.
     */
    public void launchDatePicker(View view) {
        CarDateSelectorParameters parameters = new CarDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(pickupLocalDate),
                LocalDateUtilsKt.epochMillisFromLocalDate(dropoffLocalDate),
                DateSelectorUtils.secondOfDayFromLocalTime(this.pickupLocalTime),
                DateSelectorUtils.secondOfDayFromLocalTime(this.dropoffLocalTime),
                pageType.getVestigoFormTypeKey());

        CarDateSelector selectorData = new CarDateSelector(
                parameters, frontDoorSource ? TrackingPageType.CAR_SEARCH_FRONT_DOOR : TrackingPageType.CAR_SEARCH_INLINE);

        int requestCodeRes = getInteger(R.integer.REQUEST_CALENDAR_PICKER);
        if (supportsParamsTransitionAnimation()) {
            Intent intent = DateSelectorActivity.getActivityIntentWithSceneTransition(activity, selectorData);
            Bundle extras = DateSelectorActivity.getSceneTransitionBundle(activity, view);
            activity.startActivityForResult(intent, requestCodeRes, extras);
        } else {
            Intent intent = DateSelectorActivity.getActivityIntent(activity, selectorData);
            activity.startActivityForResult(intent, requestCodeRes);
        }
    }

    /**
     * Opens the picker for the dropoff end with the current dropoff as context; no chaining
     * follows it.
     */
    public void launchDropoffSmarty(View view) {
        startSmartyForResult(R.string.SMARTY_HINT_TEXT_CAR_SEARCH_DROPOFF, R.integer.REQUEST_SMARTY_DROPOFF, view, false, dropoffLocation);
    }

    /**
     * Stores the chaining flag and view before launching, because handleSmartyResult reads them
     * after the pickup result arrives.
     */
    public void launchPickupSmarty(boolean launchDropOffAfter, View pickupTransitioningView, View dropoffTransitioningView) {
        dropoffSmartyRequired = launchDropOffAfter;
        this.dropoffTransitioningView = dropoffTransitioningView;
        startSmartyForResult(R.string.SMARTY_HINT_TEXT_CAR_SEARCH_PICKUP, R.integer.REQUEST_SMARTY_PICKUP, pickupTransitioningView, true, pickupLocation);
    }

    /**
     * Opens the age dialog preset with the current age, which may be null.
     */
    public void launchSearchOptions() {
        DriverAgeDialog.show(activity.getSupportFragmentManager(), driverAge);
    }

    /**
     * Feeds the car request to the flight and package stores with no live delegate, and to
     * SearchRequestHandler.
     */
    public void onCarRequestSubmitted(StreamingCarSearchRequest request) {
        AbsFlightSearchParamsDelegate.onCarRequestSubmitted(activity, request, null);
        ((SearchRequestHandler) KoinJavaComponent.get(SearchRequestHandler.class)).onCarsRequestSubmitted(activity, request);
        AbsPackageSearchParamsDelegate.onCarRequestSubmitted(activity, request, null);
    }

    /**
     * Uses the same snapshot, update and track steps as the pickers, so a changed age fires
     * onDriverAgeChanged.
     */
    public void onDriverAgeUpdated(Integer driverAge) {
        ParamsSnapshot paramsSnapshot = new ParamsSnapshot(this);
        onNewDriverAge(driverAge);
        paramsSnapshot.recordDiffsAndPropagateNewParams(this);
    }

    /**
     * Stores the values before updating the view; the lambda reads the fields, which hold the same
     * values.
     */
    protected void onNewDates(@NonNull LocalDate pickupLocalDate,
                              @NonNull LocalDate dropoffLocalDate,
                              @NonNull LocalTime pickupLocalTime,
                              @NonNull LocalTime dropoffLocalTime) {
        this.pickupLocalDate = pickupLocalDate;
        this.dropoffLocalDate = dropoffLocalDate;
        this.pickupLocalTime = pickupLocalTime;
        this.dropoffLocalTime = dropoffLocalTime;
        updateViewIfNotNull(view -> view.updateDates(this.pickupLocalDate, this.dropoffLocalDate, this.pickupLocalTime, this.dropoffLocalTime));
    }

    /**
     * The view receives showAgeCell and the two boundary ages along with the new age.
     */
    protected void onNewDriverAge(Integer age) {
        driverAge = age;
        updateViewIfNotNull(view -> view.updateDriverAgeUi(showAgeCell, age, maxYoungAge, minOldAge));
    }

    protected void onNewDropoffLocation(final CarSearchLocationParams carSearchLocationParams) {
        this.dropoffLocation = carSearchLocationParams;
        updateViewIfNotNull(view -> view.updateDropoff(carSearchLocationParams));
    }

    protected void onNewPickupLocation(final CarSearchLocationParams carSearchLocationParams) {
        this.pickupLocation = carSearchLocationParams;
        updateViewIfNotNull(view -> view.updatePickup(carSearchLocationParams));
    }

    /**
     * Routes the permission outcome: the first callback retries the current-location search, and
     * the second fills a default pickup.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, SearchPageType searchPageType) {
        permissionsDelegate.onRequestPermissionsResult(
                activity,
                new PermissionsRequestBundle(
                        () -> {
                            kickOffCurrentLocationSearch(searchPageType);
                            return null;
                        },
                        () -> {
                            useDefaultLocation();
                            return null;
                        },
                        requestCode, permissions, grantResults));
    }

    /**
     * Saves only the tracking baselines; restoreInstanceState and readLocalChanges rebuild the
     * form fields.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA, originalSameDropOffSearchFormData);
        outState.putSerializable(KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA, originalDifferentDropOffSearchFormData);
    }

    /**
     * Reloads stored params, clamps dates, starts new tracking baselines and redraws; unlike
     * restoreInstanceState, it applies no local edits.
     */
    public void resetParamsFromStore() {
        resetParams();
        enforceDatesWithinBounds();
        setOriginalSearchFormData();
        updateUi();
    }

    /**
     * Order matters: stored params come first, then the subclass's unsaved edits on top, then
     * clamping. On a fresh start (null bundle), baselines come from this state. On recreation, the
     * saved baselines are kept so tracking still compares with the form as first shown.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        resetParams();
        readLocalChanges(savedInstanceState);
        enforceDatesWithinBounds();
        if (savedInstanceState == null) {
            setOriginalSearchFormData();
        } else {
            originalSameDropOffSearchFormData = (CarSearchFormData) savedInstanceState.getSerializable(KEY_SAME_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA);
            originalDifferentDropOffSearchFormData = (CarSearchFormData) savedInstanceState.getSerializable(
                    KEY_DIFFERENT_DROP_OFF_ORIGINAL_SEARCH_FORM_DATA);
        }
        updateUi();
    }

    /**
     * The same-dropoff baseline has no dropoff place, while the different-dropoff one uses
     * dropoff, or pickup when dropoff is null. Non-null dates and times are required here, which
     * resetParams ensures.
     */
    public void setOriginalSearchFormData() {
        VestigoSearchMapper vestigoSearchMapper = (VestigoSearchMapper) KoinJavaComponent.get(VestigoSearchMapper.class);
        SearchFormDataLocation originalPickup = pickupLocation != null ? vestigoSearchMapper.createVestigoLocation(pickupLocation) : null;
        SearchFormDataLocation originalDropoff = dropoffLocation != null ? vestigoSearchMapper.createVestigoLocation(dropoffLocation) : originalPickup;
        LocalDateTime originalPickupDateTime = pickupLocalDate.atTime(pickupLocalTime);
        LocalDateTime originalDropoffDateTime = dropoffLocalDate.atTime(dropoffLocalTime);

        originalSameDropOffSearchFormData = new CarSearchFormData(originalPickup, null, originalPickupDateTime, originalDropoffDateTime);
        originalDifferentDropOffSearchFormData = new CarSearchFormData(originalPickup, originalDropoff, originalPickupDateTime, originalDropoffDateTime);
    }

    /**
     * Pushes every field to the given view in one call.
     */
    public void updateUi(CarSearchFormView view) {
        view.updateUi(
                pageType,
                showAgeCell, driverAge, maxYoungAge, minOldAge,
                pickupLocation, dropoffLocation,
                pickupLocalDate, dropoffLocalDate,
                pickupLocalTime, dropoffLocalTime);
    }

    private void updateUi() {
        updateViewIfNotNull(this::updateUi);
    }

    /**
     * Performs validation on search, and starts the car search results activity if the search is valid.
     */
    public void validateSearchAndStartResultsActivity(View view, SearchPageType searchPageType) {
        // When offline, a dialog is shown and nothing else happens. A placeholder at either end
        // needs location services on, otherwise the location-disabled dialog appears; once the
        // placeholder is resolved, the flow comes back here.
        if (NetworkUtils.deviceIsOnline(activity)) {
            // if the user has selected Around Me as the pickup/dropoff, a current location search should be done
            if ((pickupLocation != null && pickupLocation.isCurrentLocationPlaceholder()) ||
                    (dropoffLocation != null && dropoffLocation.isCurrentLocationPlaceholder())) {
                if (!((LocationStatus) KoinJavaComponent.get(LocationStatus.class)).hasLocationTurnedOn()) {
                    showLocationDisabledDialog();
                } else {
                    kickOffCurrentLocationSearch(searchPageType);
                }
            } else if (validateSearch()) {
                kickOffManualSearch(view, searchPageType);
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Page type is stored as ROUNDTRIP exactly when pickup and dropoff compare equal. The search
     * time and car class types are also stored, and under one app flavor, interstitial parameters
     * too.
     */
    public static void persistCarRequest(Context context, StreamingCarSearchRequest request, List<CarClassType> carClassStore) {
        SearchParamsStorage.saveCarSearchParamsPageType(context,
                EqualityUtils.eq(request.getPickupLocation(), request.getDropoffLocation()) ? DropoffType.ROUNDTRIP : DropoffType.ONEWAY);
        SearchParamsStorage.saveCarPickupLocation(context, SUBMITTED_REQUEST, request.getPickupLocation());
        SearchParamsStorage.saveCarPickupDate(context, SUBMITTED_REQUEST, request.getPickupDate());
        SearchParamsStorage.saveCarPickupTime(context, SUBMITTED_REQUEST, request.getPickupTime());
        SearchParamsStorage.saveCarDropoffLocation(context, SUBMITTED_REQUEST, request.getDropoffLocation());
        SearchParamsStorage.saveCarDropoffDate(context, SUBMITTED_REQUEST, request.getDropoffDate());
        SearchParamsStorage.saveCarDropoffTime(context, SUBMITTED_REQUEST, request.getDropoffTime());
        SearchParamsStorage.saveCarDriverAge(context, SUBMITTED_REQUEST, request.getDriverAge());
        SearchParamsStorage.saveLatestSearchTimestamp(context);

        SearchParamsStorage.saveCarClassTypes(context, SUBMITTED_REQUEST, carClassStore);

        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            HotelInterstitialHelper.saveCarInterstitialParameters(context, request);
        }
    }

    /**
     * Persists and logs the request before launching. One app flavor gets a circular reveal from
     * view; otherwise a scene transition is used when showInterstitial is set, or a plain start.
     */
    private static void kickOffManualSearch(FragmentActivity activity, StreamingCarSearchRequest request, View view,
                                            boolean showInterstitial, boolean frontDoorSource, DropoffType pageType,
                                            CarSearchFormData originalSameDropOffSearchFormData, CarSearchFormData originalDifferentDropOffSearchFormData) {
        persistCarRequest(activity, request);
        AbsCarSearchParamsDelegate.logSearchForm(request, frontDoorSource, pageType, originalSameDropOffSearchFormData, originalDifferentDropOffSearchFormData);
        Intent intent = new Intent(activity, StreamingCarSearchResultsActivity.class);
        intent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", request);
        intent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing results activity to the front and hands it
        // the new intent, instead of stacking another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            StreamingSearchResultsIntents.addCircularRevealExtras(intent, view);
            activity.startActivity(intent);
            StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(activity);
        } else if (showInterstitial) {
            Bundle extras = BaseSearchResultsActivity.getSceneTransitionBundle(activity, view);
            activity.startActivity(intent, extras);
        } else {
            activity.startActivity(intent);
        }

        invalidateComponentFormId();

        // Tracking and the search timer run after startActivity returns.
        CarSearchParamsTracker.onSearchSubmitted(request);

        SearchTimer.markSearchStart();
    }

    /**
     * Copies the form fields before an update so recordDiffsAndPropagateNewParams can report each
     * field that changed.
     */
    private static class ParamsSnapshot {
        private final CarSearchLocationParams originalPickup;
        private final LocalDate originalPickupLocalDate;
        private final LocalTime originalPickupLocalTime;
        private final CarSearchLocationParams originalDropoff;
        private final LocalDate originalDropoffLocalDate;
        private final LocalTime originalDropoffLocalTime;
        private final Integer originalDriverAge;

        private ParamsSnapshot(AbsCarSearchParamsDelegate paramsDelegate) {
            this.originalPickup = paramsDelegate.pickupLocation;
            this.originalPickupLocalDate = paramsDelegate.pickupLocalDate;
            this.originalPickupLocalTime = paramsDelegate.pickupLocalTime;
            this.originalDropoff = paramsDelegate.dropoffLocation;
            this.originalDropoffLocalDate = paramsDelegate.dropoffLocalDate;
            this.originalDropoffLocalTime = paramsDelegate.dropoffLocalTime;
            this.originalDriverAge = paramsDelegate.driverAge;
        }

        /**
         * Fires one tracker event per changed field. Locations are compared with
         * CarSearchDateTimeDefaults.isLocationChanged, age with EqualityUtils.eq, and dates and
         * times with equals on the snapshot values, which must not be null.
         */
        private void recordDiffsAndPropagateNewParams(AbsCarSearchParamsDelegate paramsDelegate) {
            if (CarSearchDateTimeDefaults.isLocationChanged(originalPickup, paramsDelegate.pickupLocation)) {
                CarSearchParamsTracker.onPickupLocationChanged();
            }
            if (CarSearchDateTimeDefaults.isLocationChanged(originalDropoff, paramsDelegate.dropoffLocation)) {
                CarSearchParamsTracker.onDropoffLocationChanged();
            }
            boolean pickupLocalDateChanged = !originalPickupLocalDate.equals(paramsDelegate.pickupLocalDate);
            boolean dropoffLocalDateChanged = !originalDropoffLocalDate.equals(paramsDelegate.dropoffLocalDate);
            if (pickupLocalDateChanged || dropoffLocalDateChanged) {
                if (pickupLocalDateChanged) {
                    CarSearchParamsTracker.onPickupDateChanged();
                }
                if (dropoffLocalDateChanged) {
                    CarSearchParamsTracker.onDropoffDateChanged();
                }
            }
            if (!originalPickupLocalTime.equals(paramsDelegate.pickupLocalTime)) {
                CarSearchParamsTracker.onPickupTimeChanged();
            }
            if (!originalDropoffLocalTime.equals(paramsDelegate.dropoffLocalTime)) {
                CarSearchParamsTracker.onDropoffTimeChanged();
            }
            if (!EqualityUtils.eq(originalDriverAge, paramsDelegate.driverAge)) {
                CarSearchParamsTracker.onDriverAgeChanged();
            }
        }
    }

}
