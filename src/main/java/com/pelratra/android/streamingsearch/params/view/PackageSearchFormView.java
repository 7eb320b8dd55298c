/*
 * Declares the view contract for a package search form. updateUi sets origin, destination, date
 * strategy and traveler counts together, and each other method refreshes one of those.
 */
package com.pelratra.android.streamingsearch.params.view;

import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;

public interface PackageSearchFormView {

    void updateUi(PackageSearchOriginParams originParams, PackageSearchDestinationParams destinationParams,
                  PackageFlexDateStrategy dateStrategy, int adults, int children);

    void updateOrigin(PackageSearchOriginParams params);

    void updateDestination(PackageSearchDestinationParams params);

    void updateDates(PackageFlexDateStrategy dateStrategy);

    void updateSearchOptions(int adults, int children);

}
