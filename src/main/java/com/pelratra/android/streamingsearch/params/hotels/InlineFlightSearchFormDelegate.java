/*
 * Serves the flight search form that is shown as an inline overlay, by plugging an
 * InlineSearchViewDelegate into the shared flight-params base class. The delegate supplies the
 * form view, back handling and the overlay open and close animations. Manual searches go through
 * the base class and may carry bag counts taken from stored filter selections; the overlay is
 * animated closed only on the plain search path. Form fields inherited from the base class are
 * written in onSaveInstanceState and read back under the same keys in readLocalChanges. The
 * hosting activity must implement InlineFormHost.
 */
package com.pelratra.android.streamingsearch.params.hotels;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController;
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.inline.view.InlineFlightSearchFormView;
import com.pelratra.android.search.common.model.SearchPageType;

import java.time.LocalDate;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class InlineFlightSearchFormDelegate extends AbsFlightSearchParamsDelegate {

    /**
     * Keys are prefixed with the class name so these entries stay apart from others written into
     * the same Bundle; readLocalChanges must read with exactly these keys.
     */
    private static final String KEY_PAGE_TYPE = "InlineFlightSearchFormDelegate.KEY_PAGE_TYPE";
    private static final String KEY_ORIGIN = "InlineFlightSearchFormDelegate.KEY_ORIGIN";
    private static final String KEY_DESTINATION = "InlineFlightSearchFormDelegate.KEY_DESTINATION";
    private static final String KEY_DEPARTURE_DATE = "InlineFlightSearchFormDelegate.KEY_DEPARTURE_DATE";
    private static final String KEY_DEPARTURE_FLEX = "InlineFlightSearchFormDelegate.KEY_DEPARTURE_FLEX";
    private static final String KEY_RETURN_DATE = "InlineFlightSearchFormDelegate.KEY_RETURN_DATE";
    private static final String KEY_RETURN_FLEX = "InlineFlightSearchFormDelegate.KEY_RETURN_FLEX";
    private static final String KEY_PTC_PARAMS = "InlineFlightSearchFormDelegate.KEY_PTC_PARAMS";
    private static final String KEY_CABIN_CLASS = "InlineFlightSearchFormDelegate.KEY_CABIN_CLASS";
    private static final String KEY_LEG_BUILDERS = "InlineFlightSearchFormDelegate.KEY_LEG_BUILDERS";

    /**
     * Both collaborators are resolved from Koin when the instance is created, which is after the
     * base constructor has returned.
     */
    private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
    private final FilterReapplyController storeToReapplyController = (FilterReapplyController) KoinJavaComponent.get(FilterReapplyController.class);
    private final InlineSearchViewDelegate<InlineFlightSearchFormView> inlineSearchViewDelegate;

    public InlineFlightSearchFormDelegate(BaseDrawerActivity activity) {
        super(activity, false);

        // The inline delegate gets the form layout and a method reference to the inherited
        // resetParamsFromStore as its callback.
        inlineSearchViewDelegate = new InlineSearchViewDelegate<>(activity, R.layout.streamingsearch_inlinesearch_flights, this::resetParamsFromStore);
    }

    private InlineFormHost getInlineFormHost() {
        // Casts the activity given to the constructor; an activity that does not implement
        // InlineFormHost fails here with ClassCastException.
        return ((InlineFormHost) activity);
    }

    @Override
    public InlineFlightSearchFormView getSearchFormView() {
        return inlineSearchViewDelegate.getInlineForm();
    }

    @Override
    protected void kickOffManualSearch(List<StreamingFlightSearchRequestLeg> legs,
                                       View searchButton,
                                       SearchPageType pageType,
                                       String sourceId,
                                       boolean isMultiSearch) {
        // Records whether the bag-count overload has already launched the search, so that the
        // default launch below runs at most once.
        boolean wasStorePrepopulated = false;
        // Stored filter selections are checked only when there is at least one leg and the
        // keep-filters feature is on; null or empty legs go straight to the default launch.
        if (legs != null && !legs.isEmpty() && appConfig.Feature_Keep_Filters()) {
            FlightsFilterSelections flightsFilterSelections = storeToReapplyController.getFlightsFilterSelections(legs);
            // Stored bag counts are used only when one of them is positive. Example: carry-on 0
            // and checked 2 pass false and 2 to the base overload, while both 0 leave
            // wasStorePrepopulated false.
            if (flightsFilterSelections != null && (flightsFilterSelections.getCarryOnBagCount() > 0 || flightsFilterSelections.getCheckedBagCount() > 0)) {
                wasStorePrepopulated = true;
                super.kickOffManualSearch(legs, searchButton, pageType, sourceId, isMultiSearch, flightsFilterSelections.getCarryOnBagCount() > 0, flightsFilterSelections.getCheckedBagCount());
            }
        }
        // The overlay is closed from here only on this path, not when the search was launched with
        // stored bag counts.
        if (!wasStorePrepopulated) {
            super.kickOffManualSearch(legs, searchButton, pageType, sourceId, isMultiSearch);
            inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
        }
    }

    public boolean onBackPressed() {
        return inlineSearchViewDelegate.onBackPressed(getInlineFormHost());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Base state is written first, then the inline delegate's state, then this class's copy of
        // the form fields.
        super.onSaveInstanceState(outState);

        inlineSearchViewDelegate.onSaveInstanceState(outState);

        outState.putSerializable(KEY_PAGE_TYPE, pageType);
        outState.putParcelable(KEY_ORIGIN, origin);
        outState.putParcelable(KEY_DESTINATION, destination);
        outState.putSerializable(KEY_DEPARTURE_DATE, departureDate);
        outState.putSerializable(KEY_DEPARTURE_FLEX, departureFlex);
        outState.putSerializable(KEY_RETURN_DATE, returnDate);
        outState.putSerializable(KEY_RETURN_FLEX, returnFlex);
        outState.putParcelable(KEY_PTC_PARAMS, ptcParams);
        outState.putSerializable(KEY_CABIN_CLASS, cabinClass);
        outState.putParcelableArrayList(KEY_LEG_BUILDERS, legBuilders);
    }

    public void openInlineForm() {
        inlineSearchViewDelegate.animateOverlayOpen(getInlineFormHost());
    }

    @Override
    public boolean showSearchInterstitial() {
        return false;
    }

    @Override
    public void readLocalChanges(Bundle savedInstanceState) {
        // A null Bundle means there is no saved state, so the stored live flight params are
        // cleared instead of restored. Otherwise each field is read back under the key it was
        // saved with, and a missing key yields null.
        if (savedInstanceState == null) {
            SearchParamsStorage.clearFlightsParamsLiveStore(activity);
        } else {
            pageType = (FlightTripType) savedInstanceState.getSerializable(KEY_PAGE_TYPE);
            origin = savedInstanceState.getParcelable(KEY_ORIGIN);
            destination = savedInstanceState.getParcelable(KEY_DESTINATION);
            departureDate = (LocalDate) savedInstanceState.getSerializable(KEY_DEPARTURE_DATE);
            departureFlex = (DatePickerFlexibleDateOption) savedInstanceState.getSerializable(KEY_DEPARTURE_FLEX);
            returnDate = (LocalDate) savedInstanceState.getSerializable(KEY_RETURN_DATE);
            returnFlex = (DatePickerFlexibleDateOption) savedInstanceState.getSerializable(KEY_RETURN_FLEX);
            ptcParams = savedInstanceState.getParcelable(KEY_PTC_PARAMS);
            cabinClass = (CabinClass) savedInstanceState.getSerializable(KEY_CABIN_CLASS);
            legBuilders = savedInstanceState.getParcelableArrayList(KEY_LEG_BUILDERS);
        }
    }

    @Override
    public boolean supportsParamsTransitionAnimation() {
        return false;
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // This is the reverse of onSaveInstanceState, where the base class writes first.
        inlineSearchViewDelegate.restoreInstanceState(savedInstanceState);
        super.restoreInstanceState(savedInstanceState);
    }

}
