/*
 * Shows one flight segment of a trip event, with a live Google map when maps are ready and a
 * static map image otherwise. setEvent picks the leg and segment and hands them to an
 * EventDetailsViewManager for the detail views. It then draws the map at once or requests it
 * asynchronously, and setupGoogleMapView stores the map and calls drawMap. setFlightStatus later
 * supplies tracker data, which drawMap prefers over the segment's own places. The fragment also
 * serves as a MapProvider and forwards pause, resume, low-memory, save and destroy to the MapView,
 * but calls the MapView's onCreate only when maps are ready.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking.StatusRequestSource;
import com.pelratra.android.flighttracker.detail.FlightTrackerMapController;
import com.pelratra.android.flighttracker.detail.MapProvider;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.events.editing.TripsFlightEventEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.pelratra.android.trips.views.TripsFlightDetailsLayout;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class FlightEventDetailsFragment extends BaseEventDetailsFragment implements MapProvider {
    public static final String TAG = "TripsFlightEventDetailsFragment";
    /**
     * Resolved from Koin at construction; the delete flow uses its io scheduler for the fetch and
     * its main scheduler for the dialog.
     */
    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
    /**
     * Created in initView, so setEvent, hideRefreshing and setFlightStatus all need onCreateView
     * to have run first.
     */
    private EventDetailsViewManager<TransitTravelSegment> eventViewDelegate;
    /**
     * Chosen by setEvent; drawMap and isValidDepartureAndArrivalPlaces read it without a null
     * check, so they rely on setEvent having run.
     */
    private TransitTravelSegment segment;
    /**
     * Created lazily on the first drawMap and reused afterwards, so map setup happens once per
     * fragment.
     */
    private FlightTrackerMapController mapDelegate;
    /**
     * Latest tracker response; while it is null, drawMap falls back to the segment's places.
     */
    private FlightTrackerResponse flightStatus;
    private MapView googleMapView;
    /**
     * Set only in setupGoogleMapView, so a non-null value means the asynchronous map request has
     * finished.
     */
    private GoogleMap googleMap;
    private ImageView staticMapContainer;
    /**
     * Kept so that a map arriving after getMap was called can still be handed to the caller.
     */
    private MapReadyListener mapReadyListener;

    /**
     * Shows tracker status if present, else the segment's route when both places are mappable,
     * else hides the map view. Populating, camera placement and marker fitting wait for the next
     * global layout of the map view.
     */
    private void drawMap() {
        if (mapDelegate == null) {
            mapDelegate = new FlightTrackerMapController(getContext(), this, googleMapView);
            // The cast needs the fragment's context to be a FragmentActivity, or a
            // ClassCastException is thrown.
            mapDelegate.ensureMapSetUp((FragmentActivity) getContext());
        }

        // For example, with no tracker status and an arrival place that is not mappable, the map
        // is hidden.
        if (flightStatus == null && !isValidDepartureAndArrivalPlaces()) {
            googleMapView.setVisibility(View.GONE);
        } else {
            googleMapView.setVisibility(View.VISIBLE);
            if (flightStatus != null) {
                mapDelegate.setFlight(flightStatus);
            } else if (isValidDepartureAndArrivalPlaces()) {
                mapDelegate.setFlight(segment);
            }

            // When this resource flag is false, the map is frozen and marker taps are removed,
            // leaving a picture of the route.
            if (!getResources().getBoolean(R.bool.tripsEventDetailsAllowMapGestures)) {
                mapDelegate.makeMapStatic();
                mapDelegate.removeMarkerClickListener();
            }

            googleMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<View>(googleMapView) {
                @Override
                protected void onLayout() {
                    mapDelegate.populateMap(getContext());
                    mapDelegate.setDefaultCameraPosition();
                    mapDelegate.ensureMarkersVisible();
                }
            });
        }
    }

    /**
     * Both places must be mappable; if either one fails, the result is false.
     */
    private boolean isValidDepartureAndArrivalPlaces() {
        Place departurePlace = segment.getDeparturePlace();
        Place arrivalPlace = segment.getArrivalPlace();

        return TripsMapUtils.isMappable(departurePlace) && TripsMapUtils.isMappable(arrivalPlace);
    }

    public static FlightEventDetailsFragment newInstance(Bundle arguments) {
        final FlightEventDetailsFragment fragment = new FlightEventDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Callback for getMapAsync: the waiting listener is told first, the light or dark style is
     * applied only while the fragment has an activity, and then the map is stored and drawn.
     */
    private void setupGoogleMapView(GoogleMap map) {
        if (mapReadyListener != null) {
            mapReadyListener.onMapAvailable(map);
        }

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MapStyleApplier) KoinJavaComponent.get(MapStyleApplier.class)).applyDarkOrLightStyle(activity, map);
        }

        googleMap = map;
        drawMap();
    }

    private void updateEventTitle() {
        // Title is built from the two airport codes, and the subtitle is the formatted
        // departure-to-arrival time range.
        eventTitle = i18NUtils.getString(R.string.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION, segment.getDepartureAirportCode(), segment.getArrivalAirportCode());
        eventSubtitle = TripCalendarUtils.getFormattedTime(segment.getDepartureTimestamp(), segment.getArrivalTimestamp(), getContext());
        setToolbarTitle();
    }

    @Override
    public void editEvent() {
        TripsFlightEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }

    @Override
    public void findViews() {
        super.findViews();
        googleMapView = (MapView) findViewById(R.id.trips_flight_event_google_map_view);
        staticMapContainer = (ImageView) findViewById(R.id.staticMapContainer);
    }

    @Override
    public EventDetails getEventDetails() {
        return tripEventDetails.getEventDetails();
    }

    @Override
    public void getMap(MapReadyListener listener) {
        // Only one listener is kept, so a later call replaces the earlier one. If the map already
        // exists, the listener is called at once; otherwise setupGoogleMapView calls it when the
        // map arrives.
        mapReadyListener = listener;

        if (googleMap != null) {
            listener.onMapAvailable(googleMap);
        }
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public TripEventDetails getTripEventDetails() {
        return tripEventDetails;
    }

    public void hideRefreshing() {
        eventViewDelegate.stopRefreshing();
    }

    @Override
    public void inflateViewStub(ViewStub stub) {
        stub.setLayoutResource(R.layout.trips_flight_event_detail_layout);
        stub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);
        eventViewDelegate.restoreSavedInstance(savedInstanceState);
        // A pull to refresh asks the host activity to reload tracker data, so the host must be a
        // BaseTripEventDetailsActivity.
        eventViewDelegate.setOnRefreshListener(() -> {
            final BaseTripEventDetailsActivity activity = ContextUtils.castContextTo(getActivity(), BaseTripEventDetailsActivity.class);
            activity.updateFlightTracker(StatusRequestSource.TRIP_EVENT_REFRESH);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the stub must be inflated into the root before findViews, and initView
        // binds the delegate to that root.
        mRootView = inflater.inflate(R.layout.trips_flight_event_details_fragment, container, false);
        inflateViewStub((ViewStub) findViewById(R.id.eventViewStub));
        findViews();
        initView(savedInstanceState);
        // If maps are not ready, the MapView never gets onCreate and stays hidden, and the static
        // image takes its place.
        if (isGoogleMapsReady()) {
            googleMapView.onCreate(savedInstanceState);
        } else {
            googleMapView.setVisibility(View.GONE);
            staticMapContainer.setVisibility(View.VISIBLE);
        }

        scrollToTheBookingEmailsViewIfNeeded();

        return mRootView;
    }

    @Override
    protected void onDeleteEventPressed() {
        // Fetches fresh event details off the main thread, then builds the delete dialog from the
        // current leg. Origin is the first segment's departure and destination the last segment's
        // arrival. Each uses the city parsed from the raw address, or the place name when there is
        // no raw address. Errors are only logged.
        TripEventTracking.onDeleteEvent(getEventDetails().getType());

        doIfOnline(() -> {
            addSubscription(TripsRepository.newInstance(getContext())
                    .getTripEventDetails(tripId, tripEventId)
                    .cast(TransitDetails.class)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(details -> {
                        final TransitLeg transitLeg = details.getLegs().get(eventLegNum);
                        final TransitTravelSegment firstTTS = transitLeg.getFirstSegment();
                        final TransitTravelSegment lastTTS = transitLeg.getLastSegment();
                        final String origin = firstTTS.getDeparturePlace().getRawAddress() != null ?
                                TripEventUtils.getFlightCityName(firstTTS.getDeparturePlace().getRawAddress()) : firstTTS.getDeparturePlace().getName();
                        final String destination = lastTTS.getArrivalPlace().getRawAddress() != null ?
                                TripEventUtils.getFlightCityName(lastTTS.getArrivalPlace().getRawAddress()) : lastTTS.getArrivalPlace().getName();
                        // True only when the event has exactly one leg; for example, a round trip
                        // with two legs gives false.
                        boolean isLastSegment = details.getLegs().size() == 1;

                        DeleteFlightEventDialogFragment.showWith(getChildFragmentManager(), origin, destination, isLastSegment);
                    }, Rx3Utils.rx3LogExceptions()));
        });
    }

    @Override
    public void onDestroy() {
        if (googleMapView != null) {
            // A NullPointerException from the map view is caught and logged at debug level, so
            // teardown continues to super.onDestroy.
            try {
                googleMapView.onDestroy();
            } catch (NullPointerException e) {
                KayakLogger.debug(TAG, "googleMap destroy", e);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        googleMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            googleMapView.onPause();
        } catch (NullPointerException e) {
            KayakLogger.debug(TAG, "googleMap pause", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            googleMapView.onResume();
        } catch (NullPointerException e) {
            KayakLogger.debug(TAG, "googleMap resume", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // a copy of the state is kept for restoring the event view delegate
        final Bundle mapViewSaveState = new Bundle(outState);
        // The copy is taken before the map view and the superclass write into outState, so the
        // nested bundle holds only what was already there.
        outState.putParcelable("MapViewState", mapViewSaveState);

        try {
            googleMapView.onSaveInstanceState(outState);
        } catch (NullPointerException e) {
            KayakLogger.debug(TAG, "googleMap saveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads back the nested bundle stored under "MapViewState" in onSaveInstanceState and
        // hands it to the delegate.
        final Bundle mapViewSavedInstanceState = (savedInstanceState == null) ? null : (Bundle) savedInstanceState.getParcelable("MapViewState");
        eventViewDelegate.onCreate(mapViewSavedInstanceState);
    }

    @Override
    public void setEvent(TripEventDetails data) {
        // Out-of-range indices are reset to 0; for example, eventLegNum 2 with two legs becomes
        // leg 0, and segNum is checked the same way against that leg's segments.
        super.setEvent(data);

        final TransitDetails details = (TransitDetails) data.getEventDetails();
        if (eventLegNum >= details.getLegs().size()) {
            eventLegNum = 0;
        }
        final TransitLeg leg = details.getLegs().get(eventLegNum);
        if (segNum >= leg.getSegments().size()) {
            segNum = 0;
        }
        segment = (TransitTravelSegment) leg.getSegments().get(segNum);
        eventViewDelegate.showEventDetails(data, segment, onTopBookingReceiptViewClickListener);

        // Three paths: draw now if the map is loaded, request the map if maps are ready but not
        // loaded, or else show a static image when both places are mappable.
        if (isGoogleMapsReady()) {
            if (googleMap != null) {
                drawMap();
            } else {
                googleMapView.getMapAsync(this::setupGoogleMapView);
            }
        } else if (isValidDepartureAndArrivalPlaces()) {
            new FlightTrackerMapController(segment).showStaticMap(staticMapContainer);
        }

        // Only a TripsFlightDetailsLayout is told the chosen leg and segment indices.
        if (eventViewDelegate.getEventDetailsLayout() instanceof TripsFlightDetailsLayout) {
            ((TripsFlightDetailsLayout) eventViewDelegate.getEventDetailsLayout()).setSegNumAndLegNum(eventLegNum, segNum);
        }

        updateEventTitle();
        setupLocationFinder();
    }

    /**
     * A null status is stored and passed to the delegate but leaves the map as it is. A non-null
     * status draws a static image while the live map is unavailable or not yet loaded, and once
     * setupGoogleMapView runs, drawMap uses the stored status.
     */
    public void setFlightStatus(FlightTrackerResponse flightStatus) {
        this.flightStatus = flightStatus;
        eventViewDelegate.setFlightStatus(flightStatus);

        if (flightStatus != null) {
            if (!isGoogleMapsReady() || googleMap == null) {
                final FlightTrackerMapController mapController = new FlightTrackerMapController(flightStatus);
                mapController.showStaticMap(staticMapContainer);
            } else {
                drawMap();
            }
        }
    }

    @Override
    public void updateSegment(int newLegNum, int newSegNum) {
        // Does nothing before an event is set. Otherwise it rebuilds the event details for the new
        // indices and rechecks the report-inaccuracy layout.
        if (tripEventDetails != null) {
            tripEventDetails = new TripEventDetails(tripEventDetails, newLegNum, newSegNum);
            showReportInaccuracyLayoutIfPossible();
        }
    }
}
