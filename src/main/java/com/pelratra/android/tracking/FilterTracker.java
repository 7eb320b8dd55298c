/*
 * Sends filter analytics events for flight, hotel and car results to the injected TrackingManager
 * and logs each one. Per-vertical helpers fix the event category, and every event goes through
 * trackEvent. The two fragment methods inspect a closed filter screen by its type and ask it which
 * settings changed. They then send one event per changed setting, labelled from the fragment or
 * from a category filter's selected state.
 */
package com.pelratra.android.tracking;

import androidx.fragment.app.Fragment;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersNavigationFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersNavigator;
import com.pelratra.android.streamingsearch.results.filters.flight.airlines.AirlinesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.airports.BaseAirportsFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.duration.DurationFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.FlexDateFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.price.PriceFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.times.TimesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.quality.QualityFilterFragment;
import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class FilterTracker {

    public static final String LABEL_ENABLED = "enabled";
    public static final String LABEL_DISABLED = "disabled";

    public static final String ACTION_FILTER_CHANGED = "filter-changed";
    public static final String ACTION_FILTER_SELECTED = "filter-selected";
    public static final String ACTION_RESET = "reset";
    public static final String ACTION_CLOSE = "close";
    public static final String ACTION_SORT_CHANGED = "sort-changed";

    private static final String EVENT_CATEGORY_FLIGHTS = "filters-flights";
    private static final String EVENT_CATEGORY_HOTELS = "filters-hotels";
    private static final String EVENT_CATEGORY_CARS = "filters-cars";

    /**
     * Resolved from Koin once, when the class first loads, so Koin has to be started before any
     * method here is called; every event in this class passes through it.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    /**
     * Turns a category filter's selected state into the event label: selected gives enabled,
     * otherwise disabled.
     */
    private static String getCategoryFilterLabel(CategoryFilter filter) {
        return filter.isSelected() ? LABEL_ENABLED : LABEL_DISABLED;
    }

    /**
     * Car events go under the filters-cars category; the one-argument form sends a null label.
     */
    public static void trackCarEvent(String action) {
        trackEvent(EVENT_CATEGORY_CARS, action, null);
    }

    public static void trackCarEvent(String action, String label) {
        trackEvent(EVENT_CATEGORY_CARS, action, label);
    }

    /**
     * Fragments of neither type are ignored. For the car navigation fragment the four checks are
     * independent, so closing it after changing both car class and price sends two events.
     */
    public static void trackCarFilterFragment(Fragment f) {
        if (f instanceof CarFiltersNavigationFragment) {
            CarFiltersNavigationFragment frag = (CarFiltersNavigationFragment) f;

            if (frag.didCarClassChange()) {
                FilterTracker.trackCarEvent("car-type-filter-changed");
            }
            if (frag.didEcoFriendlyChange()) {
                FilterTracker.trackCarEvent("car-ecofriendly-filter-changed");
            }
            if (frag.didPriceFilterChange()) {
                FilterTracker.trackCarEvent("price-filter-changed");
            }
            if (frag.didCapacityFilterChange()) {
                FilterTracker.trackCarEvent("capacity-filter-changed");
            }
        } else if (f instanceof OptionFilterFragment) {
            OptionFilterFragment frag = (OptionFilterFragment) f;
            if (frag.didFilterChange()) {
                // The label comes from the fragment viewed as a TrackingLabelProvider, not from an
                // OptionFilterFragment method.
                FilterTracker.trackCarEvent(ACTION_FILTER_CHANGED, ((TrackingLabelProvider) f).getTrackingLabel());
            }
        }
    }

    /**
     * Forwards to TrackingManager first and then writes an info log line; String.format prints a
     * null label as the text null, e.g. category: filters-cars | action: reset | label: null.
     */
    public static void trackEvent(String category, String action, String label) {
        trackingManager.trackGAEvent(category, action, label);

        KayakLogger.info("analytics", String.format("category: %s | action: %s | label: %s", category, action, label));
    }

    /**
     * Flight counterpart of the car helpers, under the filters-flights category.
     */
    public static void trackFlightEvent(String action) {
        trackEvent(EVENT_CATEGORY_FLIGHTS, action, null);
    }

    public static void trackFlightEvent(String action, String label) {
        trackEvent(EVENT_CATEGORY_FLIGHTS, action, label);
    }

    /**
     * The else-if chain takes only the first type the fragment matches, so a fragment that is an
     * instance of several of these types is tracked by the earliest branch; unmatched fragments
     * send nothing.
     */
    public static void trackFlightFilterFragment(Fragment f) {
        if (f instanceof FlightFiltersNavigator) {
            FlightFiltersNavigator navigator = (FlightFiltersNavigator) f;
            // A stops change sends an event without a label, while a times change sends
            // filter-changed with the navigator's times label.
            if (navigator.didStopsFilterChange()) {
                trackFlightEvent("stops-filter-changed");
            }
            if (navigator.didTimesFilterChange()) {
                trackFlightEvent(ACTION_FILTER_CHANGED, navigator.getTimesTrackingLabel());
            }
        } else if (f instanceof OptionFilterFragment) {
            OptionFilterFragment frag = (OptionFilterFragment) f;
            if (frag.didFilterChange()) {
                trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
        } else if (f instanceof FlexDateFilterFragment) {
            FlexDateFilterFragment frag = (FlexDateFilterFragment) f;
            if (frag.didFilterChange()) {
                trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
        } else if (f instanceof QualityFilterFragment) {
            // Each quality setting is checked on its own, so one call can send several events;
            // red-eye and wifi carry no label, and the other three carry enabled or disabled from
            // the matching category filter.
            QualityFilterFragment frag = (QualityFilterFragment) f;
            if (frag.didRedEyeChange()) {
                FilterTracker.trackFlightEvent("quality-redeye");
            }
            if (frag.didWifiChange()) {
                FilterTracker.trackFlightEvent("quality-wifi");
            }
            if (frag.didCodeshareChange()) {
                FilterTracker.trackFlightEvent("quality-codeshare", getCategoryFilterLabel(frag.getCodeshare()));
            }
            if (frag.didBadItinChange()) {
                FilterTracker.trackFlightEvent("quality-baditinerary", getCategoryFilterLabel(frag.getBadItin()));
            }
            if (frag.didHackerFaresChange()) {
                FilterTracker.trackFlightEvent("quality-hackerfare", getCategoryFilterLabel(frag.getHackerFare()));
            }
        } else if (f instanceof PriceFilterFragment) {
            PriceFilterFragment frag = (PriceFilterFragment) f;
            if (frag.didFilterChange()) {
                FilterTracker.trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
        } else if (f instanceof DurationFilterFragment) {
            DurationFilterFragment frag = (DurationFilterFragment) f;
            if (frag.didFilterChange()) {
                FilterTracker.trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
        } else if (f instanceof BaseAirportsFilterFragment) {
            BaseAirportsFilterFragment frag = (BaseAirportsFilterFragment) f;
            if (frag.didFilterChange()) {
                FilterTracker.trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
        } else if (f instanceof TimesFilterFragment) {
            TimesFilterFragment frag = (TimesFilterFragment) f;
            if (frag.didFilterChange()) {
                FilterTracker.trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
        } else if (f instanceof AirlinesFilterFragment) {
            // Both checks can fire: first a generic filter-changed event with the fragment's
            // label, then airlines-multi labelled by whether the multiple-airlines option is
            // selected.
            AirlinesFilterFragment frag = (AirlinesFilterFragment) f;
            if (frag.didFilterChange()) {
                FilterTracker.trackFlightEvent(ACTION_FILTER_CHANGED, frag.getTrackingLabel());
            }
            if (frag.didMultipleAirlinesChange()) {
                FilterTracker.trackFlightEvent("airlines-multi", getCategoryFilterLabel(frag.getMultipleAirlines()));
            }
        }
    }

    /**
     * Hotel events use the filters-hotels category; there is no hotel fragment inspector here, so
     * callers pass hotel actions directly.
     */
    public static void trackHotelEvent(String action) {
        trackEvent(EVENT_CATEGORY_HOTELS, action, null);
    }

    public static void trackHotelEvent(String action, String label) {
        trackEvent(EVENT_CATEGORY_HOTELS, action, label);
    }

}
