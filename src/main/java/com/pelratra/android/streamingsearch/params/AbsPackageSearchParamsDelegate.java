/*
 * Holds the package search form's state: origin, destination, date strategy, adult count and three
 * child ages. It loads that state from SUBMITTED_REQUEST storage, applies results returned by
 * picker activities, and pushes each change to the form view when one exists. Static hooks copy
 * destination and dates from submitted car, flight and hotel searches into package storage, so the
 * package form follows the other verticals. SearchParamsSnapshot captures the fields before a
 * picker result is applied and reports each changed group to PackageSearchParamsTracker
 * afterwards. restoreInstanceState must run before the fields are used, because it loads them,
 * fixes stale dates and sets the baseline form data.
 */
package com.pelratra.android.streamingsearch.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.appbase.tracking.FlexDatesOption;
import com.pelratra.android.appbase.tracking.PackageSearchFormData;
import com.pelratra.android.appbase.tracking.SearchFormDataLocation;
import com.pelratra.android.appbase.vestigo.ComponentIdProvider;
import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.PackageVestigoMapper;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.calendar.ExactDatesStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.streamingsearch.params.view.PackageSearchFormView;
import com.pelratra.android.tracking.analytics2.PackageSearchParamsTracker;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.List;

import static com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;
import org.koin.java.KoinJavaComponent;

public abstract class AbsPackageSearchParamsDelegate extends BaseSearchParamsDelegate {

    /**
     * Bundle key under which the baseline form data survives activity recreation.
     */
    private static final String KEY_ORIGINAL_SEARCH_FORM_DATA = "AbsPackageSearchParamsDelegate.KEY_ORIGINAL_SEARCH_FORM_DATA";
    /**
     * Used for the end date after a one-leg flight and for the default range that ensureDatesValid
     * builds.
     */
    private static final int DEFAULT_STAY_LENGTH_DAYS = 7;

    protected PackageSearchOriginParams origin;
    protected PackageSearchDestinationParams destination;
    protected PackageFlexDateStrategy dates;
    protected int adultsCount;
    /**
     * A child age of 0 means the slot is empty, which is how getChildrenCount counts children.
     */
    protected int child1Age;
    protected int child2Age;
    protected int child3Age;

    /**
     * Baseline form data, built or restored in restoreInstanceState and written out in
     * onSaveInstanceState.
     */
    private PackageSearchFormData originalSearchFormData = null;

    public AbsPackageSearchParamsDelegate(BaseActivity activity) {
        super(activity);
    }

    /**
     * Fallbacks when nothing is stored are null origin, destination and dates, 2 adults and no
     * children, so dates can stay null until ensureDatesValid runs.
     */
    private void resetParams() {
        origin = SearchParamsStorage.getPackageOrigin(activity, SUBMITTED_REQUEST, null);
        destination = SearchParamsStorage.getPackageDestination(activity, SUBMITTED_REQUEST, null);
        dates = SearchParamsStorage.getPackageFlex(activity, SUBMITTED_REQUEST, null);
        adultsCount = SearchParamsStorage.getPackageAdults(activity, SUBMITTED_REQUEST, 2);
        child1Age = SearchParamsStorage.getPackageChild1(activity, SUBMITTED_REQUEST, 0);
        child2Age = SearchParamsStorage.getPackageChild2(activity, SUBMITTED_REQUEST, 0);
        child3Age = SearchParamsStorage.getPackageChild3(activity, SUBMITTED_REQUEST, 0);
    }

    /**
     * Passes a null origin, so the stored origin is left as it was and only destination and dates
     * change.
     */
    private static void saveParamsToStorage(Context context, PackageSearchDestinationParams toDestination, LocalDate start, LocalDate end) {
        saveParamsToStorage(context, null, toDestination, start, end);
    }

    private static void saveParamsToStorage(Context context, PackageSearchOriginParams origin, PackageSearchDestinationParams toDestination, LocalDate start, LocalDate end) {
        if (origin != null) {
            SearchParamsStorage.savePackageOrigin(context, SUBMITTED_REQUEST, origin);
        }
        SearchParamsStorage.savePackageDestination(context, SUBMITTED_REQUEST, toDestination);
        // Dates are always stored as an exact range, which replaces any flexible-date choice saved
        // earlier.
        SearchParamsStorage.savePackageFlex(context, SUBMITTED_REQUEST, new ExactDatesStrategy(DateRange.create(start, end)));
    }

    /**
     * A cancel or missing data only refreshes the form. RESULT_OK applies the result. Any other
     * code returns without a refresh. The snapshot is taken before any change so that recordDiffs
     * can compare old and new values.
     */
    private void handleDestinationSmartyResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                SearchParamsSnapshot adapter = new SearchParamsSnapshot(this);

                SmartyResultBase smartyResult = SmartyResultIntents.getSmartyItem(data);
                ApiPackageSearchHistory history = SmartyResultIntents.getPackageSearchHistory(data);

                if (smartyResult != null) {
                    // A picked item wins over search history when the intent carries both.
                    onNewDestination(PackageSearchDestinationParams.Builder.buildFrom(smartyResult));
                } else if (history != null) {
                    handleSearchHistory(history);
                } else {
                    // Neither result present; refresh the form with the current values.
                    updateUi();
                }
                adapter.recordDiffs(this);
            }
            return;
        }
        updateUi();
    }

    /**
     * Missing data refreshes the form. Data with any code other than RESULT_OK is ignored.
     */
    private void handleOriginSmartyResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            SearchParamsSnapshot adapter = new SearchParamsSnapshot(this);

            SmartyResultBase smartyResult = SmartyResultIntents.getSmartyItem(data);
            ApiPackageSearchHistory history = SmartyResultIntents.getPackageSearchHistory(data);

            if (smartyResult != null) {
                onNewOrigin(PackageSearchOriginParams.Builder.buildFrom(smartyResult));
            } else if (history != null) {
                handleSearchHistory(history);
            } else {
                updateUi();
            }
            adapter.recordDiffs(this);
        }
    }

    private void handleDatePickerResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            SearchParamsSnapshot adapter = new SearchParamsSnapshot(this);
            // The intent is expected to carry a complete flex-date strategy, which replaces the
            // current one.
            onNewDates(DatePickerResultIntents.getPackageFlexStrategy(data));
            adapter.recordDiffs(this);
        }
    }

    /**
     * A history entry replaces all four groups, and each onNew* call updates the view separately.
     */
    private void handleSearchHistory(ApiPackageSearchHistory history) {
        onNewDestination(history.getDestinationParams());
        onNewOrigin(history.getOriginParams());
        onNewDates(history.getDateParams());
        onNewSearchOptions(history.getAdults(), history.getChild1(), history.getChild2(), history.getChild3());
    }

    private void handleSearchOptionsResult(int resultCode, Intent data) {
        if (data == null) {
            updateUi();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            SearchParamsSnapshot adapter = new SearchParamsSnapshot(this);

            int adults = data.getIntExtra("PackageSearchOptionsActivity.EXTRA_ADULTS", -1);
            // A missing extra reads as -1, so an absent adult count fails loudly, and so does 0.
            if (adults < 1) {
                throw new IllegalStateException("invalid adultsCount: " + adults);
            }

            // A missing child extra reads as 0, which means no child in that slot.
            int child1Age = data.getIntExtra("PackageSearchOptionsActivity.EXTRA_CHILD1", 0);
            int child2Age = data.getIntExtra("PackageSearchOptionsActivity.EXTRA_CHILD2", 0);
            int child3Age = data.getIntExtra("PackageSearchOptionsActivity.EXTRA_CHILD3", 0);
            onNewSearchOptions(adults, child1Age, child2Age, child3Age);

            adapter.recordDiffs(this);
        }
    }

    /**
     * getSearchFormView may return null. In that case only the fields change, and a later updateUi
     * pushes them to the view.
     */
    private void updateViewIfNotNull(Action1<PackageSearchFormView> update) {
        PackageSearchFormView view = getSearchFormView();
        if (view != null) {
            update.call(view);
        }
    }

    protected abstract PackageSearchFormView getSearchFormView();

    /**
     * Called by restoreInstanceState after the storage load, possibly with a null bundle. Anything
     * it sets overrides the stored values before dates are validated.
     */
    public abstract void readLocalChanges(Bundle savedInstanceState);

    @Override
    protected VestigoVertical getVestigoSearchFormTag() {
        return VestigoVertical.PACKAGES;
    }


    /**
     * Any exception while converting the pickup location means nothing is saved. Otherwise the
     * destination and the pickup-to-dropoff exact range are stored, the stored origin is kept,
     * both live stores are cleared, and the delegate, if given, is updated.
     */
    public static void onCarRequestSubmitted(Context context, StreamingCarSearchRequest request, AbsPackageSearchParamsDelegate paramsDelegate) {
        PackageSearchDestinationParams param = null;
        try {
            param = PackageSearchDestinationParams.from(request.getPickupLocation());
        } catch(Exception e) {
            // ignored; no package destination is saved
        }
        if(param != null){
            LocalDate startDate = request.getPickupDate();
            LocalDate endDate = request.getDropoffDate();

            saveParamsToStorage(context, param, startDate, endDate);

            SearchParamsStorage.clearPackagesLiveStore(context);
            SearchParamsStorage.clearGroundTransferLiveStore(context);

            if (paramsDelegate != null) {
                paramsDelegate.updateUiWithNewParams(param, startDate, endDate);
            }

        }
    }

    public static void onFlightRequestSubmitted(Context context, StreamingFlightSearchRequest request, AbsPackageSearchParamsDelegate packageDelegate) {
        // Multi-city trips have no single destination or range, so package storage is left
        // untouched.
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.MULTICITY) {
            return;
        } else {
            PackageSearchOriginParams from = PackageSearchOriginParams.from(request.getOrigin());
            PackageSearchDestinationParams to = PackageSearchDestinationParams.from(request.getDestination());
            // Assumes at least one leg, and the start is taken from the first leg's departure.
            LocalDate start = request.getLegs().get(0).getDepartureDate();
            LocalDate end;

            // if we have two legs, second leg sets the end date
            if (request.getLegs().size() == 2) {
                end = request.getLegs().get(1).getDepartureDate();
            } else {
                // one leg, end date is based on the first departure date
                end = start.plusDays(DEFAULT_STAY_LENGTH_DAYS);
            }

            // Unlike the car and hotel hooks, this one also stores the flight origin as the
            // package origin.
            saveParamsToStorage(context, from, to, start, end);
            SearchParamsStorage.clearPackagesLiveStore(context);
            SearchParamsStorage.clearGroundTransferLiveStore(context);

            if (packageDelegate != null) {
                packageDelegate.updateUiWithNewParams(to, start, end);
                // The origin is applied after destination and dates, so the view receives three
                // separate updates.
                packageDelegate.onNewOrigin(from);
            }

        }
    }

    public static void onHotelRequestSubmitted(Context context, StaysSearchRequest request, AbsPackageSearchParamsDelegate paramsDelegate) {
        PackageSearchDestinationParams destParams = null;
        try {
            destParams = PackageSearchDestinationParams.from(request.getLocation());
        } catch(Exception e) {
            // ignored; no package destination is saved
        }

        if(destParams != null){
            LocalDate checkIn;
            LocalDate checkOut;

            checkIn = request.getDates().getCheckIn();
            checkOut = request.getDates().getCheckOut();

            saveParamsToStorage(context, destParams, checkIn, checkOut);

            SearchParamsStorage.clearPackagesLiveStore(context);
            SearchParamsStorage.clearGroundTransferLiveStore(context);

            if (paramsDelegate != null) {
                paramsDelegate.updateUiWithNewParams(destParams, checkIn, checkOut);
            }
        }
    }

    /**
     * Stores every field of a submitted package search, clears the live stores and records the
     * search time, so that the next resetParams loads exactly this request.
     */
    public static void persistPackageRequest(Context context, StreamingPackageSearchRequest request) {
        SearchParamsStorage.ParamsStorageType storageType = SUBMITTED_REQUEST;

        SearchParamsStorage.savePackageOrigin(context, storageType, request.getOrigin());
        SearchParamsStorage.savePackageDestination(context, storageType, request.getDestination());
        SearchParamsStorage.savePackageFlex(context, storageType, request.getFlexOption());
        SearchParamsStorage.savePackageAdults(context, storageType, request.getAdults());
        SearchParamsStorage.savePackageChild1(context, storageType, request.getChild1());
        SearchParamsStorage.savePackageChild2(context, storageType, request.getChild2());
        SearchParamsStorage.savePackageChild3(context, storageType, request.getChild3());

        // clear package storage
        SearchParamsStorage.clearPackagesLiveStore(context);
        SearchParamsStorage.clearGroundTransferLiveStore(context);

        SearchParamsStorage.saveLatestSearchTimestamp(context);
    }

    /**
     * Fetches ComponentIdProvider from Koin and drops its id for the PACKAGES vertical.
     */
    public static void invalidateComponentFormId() {
        ((ComponentIdProvider) KoinJavaComponent.get(ComponentIdProvider.class)).invalidateComponentId(VestigoVertical.PACKAGES);
    }

    private void updateUiWithNewParams(PackageSearchDestinationParams destParams, LocalDate start, LocalDate end) {
        onNewDestination(destParams);
        applyNewDates(start, end);
    }

    /**
     * Wraps the two dates in an exact-date strategy. Flex days from any earlier strategy are
     * discarded.
     */
    public void applyNewDates(LocalDate start, LocalDate end) {
        DateRange dateRange = DateRange.create(start, end);
        onNewDates(new ExactDatesStrategy(dateRange));
    }

    /**
     * Request codes come from integer resources. True means one of the four pickers was handled,
     * even if its result was ignored. False lets the caller try other handlers.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == activity.getResources().getInteger(R.integer.REQUEST_SMARTY_PACKAGE_SOURCE)) {
            handleOriginSmartyResult(resultCode, intent);
            return true;

        } else if (requestCode == activity.getResources().getInteger(R.integer.REQUEST_SMARTY_PACKAGE_DESTINATION)) {
            handleDestinationSmartyResult(resultCode, intent);
            return true;

        } else if (requestCode == activity.getResources().getInteger(R.integer.REQUEST_PACKAGE_CALENDAR_PICKER)) {
            handleDatePickerResult(resultCode, intent);
            return true;

        } else if (requestCode == activity.getResources().getInteger(R.integer.REQUEST_PACKAGE_SEARCH_OPTIONS)) {
            handleSearchOptionsResult(resultCode, intent);
            return true;
        }
        return false;
    }

    protected void onNewOrigin(PackageSearchOriginParams newOrigin) {
        this.origin = newOrigin;
        updateViewIfNotNull(formView -> formView.updateOrigin(newOrigin));
    }

    protected void onNewDestination(PackageSearchDestinationParams newDestination) {
        destination = newDestination;
        updateViewIfNotNull(formView -> formView.updateDestination(newDestination));
    }

    protected void onNewDates(PackageFlexDateStrategy dates) {
        this.dates = dates;
        updateViewIfNotNull(formView -> formView.updateDates(dates));
    }

    protected void onNewSearchOptions(int adults, int child1, int child2, int child3) {
        adultsCount = adults;
        child1Age = child1;
        child2Age = child2;
        child3Age = child3;
        // The view receives the adult count and the derived child count, not the ages.
        updateViewIfNotNull(formView -> formView.updateSearchOptions(adultsCount, getChildrenCount()));
    }

    /**
     * Only the baseline is saved. The form fields are rebuilt from storage and readLocalChanges on
     * restore.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable(KEY_ORIGINAL_SEARCH_FORM_DATA, originalSearchFormData);
    }

    /**
     * The order matters: storage, then local changes, then date repair, then the baseline. This
     * way the baseline reflects corrected dates. A null bundle means a fresh start, so the
     * baseline is computed rather than restored.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        resetParams();

        readLocalChanges(savedInstanceState);

        ensureDatesValid();

        if (savedInstanceState == null) {
            setOriginalSearchFormData();
        } else {
            originalSearchFormData = (PackageSearchFormData) savedInstanceState.getSerializable(KEY_ORIGINAL_SEARCH_FORM_DATA);
        }

        updateUi();
    }

    /**
     * A missing range, or one whose reference start is before today, becomes an exact range from
     * today+14 to today+21. For example, if today is day T, the range runs from T+14 to T+21.
     */
    private void ensureDatesValid() {
        LocalDate today = LocalDate.now();
        LocalDate defaultStartDate = today.plus(2L, ChronoUnit.WEEKS);
        if (dates == null || dates.getReferenceStartDate().isBefore(today)) {
            LocalDate defaultEndDate = defaultStartDate.plusDays(DEFAULT_STAY_LENGTH_DAYS);
            dates = new ExactDatesStrategy(DateRange.create(defaultStartDate, defaultEndDate));
        }
    }

    /**
     * Expects dates to be non-null, which ensureDatesValid guarantees inside restoreInstanceState.
     * A null origin or destination maps to a null location.
     */
    public void setOriginalSearchFormData() {
        PackageVestigoMapper mapper = (PackageVestigoMapper) KoinJavaComponent.get(PackageVestigoMapper.class);

        SearchFormDataLocation originLocation = origin == null ? null : mapper.createVestigoOriginLocation(origin);
        SearchFormDataLocation destinationLocation = destination == null ? null : mapper.createVestigoDestinationLocation(destination);
        LocalDate startDate = dates.getReferenceStartDate();
        LocalDate endDate = dates.getReferenceEndDate();
        FlexDatesOption flexDatesOption = mapper.createVestigoFlexDatesOption(dates);
        List<Integer> childAges = mapper.createVestigoChildAges(child1Age, child2Age, child3Age);

        originalSearchFormData = new PackageSearchFormData(originLocation, destinationLocation, startDate, endDate,
                flexDatesOption, adultsCount, childAges);
    }

    public void updateUi() {
        updateViewIfNotNull(this::updateUi);
    }

    public void updateUi(PackageSearchFormView view) {
        view.updateUi(origin, destination, dates, adultsCount, getChildrenCount());
    }

    /**
     * Counts the slots with a non-zero age. For example, ages 5, 0 and 9 give 2.
     */
    protected int getChildrenCount() {
        int childCount = 0;
        if (child1Age != 0) {
            childCount++;
        }
        if (child2Age != 0) {
            childCount++;
        }
        if (child3Age != 0) {
            childCount++;
        }
        return childCount;
    }

    /**
     * Copies the delegate's field values (references for the objects) so they can be compared with
     * the values after a picker result has been applied.
     */
    private static class SearchParamsSnapshot {
        private final PackageSearchOriginParams originalOrigin;
        private final PackageSearchDestinationParams originalDestination;
        private final PackageFlexDateStrategy originalDates;
        private final int originalAdults;
        private final int originalChild1;
        private final int originalChild2;
        private final int originalChild3;

        private SearchParamsSnapshot(AbsPackageSearchParamsDelegate delegate) {
            originalOrigin = delegate.origin;
            originalDestination = delegate.destination;
            originalDates = delegate.dates;
            originalAdults = delegate.adultsCount;
            originalChild1 = delegate.child1Age;
            originalChild2 = delegate.child2Age;
            originalChild3 = delegate.child3Age;
        }

        /**
         * Two nulls count as unchanged and one null counts as changed. Otherwise only the airport
         * code is compared.
         */
        private boolean isOriginChanged(AbsPackageSearchParamsDelegate delegate) {
            if (originalOrigin == null && delegate.origin == null) {
                return false;
            }
            if (originalOrigin == null || delegate.origin == null) {
                return true;
            }
            return !EqualityUtils.eq(originalOrigin.getAirportCode(), delegate.origin.getAirportCode());
        }

        /**
         * Two destinations are the same only when city, airport, hotel, landmark and region ids
         * all match.
         */
        private boolean isDestinationChanged(AbsPackageSearchParamsDelegate delegate) {
            if (originalDestination == null && delegate.destination == null) {
                return false;
            }
            if (originalDestination == null || delegate.destination == null) {
                return true;
            }
            return !EqualityUtils.eq(originalDestination.getCityId(), delegate.destination.getCityId()) ||
                    !EqualityUtils.eq(originalDestination.getAirportCode(), delegate.destination.getAirportCode()) ||
                    !EqualityUtils.eq(originalDestination.getHotelId(), delegate.destination.getHotelId()) ||
                    !EqualityUtils.eq(originalDestination.getLandmarkId(), delegate.destination.getLandmarkId()) ||
                    !EqualityUtils.eq(originalDestination.getRegionId(), delegate.destination.getRegionId());
        }

        /**
         * Compares reference start and end, API duration and flex days, so both the old and new
         * strategies must be non-null.
         */
        private boolean isDateParamsChanged(AbsPackageSearchParamsDelegate delegate) {
            return !originalDates.getReferenceStartDate().equals(delegate.dates.getReferenceStartDate()) ||
                    !originalDates.getReferenceEndDate().equals(delegate.dates.getReferenceEndDate()) ||
                    !EqualityUtils.eq(originalDates.getApiDuration(), delegate.dates.getApiDuration()) ||
                    !EqualityUtils.eq(originalDates.getApiFlexDays(), delegate.dates.getApiFlexDays());
        }

        private boolean isAdultsChanged(AbsPackageSearchParamsDelegate delegate) {
            return !EqualityUtils.eq(originalAdults, delegate.adultsCount);
        }

        private boolean isChildrenChanged(AbsPackageSearchParamsDelegate delegate) {
            return !EqualityUtils.eq(originalChild1, delegate.child1Age) ||
                    !EqualityUtils.eq(originalChild2, delegate.child2Age) ||
                    !EqualityUtils.eq(originalChild3, delegate.child3Age);
        }

        /**
         * Each changed group fires one tracker event. Adults and children share the rooms/guests
         * event, so it fires once even when both change.
         */
        private void recordDiffs(AbsPackageSearchParamsDelegate delegate) {
            if (isOriginChanged(delegate)) {
                PackageSearchParamsTracker.onOriginChanged();
            }
            if (isDestinationChanged(delegate)) {
                PackageSearchParamsTracker.onDestinationChanged();
            }
            if (isDateParamsChanged(delegate)) {
                PackageSearchParamsTracker.onDateRangeChanged();
            }
            if (isAdultsChanged(delegate) || isChildrenChanged(delegate)) {
                PackageSearchParamsTracker.onRoomsGuestsChanged();
            }
        }
    }

}
