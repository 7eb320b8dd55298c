/*
 * Shows five category filter rows bound to the host activity's flight filter data. Clicking a row
 * flips it and tells the host that the filter state changed. The activity is cast to
 * FlightFiltersHost on every access, so the fragment must be attached to such an activity. When
 * data first arrives, deep copies of the enabled filters are kept as baselines and are carried
 * across recreation in the saved-instance bundle, so that the didXChange methods can compare
 * current values against them. Rows are bound in onActivityCreated and again whenever the host
 * reports new data, and all of them are hidden while there is no data.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.quality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.CategoryFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

/**
 * Fragment containing filtering options related to the flight's quality.
 */
public class QualityFilterFragment extends BaseFilterFragment implements CategoryFilterLayout.CategoryFilterLayoutListener {

    /**
     * Bundle keys for the five baseline copies; onSaveInstanceState and onCreate must use the same
     * key for each filter or a restored baseline lands in the wrong field.
     */
    private static final String KEY_RED_EYE = "QualityFilterFragment.KEY_RED_EYE";
    private static final String KEY_WIFI = "QualityFilterFragment.KEY_WIFI";
    private static final String KEY_CODESHARE = "QualityFilterFragment.KEY_CODESHARE";
    private static final String KEY_BAD_ITIN = "QualityFilterFragment.KEY_BAD_ITIN";
    private static final String KEY_HACKER_FARE = "QualityFilterFragment.KEY_HACKER_FARE";

    /**
     * Assigned in onCreateView and used by updateUi, which runs from onActivityCreated and
     * onFilterDataChanged, so binding relies on the view having been created first.
     */
    private CategoryFilterLayout redeyesLayout;
    private CategoryFilterLayout wifiLayout;
    private CategoryFilterLayout codesharesLayout;
    private CategoryFilterLayout badItinerariesLayout;
    private CategoryFilterLayout hackerFaresLayout;

    // Filter values as first seen, used to detect changes
    private CategoryFilter initialRedeye;
    /**
     * Each baseline stays null until the matching filter is seen enabled in the host data or
     * restored from the bundle.
     */
    private CategoryFilter initialWifi;
    private CategoryFilter initialCodeshare;
    private CategoryFilter initialBadItin;
    private CategoryFilter initialHackerFares;

    /**
     * Created in onActivityCreated; onResume and resetFilter dereference it, so they depend on
     * that lifecycle order.
     */
    private FlightFilterTracker trackingModel;


    /**
     * Toggles both the row's checkbox and the filter model so the view and the model stay in step
     * without a full updateUi; flipping only one would leave the checkbox showing the opposite of
     * the filter. The host is notified even when it has no filter data.
     */
    @Override
    public void onCategoryFilterLayoutClick(CategoryFilterLayout view, CategoryFilter filter) {
        // In any case, we need to toggle everything.
        view.toggleCheckbox();
        filter.toggle();

        // And notify everything else changed.
        if (getFilterHost().getFilterData() != null) {
            // Marks the change as user-driven before notifying the host, so the source is already
            // set when the host reacts.
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_quality_title);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the baselines stay null and are filled later by
        // updateInitialFilterValues. Restoring them here after recreation keeps the values from
        // before the user's edits, instead of recapturing filters that may already have been
        // toggled.
        if (savedInstanceState != null) {
            // Retrieve state from savedInstance object
            initialRedeye = savedInstanceState.getParcelable(KEY_RED_EYE);
            initialWifi = savedInstanceState.getParcelable(KEY_WIFI);
            initialCodeshare = savedInstanceState.getParcelable(KEY_CODESHARE);
            initialBadItin = savedInstanceState.getParcelable(KEY_BAD_ITIN);
            initialHackerFares = savedInstanceState.getParcelable(KEY_HACKER_FARE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save all the elements as Parcelable
        outState.putParcelable(KEY_RED_EYE, initialRedeye);
        outState.putParcelable(KEY_WIFI, initialWifi);
        outState.putParcelable(KEY_CODESHARE, initialCodeshare);
        outState.putParcelable(KEY_BAD_ITIN, initialBadItin);
        outState.putParcelable(KEY_HACKER_FARE, initialHackerFares);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.streamingsearch_flights_filters_qualityfragment, container, false);

        redeyesLayout = (CategoryFilterLayout) view.findViewById(R.id.redeyes);
        wifiLayout = (CategoryFilterLayout) view.findViewById(R.id.wifi);
        codesharesLayout = (CategoryFilterLayout) view.findViewById(R.id.codeshares);
        badItinerariesLayout = (CategoryFilterLayout) view.findViewById(R.id.badItineraries);
        hackerFaresLayout = (CategoryFilterLayout) view.findViewById(R.id.hackerFares);

        // Each row gets its horizontal padding from the host before it is shown.
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), redeyesLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), wifiLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), codesharesLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), badItinerariesLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), hackerFaresLayout);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tracker is scoped to this fragment, so it survives configuration changes along with
        // the restored baselines.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        // Baselines are captured before the first binding, so they hold the values from before any
        // click.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracker.FlightsFilterType.QUALITY);
        Bundle arguments = getArguments();
        // The search id is null when the fragment was created without arguments.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    /**
     * For each filter, a baseline is taken only if none exists yet and the filter is enabled, so
     * this method never overwrites a baseline that is already set. A deep copy is required because
     * clicks mutate the live filter object, and a plain reference would follow every edit, so
     * isChanged would always see no change. A filter that becomes enabled in a later data update
     * gets its baseline at that point.
     */
    private void updateInitialFilterValues() {
        if (getFilterHost().getFilterData() != null) {
            FlightFilterData filterData = getFilterHost().getFilterData();
            if (initialRedeye == null && CategoryFilter.isEnabled(filterData.getRedEye())) {
                initialRedeye = filterData.getRedEye().deepCopy();
            }
            if (initialWifi == null && CategoryFilter.isEnabled(filterData.getWifi())) {
                initialWifi = filterData.getWifi().deepCopy();
            }
            if (initialCodeshare == null && CategoryFilter.isEnabled(filterData.getCodeShare())) {
                initialCodeshare = filterData.getCodeShare().deepCopy();
            }
            if (initialBadItin == null && CategoryFilter.isEnabled(filterData.getBadItin())) {
                initialBadItin = filterData.getBadItin().deepCopy();
            }
            if (initialHackerFares == null && CategoryFilter.isEnabled(filterData.getHackFares())) {
                initialHackerFares = filterData.getHackFares().deepCopy();
            }
        }
    }

    /**
     * Returns the activity cast on each call; a host that is not a FlightFiltersHost throws
     * ClassCastException, and a detached fragment gets null.
     */
    private FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    @Override
    protected boolean isShowResetOption() {
        // The reset option appears only when at least one of the five quality filters is active,
        // as decided by QualityFilterHelper on the current data.
        return new QualityFilterHelper(getFilterHost()).isActive();
    }

    @Override
    protected void resetFilter() {
        // With no filter data, reset does nothing, and no tracking event is sent either.
        if (getFilterHost().getFilterData() != null) {
            // Take advantage of the filter data reset method
            getFilterHost().getFilterData().resetQuality();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            // The rows are re-bound because resetQuality changes the models behind the checkboxes,
            // unlike the click path, which updates its own checkbox.
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public String getFormattedAdjustedPrice(int adjustedPrice) {
        return getFilterHost().getFormattedPrice(adjustedPrice);
    }

    @Override
    public void onFilterDataChanged() {
        // New data may enable filters that were missing before, so their baselines are captured
        // before the rows are re-bound.
        updateInitialFilterValues();
        updateUi();
    }

    /**
     * Each row is configured with its filter and with this fragment as listener, which routes
     * clicks to onCategoryFilterLayoutClick.
     */
    private void updateUi() {
        if (getFilterHost().getFilterData() != null) {
            FlightFilterData filterData = getFilterHost().getFilterData();

            redeyesLayout.configure(filterData.getRedEye(), this);
            wifiLayout.configure(filterData.getWifi(), this);
            codesharesLayout.configure(filterData.getCodeShare(), this);
            badItinerariesLayout.configure(filterData.getBadItin(), this);
            hackerFaresLayout.configure(filterData.getHackFares(), this);
        }
        else {
            redeyesLayout.setVisibility(View.GONE);
            wifiLayout.setVisibility(View.GONE);
            codesharesLayout.setVisibility(View.GONE);
            badItinerariesLayout.setVisibility(View.GONE);
            hackerFaresLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Like the other accessors below, this reads the host's filter data without a null check, so
     * it needs data to be present.
     */
    public CategoryFilter getRedEye() {
        return getFilterHost().getFilterData().getRedEye();
    }

    public CategoryFilter getWifi() {
        return getFilterHost().getFilterData().getWifi();
    }

    public CategoryFilter getCodeshare() {
        return getFilterHost().getFilterData().getCodeShare();
    }

    public CategoryFilter getBadItin() {
        return getFilterHost().getFilterData().getBadItin();
    }

    public CategoryFilter getHackerFare() {
        return getFilterHost().getFilterData().getHackFares();
    }

    /**
     * Compares the stored baseline, which may still be null if red-eye was never enabled, with the
     * current value via CategoryFilter.isChanged; the other didXChange methods follow the same
     * pattern.
     */
    public boolean didRedEyeChange() {
        return CategoryFilter.isChanged(initialRedeye, getFilterHost().getFilterData().getRedEye());
    }

    public boolean didWifiChange() {
        return CategoryFilter.isChanged(initialWifi, getFilterHost().getFilterData().getWifi());
    }

    public boolean didCodeshareChange() {
        return CategoryFilter.isChanged(initialCodeshare, getFilterHost().getFilterData().getCodeShare());
    }

    public boolean didBadItinChange() {
        return CategoryFilter.isChanged(initialBadItin, getFilterHost().getFilterData().getBadItin());
    }

    public boolean didHackerFaresChange() {
        return CategoryFilter.isChanged(initialHackerFares, getFilterHost().getFilterData().getHackFares());
    }

    @Override
    public String getTrackingLabel() {
        return "Quality";
    }
}
