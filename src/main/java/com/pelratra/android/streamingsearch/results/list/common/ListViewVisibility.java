/*
 * Static helpers that show or hide the results screen's filter, fees, flights and map toggle
 * buttons and update their icons and labels. Each method returns without doing anything when its
 * main button view is null. None keeps state, so they can be called again whenever the search
 * state changes.
 */
package com.pelratra.android.streamingsearch.results.list.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.ui.component.styles.ResultsFabStyles;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;

public class ListViewVisibility {

    private ListViewVisibility() {
    }

    public static void updateFiltersCardVisibility(View filterButton, CarSearchState carSearchState) {
        if (filterButton == null) {
            return;
        }
        // The filter button shows only once a poll response reports at least one raw result; a
        // null state or response hides it.
        boolean shouldUpdate = carSearchState != null && carSearchState.getPollResponse() != null && carSearchState.getPollResponse().getRawResultsCount() > 0;
        filterButton.setVisibility(shouldUpdate ? View.VISIBLE : View.GONE);
    }

    public static void updateFiltersUi(View filterButton, int activeCount) {
        if (filterButton == null) {
            return;
        }

        // The icon and count ids come from two different R classes; both views must exist inside
        // the button, or the calls below throw a NullPointerException.
        View icon = filterButton.findViewById(R.id.icon);
        TextView count = (TextView) filterButton.findViewById(com.pelratra.android.checkfelix.R.id.activeCount);
        // A positive count replaces the icon with the formatted number; zero or a negative count
        // shows the plain icon instead.
        if (activeCount > 0) {
            icon.setVisibility(View.GONE);
            count.setVisibility(View.VISIBLE);
            count.setText(StringUtils.formatIntForDisplay(activeCount));
        } else {
            icon.setVisibility(View.VISIBLE);
            count.setVisibility(View.GONE);
        }
    }

    public static void updateToggleFeesUi(View toggleFeesButton, View toggleFeesContainer, boolean toggleFees) {
        if (toggleFeesButton == null) {
            return;
        }
        if (toggleFees) {
            toggleFeesButton.setVisibility(View.VISIBLE);
            // The container is optional here and is left alone when null.
            if (toggleFeesContainer != null) {
                toggleFeesContainer.setVisibility(View.VISIBLE);
            }
        } else {
            toggleFeesButton.setVisibility(View.GONE);
            if (toggleFeesContainer != null) {
                toggleFeesContainer.setVisibility(View.GONE);
            }
        }
    }

    public static void updateToggleFlightsUi(View toggleFlightsButton, View toggleFlightsContainer, boolean toggleFlights) {
        if (toggleFlightsButton == null) {
            return;
        }

        // Unlike in the fees toggle, the container here must be non-null whenever the button is.
        if (toggleFlights) {
            toggleFlightsButton.setVisibility(View.VISIBLE);
            toggleFlightsContainer.setVisibility(View.VISIBLE);
        } else {
            toggleFlightsButton.setVisibility(View.GONE);
            toggleFlightsContainer.setVisibility(View.GONE);
        }
    }

    public static void updateToggleMapUi(View toggleMapButton, View toggleMapContainer,
                                         boolean hasStreamingItems,
                                         boolean hasMapItems,
                                         boolean mapVisible,
                                         boolean hideForNoResult,
                                         boolean filteredByLocationSmarty,
                                         ResultsFabStyles styles) {
        if (toggleMapButton == null) {
            return;
        }

        // The map toggle needs some list or map items and filteredByLocationSmarty to be true;
        // otherwise both views are hidden.
        boolean show = (hasStreamingItems || hasMapItems) && filteredByLocationSmarty;
        if (show) {

            ImageView icon = (ImageView) toggleMapButton.findViewById(R.id.icon);
            // While the map is visible the button offers to switch back to the list, so the icon
            // and label describe the other view.
            if (mapVisible) {
                icon.setImageResource(styles.getResources().getListDrawableRes());
            } else {
                icon.setImageResource(styles.getResources().getMapDrawableRes());
            }

            TextView text = (TextView) toggleMapButton.findViewById(R.id.text);
            if (mapVisible) {
                text.setText(com.pelratra.android.checkfelix.R.string.HOTEL_RESULTS_SHOW_LIST_VIEW_BUTTON);
            } else {
                text.setText(com.pelratra.android.checkfelix.R.string.HOTEL_RESULTS_SHOW_MAP_VIEW_BUTTON);
            }

            // hideForNoResult hides the views only after the icon and label are set, so they are
            // already correct if a later call shows them.
            toggleMapButton.setVisibility(hideForNoResult ? View.GONE : View.VISIBLE);

            if (toggleMapContainer != null) {
                toggleMapContainer.setVisibility(hideForNoResult ? View.GONE : View.VISIBLE);
            }
        } else {
            toggleMapButton.setVisibility(View.GONE);
            if (toggleMapContainer != null) {
                toggleMapContainer.setVisibility(View.GONE);
            }
        }
    }

}
