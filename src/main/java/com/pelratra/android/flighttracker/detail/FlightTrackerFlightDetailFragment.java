/*
 * Renders one tracked flight: a status card, summary, departure and arrival cards, terminal maps,
 * an aircraft row and a map or a static map image. The flight comes in through setFlight, called
 * by the hosting activity, or is restored from saved state. Each setFlight redraws everything and
 * rebuilds the options menu. The first GoogleMap delivered to onMapReady triggers refreshMap,
 * while drawFlightDetails creates the map controller lazily. Swipe and menu refreshes ask the
 * hosting FlightTrackerFlightDetailActivity to update, and the activity stops the spinner through
 * displayUpdatedFlight or hideRefreshing. Delete removes the flight through the repository and
 * closes the activity.
 */
package com.pelratra.android.flighttracker.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.details.builders.FlightEventBuilder;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.share.service.TripShareUtils;
import com.pelratra.android.trips.views.TripFlightStatusCardView;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class FlightTrackerFlightDetailFragment extends FlightTrackerMapBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback {

    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Bundle key under which the current flight is saved as a Parcelable and restored in
     * onCreateView.
     */
    private static final String KEY_FLIGHT = "FlightTrackerFlightDetailFragment.KEY_FLIGHT";
    private SwipeRefreshLayout detailRefreshLayout;
    private TextView aircraftTypeName;
    private View aircraftTypeNameLayout;
    private FlightDetailSummaryCard summaryCard;
    private FlightDetailDepartureCard departureCard;
    private FlightDetailArrivalCard arrivalCard;
    private FlightDetailTerminalMapsLayout terminalMapsLayout;
    private TextView mapsHeading;
    private TripFlightStatusCardView flightStatusCard;
    private ImageView staticMapContainer;

    /**
     * Null until setFlight runs or saved state is restored; while null, the share and delete menu
     * items stay hidden.
     */
    private FlightTrackerResponse flight;

    /**
     * Null until the first onMapReady; that null is how onMapReady tells its first call from later
     * ones.
     */
    private GoogleMap map;
    /**
     * Created in drawFlightDetails only when some airport coordinate is nonzero and Google Maps is
     * ready; in every other case it stays null.
     */
    private FlightTrackerMapController mapDelegate;
    /**
     * Holds the listener from the latest getMap call; onMapReady notifies it on every call.
     */
    private MapProvider.MapReadyListener mapListener;

    private BaseDrawerActivity getBaseActivity() {
        return (BaseDrawerActivity) getActivity();
    }

    /**
     * Used for statuses other than scheduled, landed and active, leaving only the summary, status
     * card and aircraft row.
     */
    private void hideFullViewLayouts() {
        departureCard.setVisibility(View.GONE);
        arrivalCard.setVisibility(View.GONE);
        mapsHeading.setVisibility(View.GONE);
        terminalMapsLayout.setVisibility(View.GONE);
    }

    /**
     * True only when all four coordinates are exactly 0.0; a single nonzero value, such as a
     * departure latitude of 51.47, makes it false.
     */
    private boolean isMissingAirportLatLng() {
        return flight.getArrivalAirportLatitude() == 0.0 &&
                flight.getDepartureAirportLatitude() == 0.0 &&
                flight.getArrivalAirportLongitude() == 0.0 &&
                flight.getDepartureAirportLongitude() == 0.0;
    }

    /**
     * On success the hosting activity is finished, if it is still attached. On failure a dialog is
     * queued and the error logged.
     */
    private void onDeleteFlightTrackerConfirmed() {
        addSubscription(FlightTrackerRepository.newInstance(getContext())
                .deleteFlight(flight)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(deleted -> {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        },
                        error -> {
                            showSingleDeleteFailedDialog();
                            KayakLogger.crashlytics(error);
                        }));
    }

    /**
     * The first block shows the spinner and asks the hosting activity to update with the REFRESH
     * source; the cast requires that host. The second block clears the spinner, which a swipe may
     * already have shown, and shows the no-internet dialog.
     */
    private void refreshFlights() {
        performActionBasedOnConnectivity(() -> {
            detailRefreshLayout.setRefreshing(true);
            ((FlightTrackerFlightDetailActivity) getBaseActivity()).updateFlightTracker(FlightTrackerTracking.StatusRequestSource.TRACKED_FLIGHT_REFRESH);
        }, () -> {
            detailRefreshLayout.setRefreshing(false);
            showNoInternetDialog();
        });
    }

    /**
     * Configures an existing controller with the flight and, once a map exists, with click
     * handling; without a controller the map area is hidden. In both cases the details are redrawn
     * afterwards.
     */
    private void refreshMap() {
        if (mapDelegate != null) {
            mapDelegate.ensureMapSetUp(getActivity());
            mapDelegate.setFlight(flight);

            if (map != null) {
                // If the resource flag disallows gestures, the map is made static.
                if (!getResources().getBoolean(R.bool.tripsEventDetailsAllowMapGestures)) {
                    mapDelegate.makeMapStatic();
                }

                mapDelegate.setMapClickListener(getActivity());
            }
        } else {
            findViewById(R.id.mapLayout).setVisibility(View.GONE);
        }
        drawFlightDetails();
    }

    /**
     * Queued as a pending action, and only while the activity exists and is not finishing.
     */
    private void showDisclaimer() {
        final BaseDrawerActivity baseActivity = getBaseActivity();

        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.addPendingAction(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                builder.setMessage(R.string.FLIGHT_TRACKER_DISCLAIMER);
                builder.setPositiveButton(R.string.OK, null);
                builder.show();
            });
        }
    }

    private void showFullViewLayouts() {
        departureCard.setVisibility(View.VISIBLE);
        arrivalCard.setVisibility(View.VISIBLE);
        mapsHeading.setVisibility(View.VISIBLE);
        terminalMapsLayout.setVisibility(View.VISIBLE);
    }

    private void showSingleDeleteFailedDialog() {
        addPendingAction(() ->
                SimpleDialogFragment.showDialog(
                        getChildFragmentManager(),
                        getString(R.string.WATCH_LIST_FLIGHT_TRACKER_COULD_NOT_DELETE_FLIGHT_ERROR_DIALOG_TITLE),
                        getString(R.string.WATCH_LIST_FLIGHT_TRACKER_COULD_NOT_DELETE_FLIGHT_ERROR_DIALOG_MESSAGE)));
    }

    /**
     * Stops the refresh spinner before redrawing with the new flight.
     */
    public void displayUpdatedFlight(FlightTrackerResponse flight) {
        detailRefreshLayout.setRefreshing(false);
        setFlight(flight);
    }

    /**
     * Reads flight without a null check, so callers must already have set it.
     */
    protected void drawFlightDetails() {
        if (mapDelegate == null) {
            // With no coordinates at all, the map area is hidden and no controller is made.
            if (isMissingAirportLatLng()) {
                findViewById(R.id.mapLayout).setVisibility(View.GONE);
            } else {
                if (getBaseActivity().isGoogleMapsReady()) {
                    mapDelegate = new FlightTrackerMapController(getActivity(), this, getMapFragment().getView());
                } else {
                    /**
                     * GMS error, display static image instead.
                     */
                    findViewById(R.id.mapFragment).setVisibility(View.GONE);
                    // A throwaway controller draws the static image; mapDelegate stays null, so
                    // this branch runs again on every redraw.
                    new FlightTrackerMapController(flight).showStaticMap(staticMapContainer);
                }
            }
        }

        // Waits for the map view's layout before populating, because camera position and marker
        // visibility depend on its size; the camera is set before the markers are made visible.
        if (map != null && mapDelegate != null) {
            getMapFragment().getView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewLayoutListener<View>(getMapFragment().getView()) {
                        @Override
                        protected void onLayout() {
                            mapDelegate.populateMap(listenedView.getContext());
                            mapDelegate.setDefaultCameraPosition();
                            mapDelegate.ensureMarkersVisible();
                        }
                    });
        }

        flightStatusCard.setEventDetails(new FlightEventBuilder().build(getContext(), flight));
        if (summaryCard != null) {
            summaryCard.update(flight);
        }

        // Only SCHEDULED, LANDED and ACTIVE flights show the departure, arrival and terminal map
        // sections; any other status hides them.
        switch (flight.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
                fillMapTextViews(flight);
                showFullViewLayouts();
                departureCard.update(flight);
                arrivalCard.update(flight);
                terminalMapsLayout.update(flight);
                break;
            default:
                hideFullViewLayouts();
                break;
        }
        // An empty aircraft name hides the row.
        if (!TextUtils.isEmpty(flight.getAircraftTypeName())) {
            aircraftTypeNameLayout.setVisibility(View.VISIBLE);
            aircraftTypeName.setText(flight.getAircraftTypeName());
        } else {
            aircraftTypeNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        detailRefreshLayout = ((SwipeRefreshLayout) findViewById(R.id.detailRefreshLayout));
        detailRefreshLayout.setOnRefreshListener(this);
        // Tints the refresh spinner with the brand color.
        detailRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.brand_primary));
        mapsHeading = ((TextView) findViewById(R.id.mapsHeadingLabel));
        flightStatusCard = (TripFlightStatusCardView) findViewById(R.id.flightStatusCard);
        summaryCard = (FlightDetailSummaryCard) findViewById(R.id.flightSummary);
        arrivalCard = ((FlightDetailArrivalCard) findViewById(R.id.flightArrival));
        departureCard = ((FlightDetailDepartureCard) findViewById(R.id.flightDeparture));
        terminalMapsLayout = ((FlightDetailTerminalMapsLayout) findViewById(R.id.flightTerminalMaps));
        staticMapContainer = (ImageView) findViewById(R.id.staticMapContainer);
        aircraftTypeNameLayout = findViewById(R.id.aircraftTypeNameLayout);
        aircraftTypeName = (TextView) findViewById(R.id.aircraftTypeName);
    }

    @Override
    public void getMap(MapProvider.MapReadyListener listener) {
        mapListener = listener;
        if (map != null) {
            onMapReady(map);
        } else {
            getMapFragment().getMapAsync(this);
        }
    }

    public SupportMapFragment getMapFragment() {
        return (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
    }

    public void hideRefreshing() {
        detailRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_flight_tracker_detail, menu);
        // Share and delete appear only once a flight is known; setFlight and onCreateView
        // invalidate the menu so this is rebuilt.
        boolean showMenuItems = flight != null;
        menu.findItem(R.id.share).setVisible(showMenuItems);
        menu.findItem(R.id.delete).setVisible(showMenuItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flight_tracker_flight_detail_fragment, container, false);

        // Restores the flight saved in onSaveInstanceState; findViews below still runs for both
        // fresh and restored views.
        if (savedInstanceState != null) {
            flight = savedInstanceState.getParcelable(KEY_FLIGHT);
            // show the share menu item, if a flight exists
            getActivity().invalidateOptionsMenu();
        }

        findViews();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the status card's timer so it does not keep running after the fragment is
        // destroyed.
        flightStatusCard.stopTimerIfRunning();
    }

    /**
     * Called by the activity when the shared-element transition ends or is cancelled.
     */
    public void onEnterTransitionDone() {
        flightStatusCard.showDetailsAfterTransition();
    }

    /**
     * Called by the activity when a shared-element transition starts, to keep the card's details
     * out of the animation.
     */
    public void onEnterTransitionStart() {
        flightStatusCard.hideDetailsForTransition();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Checked before map is assigned, so only the first delivered map counts as the first
        // time.
        boolean firstTime = map == null;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MapStyleApplier) KoinJavaComponent.get(MapStyleApplier.class)).applyFlightDarkOrLightStyle(activity, googleMap);
        }
        map = googleMap;

        if (mapListener != null) {
            mapListener.onMapAvailable(map);
        }

        // Later calls, such as getMap reusing the stored map, only notify the listener and do not
        // rebuild the map.
        if (firstTime) {
            refreshMap();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                FlightTrackerTracking.onShareFlight("details");
                // Shares the current flight's stats through the hosting activity; the menu item
                // shows only when a flight exists.
                TripShareUtils.shareFlightStats(((BaseDrawerActivity) getActivity()), flight);
                return true;

            case R.id.delete:
                FlightTrackerTracking.onDeleteFlight();
                // Tracking fires at once, but deletion happens only if the user confirms in the
                // queued dialog.
                addPendingAction(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.FLIGHT_TRACKER_DELETE_FLIGHT_DIALOG_CONFIRM);
                    builder.setNegativeButton(R.string.CANCEL, null);
                    builder.setPositiveButton(R.string.DELETE, (dialog, which) -> {
                        onDeleteFlightTrackerConfirmed();
                    });
                    builder.show();
                });
                return true;

            case R.id.info:
                showDisclaimer();
                return true;

            case R.id.refresh:
                refreshFlights();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        refreshFlights();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Saves the current flight, possibly null, so onCreateView can restore it and show the
        // menu items again.
        state.putParcelable(KEY_FLIGHT, flight);
        super.onSaveInstanceState(state);
    }

    /**
     * Stores the flight, passes it to the controller if there is one, redraws, then rebuilds the
     * menu so share and delete become visible.
     */
    public void setFlight(FlightTrackerResponse flight) {
        this.flight = flight;
        if (mapDelegate != null) {
            mapDelegate.setFlight(flight);
        }
        drawFlightDetails();
        getBaseActivity().invalidateOptionsMenu();
    }

    /**
     * Called by the activity before finishing with a transition, so the card's details are hidden
     * as it animates back.
     */
    public void setupHeaderForExitTransition() {
        flightStatusCard.hideDetailsForTransition();
    }
}
