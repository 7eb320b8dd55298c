/*
 * Holds the state of a flight search form (one-way, round-trip or multi-city), launches the picker
 * activities that edit it, and turns it into a submitted search. Pickers are started with
 * startActivityForResult; onActivityResult routes each result by request code to a handler that
 * updates the fields, refreshes the form view from getSearchFormView, and reports changed fields
 * through ParamsChangeTracker. resetParamsFromStore or restoreInstanceState must run first: they
 * load SearchParamsStorage, default and clamp the dates, and build the multi-city leg builders
 * that later methods read. Submitting validates, builds a StreamingFlightSearchRequest, persists
 * it, logs the form against snapshots from setOriginalSearchFormData, and opens results. Static
 * entry points let car, hotel, package and ground-transfer submissions seed the stored flight
 * params.
 */
package com.pelratra.android.streamingsearch.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearchLeg;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.appbase.tracking.FlightSearchFormDataDate;
import com.pelratra.android.appbase.tracking.FlightSearchFormData;
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormData;
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormDataLeg;
import com.pelratra.android.appbase.tracking.PassengerType;
import com.pelratra.android.appbase.tracking.SearchFormDataLocation;
import com.pelratra.android.appbase.tracking.SearchFormTracker;
import com.pelratra.android.appbase.vestigo.ComponentIdProvider;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.IntentUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.LocalDateUtilsKt;
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest;
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters;
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.NearbyAirportsService;
import com.pelratra.android.smarty.SmartyFieldVisibility;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.model.flight.VestigoFlightSearchMapper;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType;
import com.pelratra.android.streamingsearch.params.ptc.FlightSearchOptionsActivity;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.params.ptc.PtcTotalPriceForLapInfantsDialog;
import com.pelratra.android.streamingsearch.params.view.FlightSearchFormView;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.common.branded.HotelInterstitialHelper;
import com.pelratra.android.streamingsearch.service.SearchTimer;
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import app.rx.SchedulerProvider;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

/**
 * Subclasses supply the form view, the interstitial and scene-transition choices, and how local
 * edits are read back from a saved bundle. The search state and the picker round-trips live in
 * this class.
 */
public abstract class AbsFlightSearchParamsDelegate extends BaseSearchParamsDelegate {
    /**
     * Snapshot of the tracked fields, taken when the tracker is constructed. Each result handler
     * builds one before it changes anything and compares against it afterwards. The leg count is
     * read from multicityLegs, not legBuilders, so edits that touch only the leg builders leave
     * that count unchanged.
     */
    private static class ParamsChangeTracker {
        private final int originalMulticityLegCount;
        private final FlightSearchAirportParams originalOrigin;
        private final FlightSearchAirportParams originalDestination;
        private final LocalDate originalDepartureDate;
        private final DatePickerFlexibleDateOption originalDepartureFlex;
        private final LocalDate originalReturnDate;
        private final DatePickerFlexibleDateOption originalReturnFlex;
        private final PtcParams originalPtcParams;
        private final CabinClass originalCabinClass;

        /**
         * Both null counts as unchanged and exactly one null counts as changed. Otherwise only
         * airport codes are compared, so toggling nearby airports on the same code is not
         * reported.
         */
        private boolean isLocationChanged(FlightSearchAirportParams original, FlightSearchAirportParams newParams) {
            if (original == null && newParams == null) {
                return false;
            }

            if (original == null || newParams == null) {
                return true;
            }

            return !EqualityUtils.eq(original.getAirportCode(), newParams.getAirportCode());
        }

        /**
         * Only reports: each field that differs from the snapshot fires one
         * FlightSearchParamsTracker event, and nothing is written back to the delegate.
         */
        private void recordDiffsAndPropagateNewParams(AbsFlightSearchParamsDelegate delegate) {
            if (originalMulticityLegCount != delegate.multicityLegs.size()) {
                FlightSearchParamsTracker.onMulticityLegsCountChanged(delegate.multicityLegs.size());
            }
            if (isLocationChanged(originalOrigin, delegate.origin)) {
                FlightSearchParamsTracker.onOriginChanged();
            }
            if (isLocationChanged(originalDestination, delegate.destination)) {
                FlightSearchParamsTracker.onDestinationChanged();
            }
            // The non-short-circuit | evaluates all four comparisons. Dates are compared with
            // equals, while flex options (and cabin class below) are compared by reference.
            boolean datesChanged = !originalDepartureDate.equals(delegate.departureDate) |
                    originalDepartureFlex != delegate.departureFlex |
                    !originalReturnDate.equals(delegate.returnDate) |
                    originalReturnFlex != delegate.returnFlex;
            if (datesChanged) {
                FlightSearchParamsTracker.onDatesChanged();
            }
            if (!originalPtcParams.equals(delegate.ptcParams)) {
                FlightSearchParamsTracker.onPtcParamsChanged();
            }
            if (originalCabinClass != delegate.cabinClass) {
                FlightSearchParamsTracker.onCabinClassChanged();
            }
        }

        /**
         * Copies references only. This works because the handlers replace these fields with new
         * objects instead of changing them in place, so the snapshot keeps the old values.
         */
        private ParamsChangeTracker(AbsFlightSearchParamsDelegate delegate) {
            originalMulticityLegCount = delegate.multicityLegs.size();
            originalOrigin = delegate.origin;
            originalDestination = delegate.destination;
            originalDepartureDate = delegate.departureDate;
            originalDepartureFlex = delegate.departureFlex;
            originalReturnDate = delegate.returnDate;
            originalReturnFlex = delegate.returnFlex;
            originalPtcParams = delegate.ptcParams;
            originalCabinClass = delegate.cabinClass;
        }
    }

    public static final int MULTICITY_DEFAULT_NUM_LEGS = 1;
    /**
     * Six legs fit easily in the 4-bit leg field of the multi-city request codes (0 to 15), and
     * ensureLegBuildersSetup sizes its list to this same count.
     */
    public static final int MULTICITY_MAXIMUM_LEGS = 6;

    // We re-use the integer request codes. We decide whether a result came from the origin smarty
    // based on the request code being equal to the normal origin smarty request code, and
    // similarly for destination smarty and multicity legs. For multicity legs, we use a range of
    // request codes: the high nibble holds the action and the low nibble holds the leg number.
    private static final int MASK_ACTION = 0x0F << 4;
    /**
     * Example: the destination picker for leg 2 uses code 0x20 | 2 = 0x22; onActivityResult masks
     * it with 0xF0 to get the 0x20 action and handleMulticityResult masks it with 0x0F to get leg
     * 2.
     */
    private static final int MASK_LEGNUM = 0x0F;
    private static final int FLAG_ACTION_ORIGIN = 0x01 << 4;
    private static final int FLAG_ACTION_DESTINATION = 0x02 << 4;
    /**
     * The multi-city date picker codes occupy 0x30 to 0x3F, one code per leg index.
     */
    private static final int FLAG_ACTION_DEPARTURE_DATE = 0x03 << 4;

    /**
     * Fallbacks used by resetParams when storage has no flex option or cabin class saved.
     */
    public static final DatePickerFlexibleDateOption DEFAULT_FLEX_OPTION = DatePickerFlexibleDateOption.EXACT;
    public static final CabinClass DEFAULT_CABIN_CLASS = CabinClass.ECONOMY;

    /**
     * Bundle keys under which onSaveInstanceState saves the three baseline form snapshots, and
     * from which restoreInstanceState reads them back.
     */
    private static final String KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA = "AbsFlightSearchParamsDelegate.KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA";
    private static final String KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA = "AbsFlightSearchParamsDelegate.KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA";
    private static final String KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA = "AbsFlightSearchParamsDelegate.KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA";

    /**
     * For two-way, one-way and multi-city flight search we'll set the user's departure date +1 day and the return date + 3 days.
     */
    private static final int DEFAULT_DEPARTURE_DATE_NUM_DAYS_AWAY = 1;
    private static final int DEFAULT_TRIP_LENGTH_DAYS = 3;

    /**
     * Provides the home airport code and city, which the destination pickers use for popular
     * results when no origin is set.
     */
    private UserAccountRepository accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);
    /**
     * Baseline form snapshots that logSearchForm compares against the submitted request. They stay
     * null until setOriginalSearchFormData or restoreInstanceState fills them, and logging is
     * skipped for a trip type whose snapshot is null.
     */
    private FlightSearchFormData oneWayOriginalSearchFormData = null;
    private FlightSearchFormData roundTripOriginalSearchFormData = null;
    private MultiCityFlightSearchFormData multiCityOriginalSearchFormData = null;

    /**
     * Chooses the date picker's tracking page type and is passed negated to every Vestigo data
     * bundle built for the pickers.
     */
    private final boolean frontDoorSource;
    /**
     * These three collaborators are only used by setOriginIfNeeded to fill a missing origin from
     * the device location.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private final LocationProvider locationController = KoinJavaComponent.get(LocationProvider.class);
    private final NearbyAirportsService nearbyAirportsRepository = KoinJavaComponent.get(NearbyAirportsService.class);

    /**
     * Endpoints of the one-way and round-trip search; either may be null until the user or
     * setOriginIfNeeded fills it.
     */
    protected FlightSearchAirportParams origin;
    protected FlightSearchAirportParams destination;

    /**
     * multicityLegs holds the last stored or validated legs, while legBuilders are the editable
     * rows shown in the form. validateMulticityLegs turns builders into legs, and
     * ensureLegBuildersSetup turns legs into builders.
     */
    protected ArrayList<StreamingFlightSearchRequestLeg> multicityLegs;
    protected ArrayList<StreamingFlightSearchRequestLeg.Builder> legBuilders;

    /**
     * Non-null once enforceNonNullDates has run; the date validation, clamping and picker launch
     * code reads these without null checks.
     */
    protected LocalDate departureDate;
    protected DatePickerFlexibleDateOption departureFlex;
    protected LocalDate returnDate;
    protected DatePickerFlexibleDateOption returnFlex;

    protected PtcParams ptcParams;
    protected CabinClass cabinClass;

    /**
     * Current trip type. It decides which validation and leg building run and is passed to most
     * form view updates.
     */
    protected FlightTripType pageType;

    /**
     * Stored by launchOriginSmarty when the origin picker should chain into the destination
     * picker, and read back in onActivityResult.
     */
    private View destinationTransitioningView;
    private boolean destinationSmartyRequired;

    /**
     * Only stores the source flag; the search state is loaded later by resetParamsFromStore or
     * restoreInstanceState.
     */
    public AbsFlightSearchParamsDelegate(BaseDrawerActivity activity, boolean frontDoorSource) {
        super(activity);
        this.frontDoorSource = frontDoorSource;
    }

    /**
     * Changes the form view only and leaves the pageType field as it is.
     */
    private void applyNewPageType(FlightTripType pageType) {
        updateViewIfNotNull(formView -> formView.applyPageType(pageType));
    }

    /**
     * Submission order: persist the request, log the form, start the results activity, drop the
     * flights component id, then report the submit and start the search timer.
     */
    private static void kickOffManualSearch(
            FragmentActivity activity,
            StreamingFlightSearchRequest request,
            FlightTripType tripDistance,
            View sharedElement,
            boolean showSearchInterstitial,
            boolean shouldLogSearchForm,
            boolean isFrontDoor,
            FlightSearchFormData oneWayOriginalSearchFormData,
            FlightSearchFormData roundTripOriginalSearchFormData,
            MultiCityFlightSearchFormData multicityOriginalSearchFormData) {

        // Persisting first means the stored params already match this request by the time the
        // results activity starts.
        persistFlightRequest(activity, request);

        logSearchForm(request, shouldLogSearchForm, isFrontDoor, oneWayOriginalSearchFormData, roundTripOriginalSearchFormData, multicityOriginalSearchFormData);

        Intent searchResultsIntent = StreamingSearchResultsIntents.createInterstitialIntentToClearStack(activity, request);

        // When FlavorChecker.isMomondo reports true, the circular-reveal extras are always added.
        // Otherwise a scene transition is used only when both a shared element and the
        // interstitial are wanted, and a plain start is used in every other case.
        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {

            StreamingSearchResultsIntents.addCircularRevealExtras(searchResultsIntent, sharedElement);
            activity.startActivity(searchResultsIntent);

            StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(activity);

        } else if (sharedElement != null && showSearchInterstitial) {

            activity.startActivity(searchResultsIntent, BaseSearchResultsActivity.getSceneTransitionBundle(activity, sharedElement));

        } else {

            activity.startActivity(searchResultsIntent);
        }

        // Invalidates the flights component id once the search has been launched, so the next form
        // use gets a new id from ComponentIdProvider.
        invalidateComponentFormId();

        FlightSearchParamsTracker.onSearchSubmitted(tripDistance, request);
        SearchTimer.markSearchStart();
    }

    /**
     * Compares the submitted request with the baseline snapshot for its trip type and hands both
     * to SearchFormTracker. Nothing is logged when logging is off or that snapshot is null.
     */
    private static void logSearchForm(
            StreamingFlightSearchRequest request,
            boolean shouldLogSearchForm,
            boolean isFrontDoor,
            FlightSearchFormData originalOneWaySearchFormData,
            FlightSearchFormData originalRoundTripSearchFormData,
            MultiCityFlightSearchFormData originalMulticitySearchFormData) {

        if (!shouldLogSearchForm) {

            return;
        }

        // Multi-city requests are compared with the multi-city snapshot, mapped through the
        // multi-city form data mapper.
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {

            if (originalMulticitySearchFormData != null) {

                MultiCityFlightSearchFormData vestigoSearchFormData =
                        KoinJavaComponent.<VestigoFlightSearchMapper>get(VestigoFlightSearchMapper.class).mapToMultiCityVestigoFlightSearchFormData(request);

                KoinJavaComponent.<SearchFormTracker>get(SearchFormTracker.class).trackFlightMultiCitySearchFormEvent(
                        isFrontDoor, originalMulticitySearchFormData, vestigoSearchFormData);
            }

        } else {

            // Any trip type other than ONEWAY here uses the round-trip snapshot.
            FlightSearchFormData originalSearchFormData = (request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY) ?
                    originalOneWaySearchFormData : originalRoundTripSearchFormData;

            if (originalSearchFormData != null) {

                FlightSearchFormData vestigoSearchFormData =
                        KoinJavaComponent.<VestigoFlightSearchMapper>get(VestigoFlightSearchMapper.class).mapToRegularVestigoFlightSearchFormData(request);

                KoinJavaComponent.<SearchFormTracker>get(SearchFormTracker.class).trackFlightSearchFormEvent(
                        isFrontDoor, originalSearchFormData, vestigoSearchFormData);
            }
        }
    }

    /**
     * Builds the request legs from the delegate's fields. A round trip adds a second leg with
     * origin and destination swapped that uses the return date and flex; multi-city has its own
     * path, and calling this method for it throws.
     */
    private List<StreamingFlightSearchRequestLeg> buildLegs() {
        if (pageType == FlightTripType.ONEWAY) {
            return Collections.singletonList(
                    new StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex));
        } else if (pageType == FlightTripType.ROUNDTRIP) {
            return Arrays.asList(
                    new StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex),
                    new StreamingFlightSearchRequestLeg(destination, origin, returnDate, returnFlex));
        } else {
            throw new IllegalStateException("Can't build multicity legs for ow-rt search");
        }
    }

    /**
     * Gives the earliest date a multi-city leg should default to: the nearest earlier leg that has
     * a date, or today. Example: for index 2, if leg 1 has no date and leg 0 is on day D, the
     * result is D.
     */
    private LocalDate determineFirstLegalDate(int legBuilderIndex) {
        for (int i = legBuilderIndex - 1; i >= 0; --i) {
            StreamingFlightSearchRequestLeg.Builder builder = legBuilders.get(i);
            if (builder.getDepartureDate() != null) {
                return builder.getDepartureDate();
            }
        }
        return LocalDate.now();
    }

    /**
     * Moves the one-way/round-trip date pair into the allowed window and reports whether anything
     * changed; callers push new dates to the view only when it returns true. The window starts at
     * today at the origin and ends one year after today at the destination.
     */
    private boolean enforceDatesWithinBounds() {
        boolean changed = false;

        LocalDate minDate = getEarliestDateAllowedAt(origin);
        LocalDate maxDate = getLatestDateAllowedAt(destination);

        int tripDaysDiffOld = (int) ChronoUnit.DAYS.between(departureDate, returnDate);
        // The trip length is capped at the window length so the shifted pair still fits. Example:
        // departure 2 days before min with return 3 days after it gives 5 days; the window is
        // about 365 days, so 5 is kept, and the pair becomes min and min+5.
        int tripDaysDiff = (int) ChronoUnit.DAYS.between(minDate, maxDate);
        tripDaysDiff = Math.min(tripDaysDiffOld, tripDaysDiff);

        if (departureDate.isBefore(minDate)) {
            departureDate = minDate;
            returnDate = minDate.plusDays(tripDaysDiff);
            changed = true;
        } else if (returnDate.isAfter(maxDate)) {
            departureDate = maxDate.minusDays(tripDaysDiff);
            returnDate = maxDate;
            changed = true;
        }

        return changed;
    }

    /**
     * Clamps one multi-city leg's date into today..today+1 year, both bounds taken at the leg's
     * origin. Legs without a date are left as they are.
     */
    private void enforceDepartureDateWithinBounds(StreamingFlightSearchRequestLeg.Builder leg) {
        if (leg.getDepartureDate() == null) {
            return;
        }
        LocalDate minDate = getEarliestDateAllowedAt(leg.getOrigin());
        LocalDate maxDate = getLatestDateAllowedAt(leg.getOrigin());
        if (leg.getDepartureDate().isBefore(minDate)) {
            leg.setDepartureDate(minDate);
        } else if (leg.getDepartureDate().isAfter(maxDate)) {
            leg.setDepartureDate(maxDate);
        }
    }

    /**
     * Defaults the departure to tomorrow and the return to three days after the departure.
     * Example: with no stored dates and today D, the dates become D+1 and D+4; a stored departure
     * with no return keeps the departure and gets departure+3.
     */
    private void enforceNonNullDates() {
        if (departureDate == null) {
            // initialize departureDate and returnDate
            departureDate = LocalDate.now().plusDays(1);
        }
        if (returnDate == null) {
            returnDate = departureDate.plusDays(3);
        }
    }

    /**
     * Fills legBuilders only when it is empty, so existing rows are never overwritten. Each stored
     * multi-city leg becomes a builder with its date clamped; with no stored legs, a single
     * exact-date row starts at the current departure date. Needs multicityLegs to be non-null.
     */
    private void ensureLegBuildersSetup() {
        if (legBuilders == null) {
            legBuilders = new ArrayList<>(6);
        }
        if (!legBuilders.isEmpty()) {
            return;
        } else if (!multicityLegs.isEmpty()) {
            for (StreamingFlightSearchRequestLeg leg : multicityLegs) {
                StreamingFlightSearchRequestLeg.Builder builder = new StreamingFlightSearchRequestLeg.Builder(leg);
                enforceDepartureDateWithinBounds(builder);
                legBuilders.add(builder);
            }
        } else {
            StreamingFlightSearchRequestLeg.Builder first = new StreamingFlightSearchRequestLeg.Builder()
                    .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                    .setDepartureDate(departureDate);
            legBuilders.add(first);
        }
    }

    /**
     * Only pickups that carry an airport code give a flight destination; other pickups give null,
     * and the caller then saves nothing.
     */
    @Nullable
    private static FlightSearchAirportParams getDestinationFromCarPickup(CarSearchLocationParams destinationAirport) {
        return (destinationAirport.getAirportCode() != null) ? FlightSearchAirportParams.from(destinationAirport) : null;
    }

    /**
     * Local-deal searches and locations that are not an airport, region or free region give null.
     */
    @Nullable
    private static FlightSearchAirportParams getDestinationFromHotelLocation(StaysSearchRequestLocation location, boolean searchingForLocalDeal) {
        if (searchingForLocalDeal ||
                (location.getLocationType() != SearchLocationType.AIRPORT
                        && location.getLocationType() != SearchLocationType.REGION
                        && location.getLocationType() != SearchLocationType.FREE_REGION)) {
            return null;
        }
        return FlightSearchAirportParams.from(location);
    }

    /**
     * Usable when the destination is a plain airport (no hotel or landmark id), or when it has a
     * region or free region id.
     */
    @Nullable
    private static FlightSearchAirportParams getDestinationFromPackageDestination(PackageSearchDestinationParams destinationAirport) {
        return ((destinationAirport.getHotelId() == null
                && destinationAirport.getLandmarkId() == null
                && destinationAirport.getAirportCode() != null)
                || destinationAirport.getRegionId() != null
                || destinationAirport.getFreeRegionId() != null)
                ? FlightSearchAirportParams.from(destinationAirport)
                : null;
    }

    /**
     * Today in the airport's time zone, as given by DateTimeUtils for its zone id; with no airport
     * the device's current date is used.
     */
    private static LocalDate getEarliestDateAllowedAt(FlightSearchAirportParams airport) {
        if (airport == null) {
            return LocalDate.now();
        }
        return DateTimeUtils.getZonedDateTime(airport.getTimeZoneId()).toLocalDate();
    }

    /**
     * Ground-transfer destinations without an airport code give null.
     */
    private static FlightSearchAirportParams getFlightSearchParamsFromGroundTransferSearchParams(GroundTransferSearchParams airport) {
        return (airport.getAirportCode() != null)
                ? FlightSearchAirportParams.from(airport)
                : null;
    }

    /**
     * The latest bookable date is one year after the earliest, in the same zone.
     */
    private static LocalDate getLatestDateAllowedAt(FlightSearchAirportParams airport) {
        return getEarliestDateAllowedAt(airport).plusYears(1);
    }

    /**
     * A null result intent only refreshes the UI. Dates change only on RESULT_OK, and then they
     * are checked for changes.
     */
    private void handleDatePickerResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        // Only update state if the DatePicker Activity completed successfully.
        if (resultCode == Activity.RESULT_OK) {
            // The snapshot has to be taken before onDatePickerResult overwrites the fields, or no
            // difference would be seen.
            ParamsChangeTracker tracker = new ParamsChangeTracker(this);

            onDatePickerResult(
                    DatePickerResultIntents.getRangeStart(data),
                    DatePickerResultIntents.getDepartFlexOption(data),
                    DatePickerResultIntents.getRangeEnd(data),
                    DatePickerResultIntents.getReturnFlexOption(data));

            tracker.recordDiffsAndPropagateNewParams(this);
        }
    }

    /**
     * Applies the destination picker result. A null intent only refreshes the UI, and changed
     * fields are reported after either outcome.
     */
    private void handleDestinationSmartyResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        ParamsChangeTracker tracker = new ParamsChangeTracker(this);
        if (resultCode == Activity.RESULT_OK) {
            // Precedence: a picked place first, then a popular destination, then a past search
            // from history, which can replace the whole form.
            SmartyResultBase resultItem = SmartyResultIntents.getSmartyItem(data);
            boolean nearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
            AccountHistoryFlightSearch flightSearchHistory = SmartyResultIntents.getFlightSearchHistory(data);
            if (resultItem != null) {
                onNewDestination(
                        FlightSearchAirportParams.Builder
                                .buildFrom(resultItem)
                                .withIncludeNearbyAirports(nearbyAirports));
                // A new destination can move the latest allowed date into a different time zone,
                // so the dates are clamped again and the view is updated only if they moved.
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                FlightSearchAirportParams destinationAirportParams =
                        SmartyResultIntents.getPopularFlightDestinationItem(data).getDestinationAirportParams(nearbyAirports);
                onNewDestination(destinationAirportParams);
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (flightSearchHistory != null) {
                onSearchHistoryResult(flightSearchHistory);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel the picker's nearby-airports checkbox still applies to the existing
            // destination; with no destination the form is simply refreshed.
            if (destination != null) {
                onDestinationNearbyAirportsUpdated(SmartyResultIntents.isIncludeNearbyAirports(data));
            } else {
                updateUi();
            }
        }

        // Runs for OK and cancel alike, so a nearby-airports toggle on an unchanged airport code
        // reports nothing.
        tracker.recordDiffsAndPropagateNewParams(this);
    }

    /**
     * Applies a multi-city picker result to the leg encoded in the request code. The leg builders
     * list is changed in place and then given back through onNewLegBuilders so the rows redraw.
     */
    private void handleMulticityResult(int requestCode, int resultCode, int actionFlag, @Nullable Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        ParamsChangeTracker tracker = new ParamsChangeTracker(this);
        // The low nibble is the leg index; for example 0x32 sends a date picker result to leg 2.
        int legNumber = requestCode & MASK_LEGNUM;
        SmartyResultBase resultItem = SmartyResultIntents.getSmartyItem(data);
        boolean nearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
        AccountHistoryFlightSearch flightSearchHistory = SmartyResultIntents.getFlightSearchHistory(data);

        // A leg index past the end of the list is ignored, for example when that leg was removed
        // while its picker was open.
        if (legNumber >= legBuilders.size()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (actionFlag == FLAG_ACTION_ORIGIN) {
                if (resultItem != null) {
                    legBuilders.get(legNumber).setOrigin(
                            FlightSearchAirportParams.Builder
                                    .buildFrom(resultItem)
                                    .withIncludeNearbyAirports(nearbyAirports));
                    // Changing the origin changes the zone the leg's date bounds are taken from,
                    // so the leg's date is clamped again.
                    enforceDepartureDateWithinBounds(legBuilders.get(legNumber));
                    onNewLegBuilders(legBuilders);
                } else if (flightSearchHistory != null) {
                    onSearchHistoryResult(flightSearchHistory);
                }
            } else if (actionFlag == FLAG_ACTION_DESTINATION) {
                if (resultItem != null || SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                    FlightSearchAirportParams destination;
                    if (resultItem != null) {
                        destination = FlightSearchAirportParams
                                .Builder
                                .buildFrom(resultItem)
                                .withIncludeNearbyAirports(nearbyAirports);
                    } else {
                        destination = SmartyResultIntents.getPopularFlightDestinationItem(data).getDestinationAirportParams(nearbyAirports);
                    }
                    legBuilders.get(legNumber).setDestination(destination);
                    // When the next leg has no origin yet, it takes this leg's destination.
                    // Example: leg 0 set to arrive at X fills leg 1's empty origin with X and
                    // clamps leg 1's date.
                    if (legBuilders.size() >= legNumber + 2
                            && legBuilders.get(legNumber + 1) != null
                            && legBuilders.get(legNumber + 1).getOrigin() == null) {
                        legBuilders.get(legNumber + 1).setOrigin(destination);
                        enforceDepartureDateWithinBounds(legBuilders.get(legNumber + 1));
                    }
                    onNewLegBuilders(legBuilders);
                } else if (flightSearchHistory != null) {
                    onSearchHistoryResult(flightSearchHistory);
                }
            } else if (actionFlag == FLAG_ACTION_DEPARTURE_DATE) {
                // Setting a leg's date also pushes later legs that now fall before it.
                LocalDate selectedDate = DatePickerResultIntents.getSingleDate(data);
                legBuilders.get(legNumber).setDepartureDate(selectedDate);
                updateSubsequentDepartureDatesIfTooEarly(legNumber);
                onNewLegBuilders(legBuilders);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel only the nearby-airports flag is applied, to the leg's existing origin or
            // destination, as the action decides; date picker cancels just redraw.
            nearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
            if (actionFlag == FLAG_ACTION_ORIGIN) {
                if (legBuilders.get(legNumber).getOrigin() != null) {
                    legBuilders.get(legNumber).setOrigin(legBuilders.get(legNumber).getOrigin().withIncludeNearbyAirports(nearbyAirports));
                }
            } else if (actionFlag == FLAG_ACTION_DESTINATION) {
                if (legBuilders.get(legNumber).getDestination() != null) {
                    legBuilders.get(legNumber).setDestination(legBuilders.get(legNumber).getDestination().withIncludeNearbyAirports(nearbyAirports));
                }
            }
            onNewLegBuilders(legBuilders);
        }

        tracker.recordDiffsAndPropagateNewParams(this);

    }

    /**
     * Applies the origin picker result in the same way as the destination handler. A
     * popular-destination item is accepted here as the new origin too.
     */
    private void handleOriginSmartyResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        ParamsChangeTracker tracker = new ParamsChangeTracker(this);
        if (resultCode == Activity.RESULT_OK) {
            SmartyResultBase resultItem = SmartyResultIntents.getSmartyItem(data);
            boolean nearbyAirports = SmartyResultIntents.isIncludeNearbyAirports(data);
            AccountHistoryFlightSearch flightSearchHistory = SmartyResultIntents.getFlightSearchHistory(data);
            if (resultItem != null) {
                onNewOrigin(FlightSearchAirportParams.Builder.buildFrom(resultItem).withIncludeNearbyAirports(nearbyAirports));
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                FlightSearchAirportParams destinationAirportParams =
                        SmartyResultIntents.getPopularFlightDestinationItem(data).getDestinationAirportParams(nearbyAirports);
                onNewOrigin(destinationAirportParams);
                if (enforceDatesWithinBounds()) {
                    updateViewIfNotNull(formView -> formView.updateDates(pageType, departureDate, departureFlex, returnDate, returnFlex));
                }
            } else if (flightSearchHistory != null) {
                onSearchHistoryResult(flightSearchHistory);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Unlike the destination handler, a cancel with no origin set does not refresh the
            // form.
            if (origin != null) {
                onOriginNearbyAirportsUpdated(SmartyResultIntents.isIncludeNearbyAirports(data));
            }
        }

        tracker.recordDiffsAndPropagateNewParams(this);
    }

    /**
     * Applies passengers and cabin class from the search options screen, but only on RESULT_OK.
     */
    private void handleSearchOptionsResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }

        // Only update state if the PTC Activity completed successfully.
        if (resultCode == Activity.RESULT_OK) {
            ParamsChangeTracker tracker = new ParamsChangeTracker(this);

            // These extra keys are the same strings launchSearchOptions writes.
            PtcParams ptcParams = data.getParcelableExtra("FlightSearchOptionsActivity.EXTRA_PTC_PARAMS");
            onSearchOptionsResults(ptcParams, (CabinClass) data.getSerializableExtra("FlightSearchOptionsActivity.EXTRA_CABIN_CLASS"));

            // A missing passenger extra makes the intent's extras be dumped through IntentUtils
            // and then ends in a NullPointerException.
            if (ptcParams == null) {
                IntentUtils.dumpIntentExtrasToFabric(data, "FlightParams");
                throw new NullPointerException("ptcParams is null; check fabric logs for details");
            }

            // When there are lap infants, the price dialog is queued with addPendingAction rather
            // than shown straight away.
            if (ptcParams.getLapInfantsCount() > 0) {
                activity.addPendingAction(() -> PtcTotalPriceForLapInfantsDialog.showWith(activity.getSupportFragmentManager()));
            }

            tracker.recordDiffsAndPropagateNewParams(this);
        }
    }

    /**
     * Asks ComponentIdProvider to invalidate the flights component id.
     */
    private static void invalidateComponentFormId() {
        ComponentIdProvider componentIdProvider = KoinJavaComponent.get(ComponentIdProvider.class);
        componentIdProvider.invalidateComponentId(VestigoVertical.FLIGHTS);

    }

    /**
     * Subclass choice that decides, with a shared element, whether kickOffManualSearch uses the
     * scene-transition launch.
     */
    public abstract boolean showSearchInterstitial();

    /**
     * When true, the pickers are launched with scene-transition bundles built from the given view.
     */
    public abstract boolean supportsParamsTransitionAnimation();

    /**
     * A one-way request has no return leg, so the return becomes departure+3 days with exact flex.
     */
    private void loadParamsFromRequestLeg(StreamingFlightSearchRequestLeg departureLeg, @Nullable StreamingFlightSearchRequestLeg returnLeg) {
        onNewOrigin(departureLeg.getOrigin());
        onNewDestination(departureLeg.getDestination());
        LocalDate newDepartureDate = departureLeg.getDepartureDate();
        onDatePickerResult(newDepartureDate, departureLeg.getDepartureFlex(),
                returnLeg != null ? returnLeg.getDepartureDate() : newDepartureDate.plusDays(DEFAULT_TRIP_LENGTH_DAYS),
                returnLeg != null ? returnLeg.getDepartureFlex() : DatePickerFlexibleDateOption.EXACT);
    }

    /**
     * Seeds the stored flight search from a submitted car search. The pickup airport becomes the
     * destination and the pickup and drop-off dates become the trip dates. A return leg is stored
     * only for round-trip car searches.
     */
    public static void onCarRequestSubmitted(Context context, StreamingCarSearchRequest request, AbsFlightSearchParamsDelegate delegate) {
        FlightSearchAirportParams newDestination = getDestinationFromCarPickup(request.getPickupLocation());
        if (newDestination != null) {
            LocalDate pickupDate = request.getPickupDate();
            LocalDate dropoffDate = request.getDropoffDate();
            saveParamsToStorage(context, newDestination, pickupDate, dropoffDate, request.isRoundTrip());
            // Clearing the live store makes the next read fall back to the SUBMITTED_REQUEST
            // values just saved.
            SearchParamsStorage.clearFlightsParamsLiveStore(context);
            if (delegate != null) {
                delegate.updateUiWithNewParams(newDestination, pickupDate, dropoffDate);
            }
        }
    }

    /**
     * Needs a non-null destination; the only caller checks for one first.
     */
    private void onDestinationNearbyAirportsUpdated(boolean nearbyAirports) {
        FlightSearchAirportParams oldDestinationParams = destination;
        FlightSearchAirportParams newDestination = oldDestinationParams.withIncludeNearbyAirports(nearbyAirports);
        onNewDestination(newDestination);
    }

    /**
     * Stores only the destination; dates and the origin are kept.
     */
    public static void onGroundTransferRequestSubmitted(Context context, StreamingGroundTransportationSearchRequest request) {
        FlightSearchAirportParams newDestination = getFlightSearchParamsFromGroundTransferSearchParams(request.getDestination());
        if (newDestination != null) {
            SearchParamsStorage.saveFlightDestination(context, ParamsStorageType.SUBMITTED_REQUEST, newDestination);
            SearchParamsStorage.clearFlightsParamsLiveStore(context);
        }
    }

    /**
     * Seeds stored flight params from a hotel search: check-in and check-out become departure and
     * return, and a return leg is always stored.
     */
    public static void onHotelRequestSubmitted(Context context, StaysSearchRequest request, AbsFlightSearchParamsDelegate delegate, boolean searchingForLocalDeal) {
        FlightSearchAirportParams newDestination = getDestinationFromHotelLocation(request.getLocation(), searchingForLocalDeal);
        if (newDestination != null) {
            LocalDate checkIn = request.getDates().getCheckIn();
            LocalDate checkOut = request.getDates().getCheckOut();
            saveParamsToStorage(context, newDestination, checkIn, checkOut, true);
            SearchParamsStorage.clearFlightsParamsLiveStore(context);
            if (delegate != null) {
                delegate.updateUiWithNewParams(newDestination, checkIn, checkOut);
            }
            // When FlavorChecker.isMomondo reports true, the hotel location is also saved for the
            // hotel interstitial.
            if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
                HotelInterstitialHelper.saveHotelInterstitialParameters(context, request.getLocation());
            }
        }
    }

    /**
     * These overloads update the field and the view without animation.
     */
    private void onNewDestination(FlightSearchAirportParams destinationParams) {
        onNewDestination(destinationParams, false);
    }

    private void onNewOrigin(FlightSearchAirportParams originParams) {
        onNewOrigin(originParams, false);
    }

    /**
     * Needs a non-null origin; the caller checks for one first.
     */
    private void onOriginNearbyAirportsUpdated(boolean nearbyAirports) {
        FlightSearchAirportParams oldOriginParams = origin;
        FlightSearchAirportParams newOrigin = oldOriginParams.withIncludeNearbyAirports(nearbyAirports);
        onNewOrigin(newOrigin);
    }

    /**
     * Package searches give both ends of the trip, so the origin is saved as well. A live delegate
     * gets the destination and dates first and then the origin.
     */
    public static void onPackageRequestSubmitted(Context context, StreamingPackageSearchRequest request, AbsFlightSearchParamsDelegate delegate) {
        FlightSearchAirportParams newDestination = getDestinationFromPackageDestination(request.getDestination());
        if (newDestination != null) {
            FlightSearchAirportParams newOrigin = FlightSearchAirportParams.from(request.getOrigin());
            LocalDate referenceStartDate = request.getReferenceStartDate();
            LocalDate referenceEndDate = request.getReferenceEndDate();
            saveParamsToStorage(context, newOrigin, newDestination, referenceStartDate, referenceEndDate, true);
            SearchParamsStorage.clearFlightsParamsLiveStore(context);
            if (delegate != null) {
                delegate.updateUiWithNewParams(newDestination, referenceStartDate, referenceEndDate);
                delegate.onNewOrigin(newOrigin);
            }
        }
    }

    /**
     * Loads a past search into the form. Multi-city searches replace the leg rows and switch the
     * trip type to multi-city. Otherwise the first leg gives the endpoints, and the return comes
     * from the last leg for round trips or departure+3 days, keeping the current return flex, for
     * one-way.
     */
    private void onSearchHistoryResult(AccountHistoryFlightSearch result) {
        if (result.isMulticity()) {
            ArrayList<StreamingFlightSearchRequestLeg.Builder> newLegs = new ArrayList<>();
            for (AccountHistoryFlightSearchLeg leg : result.getLegs()) {
                newLegs.add(new StreamingFlightSearchRequestLeg.Builder()
                    .setOrigin(leg.getOriginAirportParams())
                    .setDestination(leg.getDestinationAirportParams())
                    .setDepartureDate(leg.getDepartureDate())
                    .setDepartureFlex(leg.getDepartureFlex()));
            }
            onNewLegBuilders(newLegs);
            handleNewPageType(FlightTripType.MULTICITY, true);
        } else {
            onNewOrigin(result.getFirstLeg().getOriginAirportParams());
            onNewDestination(result.getFirstLeg().getDestinationAirportParams());
            LocalDate returnDate = result.isRoundTrip() ? result.getLastLeg().getDepartureDate() : result.getFirstLeg().getDepartureDate().plusDays(DEFAULT_TRIP_LENGTH_DAYS);
            DatePickerFlexibleDateOption returnFlex = result.isRoundTrip() ? result.getLastLeg().getDepartureFlex() : this.returnFlex;
            onDatePickerResult(result.getFirstLeg().getDepartureDate(), result.getFirstLeg().getDepartureFlex(), returnDate, returnFlex);
            handleNewPageType(result.isRoundTrip() ? FlightTripType.ROUNDTRIP : FlightTripType.ONEWAY, true);
        }
        onSearchOptionsResults(result.getOptions().getPtcParams(), result.getOptions().getCabinClass());
        updateUi();
    }

    /**
     * Writes a one- or two-leg search to storage. A second leg sets the trip type to round trip
     * and stores the return; without one the trip type becomes one-way and any stored return date
     * and flex are removed. The trip type is stored without a storage type.
     */
    private static void persistFlightLegs(Context context, StreamingFlightSearchRequestLeg leg1, @Nullable StreamingFlightSearchRequestLeg leg2, ParamsStorageType storageType) {
        SearchParamsStorage.saveFlightOrigin(context, storageType, leg1.getOrigin());
        SearchParamsStorage.saveFlightDestination(context, storageType, leg1.getDestination());
        SearchParamsStorage.saveFlightDepartureDate(context, storageType, leg1.getDepartureDate());
        SearchParamsStorage.saveFlightDepartureFlex(context, storageType, leg1.getDepartureFlex());
        if (leg2 != null) {
            SearchParamsStorage.saveFlightSearchParamsPageType(context, FlightTripType.ROUNDTRIP);
            SearchParamsStorage.saveFlightReturnDate(context, storageType, leg2.getDepartureDate());
            SearchParamsStorage.saveFlightReturnFlex(context, storageType, leg2.getDepartureFlex());
        } else {
            SearchParamsStorage.saveFlightSearchParamsPageType(context, FlightTripType.ONEWAY);
            SearchParamsStorage.removeFlightReturnDate(context, storageType);
            SearchParamsStorage.removeFlightReturnFlex(context, storageType);
        }
    }

    /**
     * Saves a submitted request as the SUBMITTED_REQUEST params. Unknown trip types throw before
     * anything after the switch is saved.
     */
    public static void persistFlightRequest(Context context, StreamingFlightSearchRequest request) {
        ParamsStorageType storageType = ParamsStorageType.SUBMITTED_REQUEST;
        switch (request.getTripType()) {
            case ONEWAY: {
                persistFlightLegs(context, request.getLegs().get(0), null, storageType);
                break;
            }
            case ROUNDTRIP: {
                persistFlightLegs(context, request.getLegs().get(0), request.getLegs().get(1), storageType);
                break;
            }
            case MULTICITY: {
                // Multi-city stores the whole leg list and leaves the one-way/round-trip fields as
                // they were.
                SearchParamsStorage.saveFlightSearchParamsPageType(context, FlightTripType.MULTICITY);
                SearchParamsStorage.saveFlightMulticityLegs(context, request.getLegs());
                break;
            }
            default: {
                throw new IllegalStateException("unexpected tripType: " + request.getTripType());
            }
        }
        // Shared by all trip types: options are saved, the live store is cleared so reads fall
        // back to these values, and the search time is stamped.
        SearchParamsStorage.saveFlightPtcParams(context, storageType, request.getPtcParams());
        SearchParamsStorage.saveFlightCabinClass(context, storageType, request.getCabinClass());
        SearchParamsStorage.clearFlightsParamsLiveStore(context);
        SearchParamsStorage.saveLatestSearchTimestamp(context);
        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            HotelInterstitialHelper.saveFlightInterstitialParameters(context, request.getDestination());
        }
    }

    /**
     * Reloads every field from the SUBMITTED_REQUEST storage. Defaults are round trip, no airports
     * or dates, exact flex, a single adult and economy. Dates may come back null, which
     * enforceNonNullDates fixes later.
     */
    private void resetParams() {
        pageType = SearchParamsStorage.getFlightSearchParamsPageType(activity, FlightTripType.ROUNDTRIP);
        origin = SearchParamsStorage.getFlightOrigin(activity, ParamsStorageType.SUBMITTED_REQUEST, null);
        destination = SearchParamsStorage.getFlightDestination(activity, ParamsStorageType.SUBMITTED_REQUEST, null);

        departureDate = SearchParamsStorage.getFlightDepartureDate(activity, ParamsStorageType.SUBMITTED_REQUEST, null);
        departureFlex = SearchParamsStorage.getFlightDepartureFlex(activity, ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_FLEX_OPTION);
        returnDate = SearchParamsStorage.getFlightReturnDate(activity, ParamsStorageType.SUBMITTED_REQUEST, null);
        returnFlex = SearchParamsStorage.getFlightReturnFlex(activity, ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_FLEX_OPTION);

        ptcParams = SearchParamsStorage.getFlightPtcParams(activity, ParamsStorageType.SUBMITTED_REQUEST, PtcParams.singleAdult());
        cabinClass = SearchParamsStorage.getFlightCabinClass(activity, ParamsStorageType.SUBMITTED_REQUEST, DEFAULT_CABIN_CLASS);

        multicityLegs = SearchParamsStorage.getFlightMulticityLegs(activity, new ArrayList<>());
        // Emptied on purpose so that ensureLegBuildersSetup rebuilds the rows from the stored
        // legs.
        legBuilders = new ArrayList<>();
    }

    /**
     * Stored dates always get EXACT flex here, whatever flex was saved before.
     */
    private static void saveNewDatesToStorage(Context context, LocalDate newDepartureDate, LocalDate newReturnDate) {
        SearchParamsStorage.saveFlightDepartureDate(context, ParamsStorageType.SUBMITTED_REQUEST, newDepartureDate);
        SearchParamsStorage.saveFlightDepartureFlex(context, ParamsStorageType.SUBMITTED_REQUEST, DatePickerFlexibleDateOption.EXACT);
        SearchParamsStorage.saveFlightReturnDate(context, ParamsStorageType.SUBMITTED_REQUEST, newReturnDate);
        SearchParamsStorage.saveFlightReturnFlex(context, ParamsStorageType.SUBMITTED_REQUEST, DatePickerFlexibleDateOption.EXACT);
    }

    /**
     * The stored origin is taken from the live store, falling back to the submitted request's
     * origin; it may still be null.
     */
    private static void saveParamsToStorage(Context context, FlightSearchAirportParams destination, LocalDate newDepartureDate, LocalDate newReturnDate, boolean fullSearch) {
        FlightSearchAirportParams logicalOrigin = SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.SUBMITTED_REQUEST, null);
        FlightSearchAirportParams currentOrigin = SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.LIVE_STORE_FLIGHTS, logicalOrigin);
        saveParamsToStorage(context, currentOrigin, destination, newDepartureDate, newReturnDate, fullSearch);
    }

    /**
     * With an origin, full legs are built and stored, which also sets the trip type. Without one,
     * only the destination and dates are written and the stored trip type stays as it was.
     */
    private static void saveParamsToStorage(Context context, FlightSearchAirportParams newOrigin, FlightSearchAirportParams newDestination, LocalDate newDepartureDate, LocalDate newReturnDate, boolean fullSearch) {
        if (newOrigin != null) {
            StreamingFlightSearchRequestLeg.Builder leg1 = new StreamingFlightSearchRequestLeg.Builder()
                    .setOrigin(newOrigin)
                    .setDestination(newDestination)
                    .setDepartureDate(newDepartureDate)
                    .setDepartureFlex(DatePickerFlexibleDateOption.EXACT);
            StreamingFlightSearchRequestLeg.Builder leg2 = fullSearch ? new StreamingFlightSearchRequestLeg.Builder()
                    .setOrigin(newDestination)
                    .setDestination(newOrigin)
                    .setDepartureDate(newReturnDate)
                    .setDepartureFlex(DatePickerFlexibleDateOption.EXACT) : null;
            persistFlightLegs(context, leg1.build(), fullSearch ? leg2.build() : null, ParamsStorageType.SUBMITTED_REQUEST);
        } else {
            // No origin means no leg can be built, so only these fields are saved.
            SearchParamsStorage.saveFlightDestination(context, ParamsStorageType.SUBMITTED_REQUEST, newDestination);
            saveNewDatesToStorage(context, newDepartureDate, newReturnDate);
        }
    }

    /**
     * Fills a missing origin with the first nearby airport to the device's location when online.
     * An empty airport list ends the chain without a value, and errors are only logged.
     */
    private void setOriginIfNeeded() {
        // grab nearby airport, fill in origin params
        if (origin == null && NetworkUtils.deviceIsOnline(activity)) {
            locationController.getFastLocationCoordinatesSingle()
                    .observeOn(schedulersProvider.io())
                    .flatMap(locationPair -> nearbyAirportsRepository.listNearbyAirports(locationPair.getFirst(), locationPair.getSecond(), false))
                    .observeOn(schedulersProvider.computation())
                    .filter(results -> !results.isEmpty())
                    .map(results -> results.iterator().next())
                    .map(FlightSearchAirportParams.Builder::buildFrom)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(params -> {
                        // The baseline snapshot is retaken so it includes the filled origin.
                        onNewOrigin(params);
                        setOriginalSearchFormData();
                    }, Rx3Utils.rx3LogExceptions());
        }
    }

    /**
     * Pushes later legs with earlier dates up to this leg's date; legs with no date are skipped.
     * Example: leg 1 set to D+5 moves leg 2 from D+3 to D+5, while leg 3 on D+7 stays.
     */
    private void updateSubsequentDepartureDatesIfTooEarly(int legNumber) {
        LocalDate newDate = legBuilders.get(legNumber).getDepartureDate();
        for (int i = legNumber + 1; i < legBuilders.size(); ++i) {
            StreamingFlightSearchRequestLeg.Builder legBuilder = legBuilders.get(i);
            if (legBuilder.getDepartureDate() == null) {
                continue;
            } else if (legBuilder.getDepartureDate().isBefore(newDate)) {
                legBuilder.setDepartureDate(newDate);
            }
        }
    }

    /**
     * Sets the dates with exact flex first, then the destination; the origin is untouched.
     */
    private void updateUiWithNewParams(FlightSearchAirportParams oPort, LocalDate newDeparture, LocalDate newReturn) {
        applyNewDates(newDeparture, newReturn);
        onNewDestination(oPort);
    }

    /**
     * The form view can be null, so every view update goes through this check and the fields still
     * change without a view.
     */
    private void updateViewIfNotNull(Action1<FlightSearchFormView> action) {
        FlightSearchFormView view = getSearchFormView();
        if (view != null) {
            action.call(view);
        }
    }

    /**
     * Checks the rows in order and stops at the first problem, showing its message for that row
     * index. The same-origin-and-destination check comes before the empty-row check, and empty
     * rows are skipped otherwise.
     */
    private boolean validateMulticityLegs() {
        for (int i = 0; i < legBuilders.size(); ++i) {
            StreamingFlightSearchRequestLeg.Builder curBuilder = legBuilders.get(i);
            if (curBuilder.hasSameOriginDestination()) {
                showInvalidSearch(R.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_SAME_LOCATIONS, i);
                return false;
            } else if (curBuilder.isEmpty()) {
                continue;
            } else if (curBuilder.getOrigin() == null) {
                showInvalidSearch(R.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_REQ_FROM, i);
                return false;
            } else if (curBuilder.getDestination() == null) {
                showInvalidSearch(R.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_REQ_TO, i);
                return false;
            } else if (curBuilder.getDepartureDate() == null) {
                showInvalidSearch(R.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_REQ_DATE, i);
                return false;
            }
        }
        // multicityLegs is replaced only after every row has passed, and it holds built legs for
        // non-empty rows only.
        multicityLegs = new ArrayList<>(legBuilders.size());
        for (StreamingFlightSearchRequestLeg.Builder builder : legBuilders) {
            if (builder.isEmpty()) {
                continue;
            }
            multicityLegs.add(builder.build());
        }
        // If every row was empty, the search is refused with the leg-required message.
        if (multicityLegs.isEmpty()) {
            showInvalidSearch(R.string.FLIGHT_MULTI_SEARCH_ACTIVITY_VALIDATION_MSG_LEG_REQ);
            return false;
        }
        return true;
    }

    /**
     * Checks the one-way/round-trip fields in order and shows the first failing message. Past
     * dates are judged against the device's current date. The return checks run only for round
     * trips.
     */
    private boolean validateOwRtSearch() {
        if (origin == null) {
            showInvalidSearch(R.string.FLIGHT_VALIDATION_MISSING_ORIGIN_AIRPORT);
            return false;
        } else if (destination == null) {
            showInvalidSearch(R.string.FLIGHT_VALIDATION_MISSING_DESTINATION_AIRPORT);
            return false;
        } else if (origin.getAirportCode().equals(destination.getAirportCode())) {
            showInvalidSearch(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS);
            return false;
        } else if (departureDate.isBefore(LocalDate.now())) {
            showInvalidSearch(R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_IN_PAST);
            return false;
        } else if (pageType == FlightTripType.ROUNDTRIP) {
            // detect and handle any logical errors related to trip dates
            if (returnDate.isBefore(departureDate)) {
                showInvalidSearch(R.string.FLIGHT_VALIDATION_RETURN_BEFORE_DEPARTURE);
                return false;
            } else if (returnDate.isBefore(LocalDate.now())) {
                showInvalidSearch(R.string.FLIGHT_VALIDATION_RETURN_DATE_IN_PAST);
                return false;
            }
        }
        return true;
    }

    /**
     * Appends a row that starts at the last row's destination, three days after its date. Expects
     * at least one row, and a date on the last one.
     */
    public void addMulticityLeg() {
        StreamingFlightSearchRequestLeg.Builder lastLeg = legBuilders.get(legBuilders.size() - 1);
        StreamingFlightSearchRequestLeg.Builder newLeg = new StreamingFlightSearchRequestLeg.Builder()
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                .setOrigin(lastLeg.getDestination())
                .setDepartureDate(lastLeg.getDepartureDate().plusDays(3));
        legBuilders.add(newLeg);
        updateViewIfNotNull(formView -> formView.updateAllMultiCityRowsAutoScroll(legBuilders));
    }

    /**
     * Sets both dates with exact flex.
     */
    public void applyNewDates(LocalDate newDepart, LocalDate newReturn) {
        onDatePickerResult(newDepart, DatePickerFlexibleDateOption.EXACT, newReturn, DatePickerFlexibleDateOption.EXACT);
    }

    /**
     * Loads an existing request into the form and then switches the view to its trip type without
     * changing pageType. A multi-city request rebuilds the rows from its legs.
     */
    public void displayRequest(StreamingFlightSearchRequest request) {
        switch (request.getTripType()) {
            case ONEWAY: {
                loadParamsFromRequestLeg(request.getLegs().get(0), null);
                break;
            }
            case ROUNDTRIP: {
                loadParamsFromRequestLeg(request.getLegs().get(0), request.getLegs().get(1));
                break;
            }
            case MULTICITY: {
                onNewMulticityLegs(new ArrayList<>(request.getLegs()));
                break;
            }
            default: {
                throw new IllegalStateException("unexpected tripType: " + request.getTripType());
            }
        }
        onSearchOptionsResults(request.getPtcParams(), request.getCabinClass());
        applyNewPageType(request.getTripType().toPageType());
    }

    public abstract void readLocalChanges(Bundle source);

    public abstract FlightSearchFormView getSearchFormView();

    public FlightSearchAirportParams getDestination() {
        return destination;
    }

    @Override
    protected VestigoVertical getVestigoSearchFormTag() {
        return VestigoVertical.FLIGHTS;
    }

    /**
     * Records the new trip type and redraws the page-specific views and dates. The old type is
     * passed along so the view can animate between the two.
     */
    public void handleNewPageType(FlightTripType newType, boolean animate) {
        FlightTripType oldType = this.pageType;
        this.pageType = newType;
        updateViewIfNotNull(formView -> {
            formView.showHidePageSpecificViews(newType, oldType, origin, destination, legBuilders, animate);
            formView.updateDates(newType, departureDate, departureFlex, returnDate, returnFlex);
        });
    }

    /**
     * Builds the request from the current passengers and cabin class and the given legs. Other
     * verticals are told about it, and then the static submit runs. The front-door flag comes from
     * the page type argument, not the pageType field.
     */
    protected void kickOffManualSearch(List<StreamingFlightSearchRequestLeg> legs, View sharedElement, SearchPageType pageType, String syntheticId, boolean logForm) {
        StreamingFlightSearchRequest request = new StreamingFlightSearchRequest(ptcParams, cabinClass, legs, syntheticId, pageType);
        onFlightRequestSubmitted(request);
        kickOffManualSearch(activity, request, this.pageType, sharedElement, showSearchInterstitial(), logForm, pageType == SearchPageType.FRONT_DOOR, oneWayOriginalSearchFormData,
                roundTripOriginalSearchFormData, multiCityOriginalSearchFormData);
    }

    /**
     * Same as the previous overload, except that carry-on fee and checked-bag options are set on
     * the request before it is shared.
     */
    protected void kickOffManualSearch(List<StreamingFlightSearchRequestLeg> legs, View sharedElement, SearchPageType pageType, String syntheticId, boolean logForm,
            boolean includeCarryOnFee, int checkedBagsCount) {
        StreamingFlightSearchRequest request = new StreamingFlightSearchRequest(ptcParams, cabinClass, legs, syntheticId, pageType);
        request.setIncludeCarryOnFee(includeCarryOnFee);
        request.setCheckedBagsCount(checkedBagsCount);
        onFlightRequestSubmitted(request);
        kickOffManualSearch(activity, request, this.pageType, sharedElement, showSearchInterstitial(), logForm, pageType == SearchPageType.FRONT_DOOR, oneWayOriginalSearchFormData,
                roundTripOriginalSearchFormData, multiCityOriginalSearchFormData);
    }

    /**
     * Opens the range date picker for one-way and round-trip only; multi-city uses
     * launchMultiCityDatePicker.
     */
    public void launchDatePicker(View sharedElement) {
        if ((pageType == FlightTripType.ONEWAY) || (pageType == FlightTripType.ROUNDTRIP)) {

            String originAirportCode = null;
            String destinationAirportCode = null;
            FlightBuzzRequest flightBuzzRequest = null;
            // Airport codes and the flight request are passed only when both endpoints are set and
            // the destination has an airport code; otherwise they stay null.
            if ((origin != null) && (destination != null) && (destination.getAirportCode() != null)) {
                originAirportCode = origin.getAirportCode();
                destinationAirportCode = destination.getAirportCode();
                boolean oneWay = pageType == FlightTripType.ONEWAY;
                flightBuzzRequest = new FlightBuzzRequest(originAirportCode, destinationAirportCode, oneWay);
            }

            String returnLabel = activity.getString(R.string.CALENDAR_RETURN_LABEL);

            FlightDateSelectorParameters flightDateSelectorParameters = new FlightDateSelectorParameters(
                    LocalDateUtilsKt.epochMillisFromLocalDate(departureDate),
                    LocalDateUtilsKt.epochMillisFromLocalDate(returnDate),
                    originAirportCode,
                    destinationAirportCode,
                    pageType == FlightTripType.ONEWAY,
                    -1,
                    false,
                    returnLabel,
                    flightBuzzRequest,
                    departureFlex,
                    returnFlex,
                    FrontDoorUtilsKt.getEarliestDepartureDateForAirport(origin),
                    null,
                    pageType.getGoogleAnalyticsKey());
            FlightDateSelectorViewModel viewModel = new FlightDateSelectorViewModel(flightDateSelectorParameters,
                    frontDoorSource ? TrackingPageType.FLIGHT_SEARCH_FRONT_DOOR : TrackingPageType.FLIGHT_SEARCH_INLINE);
            // The fixed date picker code is later matched in onActivityResult.
            int requestCode = getInteger(R.integer.REQUEST_DATE_PICKER);

            if ( sharedElement == null) {
                Intent intent = DateSelectorActivity.getActivityIntent(activity, viewModel);
                activity.startActivityForResult(intent, requestCode);
            }
            else {
                Intent intent = DateSelectorActivity.getActivityIntentWithSceneTransition(activity, viewModel);
                Bundle bundle = DateSelectorActivity.getSceneTransitionBundle(activity, sharedElement);
                activity.startActivityForResult(intent, requestCode, bundle);
            }
        }
    }

    /**
     * Opens the destination picker, pre-ticking nearby airports when the current destination has
     * them on.
     */
    public void launchDestinationSmarty(View sharedElement) {
        SmartyFieldVisibility showNearbyAirports = ((destination != null) && destination.isIncludeNearbyAirports())
                ? SmartyFieldVisibility.ENABLED_PRECHECKED : SmartyFieldVisibility.ENABLED_UNCHECKED;
        // Explore is offered only for round trips and only when Google Maps is ready or
        // recoverable.
        boolean isExploreEnabled = pageType == FlightTripType.ROUNDTRIP && (activity.isGoogleMapsReady() || activity.isGoogleMapsRecoverable());
        ExploreDeepLinkParams exploreDeepLinkParams = new ExploreDeepLinkParams.Builder()
                .airportCode(origin != null ? origin.getAirportCode() : null)
                .firstMonth(departureDate)
                .lastMonth(returnDate)
                .build();
        // With no origin set, popular destinations are based on the user's stored home airport
        // instead.
        String originAirportCode = origin != null ? origin.getAirportCode() : accountPreferencesStorage.getHomeAirportCode();
        String originCityName = origin != null ? origin.getDisplayName() : accountPreferencesStorage.getHomeAirportCity();
        SmartyIntentBuilder builder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.FLIGHT_WITH_REGION)
                .setSmartyHint(R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_DESTINATION)
                .setExploreOptionEnabled(isExploreEnabled)
                .setShowPopularDestinations(true)
                .setOriginAirportCodeForPopularResults(originAirportCode)
                .setOriginCityNameForPopularResults(originCityName)
                .setExploreDeeplinkParams(exploreDeepLinkParams)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(showNearbyAirports)
                .setSearchHistoryEnabled(true)
                .setVestigoDataBundle(KoinJavaComponent.<VestigoIntent>get(VestigoIntent.class).fromFlightSearch(!frontDoorSource, false, pageType.getGoogleAnalyticsKey(), destination));
        // Decides both whether the intent asks for a scene transition and whether a transition
        // bundle is passed at launch.
        boolean hasSceneTransitionAnimation = supportsParamsTransitionAnimation();
        if(hasSceneTransitionAnimation) {
            builder.withSceneTransition();
        }
        Intent intent = builder.build();
        int requestCode = getInteger(R.integer.REQUEST_SMARTY_DESTINATION);
        if (hasSceneTransitionAnimation) {
            Bundle bundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, sharedElement);
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Opens a single-date picker for one multi-city row. The start and end are the same date: the
     * row's own date, or the first allowed date when it has none.
     */
    public void launchMultiCityDatePicker(View sharedElement, int legNumber) {
        StreamingFlightSearchRequestLeg.Builder leg = legBuilders.get(legNumber);
        LocalDate flightDate = leg.getDepartureDate();
        LocalDate defaultStart = determineFirstLegalDate(legNumber);
        if (flightDate == null) {
            flightDate = defaultStart;
        }
        String originAirportCode = null;
        String destinationAirportCode = null;
        // Airport codes are passed only when both ends are set and the destination has a code.
        if ((leg.getOrigin() != null) && (leg.getDestination() != null) && (leg.getDestination().getAirportCode() != null)) {
            originAirportCode = leg.getOrigin().getAirportCode();
            destinationAirportCode = leg.getDestination().getAirportCode();
        }

        String returnLabel = activity.getString(R.string.CALENDAR_RETURN_LABEL);
        FlightDateSelectorParameters viewModelParameters = new FlightDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(flightDate),
                LocalDateUtilsKt.epochMillisFromLocalDate(flightDate),
                originAirportCode,
                destinationAirportCode,
                pageType == FlightTripType.MULTICITY,
                -1,
                true,
                returnLabel,
                null,
                DatePickerFlexibleDateOption.EXACT,
                DatePickerFlexibleDateOption.EXACT,
                FrontDoorUtilsKt.getEarliestDepartureDateForAirport(leg.getOrigin()),
                null,
                FlightTripType.MULTICITY.getGoogleAnalyticsKey());
        FlightDateSelectorViewModel viewModel = new FlightDateSelectorViewModel(viewModelParameters);

        // The leg index goes into the low nibble of the date action code, so the result can find
        // its row.
        int requestCode = FLAG_ACTION_DEPARTURE_DATE | legNumber;
        if(supportsParamsTransitionAnimation()) {
            Intent intent = DateSelectorActivity.getActivityIntentWithSceneTransition(activity , viewModel);
            Bundle bundle = DateSelectorActivity.getSceneTransitionBundle(activity, sharedElement);
            activity.startActivityForResult(intent, requestCode, bundle);
        }else{
            Intent intent = DateSelectorActivity.getActivityIntent(activity, viewModel);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the destination picker for one row, basing popular results on that row's origin or the
     * home airport.
     */
    public void launchMulticityDestinationSmarty(View sharedElement, int legNumber) {
        SmartyFieldVisibility showNearbyAirports = ((legBuilders.get(legNumber).getDestination() != null)
                && legBuilders.get(legNumber).getDestination().isIncludeNearbyAirports())
                ? SmartyFieldVisibility.ENABLED_PRECHECKED : SmartyFieldVisibility.ENABLED_UNCHECKED;
        FlightSearchAirportParams originParams = legBuilders.get(legNumber).getOrigin();
        String originAirportCode = originParams != null ? originParams.getAirportCode() : accountPreferencesStorage.getHomeAirportCode();
        String originCityName = originParams != null? originParams.getDisplayName() : accountPreferencesStorage.getHomeAirportCity();

        SmartyIntentBuilder builder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setShowPopularDestinations(true)
                .setOriginAirportCodeForPopularResults(originAirportCode)
                .setOriginCityNameForPopularResults(originCityName)
                .setSmartyHint(R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_DESTINATION)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(showNearbyAirports)
                .setSearchHistoryEnabled(true)
                .setVestigoDataBundle(KoinJavaComponent.<VestigoIntent>get(VestigoIntent.class).fromFlightSearch(!frontDoorSource, false, pageType.getGoogleAnalyticsKey(), destination));
        boolean hasSceneTransitionAnimation = supportsParamsTransitionAnimation();
        if(hasSceneTransitionAnimation) {
            builder.withSceneTransition();
        }
        Intent intent = builder.build();

        // Example: leg 1 gives 0x20 | 1 = 0x21.
        int requestCode = FLAG_ACTION_DESTINATION | legNumber;

        if (hasSceneTransitionAnimation) {
            Bundle bundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, sharedElement);
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the origin picker for one row, pre-ticking nearby airports when that row's origin has
     * them on.
     */
    public void launchMulticityOriginSmarty(View sharedElement, int legNumber) {
        SmartyFieldVisibility showNearbyAirports = ((legBuilders.get(legNumber).getOrigin() != null)
                && legBuilders.get(legNumber).getOrigin().isIncludeNearbyAirports())
                ? SmartyFieldVisibility.ENABLED_PRECHECKED : SmartyFieldVisibility.ENABLED_UNCHECKED;
        SmartyIntentBuilder builder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setSmartyHint(R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_ORIGIN)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(showNearbyAirports)
                .setSearchHistoryEnabled(true)
                .setVestigoDataBundle(KoinJavaComponent.<VestigoIntent>get(VestigoIntent.class).fromFlightSearch(!frontDoorSource, true, pageType.getGoogleAnalyticsKey(), origin));
        boolean hasSceneTransitionAnimation = supportsParamsTransitionAnimation();
        if(hasSceneTransitionAnimation) {
            builder.withSceneTransition();
        }
        Intent intent = builder.build();

        int requestCode = FLAG_ACTION_ORIGIN | legNumber;

        if (hasSceneTransitionAnimation) {
            Bundle bundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, sharedElement);
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The view parameters shadow the fields of the same names, which is why the fields are reached
     * through this. below.
     */
    public void launchOriginSmarty(boolean launchDestinationSmarty, View origin, View destination) {
        // Stored so that onActivityResult can open the destination picker once an origin has been
        // picked.
        destinationSmartyRequired = launchDestinationSmarty;
        destinationTransitioningView = destination;
        SmartyFieldVisibility showNearbyAirports = (this.origin != null && this.origin.isIncludeNearbyAirports()) ?
                SmartyFieldVisibility.ENABLED_PRECHECKED : SmartyFieldVisibility.ENABLED_UNCHECKED;
        SmartyIntentBuilder builder = new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setSmartyHint(R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_ORIGIN)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setNearbyAirportsConfig(showNearbyAirports)
                .setSearchHistoryEnabled(true)
                .setVestigoDataBundle(KoinJavaComponent.<VestigoIntent>get(VestigoIntent.class).fromFlightSearch(!frontDoorSource, true, pageType.getGoogleAnalyticsKey(), this.origin));

        boolean hasSceneTransitionAnimation = supportsParamsTransitionAnimation();
        if(hasSceneTransitionAnimation) {
            builder.withSceneTransition();
        }
        Intent intent = builder.build();

        int requestCode = getInteger(R.integer.REQUEST_SMARTY_SOURCE);

        if (hasSceneTransitionAnimation) {
            // The transition starts from the origin view that was passed in.
            Bundle bundle = SmartyIntentBuilder.getSceneTransitionBundle(activity, origin);
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Opens the passengers and cabin screen with the current values; the scene-transition extra
     * starts false and is turned on only when transitions are supported.
     */
    public void launchSearchOptions(View sharedElement) {
        Intent searchOptionsIntent = new Intent(activity, FlightSearchOptionsActivity.class)
                .putExtra("FlightSearchOptionsActivity.EXTRA_PTC_PARAMS", ptcParams)
                .putExtra("FlightSearchOptionsActivity.EXTRA_CABIN_CLASS", cabinClass)
                .putExtra("FlightSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION", false);

        int requestCode = getInteger(R.integer.REQUEST_PTC);

        if (supportsParamsTransitionAnimation()) {

            searchOptionsIntent.putExtra("FlightSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION", true);
            Bundle sceneTransitionBundle = FlightSearchOptionsActivity.getSceneTransitionBundle(activity, sharedElement);
            activity.startActivityForResult(searchOptionsIntent, requestCode, sceneTransitionBundle);

        } else {

            activity.startActivityForResult(searchOptionsIntent, requestCode);
        }
    }

    /**
     * Routes a result by request code. The four fixed codes return true. Any other code except
     * login/signup is checked for a multi-city action in its high nibble; those results are
     * handled but false is still returned.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == getInteger(R.integer.REQUEST_SMARTY_SOURCE)) {
            handleOriginSmartyResult(resultCode, data);
            // The chained destination picker is posted to the current thread's Handler queue, so
            // it starts only after this result has been handled, and only when an origin was
            // picked.
            if (destinationSmartyRequired && resultCode == Activity.RESULT_OK) {
                new Handler().post(() -> launchDestinationSmarty(destinationTransitioningView));
            }
            return true;

        } else if (requestCode == getInteger(R.integer.REQUEST_SMARTY_DESTINATION)) {
            handleDestinationSmartyResult(resultCode, data);
            return true;

        } else if (requestCode == getInteger(R.integer.REQUEST_DATE_PICKER)) {
            handleDatePickerResult(resultCode, data);
            return true;

        } else if (requestCode == getInteger(R.integer.REQUEST_PTC)) {
            handleSearchOptionsResult(resultCode, data);
            return true;

        } else if (requestCode != getInteger(R.integer.REQUEST_LOGIN_SIGNUP)) {
            int actionFlag = requestCode & MASK_ACTION;
            if (actionFlag == FLAG_ACTION_ORIGIN
                    || actionFlag == FLAG_ACTION_DESTINATION
                    || actionFlag == FLAG_ACTION_DEPARTURE_DATE) {
                handleMulticityResult(requestCode, resultCode, actionFlag, data);
            }
        }

        return false;
    }

    /**
     * Overwrites both dates and flex options and redraws the dates. Clamping is up to the caller.
     */
    protected void onDatePickerResult(LocalDate newDepartureDate, DatePickerFlexibleDateOption newDepartureFlex, LocalDate newReturnDate, DatePickerFlexibleDateOption newReturnFlex) {
        departureDate = newDepartureDate;
        departureFlex = newDepartureFlex;
        returnDate = newReturnDate;
        returnFlex = newReturnFlex;
        updateViewIfNotNull(formView -> formView.updateDates(pageType, newDepartureDate, newDepartureFlex, newReturnDate, newReturnFlex));
    }

    /**
     * Shares the submitted flight search with the car and package delegates and with
     * SearchRequestHandler.
     */
    public void onFlightRequestSubmitted(StreamingFlightSearchRequest streamingFlightSearchRequest) {

        AbsCarSearchParamsDelegate.onFlightRequestSubmitted(activity, streamingFlightSearchRequest, null);
        KoinJavaComponent.<SearchRequestHandler>get(SearchRequestHandler.class).onFlightsRequestSubmitted(activity, streamingFlightSearchRequest);
        AbsPackageSearchParamsDelegate.onFlightRequestSubmitted(activity, streamingFlightSearchRequest, null);

    }

    /**
     * Replaces the list reference; callers often pass the same list after changing it, which just
     * redraws the rows.
     */
    protected void onNewLegBuilders(ArrayList<StreamingFlightSearchRequestLeg.Builder> newBuilders) {
        legBuilders = newBuilders;
        updateViewIfNotNull(formView -> formView.updateAllMultiCityRows(newBuilders));
    }

    /**
     * Clears the rows first, because ensureLegBuildersSetup does nothing while rows exist.
     */
    protected void onNewMulticityLegs(ArrayList<StreamingFlightSearchRequestLeg> newLegs) {
        multicityLegs = newLegs;
        legBuilders = new ArrayList<>();
        ensureLegBuildersSetup();
        updateViewIfNotNull(formView -> formView.updateAllMultiCityRows(legBuilders));
    }

    /**
     * Saves only the baseline snapshots; the form fields are saved by whatever the subclass writes
     * for readLocalChanges.
     */
    public void onSaveInstanceState(Bundle outState) {

        outState.putSerializable(KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA, oneWayOriginalSearchFormData);
        outState.putSerializable(KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA, roundTripOriginalSearchFormData);
        outState.putSerializable(KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA, multiCityOriginalSearchFormData);
    }

    /**
     * Replaces passengers and cabin class and redraws the options; a null argument is stored as it
     * is.
     */
    protected void onSearchOptionsResults(PtcParams newPtcParams, CabinClass newCabinClass) {
        ptcParams = newPtcParams;
        cabinClass = newCabinClass;
        updateViewIfNotNull(formView -> formView.updateSearchOptions(newPtcParams, newCabinClass));
    }

    /**
     * Out-of-range indexes are ignored, but the rows are redrawn anyway.
     */
    public void removeMulticityLeg(int legNumber) {
        if (legNumber < legBuilders.size()) {
            legBuilders.remove(legNumber);
        }
        onNewLegBuilders(legBuilders);
    }

    /**
     * The order matters: load, default the dates, clamp them, build rows from the clamped state,
     * take a fresh baseline, then redraw.
     */
    public void resetParamsFromStore() {
        resetParams();
        enforceNonNullDates();
        enforceDatesWithinBounds();
        ensureLegBuildersSetup();
        setOriginalSearchFormData();
        updateUi();
    }

    /**
     * Like resetParamsFromStore, but applies the subclass's unsaved edits on top of storage before
     * the dates are defaulted and clamped.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        resetParams();
        readLocalChanges(savedInstanceState);
        enforceNonNullDates();
        enforceDatesWithinBounds();
        ensureLegBuildersSetup();
        updateUi();
        // Runs after the first redraw; any origin it finds arrives later on the main thread.
        setOriginIfNeeded();

        // A fresh start takes a new baseline; a recreated screen keeps the saved one, so earlier
        // edits still count as changes when logged.
        if (savedInstanceState == null) {
            setOriginalSearchFormData();
        } else {
            oneWayOriginalSearchFormData = (FlightSearchFormData) savedInstanceState.getSerializable(KEY_ONE_WAY_ORIGINAL_SEARCH_FORM_DATA);
            roundTripOriginalSearchFormData = ((FlightSearchFormData) savedInstanceState.getSerializable(KEY_ROUND_TRIP_ORIGINAL_SEARCH_FORM_DATA));
            multiCityOriginalSearchFormData = (MultiCityFlightSearchFormData) savedInstanceState.getSerializable(KEY_MULTI_CITY_ORIGINAL_SEARCH_FORM_DATA);
        }
    }

    /**
     * Builds all three baseline snapshots from the current fields at once. The one-way snapshot
     * drops the return date, and the multi-city snapshot is built from multicityLegs, not from the
     * rows.
     */
    public void setOriginalSearchFormData() {

        VestigoFlightSearchMapper vestigoFlightSearchMapper = KoinJavaComponent.get(VestigoFlightSearchMapper.class);
        Map<PassengerType, Integer> mappedPtcParams =  vestigoFlightSearchMapper.mapVestigoPTC(ptcParams);
        com.pelratra.android.appbase.tracking.CabinClass mappedCabinClass = vestigoFlightSearchMapper.mapVestigoCabinClass(cabinClass);
        SearchFormDataLocation originVestigoLocation = (origin == null) ? null : vestigoFlightSearchMapper.createVestigoLocation(origin);
        SearchFormDataLocation destinationVestigoLocation = (destination == null) ? null : vestigoFlightSearchMapper.createVestigoLocation(destination);
        FlightSearchFormDataDate departureDate =
                new FlightSearchFormDataDate(AbsFlightSearchParamsDelegate.this.departureDate, vestigoFlightSearchMapper.mapFlexDateOption(departureFlex));
        FlightSearchFormDataDate returnDate =
                (AbsFlightSearchParamsDelegate.this.returnDate == null) ? null : new FlightSearchFormDataDate(
                        AbsFlightSearchParamsDelegate.this.returnDate, vestigoFlightSearchMapper.mapFlexDateOption(
                        returnFlex));

        // A null leg list is treated as empty.
        ArrayList<StreamingFlightSearchRequestLeg> legs = (multicityLegs == null) ? new ArrayList<>() : multicityLegs;

        List<MultiCityFlightSearchFormDataLeg> multiCityLegs =
                vestigoFlightSearchMapper.mapVestigoMultiCityLegs(legs, mappedCabinClass);

        multiCityOriginalSearchFormData = new MultiCityFlightSearchFormData(multiCityLegs, mappedPtcParams);

        oneWayOriginalSearchFormData =
                new FlightSearchFormData(originVestigoLocation, destinationVestigoLocation, departureDate, null, mappedPtcParams, mappedCabinClass);

        roundTripOriginalSearchFormData =
                new FlightSearchFormData(originVestigoLocation, destinationVestigoLocation, departureDate, returnDate, mappedPtcParams,
                        mappedCabinClass);
    }

    /**
     * The last remaining row is never removed. A row with both ends filled asks for confirmation
     * through a queued dialog; any other row is removed straight away.
     */
    public void showRemoveLegDialogOrRemove(int legNumber) {
        if (legBuilders.size() > 1) {
            StreamingFlightSearchRequestLeg.Builder leg = legBuilders.get(legNumber);
            if (leg.isFilled()) {
                activity.addPendingAction(
                        () -> RemoveMulticityLegDialog.show(
                                activity.getSupportFragmentManager(),
                                legNumber,
                                leg.getOrigin().getAirportCode(),
                                leg.getDestination().getAirportCode()));
            } else {
                removeMulticityLeg(legNumber);
            }
        }
    }

    /**
     * Swaps with animation and reports the swap. Dates are not clamped again for the new
     * endpoints.
     */
    public void swapOriginDestination() {
        FlightSearchAirportParams oldOrigin = origin;
        FlightSearchAirportParams oldDestination = destination;
        onNewOrigin(oldDestination, true);
        onNewDestination(oldOrigin, true);
        FlightSearchParamsTracker.onOriginDestinationSwap();
    }

    public void updateUi() {
        updateViewIfNotNull(this::updateUi);
    }

    /**
     * Pushes the whole state to the view in one call.
     */
    public void updateUi(FlightSearchFormView formView) {
        formView.updateUi(
                pageType,
                origin,
                destination,
                departureDate,
                departureFlex,
                returnDate,
                returnFlex,
                ptcParams,
                cabinClass,
                legBuilders);
    }

    /**
     * The swap button is refreshed with every endpoint change because it depends on both
     * endpoints.
     */
    protected void onNewDestination(FlightSearchAirportParams newDestination, boolean animate) {
        destination = newDestination;
        updateViewIfNotNull(formView -> {
            formView.updateDestination(newDestination, animate);
            formView.updateSwapButton(pageType, origin, newDestination);
        });
    }

    protected void onNewOrigin(FlightSearchAirportParams newOrigin, boolean animate) {
        origin = newOrigin;
        updateViewIfNotNull(formView -> {
            formView.updateOrigin(newOrigin, animate);
            formView.updateSwapButton(pageType, newOrigin, destination);
        });
    }

    /**
     * Uses the results-page type with no shared element.
     */
    public void validateAndStartMulticitySearch(boolean logForm) {
        validateAndStartMulticitySearch(null, SearchPageType.RESULTS_PAGE, logForm);
    }

    /**
     * Offline devices get the no-internet dialog and no validation. A valid form searches with the
     * legs just rebuilt by validateMulticityLegs.
     */
    public void validateAndStartMulticitySearch(View sharedElement, SearchPageType pageType, boolean shouldLogSearchForm) {
        if (NetworkUtils.deviceIsOnline(activity)) {
            if (validateMulticityLegs()) {
                kickOffManualSearch(multicityLegs, sharedElement, pageType, null, shouldLogSearchForm);
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Uses the results-page type with no shared element and no synthetic id.
     */
    public void validateAndStartOwRtSearch(boolean logForm) {
        validateAndStartOwRtSearch(null, SearchPageType.RESULTS_PAGE, null, logForm);
    }

    /**
     * Checks connectivity first, then validates, then builds legs for the current trip type and
     * submits.
     */
    public void validateAndStartOwRtSearch(View sharedElement, SearchPageType pageType, String syntheticId, boolean logForm) {
        if (NetworkUtils.deviceIsOnline(activity)) {
            if (validateOwRtSearch()) {
                kickOffManualSearch(buildLegs(), sharedElement, pageType, syntheticId, logForm);
            }
        } else {
            showNoInternetDialog();
        }
    }

}
