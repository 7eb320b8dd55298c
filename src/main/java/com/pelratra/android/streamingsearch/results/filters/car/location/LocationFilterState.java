/*
 * Summarises the location filter for the filter overview by pairing each of the four option groups
 * with its show rule from the settings in a FilterSummary. Visibility and activity are both true
 * when filter data exists and at least one of the four summaries reports them. All inputs are read
 * once in the constructor, so a new instance is needed to reflect later data.
 */
package com.pelratra.android.streamingsearch.results.filters.car.location;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.car.CarFilterDataSettings;
import com.pelratra.android.streamingsearch.results.filters.FilterSummary;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

import java.util.List;

public class LocationFilterState extends CarFilterSection {

    private final FilterSummary pickUpNonAirportProxy;
    private final FilterSummary pickUpAirportProxy;
    private final FilterSummary dropOffAirportProxy;
    private final FilterSummary dropOffNonAirportProxy;

    public LocationFilterState(CarFiltersHost host) {
        super(host);

        // Show rules are read only when filter data and all four settings entries exist. If even
        // one entry is missing, all four rules are null. The option lists depend only on whether
        // filter data exists.
        final FilterSetting.ShowRule pickupAirportPref = (hasFilterData() && hasSettingsData()) ? getFilterData().getSettings().getPickUpAirport().getType() : null;
        final FilterSetting.ShowRule pickupNonAirportPref = (hasFilterData() && hasSettingsData()) ? getFilterData().getSettings().getPickUpNonAirport().getType() : null;
        final FilterSetting.ShowRule dropoffAirportPref = (hasFilterData() && hasSettingsData()) ? getFilterData().getSettings().getDropOffAirport().getType() : null;
        final FilterSetting.ShowRule dropoffNonAirportPref = (hasFilterData() && hasSettingsData()) ? getFilterData().getSettings().getDropOffNonAirport().getType() : null;
        final List<OptionFilter> pickupAirport = hasFilterData() ? getFilterData().getPickUpAirport() : null;
        final List<OptionFilter> pickupNonAirport = hasFilterData() ? getFilterData().getPickUpNonAirport() : null;
        final List<OptionFilter> dropOffAirport = hasFilterData() ? getFilterData().getDropOffAirport() : null;
        final List<OptionFilter> dropOffNonAirport = hasFilterData() ? getFilterData().getDropOffNonAirport() : null;

        pickUpAirportProxy = new FilterSummary(pickupAirportPref, pickupAirport);
        pickUpNonAirportProxy = new FilterSummary(pickupNonAirportPref, pickupNonAirport);
        dropOffAirportProxy = new FilterSummary(dropoffAirportPref, dropOffAirport);
        dropOffNonAirportProxy = new FilterSummary(dropoffNonAirportPref, dropOffNonAirport);
    }

    /**
     * Dereferences getFilterData() directly, so it relies on hasFilterData() being checked first,
     * as the constructor's && does.
     */
    private boolean hasSettingsData() {
        CarFilterDataSettings settings = getFilterData().getSettings();
        return settings != null && settings.getPickUpAirport() != null && settings.getPickUpNonAirport() != null
                && settings.getDropOffAirport() != null && settings.getDropOffNonAirport() != null;
    }

    @Override
    public boolean isVisible() {
        return hasFilterData() && (pickUpAirportProxy.isVisible()
                || pickUpNonAirportProxy.isVisible()
                || dropOffAirportProxy.isVisible()
                || dropOffNonAirportProxy.isVisible());
    }

    @Override
    public boolean isActive() {
        return hasFilterData() && (pickUpAirportProxy.isActive()
                || pickUpNonAirportProxy.isActive()
                || dropOffAirportProxy.isActive()
                || dropOffNonAirportProxy.isActive());
    }

    @Override
    public String getSelectedCountText() {
        // Returns null when no group is active, and otherwise a fixed "custom" subtitle rather
        // than a count.
        String text = null;

        if (isActive()) {
            text = getResources().getString(R.string.FILTERS_SUBTITLE_CUSTOM);
        }

        return text;
    }

}
