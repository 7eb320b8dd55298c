/*
 * Shows the details screen for a car rental event, with a map thumbnail of the pickup or dropoff
 * place. onCreateView inflates the fragment layout, fills its ViewStub with the car layout and
 * binds views through an EventDetailsViewManager. setEvent then stores the car details, hands them
 * to that manager, and after layout loads the thumbnail for whichever place the manager reports as
 * selected. setEvent relies on onCreateView having run, because it uses both eventViewDelegate and
 * mapView. Tapping the thumbnail opens a map of the same place, and editEvent opens the car edit
 * screen.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.placemap.PlaceStaticMap;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.events.editing.TripsCarEventEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarRentalEventDetailsFragment extends BaseEventDetailsFragment {

    /**
     * Set only in setEvent, so getEventDetails returns null until an event has been shown.
     */
    private CarRentalDetails carRentalDetails;
    /**
     * Created in initView, so it exists only after onCreateView has run.
     */
    private EventDetailsViewManager<CarRentalDetails> eventViewDelegate;

    /**
     * Thumbnail of the chosen place; hidden when that place cannot be mapped, shown once its image
     * URL arrives.
     */
    private ImageView mapView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; pass
     * inputs through newInstance instead.
     */
    public CarRentalEventDetailsFragment() {
    }

    /**
     * Inputs go into the arguments bundle, which the framework keeps and restores when it
     * recreates the fragment.
     */
    public static CarRentalEventDetailsFragment newInstance(Bundle bundleExtras) {
        final CarRentalEventDetailsFragment fragment = new CarRentalEventDetailsFragment();
        fragment.setArguments(bundleExtras);
        return fragment;
    }

    @Override
    public CarRentalDetails getEventDetails() {
        return carRentalDetails;
    }

    @Override
    public TripEventDetails getTripEventDetails() {
        return tripEventDetails;
    }

    @Override
    public void inflateViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.trips_car_event_details_layout);
        viewStub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A new manager is made on every view creation; savedInstanceState is null on first
        // creation and is passed on as is.
        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);
        eventViewDelegate.restoreSavedInstance(savedInstanceState);
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.trips_car_event_details_fragment, container, false);
        ViewStub viewStub = (ViewStub) findViewById(R.id.eventViewStub);

        // The stub is filled before findViews and initView so that their lookups can reach views
        // from the car layout.
        inflateViewStub(viewStub);
        findViews();
        initView(savedInstanceState);

        // Looked up only after the stub has been inflated, so the car layout's views are already
        // in the tree.
        mapView = (ImageView) findViewById(R.id.trips_car_agency_place_map_view);
        scrollToTheBookingEmailsViewIfNeeded();
        return mRootView;
    }

    @Override
    public void setEvent(final TripEventDetails details) {
        super.setEvent(details);
        // Throws ClassCastException if the event is not a car rental.
        carRentalDetails = (CarRentalDetails) details.getEventDetails();
        eventViewDelegate.showEventDetails(details, carRentalDetails, onTopBookingReceiptViewClickListener);
        // PlaceStaticMap is built from mapView, so the place is picked and the map requested from
        // the global layout callback rather than at once.
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(mapView) {
            @Override
            public void onLayout() {
                // true shows the pickup place and false the dropoff place.
                onLocationSelected(eventViewDelegate.isCarPickUpLocationSelected());
            }
        });
        setupLocationFinder();
    }

    /**
     * Reloads the thumbnail for one place: pickup when the flag is true, otherwise dropoff.
     */
    public void onLocationSelected(boolean selectedPickupPlace) {
        initMapView(getContext(),
                selectedPickupPlace ? carRentalDetails.getPickupPlace() : carRentalDetails.getDropoffPlace());
    }

    @Override
    public void editEvent() {
        // Starts the editor with request code 0.
        TripsCarEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }

    private void initMapView(Context context, final Place location) {
        // When the place is not mappable, no map request is made and the thumbnail is hidden.
        if (TripsMapUtils.isMappable(location)) {
            final PlaceStaticMap placeStaticMap = new PlaceStaticMap(mapView);
            placeStaticMap.addPlace(location);
            // The map request is handed to addSubscription; the callback gets the image URL, and
            // only then are the image, the click handler and visibility set.
            addSubscription(placeStaticMap.useMapProxy((imageUrl) -> {
                Picasso.get()
                        .load(imageUrl)
                        .into(mapView);
                // The listener captures this exact place, so a tap opens the map on the place the
                // thumbnail shows.
                mapView.setOnClickListener(view -> startMapActivity(getContext(), location));
                mapView.setVisibility(View.VISIBLE);
            }));
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * The interactive map needs Google Play Services and a mappable shown place; otherwise the
     * static map opens with a one-item list. Both open on the place the thumbnail shows.
     */
    private void startMapActivity(Context context, Place shownPlace) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS &&
                TripsMapUtils.isMappable(shownPlace)) {
            Intent googleMapActivity = new Intent(context, TripsGoogleMapActivity.class);
            googleMapActivity.putExtra("Location", shownPlace);
            context.startActivity(googleMapActivity);
        } else {
            ArrayList<Place> placeList = new ArrayList<>();
            placeList.add(shownPlace);
            context.startActivity(TripsStaticMapActivity.newIntent(context, placeList));
        }
    }

}
