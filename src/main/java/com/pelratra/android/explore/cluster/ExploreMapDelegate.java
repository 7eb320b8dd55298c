/*
 * Drives the explore map: it wraps a GoogleMap with a marker clusterer, turns each filtered,
 * on-screen explore result into a clusterable AirportPin, and keeps one selected pin in step with
 * a bottom sheet fed by several detail view models. Data flows from activity.getState() through
 * updateMarkers into publishResults and the ClusterManager, and the renderer's onClustersChanged
 * then picks which pin to select or whether to hide the list. Selection state (selectedPin,
 * selectedResultAirportCode, isOriginSelected) is shared by the click listeners, the renderer and
 * the saved instance state. The map arrives asynchronously, so a camera position or UI state given
 * before onMapReady is held in initialCameraPosition or initialExploreResponse and applied once
 * the map exists.
 */
package com.pelratra.android.explore.cluster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.appbase.vestigo.ComponentIdProvider;
import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.appbase.ui.component.styles.MarkerIconStyles;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.Comparators;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.MapUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.ExploreTracking;
import com.pelratra.android.explore.RestrictionInfoFormatter;
import com.pelratra.android.explore.CurvePolylineDrawer;
import com.pelratra.android.explore.details.CityCheapestDatesInfo;
import com.pelratra.android.explore.details.CityHotelsInfo;
import com.pelratra.android.explore.details.CheapestDatesViewModel;
import com.pelratra.android.explore.details.ExploreCityImagesViewModel;
import com.pelratra.android.explore.details.CovidInfoViewModel;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.details.NearbyHotelsViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.PriceTrendGraph;
import com.pelratra.android.explore.details.AvailabilityGraph;
import com.pelratra.android.explore.details.WeatherGraph;
import com.pelratra.android.explore.details.DayOfWeekTrackingParams;
import com.pelratra.android.explore.model.ExplorePlace;
import com.pelratra.android.explore.model.ExploreResult;
import com.pelratra.android.explore.net.AffectedArea;
import com.pelratra.android.explore.net.ExploreTravelAdvisory;
import com.pelratra.android.explore.net.ExploreUIState;
import com.pelratra.android.explore.net.ExploreUIState.Success;
import com.pelratra.android.mappins.PinIconCache;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.koin.java.KoinJavaComponent;

/**
 * Registered with the map for clicks, camera idle and readiness. The constructor wires the bottom
 * sheet and view model observers, and onMapReady builds the clustering stack on top of the map.
 */
public class ExploreMapDelegate implements GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, OnMapReadyCallback {
    /**
     * Paddings in dp; the constructor multiplies them by the screen density, so with density 2.0
     * the top padding becomes 128 px.
     */
    private static final int MAP_ORIGIN_BOTTOM_PADDING_DP = 86;
    private static final int MAP_TOP_PADDING_DP = 64;
    private static final int MAP_HORIZONTAL_PADDING_DP = 16;

    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState. The camera position is
     * written only when the map exists, and the airport code only when one is selected.
     */
    private static final String KEY_CAMERA_POSITION = "com.pelratra.android.explore.CAMERA_POSITION";
    private static final String KEY_SELECTED_AIRPORT_CODE = "com.pelratra.android.explore.KEY_SELECTED_AIRPORT_CODE";
    private static final String KEY_IS_ORIGIN_SELECTED = "com.pelratra.android.explore.KEY_IS_ORIGIN_SELECTED";
    private static final String KEY_IS_MAP_TOUCHED = "com.pelratra.android.explore.KEY_IS_MAP_TOUCHED";
    private static final String KEY_SHOW_COVID_INFO = "com.pelratra.android.explore.KEY_SHOW_COVID_INFO";

    /**
     * Z-order: selected pins (3) draw over popular ones (2), which draw over unpopular ones (1).
     * The origin marker also uses the popular level.
     */
    private static final int POPULAR_ZINDEX = 2;
    private static final int SELECTED_ZINDEX = POPULAR_ZINDEX + 1;
    private static final int UNPOPULAR_ZINDEX = POPULAR_ZINDEX - 1;

    /**
     * Opacity of the travel-advisory circles, so the pins under them stay visible.
     */
    private static final float COVID_MARKER_ALPHA = 0.7f;

    /**
     * Null until onMapReady. Several public entry points check it and either skip their work or
     * keep their input for later.
     */
    private GoogleMap map;

    /**
     * Circle icons keyed by active-cases range index, filled by prepareCovidMarkers. An empty map
     * means the icons are not built yet.
     */
    private Map<Integer, BitmapDescriptor> covidMarkerBitmaps = new HashMap<>();
    /**
     * Advisory circles currently on the map. While the set is non-empty, showCovidMarkers adds
     * nothing.
     */
    private Set<Marker> covidCasesMarkers = new HashSet<>();

    private int mapTopPaddingPx;
    private int mapHorizontalPaddingPx;
    /**
     * Height reserved under the map while the result card list is shown: the card height plus the
     * list's bottom margin.
     */
    private int mapListBottomPaddingPx;
    /**
     * Extra bottom padding used while the origin detail overlay is open.
     */
    private int mapOriginOverlayPaddingPx;

    /**
     * The bottom padding last passed to map.setPadding: 0, mapListBottomPaddingPx or
     * mapOriginOverlayPaddingPx. Visible-bounds calculations use it to correct for the covered
     * strip.
     */
    private int currentBottomPadding;

    /**
     * Controls whether pins carry restriction colours and whether advisory circles are drawn. It
     * is persisted across recreation.
     */
    private boolean showCovidInfo;
    /**
     * Set on any map or marker click. Once true, selectADefaultPin no longer picks a pin
     * automatically.
     */
    private boolean isMapTouched;

    /**
     * Camera position restored before the map was ready. onMapReady applies it on its first call.
     */
    @Nullable
    private CameraPosition initialCameraPosition;
    /**
     * UI state that was requested before the map existed. onMapReady replays the matching update
     * for it.
     */
    @Nullable
    private ExploreUIState initialExploreResponse;
    /**
     * Can be set while selectedPin is null, for example after a restore. The renderer then
     * reselects the pin whose code matches once that pin is rendered.
     */
    @Nullable
    private String selectedResultAirportCode;
    private boolean isOriginSelected;
    /**
     * Passed to every pin icon generation. It becomes true the first time the advisory display is
     * toggled with markers.
     */
    private boolean skipPinCache;

    private AirportPin selectedPin;

    /**
     * Set only when a restore had no camera position and the map was not ready yet.
     */
    private boolean loadDefaultPosition;

    /**
     * Both descriptors are built in onMapReady. Every unpopular pin shares the single unpopular
     * descriptor.
     */
    @Nullable
    private BitmapDescriptor originFlag;
    @Nullable
    private BitmapDescriptor unpopularMarkerDescriptor;

    /**
     * The origin marker and the place it stands for. It is created by the first Success that
     * arrives with a map, and clearMap removes it.
     */
    @Nullable
    private Pair<Marker, ExplorePlace> originMarkerPlacePair;

    private ClusterManager<AirportPin> clusterManager;
    private PinClusterRenderer clusterRenderer;
    private final MarkerIconStyles assets;
    private PinIconCache pinCache;
    private ExploreMapActivity activity;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Bottom sheet view models taken from the activity. updateBottomSheet feeds all of them
     * together.
     */
    private ExploreCardViewModel topCardViewModel;
    private ExploreCityImagesViewModel photoGalleryViewModel;
    private CovidInfoViewModel covidInfoViewModel;
    private PriceTrendGraph priceChangeViewModel;
    private WeatherGraph weatherViewModel;
    private AvailabilityGraph scheduleInfoViewModel;
    private CheapestDatesViewModel cheapestDatesViewModel;
    private UpcomingDeparturesViewModel upcomingDeparturesViewModel;
    private NearbyHotelsViewModel hotelsViewModel;
    private ExploreDetailsPriceAlertViewModel priceAlertViewModel;

    /**
     * Records which public update was requested last, so onMapReady replays the same kind: with a
     * camera move or without one.
     */
    private boolean updateCameraPosition;

    /**
     * Re-entry guard. It is set before the private updateMarkers runs and cleared by
     * publishResults, or by updateMarkersIfContainsResults when there is nothing to publish. A
     * request that arrives while it is true is dropped.
     */
    private boolean updatingMarkers;
    /**
     * Created lazily the first time a curve must be drawn.
     */
    private CurvePolylineDrawer mapCurveDrawer;

    /**
     * Set by updateMarkers(boolean). The next onClustersChanged reads and clears it, and
     * onCameraIdle skips updates while it is true.
     */
    private boolean isResuming;

    /**
     * Mirrors every bottom sheet state change into topCardViewModel's LiveData, so observers can
     * react to the sheet opening or closing.
     */
    private class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            topCardViewModel.getBottomSheetState().setValue(newState);
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    }

    /**
     * Handles taps on individual airport pins (not on clusters) that reach it through
     * MarkerClickDelegate.
     */
    private class PinClickListener implements ClusterManager.OnClusterItemClickListener<AirportPin> {

        @Override
        public boolean onClusterItemClick(AirportPin item) {
            activity.onMapTouched();
            ExploreTracking.onAirportMarkerClicked(item.getExploreResult());
            // The list padding is applied first, so the bounds check and any camera move below
            // work on the map as padded for the card list.
            map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, mapListBottomPaddingPx);
            currentBottomPadding = mapListBottomPaddingPx;
            Projection projection = map.getProjection();
            LatLngBounds visibleBounds = projection.getVisibleRegion().latLngBounds;
            boolean approximateVisibleBounds = isContainsReliable(projection, visibleBounds);
            // An off-screen pin is selected and the camera animates to it. The later camera idle
            // re-clusters, and onClustersChanged then finds the selected pin on screen and opens
            // the list. An on-screen pin opens the list right away.
            if (!isOnScreen(item.getAirportCoordinates(), visibleBounds, approximateVisibleBounds)) {
                selectResult(item);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(item.getAirportCoordinates());
                map.animateCamera(cameraUpdate);
            } else {
                selectResult(item);
                setListScrollToSelectedResult();
            }

            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            return true;
        }
    }

    /**
     * Gives each airport pin its icon, z-order, anchor and accessibility title, and decides the
     * selection and list state each time the visible clusters change.
     */
    private class PinClusterRenderer extends DefaultClusterRenderer<AirportPin> {

        private PinClusterRenderer(Context context, GoogleMap map, ClusterManager<AirportPin> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(AirportPin item, MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions);

            // With FlavorChecker's flavor check true, the anchor sits near the left edge at
            // mid-height. Otherwise it is centred, except that plain unpopular pins are anchored
            // at their bottom centre on the airport coordinates.
            float anchorX;
            float anchorY;
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                anchorX = 0.1f;
                anchorY = 0.5f;
            } else {
                anchorY = .5f;
                if (!item.isPopular() && !item.isSelected()) {
                    anchorY = 1f;
                }
                anchorX = .5f;
            }

            // The title carries the accessibility text, built from the display name and the plain
            // price string.
            markerOptions
                    .icon(item.getIcon())
                    .zIndex(item.getZIndex())
                    .anchor(anchorX, anchorY)
                    .title(activity.getResources().getString(R.string.ACCESSIBILITY_EXPLORE_MAP_PIN,
                            item.getExploreResult().getDisplayName(),
                            item.getAccessibilityPriceDisplay()));
        }

        @Override
        protected void onClusterItemRendered(AirportPin item, Marker marker) {
            super.onClusterItemRendered(item, marker);

            // Reattaches the remembered selection when its pin is rendered. With no selected pin
            // it runs the full selectResult (icon, fields and curve). If a different but non-equal
            // pin is held, only the reference is swapped so later icon updates reach the rendered
            // pin.
            if (!isOriginSelected && selectedResultAirportCode != null && item.getAirportCode().equals(selectedResultAirportCode)) {
                if (selectedPin == null) {
                    selectResult(item);
                } else if (!selectedPin.equals(item)) {
                    selectedPin = item;
                }
            }
        }

        @Override
        public void onClustersChanged(Set<? extends Cluster<AirportPin>> clusters) {
            super.onClustersChanged(clusters);

            // The flag is read and cleared at once, so only the first cluster pass after a resume
            // takes the resume branch below.
            boolean resuming = isResuming;
            isResuming = false;

            // One pin per cluster is kept as its representative for the search below.
            List<AirportPin> pins = new ArrayList<>();
            for (Cluster<AirportPin> cluster : clusters) {
                // only the first item of each cluster is used
                //noinspection SuspiciousToArrayCall,unchecked
                pins.add((AirportPin) cluster.getItems().toArray()[0]);
            }

            // Highest popularity first, then lowest price. The resume branch stops at the first
            // matching code in this order.
            Collections.sort(pins, Comparators.ComparatorBuilder
                    .comparing(AirportPin::getPopularity2).reversed()
                    .thenBy(AirportPin::getPrice2)
                    .build());

            Projection projection = map.getProjection();
            LatLngBounds visibleBounds = projection.getVisibleRegion().latLngBounds;

            // With no bottom padding applied, the bounds' southern edge is moved up by the list
            // height. A pin that the list would cover once it opens then counts as off screen. For
            // example, if the southwest corner projects to y = 2000 and the padding is 600 px, the
            // new southern edge is read at y = 1400.
            if (currentBottomPadding == 0) {
                Point point = projection.toScreenLocation(visibleBounds.southwest);
                LatLng centered = projection.fromScreenLocation(new Point(point.x, point.y - mapListBottomPaddingPx));
                // Records diagnostic values when the raised southern edge reaches or passes the
                // northern latitude, which happens when the list height is as tall as the map
                // view.
                if (centered.latitude >= visibleBounds.northeast.latitude) {
                    KayakLogger.crashlyticsLogExtra("ExploreClusteringMapDelegate", "current visibleBounds: " + visibleBounds.toString());
                    KayakLogger.crashlyticsLogExtra("ExploreClusteringMapDelegate", "new bounds: " + centered.toString() + ", " + visibleBounds.northeast.toString());
                    KayakLogger.crashlyticsLogExtra("ExploreClusteringMapDelegate", "mapListBottomPaddingPx: " + mapListBottomPaddingPx);
                    KayakLogger.crashlyticsLogExtra("ExploreClusteringMapDelegate", "selected airport: " + (selectedResultAirportCode == null ? "none" : selectedResultAirportCode));
                }

                // The builder accepts the two corners in any order and returns bounds covering
                // both. The LatLngBounds constructor would instead throw if the southern latitude
                // exceeded the northern one.
                LatLngBounds.Builder builder2 = new LatLngBounds.Builder();
                builder2.include(centered).include(visibleBounds.northeast);
                visibleBounds = builder2.build();
            }
            boolean approximateVisibleBounds = isContainsReliable(projection, visibleBounds);

            // Three outcomes: the selected pin is visible, so the list is shown; a first pass
            // after resume restores the saved code; otherwise the list is hidden and a default pin
            // is tried.
            if (selectedResultAirportCode != null && selectedPin != null && isOnScreen(selectedPin.getAirportCoordinates(), visibleBounds, approximateVisibleBounds)) {
                setListScrollToSelectedResult();
            } else if (resuming) {

                // This local deliberately shadows the field until selectResult sets the field.
                AirportPin selectedPin = null;

                for (AirportPin pin : pins) {
                    if (!isOriginSelected && selectedResultAirportCode != null && pin.getAirportCode().equals(selectedResultAirportCode)) {
                        selectedPin = pin;
                        break;
                    }
                }
                if (selectedPin != null) {
                    selectResult(selectedPin);

                    // moveCamera, not animateCamera, is used after a resume. The idle that follows
                    // re-clusters with isResuming already cleared, and the first branch then shows
                    // the list.
                    if (!isOnScreen(selectedPin.getAirportCoordinates(), visibleBounds, approximateVisibleBounds)) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(selectedPin.getAirportCoordinates());
                        map.moveCamera(cameraUpdate);
                    } else {
                        setListScrollToSelectedResult();
                    }
                } else {
                    hideAirportsList(true);
                }
            } else {
                // selectADefaultPin returns early once the user has touched the map, so after that
                // the list simply stays hidden.
                hideAirportsList(true);
                selectADefaultPin();
            }
        }
    }

    /**
     * Sits between the map and the ClusterManager so that a tap on the origin marker, which is not
     * a cluster item, can be handled here.
     */
    private class MarkerClickDelegate implements GoogleMap.OnMarkerClickListener {

        private final GoogleMap.OnMarkerClickListener delegate;

        private MarkerClickDelegate(GoogleMap.OnMarkerClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {

            // Any marker tap counts as user interaction and clears both selections before the new
            // target is handled.
            isMapTouched = true;
            deselectResult();
            deselectOrigin();
            if (isOrigin(marker)) {
                isOriginSelected = true;
                // Padding is left unchanged here because showOriginOverlay sets its own bottom
                // padding.
                hideAirportsList(false);
                showOriginOverlay(originMarkerPlacePair.second);

                ExploreTracking.onOriginMarkerClicked();

                return true;
            }

            // All other markers go to the ClusterManager, which dispatches item taps to
            // PinClickListener.
            return delegate.onMarkerClick(marker);
        }
    }


    /**
     * Converts paddings to pixels, prepares the pin icon cache, collects the view models, hides
     * the bottom sheet and subscribes to sheet events. It does not touch the map, which is
     * requested separately through ensureMapSetUp.
     */
    public ExploreMapDelegate(ExploreMapActivity activity) {
        this.activity = activity;
        this.isResuming = false;

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.mapTopPaddingPx = (int) (MAP_TOP_PADDING_DP * metrics.density);
        this.mapHorizontalPaddingPx = (int) (MAP_HORIZONTAL_PADDING_DP * metrics.density);
        this.mapListBottomPaddingPx = activity.getResources().getDimensionPixelSize(R.dimen.exploreAirportCardHeight)
                + activity.getResources().getDimensionPixelSize(R.dimen.exploreCardsListBottomMargin);
        this.mapOriginOverlayPaddingPx = (int) (MAP_ORIGIN_BOTTOM_PADDING_DP * metrics.density);

        assets = new MarkerIconStyles(activity);
        pinCache = new PinIconCache(activity);
        // Both pin layouts are registered up front so that AirportPin.getIcon can generate
        // selected and unselected icons from the cache.
        pinCache.registerPinView(assets.getResources().getSelectedPinResId());
        pinCache.registerPinView(assets.getResources().getUnselectedPinResId());

        topCardViewModel = activity.getTopCardViewModel();
        photoGalleryViewModel = activity.getPhotoGalleryViewModel();
        covidInfoViewModel = activity.getCovidInfoViewModel();
        priceChangeViewModel = activity.getPriceChangeViewModel();
        weatherViewModel = activity.getWeatherViewModel();
        cheapestDatesViewModel = activity.getCheapestDatesViewModel();
        scheduleInfoViewModel = activity.getScheduleInfoViewModel();
        upcomingDeparturesViewModel = activity.getUpcomingDeparturesViewModel();
        hotelsViewModel = activity.getHotelsViewModel();
        priceAlertViewModel = activity.getPriceAlertViewModel();

        View cityDetailsBottomSheet = activity.findViewById(R.id.cityDetailsBottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(cityDetailsBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetStateListener());
        // The sheet is put in the hidden state before being made visible, so it shows up only
        // through later state changes.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        cityDetailsBottomSheet.setVisibility(View.VISIBLE);

        // Hiding the top card also clears the map selection.
        topCardViewModel.getHidden().observe(activity, hidden -> {
            if (hidden) {
                deselectResult();
            }
        });
        // Only the top card starts a search marked as forecasted; the other search triggers pass
        // false.
        topCardViewModel.getFindFlightsEvent().observe(activity, v -> onTopCardClicked(v, true));
        cheapestDatesViewModel.getFindFlightsEvent().observe(activity, v -> onTopCardClicked(v, false));
        cheapestDatesViewModel.getPredictionClicked().observe(activity, this::onPredictionClicked);
        upcomingDeparturesViewModel.getFindFlightsEvent().observe(activity, v -> onTopCardClicked(v, false));
        upcomingDeparturesViewModel.getDepartureSelectedEvent().observe(activity, note -> onUpcomingDepartureClicked(note.getFirst(), note.getSecond(), note.getThird()));

        loadDefaultPosition = false;
    }

    @Nullable
    private ExploreTravelAdvisory getTravelAdvisory() {
        ExploreUIState state = activity.getState();
        return state instanceof Success ? ((Success) state).getTravelAdvisory() : null;
    }

    /**
     * Removes each circle from the map and empties the set, so a later showCovidMarkers call can
     * add them again.
     */
    private void hideCovidMarkers() {
        for (Marker marker : covidCasesMarkers) {
            marker.remove();
        }
        covidCasesMarkers.clear();
    }

    private boolean isOrigin(Marker marker) {
        return originMarkerPlacePair != null && originMarkerPlacePair.first.equals(marker);
    }

    /**
     * Picks the cheapest popular pin on screen with a positive price. For example, of on-screen
     * popular pins priced 0, 120 and 95, it selects the one at 95. It does nothing once the map
     * was touched, when there is no map, or when no pin qualifies. It only sees items already in
     * the clusterer, which publishResults limited to filtered, on-screen results.
     */
    private void selectADefaultPin() {
        if (isMapTouched || map == null) {
            return;
        }

        Projection projection = map.getProjection();
        LatLngBounds visibleBounds = projection.getVisibleRegion().latLngBounds;
        boolean approximateVisibleBounds = isContainsReliable(projection, visibleBounds);
        AirportPin selected = null;

        Collection<AirportPin> items = clusterManager.getAlgorithm().getItems();

        for (AirportPin item : items) {
            if (item.getPrice2() <= 0) {
                continue;
            }

            if (isOnScreen(item.getAirportCoordinates(), visibleBounds, approximateVisibleBounds)
                    && item.popular && ((selected == null) || (item.getPrice2() < selected.getPrice2()))) {
                selected = item;
            }
        }

        if (selected == null) {
            return;
        }

        // Follows the same steps as selectResult, taking the code from the pin itself.
        deselectResult();
        updateMarkerSelectionState(selected, true);

        isOriginSelected = false;
        selectedPin = selected;
        selectedResultAirportCode = selected.getAirportCode();

        // In the flavor FlavorChecker reports, a curve is drawn from the origin marker to the
        // chosen airport.
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            if (mapCurveDrawer == null) {
                initMapCurveDrawer(activity);
            }
            mapCurveDrawer.drawCurve(map, originMarkerPlacePair.first.getPosition(), selected.getAirportCoordinates());
        }

        setListScrollToSelectedResult();
    }

    /**
     * deselectResult runs first, so the previous pin gets its unselected icon back and its curve
     * is removed before the new pin is marked.
     */
    private void selectResult(AirportPin airportPin) {
        deselectResult();
        updateMarkerSelectionState(airportPin, true);

        ExploreResult result = airportPin.getExploreResult();

        isOriginSelected = false;
        selectedPin = airportPin;
        selectedResultAirportCode = result.getAirport().getShortName();

        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            if (mapCurveDrawer == null) {
                initMapCurveDrawer(activity);
            }
            mapCurveDrawer.drawCurve(map, originMarkerPlacePair.first.getPosition(), selectedPin.getAirportCoordinates());
        }
    }

    /**
     * Pushes the selected result, or null, and the origin's short name to the bottom sheet, then
     * shows the list.
     */
    private void setListScrollToSelectedResult() {
        String origin = null;
        if (originMarkerPlacePair != null && originMarkerPlacePair.second != null) {
            origin = originMarkerPlacePair.second.getShortName();
        }
        updateBottomSheet(selectedPin != null ? selectedPin.exploreResult : null, origin);
        showAirportsList();
    }

    /**
     * Without a map, the position is kept for onMapReady, or loadDefaultPosition is set when there
     * is none. With a map, the camera moves at once. A null position with a ready map does
     * nothing.
     */
    private void restoreCameraPosition(@Nullable CameraPosition cameraPosition) {
        if (map == null) {
            if (cameraPosition != null) {
                initialCameraPosition = cameraPosition;
            } else {
                loadDefaultPosition = true;
            }
        } else {
            if (cameraPosition != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                map.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * True when contains() agrees with the reliability flag. With a reliable flag a point counts
     * as on screen when contains() is true. With an unreliable flag it counts as on screen when
     * contains() is false.
     */
    private boolean isOnScreen(LatLng position, LatLngBounds visibleBounds, boolean approximateVisibleBounds) {
        return !(visibleBounds.contains(position) ^ approximateVisibleBounds);
    }

    /**
     * Called only with the map ready. It drops the bottom padding and closes the overlay.
     */
    private void hideOriginOverlay() {
        map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, 0);
        currentBottomPadding = 0;
        activity.closeOriginDetailOverlay();
    }

    private void showOriginOverlay(ExplorePlace currentOrigin) {
        map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, mapOriginOverlayPaddingPx);
        currentBottomPadding = mapOriginOverlayPaddingPx;
        activity.openOriginDetailOverlay(currentOrigin);
    }

    /**
     * Public update that also moves the camera to the origin when the origin is off screen. The
     * synchronized guard drops calls made while an update runs. Without a map the state is kept
     * and replayed with a camera move by onMapReady.
     */
    public void updateMarkersAndCamera() {
        synchronized (this) {
            if (updatingMarkers) {
                return;
            }

            ExploreUIState uiState = activity.getState();
            if (uiState != null) {
                updateCameraPosition = true;
                if (map == null) {
                    initialExploreResponse = uiState;
                } else {
                    updatingMarkers = true;
                    updateMarkers(uiState, true);
                }
            }
        }
    }

    /**
     * Creates the origin marker for any Success, even one with no results. It returns true only
     * when there are results to publish; otherwise it clears updatingMarkers itself, since
     * publishResults will not run.
     */
    private boolean updateMarkersIfContainsResults(ExploreUIState uiState) {
        if (uiState instanceof Success) {
            Success success = (Success) uiState;
            updateOriginMarker(success);
            if (!success.getResults().isEmpty()) {
                return true;
            }
        }
        updatingMarkers = false;
        return false;
    }

    /**
     * The marker is created only once. A later Success with a different origin leaves it in place
     * until clearMap resets the pair.
     */
    private void updateOriginMarker(Success uiState) {
        if (originMarkerPlacePair == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .zIndex(POPULAR_ZINDEX)
                    .position(uiState.getOrigin().getCoordinates())
                    .icon(originFlag)
                    .anchor(.5f, 1f);
            Marker originMarker = map.addMarker(markerOptions);
            originMarkerPlacePair = new Pair<>(originMarker, uiState.getOrigin());
        }
    }

    /**
     * The marker is null while the pin sits inside a cluster or is not rendered. Then only the
     * pin's flag changes, and the renderer reads it when the pin is next drawn.
     */
    private void updateMarkerSelectionState(AirportPin pin, boolean isSelected) {
        pin.setSelected(isSelected);
        Marker marker = clusterRenderer.getMarker(pin);
        if (marker != null) {
            marker.setIcon(pin.getIcon());
            marker.setZIndex(pin.getZIndex());
        }
    }

    /**
     * Sorts a copy, so the state's list keeps its order: highest airport popularity first, then
     * lowest price.
     */
    private List<ExploreResult> sortResultsByPopularity(List<ExploreResult> unsortedResults) {
        Comparator<ExploreResult> comparator = Comparators.ComparatorBuilder
                .comparing((ExploreResult exploreResult) -> exploreResult.getAirport().getPopularity()).reversed()
                .thenBy((ExploreResult exploreResult) -> exploreResult.getFlightInfo().getPrice())
                .build();

        List<ExploreResult> sortedResults = new ArrayList<>(unsortedResults);
        Collections.sort(sortedResults, comparator);

        return sortedResults;
    }

    /**
     * Reads the visible bounds, re-publishes the pins for them and, when asked, brings the origin
     * back into view.
     */
    private void updateMarkers(ExploreUIState uiState, boolean withCameraUpdate) {
        Projection projection = map.getProjection();
        LatLngBounds visibleBounds = projection.getVisibleRegion().latLngBounds;
        // When a bottom padding is applied, the southern edge is moved down by that many pixels,
        // so pins under the list or overlay still count as on screen. For example, with the
        // southwest corner at y = 1400 and 600 px of padding, the edge is read at y = 2000.
        if (currentBottomPadding > 0) {
            Point point = projection.toScreenLocation(visibleBounds.southwest);
            visibleBounds = new LatLngBounds(projection.fromScreenLocation(new Point(point.x, point.y + currentBottomPadding)), visibleBounds.northeast);
        }
        boolean approximateVisibleBounds = isContainsReliable(projection, visibleBounds);

        if (updateMarkersIfContainsResults(uiState)) {

            // A selection that has left the view closes the list before the pins are rebuilt.
            if (selectedPin != null && !isOnScreen(selectedPin.getAirportCoordinates(), visibleBounds, approximateVisibleBounds)) {
                hideAirportsList(true);
            }
            Success success = (Success) uiState;
            publishResults(success, visibleBounds, approximateVisibleBounds);

            // An open origin selection survives re-publishing: the list stays hidden and the
            // overlay is reopened with the new origin place.
            if (isOriginSelected) {
                hideAirportsList(false);
                showOriginOverlay(success.getOrigin());
            }
        }

        // Only the updateMarkersAndCamera path asks for this. Camera idle updates never move the
        // camera.
        if (withCameraUpdate && originMarkerPlacePair != null) {
            LatLng position = originMarkerPlacePair.first.getPosition();

            if (!isOnScreen(position, visibleBounds, approximateVisibleBounds)) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(position);
                map.animateCamera(cameraUpdate);
            }
        }
    }

    /**
     * Does nothing while the list view fragment is shown. Otherwise it pads the map, lifts the
     * page toggle button by the list height and collapses the sheet so the card shows.
     */
    private void showAirportsList() {
        if (activity.getListViewFragment() != null) {
            return;
        }

        map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, mapListBottomPaddingPx);
        activity.getPageToggleButton().setTranslationY(-1 * mapListBottomPaddingPx);

        currentBottomPadding = mapListBottomPaddingPx;

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.onOpeningResult();
    }

    /**
     * The sheet is always hidden. Padding and the toggle button are reset only when asked and the
     * map exists; the origin marker path keeps them because the overlay padding follows.
     */
    public void hideAirportsList(boolean shouldUpdateMapPadding) {

        if (shouldUpdateMapPadding && map != null) {
            map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, 0);
            activity.getPageToggleButton().setTranslationY(0);
            currentBottomPadding = 0;
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * A result gets a pin only if its airport is on screen and it passes the activity's filters.
     */
    private boolean shouldShowMarker(ExploreResult exploreResult, LatLngBounds bounds, boolean approximateVisibleBounds) {
        return isOnScreen(exploreResult.getAirport().getCoordinates(), bounds, approximateVisibleBounds) && activity.passesFilters(exploreResult);
    }

    /**
     * Clears and rebuilds all cluster items each time, so results that scroll away or fail filters
     * disappear. cluster() runs even with no items, which removes old markers. A pin starts
     * selected when its airport code equals the remembered code.
     */
    private void publishResults(@Nullable Success uiState, LatLngBounds visibleBounds, boolean approximateVisibleBounds) {
        List<ExploreResult> results = uiState != null && !uiState.getResults().isEmpty() ? sortResultsByPopularity(uiState.getResults()) : null;

        clusterManager.clearItems();

        if (results != null && !results.isEmpty()) {
            List<AirportPin> airportPins = new ArrayList<>();
            for (ExploreResult exploreResult : results) {
                if (shouldShowMarker(exploreResult, visibleBounds, approximateVisibleBounds)) {
                    airportPins.add(new AirportPin(exploreResult, exploreResult.getAirport().getShortName().equals(selectedResultAirportCode)));
                }
            }
            clusterManager.addItems(airportPins);
        }
        clusterManager.cluster();
        // Clearing the guard here lets the next update run.
        updatingMarkers = false;
    }

    /**
     * The activity fills both legs and reports whether the search is valid. Given dates then
     * replace the departure dates. Only a valid search is saved and launched, as a two-leg round
     * trip for one adult in economy with the current filter string.
     */
    private void startFlightSearch(View src, @Nullable LocalDate departureDate, @Nullable LocalDate returnDate, boolean isForecasted) {
        StreamingFlightSearchRequestLeg.Builder outboundBuilder = new StreamingFlightSearchRequestLeg.Builder()
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT);
        StreamingFlightSearchRequestLeg.Builder returnBuilder = new StreamingFlightSearchRequestLeg.Builder()
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT);
        boolean isValidSearch = activity.fillRequestLegsData(outboundBuilder, returnBuilder);
        // Each date is applied after fillRequestLegsData, so a non-null date overrides whatever
        // the activity set.
        if (departureDate != null) {
            outboundBuilder.setDepartureDate(departureDate);
        }
        if (returnDate != null) {
            returnBuilder.setDepartureDate(returnDate);
        }

        if (isValidSearch) {
            List<StreamingFlightSearchRequestLeg> legs = new ArrayList<>(2);
            legs.add(outboundBuilder.build());
            legs.add(returnBuilder.build());
            StreamingFlightSearchRequest searchRequest = new StreamingFlightSearchRequest(PtcParams.singleAdult(),
                    CabinClass.ECONOMY, legs, activity.getFilterState().getEncodedFlightFilterStateString(), SearchPageType.FRONT_DOOR);

            AbsFlightSearchParamsDelegate.persistFlightRequest(activity, searchRequest);
            activity.logSearchForm(searchRequest, null, isForecasted);

            Intent intent = StreamingSearchResultsIntents.createBaseIntent(activity, searchRequest);
            StreamingSearchResultsIntents.addCircularRevealExtras(intent, src);

            ((ComponentIdProvider) KoinJavaComponent.get(ComponentIdProvider.class)).invalidateComponentId(VestigoVertical.EXPLORE);
            activity.startActivity(intent);
            StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(activity);
        }
    }

    private void onTopCardClicked(View src, boolean isForecasted) {
        startFlightSearch(src, null, null, isForecasted);
    }

    /**
     * Launches the ready-made request carried by the prediction. A null value is ignored.
     */
    private void onPredictionClicked(@Nullable DayOfWeekTrackingParams departingData) {
        if (departingData != null) {
            Intent intent = StreamingSearchResultsIntents.createBaseIntent(activity, departingData.getRequest());
            AbsFlightSearchParamsDelegate.persistFlightRequest(activity, departingData.getRequest());
            activity.logSearchForm(departingData.getRequest(), departingData.getDayOfWeekTracking(), false);
            StreamingSearchResultsIntents.addCircularRevealExtras(intent, departingData.getView());

            ((ComponentIdProvider) KoinJavaComponent.get(ComponentIdProvider.class)).invalidateComponentId(VestigoVertical.EXPLORE);
            activity.startActivity(intent);
            StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(activity);
        }
    }

    private void onUpcomingDepartureClicked(View src, LocalDate depDate, LocalDate returnDate) {
        startFlightSearch(src, depDate, returnDate, false);
    }

    /**
     * Returns null for a null result, as do the two converters below. updateBottomSheet passes
     * null when nothing is selected.
     */
    private CityCheapestDatesInfo toCityCheapestDatesInfo(String originAirportCode, ExploreResult exploreResult) {
        return exploreResult == null ? null : new CityCheapestDatesInfo(originAirportCode,
                exploreResult.getAirport().getShortName(),
                exploreResult.getDepartDate(), exploreResult.getReturnDate());
    }

    private CityHotelsInfo toCityHotelsInfo(ExploreResult exploreResult) {
        return exploreResult == null ? null : new CityHotelsInfo(exploreResult.getAirport().getShortName(),
                exploreResult.getDisplayName(),
                exploreResult.getCity().getId(),
                exploreResult.getDepartDate(), exploreResult.getReturnDate());
    }

    private String toAirportCode(ExploreResult exploreResult) {
        return exploreResult == null ? null : exploreResult.getAirport().getShortName();
    }

    /**
     * Wraps the origin code and result in a Single subscribed on the main scheduler, so every view
     * model is updated there, and hands the subscription to the activity. Errors go to Rx3Utils'
     * logging consumer. Each model gets showCovidInfo except the weather and price alert models;
     * the weather model gets only the airport code.
     */
    private void updateBottomSheet(ExploreResult exploreResult, String originAirportCode) {
        app.rx.SchedulerProvider schedulers = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);
        activity.addSubscription(io.reactivex.rxjava3.core.Single.just(Pair.create(originAirportCode, exploreResult))
                .subscribeOn(schedulers.main())
                .subscribe(pair -> {
                    topCardViewModel.update(showCovidInfo, pair.second);
                    photoGalleryViewModel.update(showCovidInfo, pair.second);
                    covidInfoViewModel.update(showCovidInfo, pair.second, getTravelAdvisory());
                    priceChangeViewModel.update(showCovidInfo, pair.first, pair.second);
                    weatherViewModel.update(toAirportCode(pair.second));
                    cheapestDatesViewModel.update(showCovidInfo, toCityCheapestDatesInfo(pair.first, pair.second));
                    scheduleInfoViewModel.update(showCovidInfo, pair.first, pair.second);
                    upcomingDeparturesViewModel.update(showCovidInfo, pair.second);
                    hotelsViewModel.getCityInfo().setValue(toCityHotelsInfo(pair.second));
                    priceAlertViewModel.update(pair.first, pair.second);
                }, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Cluster item wrapping one explore result. It always starts unpopular, and its selected flag
     * is set at creation and by updateMarkerSelectionState.
     */
    public class AirportPin implements ClusterItem {

        private ExploreResult exploreResult;
        private boolean popular;
        private boolean selected;

        private AirportPin(ExploreResult exploreResult, boolean selected) {
            this.exploreResult = exploreResult;
            this.popular = false;
            this.selected = selected;
        }

        /**
         * Title and snippet are always null, so the marker's title comes only from the renderer's
         * accessibility text.
         */
        @Nullable
        @Override
        public String getTitle() {
            return null;
        }

        @Nullable
        @Override
        public String getSnippet() {
            return null;
        }

        LatLng getAirportCoordinates() {
            return exploreResult.getAirport().getCoordinates();
        }

        String getAirportCode() {
            return exploreResult.getAirport().getShortName();
        }

        ExploreResult getExploreResult() {
            return exploreResult;
        }

        /**
         * Equality uses only the airport coordinates and the popular flag. Two pins for the same
         * airport with the same popularity are equal even if their results or selected flags
         * differ. hashCode below uses the same two fields.
         */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof AirportPin)) {
                return false;
            }

            AirportPin rhs = (AirportPin) other;
            return EqualityUtils.eq(exploreResult.getAirport().getCoordinates(), rhs.exploreResult.getAirport().getCoordinates())
                    && EqualityUtils.eq(popular, rhs.popular);
        }

        @Override
        public int hashCode() {
            return HashCodeUtils.combinedHashCode(exploreResult.getAirport().getCoordinates(), popular);
        }

        int getPopularity2() {
            return exploreResult.getAirport().getPopularity();
        }

        int getPrice2() {
            return exploreResult.getFlightInfo().getPrice();
        }

        public void setPopular(boolean popular) {
            this.popular = popular;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isPopular() {
            return popular;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Selected pins use the selected layout and popular ones the unselected layout, both with
         * the price text. Every other pin gets the shared unpopular descriptor without a price.
         * The restriction colour is read from showCovidInfo at call time, so a toggle shows only
         * on pins whose icons are fetched again.
         */
        public BitmapDescriptor getIcon() {
            CharSequence priceDisplay = getPriceDisplay();
            Integer restrictionResId = showCovidInfo ? RestrictionInfoFormatter.getRestrictionInfoColorResId(exploreResult.getRestrictionInfo()) : null;
            if (selected) {
                return pinCache.generateIcon(assets.getResources().getSelectedPinResId(), priceDisplay, skipPinCache, restrictionResId);
            } else if (popular) {
                return pinCache.generateIcon(assets.getResources().getUnselectedPinResId(), priceDisplay, skipPinCache, restrictionResId);
            }
            return unpopularMarkerDescriptor;
        }

        /**
         * In the flavor FlavorChecker reports, the label is just the rounded price. Otherwise it
         * is the localized "airport price" string with the airport code in bold.
         */
        private CharSequence getPriceDisplay() {
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                return ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(getPrice2());
            }
            String airportCode = getAirportCode();
            String price = ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(getPrice2());
            return TextViewUtils.makeSubstringBold(
                    ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.EXPLORE_MAP_PIN_AIRPORT_PRICE, airportCode, price),
                    airportCode);
        }

        /**
         * The same localized airport and price string, without bold styling, used for the marker
         * title.
         */
        private String getAccessibilityPriceDisplay() {
            String airportCode = getAirportCode();
            String price = ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(getPrice2());
            return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.EXPLORE_MAP_PIN_AIRPORT_PRICE, airportCode, price);
        }

        /**
         * Selected wins over popular: a pin that is both gets SELECTED_ZINDEX.
         */
        int getZIndex() {
            return selected ? SELECTED_ZINDEX : popular ? POPULAR_ZINDEX : UNPOPULAR_ZINDEX;
        }

        /**
         * The position the cluster algorithm groups by. It equals getAirportCoordinates.
         */
        @Override
        public LatLng getPosition() {
            return exploreResult.getAirport().getCoordinates();
        }

        /**
         * Pixel size of the pin's bounds, chosen by popularity from dimension resources, as is the
         * height below.
         */
        int getMarkerBoundsWidth() {
            int dimensionResource = popular ? R.dimen.explorePopularMarkerBoundsWidth : R.dimen.exploreUnpopularMarkerBoundsWidth;
            return activity.getResources().getDimensionPixelSize(dimensionResource);
        }

        int getMarkerBoundsHeight() {
            int dimensionResource = popular ? R.dimen.explorePopularMarkerBoundsHeight : R.dimen.exploreUnpopularMarkerBoundsHeight;
            return activity.getResources().getDimensionPixelSize(dimensionResource);
        }
    }

    /**
     * Fills the legs for a round trip to the selected airport: the outbound destination and the
     * inbound origin, plus both dates from the result. It returns false and leaves the builders
     * untouched when nothing is selected.
     */
    public boolean setRoundTripDestinationAndDatesForLegs(
            StreamingFlightSearchRequestLeg.Builder outboundLegBuilder,
            StreamingFlightSearchRequestLeg.Builder inboundLegBuilder) {

        if (selectedPin == null) {
            return false;
        }

        ExploreResult explorerApiResult = selectedPin.getExploreResult();

        FlightSearchAirportParams airportParams = new FlightSearchAirportParams.Builder()
                .setDisplayName(explorerApiResult.getAirport().getName())
                .setSearchFormPrimary(explorerApiResult.getAirport().getShortName())
                .setSearchFormSecondary(explorerApiResult.getAirport().getName())
                .setAirportCode(explorerApiResult.getAirport().getShortName())
                .setCityId(explorerApiResult.getCity().getId())
                .setCityName(explorerApiResult.getCity().getName())
                .build();

        outboundLegBuilder.setDestination(airportParams);
        inboundLegBuilder.setOrigin(airportParams);

        outboundLegBuilder.setDepartureDate(explorerApiResult.getDepartDate());
        inboundLegBuilder.setDepartureDate(explorerApiResult.getReturnDate());

        return true;
    }

    /**
     * Builds the curve drawer with an inner line in the brand secondary colour and an outer border
     * in white, sized from dimension resources.
     */
    private void initMapCurveDrawer(ExploreMapActivity activity) {
        int primaryCurveColor = ContextCompat.getColor(activity, R.color.brand_secondary);
        float primaryCurveWith = activity.getResources().getDimension(R.dimen.exploreMapPolylineInnerWidth);
        int outBorderCurveColor = ContextCompat.getColor(activity, R.color.brand_white);
        float outBorderCurveWith = activity.getResources().getDimension(R.dimen.exploreMapPolylineOuterWidth);
        mapCurveDrawer = new CurvePolylineDrawer(primaryCurveColor, primaryCurveWith, outBorderCurveColor, outBorderCurveWith);
    }

    /**
     * Takes half the bounds' pixel width and height and checks whether the screen point at those
     * offsets from the top-left corner maps back inside the bounds. For bounds that fill the view
     * this point is the view's centre. The result is the flag isOnScreen compares contains()
     * against.
     */
    private boolean isContainsReliable(Projection projection, LatLngBounds latLngBounds) {
        Point topLeftPoint = projection.toScreenLocation(latLngBounds.northeast);
        Point bottomRightPoint = projection.toScreenLocation(latLngBounds.southwest);

        int approximateWidth = (Math.abs(bottomRightPoint.x - topLeftPoint.x)) / 2;
        int approximateHeight = (Math.abs(bottomRightPoint.y - topLeftPoint.y)) / 2;

        return latLngBounds.contains(projection.fromScreenLocation(new Point(approximateWidth, approximateHeight)));
    }

    /**
     * No-op without a map. Otherwise it clears both selections, removes the origin marker and
     * empties the clusterer. Resetting the pair lets the next Success create a fresh origin
     * marker.
     */
    public void clearMap() {
        if (map != null) {
            deselectResult();
            deselectOrigin();
            if (originMarkerPlacePair != null) {
                originMarkerPlacePair.first.remove();
            }
            originMarkerPlacePair = null;
            selectedPin = null;
            selectedResultAirportCode = null;
            clusterManager.clearItems();
            clusterManager.cluster();
        }
    }

    /**
     * A null LiveData value counts as not visible.
     */
    public boolean isResultListVisible() {
        final Boolean hidden = topCardViewModel.getHidden().getValue();
        return hidden != null && !hidden;
    }

    /**
     * Requests the map only while none is set. The first onMapReady then applies the state kept in
     * the meantime.
     */
    public void ensureMapSetUp() {
        if (map == null) {
            activity.getMapFragment().getMapAsync(this);
            deselectResult();
        }
    }

    /**
     * Restores the unselected icon, forgets the pin and its code, and removes any curve. It does
     * nothing when no pin is selected, which leaves a code restored from the bundle in place.
     */
    public void deselectResult() {
        if (selectedPin != null) {
            updateMarkerSelectionState(selectedPin, false);
            selectedPin = null;
            selectedResultAirportCode = null;

            if (mapCurveDrawer != null) {
                mapCurveDrawer.removeCurve();
            }
        }
    }

    public void deselectOrigin() {
        isOriginSelected = false;
    }

    /**
     * Does nothing without a map, with the display off, or when circles are already shown. Icons
     * are built lazily, and one circle is added per affected area, sized by its active-cases
     * index.
     */
    public void showCovidMarkers() {
        if (map == null || !showCovidInfo || !covidCasesMarkers.isEmpty()) {
            return;
        }

        if (covidMarkerBitmaps.isEmpty()) {
            prepareCovidMarkers();
        }

        if (covidMarkerBitmaps.isEmpty()) {
            return;
        }

        if (activity.getState() instanceof Success) {
            ExploreTravelAdvisory travelAdvisory = getTravelAdvisory();
            if (travelAdvisory == null) {
                return;
            }

            // The set is emptied before refilling so it holds only the markers added here.
            covidCasesMarkers.clear();
            for (AffectedArea affectedArea : travelAdvisory.getAffectedAreas().values()) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(affectedArea.getLatitude(), affectedArea.getLongitude()))
                        .icon(covidMarkerBitmaps.get(affectedArea.getActiveCasesIndex()))
                        .alpha(COVID_MARKER_ALPHA)
                        .anchor(0.5f, 0.5f);
                Marker marker = map.addMarker(markerOptions);
                covidCasesMarkers.add(marker);
            }
        }
    }

    public boolean showCovidInfo() {
        return showCovidInfo;
    }

    /**
     * Builds one circle icon per active-cases range, growing in equal integer steps. With a circle
     * size of 100 px and 3 ranges, the step is 33 and the sizes are 33, 66 and 99. With zero
     * ranges the loop never runs and the icon map stays empty, so showCovidMarkers stops.
     */
    public void prepareCovidMarkers() {
        synchronized (this) {
            boolean areBitmapsReady = !covidMarkerBitmaps.isEmpty();
            if (!(activity.getState() instanceof Success) || areBitmapsReady) {
                return;
            }

            ExploreTravelAdvisory travelAdvisory = getTravelAdvisory();
            if (travelAdvisory == null) {
                return;
            }

            int circleSize = activity.getResources().getDimensionPixelSize(R.dimen.explore_covid_cases_circle_size);

            int covidPinRangesCount = travelAdvisory.getActiveCasesRanges().size();
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.explore_map_legend_circle);
            Bitmap basicMarker = ImageUtils.drawableToBitmap(drawable);
            for (int i = 0; i < covidPinRangesCount; i++) {
                int step = circleSize / covidPinRangesCount;
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(basicMarker, step * (i + 1), step * (i + 1), false);
                covidMarkerBitmaps.put(i, BitmapDescriptorFactory.fromBitmap(resizedBitmap));
            }
        }
    }

    /**
     * Same flow as updateMarkersAndCamera but without moving the camera. It records isResuming for
     * the next cluster pass, and when the map is missing it keeps the state for a replay without a
     * camera move.
     */
    public void updateMarkers(boolean isResuming) {
        synchronized (this) {
            if (updatingMarkers) {
                return;
            }

            ExploreUIState uiState = activity.getState();
            this.isResuming = isResuming;
            if (uiState != null) {
                updateCameraPosition = false;
                if (map == null) {
                    initialExploreResponse = uiState;
                } else {
                    updatingMarkers = true;
                    updateMarkers(uiState, false);
                }
            }
        }
    }

    /**
     * A null bundle resets the selection and flags to defaults. The camera position goes through
     * restoreCameraPosition, so it is kept if the map is not ready yet.
     */
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        this.selectedResultAirportCode = savedInstanceState == null ? null : savedInstanceState.getString(KEY_SELECTED_AIRPORT_CODE);
        this.isOriginSelected = savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_ORIGIN_SELECTED);
        this.isMapTouched = savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_MAP_TOUCHED);
        this.showCovidInfo = savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOW_COVID_INFO);
        CameraPosition cameraPosition = savedInstanceState == null ? null : savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        restoreCameraPosition(cameraPosition);
    }

    /**
     * The camera is saved only when a map exists, and the code only when something is selected.
     * The three flags are always written.
     */
    public void saveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
        }
        if (selectedResultAirportCode != null) {
            outState.putString(KEY_SELECTED_AIRPORT_CODE, selectedResultAirportCode);
        }
        outState.putBoolean(KEY_IS_ORIGIN_SELECTED, isOriginSelected);
        outState.putBoolean(KEY_IS_MAP_TOUCHED, isMapTouched);
        outState.putBoolean(KEY_SHOW_COVID_INFO, showCovidInfo);
    }

    /**
     * The flag is always stored. Circles are added or removed only when asked, and in that case
     * pin caching is turned off from then on.
     */
    public void setShowCovidInfo(boolean shown, boolean shouldShowMarkers) {
        this.showCovidInfo = shown;
        if (shouldShowMarkers) {
            skipPinCache = true;
            if (shown) {
                showCovidMarkers();
            } else {
                hideCovidMarkers();
            }
        }
    }

    /**
     * Stores the map and styles it, builds the origin and unpopular icons, sets the base padding,
     * and wires the clusterer, renderer, algorithm and listeners. On the first call it applies any
     * kept camera position and replays the kept state, then shows advisory circles.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        boolean mapNotInitialized = this.map == null;
        this.map = map;
        ((MapStyleApplier) KoinJavaComponent.get(MapStyleApplier.class)).applyDarkOrLightStyle(activity, this.map);

        originFlag = MapUtils.vectorToBitmap(activity, R.drawable.ic_explore_home_airport_marker);
        unpopularMarkerDescriptor = MapUtils.vectorToBitmap(activity, R.drawable.explore_map_pin_unpopular);
        if (this.map != null) {
            this.map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, 0);
            currentBottomPadding = 0;

            clusterManager = new ClusterManager<>(activity, this.map);

            clusterRenderer = new PinClusterRenderer(activity, this.map, clusterManager);
            clusterManager.setRenderer(clusterRenderer);

            clusterManager.setOnClusterItemClickListener(new PinClickListener());
            clusterManager.setAlgorithm(new ExploreClusterAlgorithm(this.map));
            // Cluster animation is turned off, so renderer callbacks follow each clustering
            // without transition delays.
            clusterManager.setAnimation(false);
            this.map.setOnMapClickListener(this);
            this.map.setOnCameraIdleListener(this);

            // Marker clicks go through MarkerClickDelegate, which forwards non-origin taps to the
            // ClusterManager.
            this.map.setOnMarkerClickListener(new MarkerClickDelegate(clusterManager));

            this.map.setIndoorEnabled(false);

            MapUtils.initMapUIWithoutZoom(this.map);

            // Only the first ready callback replays the kept state; later callbacks just rebuild
            // the clustering stack.
            if (mapNotInitialized) {
                if (initialCameraPosition != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(initialCameraPosition);
                    this.map.moveCamera(cameraUpdate);
                }
                if (initialExploreResponse != null) {
                    // The replay matches the last public request: with a camera move if
                    // updateMarkersAndCamera was the last one, without otherwise.
                    if (updateCameraPosition) {
                        updateMarkersAndCamera();
                    } else {
                        updateMarkers(false);
                    }
                }
            }
            showCovidMarkers();
        }
    }

    /**
     * Re-publishes pins for the new viewport after each camera move, except while a resume is
     * pending or the activity has no results.
     */
    @Override
    public void onCameraIdle() {
        if (activity.hasResults() && !isResuming) {
            updateMarkers(false);
        }
    }

    /**
     * A tap on empty map clears both selections, hides the list and the origin overlay, and stops
     * future automatic pin selection.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        activity.onMapTouched();
        deselectResult();
        deselectOrigin();
        hideAirportsList(true);
        hideOriginOverlay();

        isMapTouched = true;
    }
}
