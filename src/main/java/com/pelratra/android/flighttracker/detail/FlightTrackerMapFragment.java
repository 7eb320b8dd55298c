/*
 * Displays a flight on a Google map that lives in a child SupportMapFragment, and builds a
 * FlightTrackerMapController to draw it. When the activity is created, the fragment waits for the
 * map, then for the map view's first layout, and only then creates the controller from the host
 * activity's flight. getMap and onMapReady share the cached GoogleMap and a single listener, and
 * onMapReady applies the dark or light map style. The controller stays null until that setup has
 * run, so resume, save and the reset menu item each check for null first.
 */
package com.pelratra.android.flighttracker.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import org.koin.java.KoinJavaComponent;

public class FlightTrackerMapFragment extends FlightTrackerMapBaseFragment implements OnMapReadyCallback {

    private FlightTrackerMapController mapDelegate;

    private MapProvider.MapReadyListener mapReadyListener;
    private GoogleMap googleMap;


    private FlightTrackerMapActivity getMapActivity() {
        return (FlightTrackerMapActivity) getActivity();
    }

    /**
     * The order matters: the map is set up first, then the flight is set, then the markers. The
     * camera is restored from savedInstanceState, which is null on a first launch, and only after
     * that is the map populated.
     */
    private void setupMapDelegate(Bundle savedInstanceState, FlightTrackerResponse flight) {
        mapDelegate = new FlightTrackerMapController(getActivity(), this, getMapFragment().getView());
        mapDelegate.ensureMapSetUp(getActivity());
        mapDelegate.setFlight(flight);
        mapDelegate.ensureMarkersVisible();
        mapDelegate.restoreCameraPosition(savedInstanceState);
        mapDelegate.populateMap(getActivity());

        // Only scheduled, landed and active flights fill the text views. Within those, speed and
        // altitude still appear only when the flight is active.
        switch (flight.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
                fillMapTextViews(flight);
                break;
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one. Once a map is cached,
     * the listener is called right away instead of waiting for an async load.
     */
    @Override
    public void getMap(MapProvider.MapReadyListener listener) {
        this.mapReadyListener = listener;
        if (googleMap != null) {
            onMapReady(googleMap);
        } else {
            getMapFragment().getMapAsync(this);
        }
    }

    public SupportMapFragment getMapFragment() {
        return ((SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.mapFragment));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMap((MapProvider.MapReadyListener) googleMap -> {
            // Set up the map once the map view has been laid out
            getMapFragment().getView().getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewLayoutListener<View>(getMapFragment().getView()) {
                        @Override
                        protected void onLayout() {
                            // The cast in getMapActivity means this fragment must be hosted by
                            // FlightTrackerMapActivity. The flight is read at layout time, after
                            // the activity has restored it.
                            FlightTrackerResponse flight = getMapActivity().getFlight();
                            setupMapDelegate(savedInstanceState, flight);
                        }
                    });
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.actionbar_flight_tracker_map, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flight_tracker_map_fragment, container, false);

        findViews();

        return mRootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is cached so that later getMap calls are answered synchronously.
        this.googleMap = googleMap;

        FragmentActivity activity = getActivity();
        // The activity can be null if the callback arrives after the fragment has detached. In
        // that case styling is skipped, but the listener is still notified.
        if (activity != null) {
            MapStyleApplier mapStyleApplier = (MapStyleApplier) KoinJavaComponent.get(MapStyleApplier.class);
            mapStyleApplier.applyFlightDarkOrLightStyle(activity, googleMap);
        }
        if (mapReadyListener != null) {
            mapReadyListener.onMapAvailable(googleMap);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reset item is consumed even before the controller exists; in that case nothing
        // happens.
        if (item.getItemId() == R.id.reset) {
            if (mapDelegate != null) {
                mapDelegate.animateDefaultCameraPosition();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first layout-driven setup there is no controller to refresh. After it, every
        // resume sets the map up again and repopulates it.
        if (mapDelegate != null) {
            mapDelegate.ensureMapSetUp(getActivity());
            mapDelegate.populateMap(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller writes its own state, which restoreCameraPosition reads back when the
        // fragment is recreated.
        if (mapDelegate != null) {
            mapDelegate.saveInstanceState(outState);
        }
    }

}
