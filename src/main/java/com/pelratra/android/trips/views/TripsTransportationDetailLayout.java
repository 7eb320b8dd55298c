/*
 * Shows a transportation event with a start place and an end place, each in its own container with
 * a static map, name and address, phone and a DirectionsTaxiLayout, plus a start time row and
 * notes. The constructor inflates the content and calls findViews to cache both containers and
 * their taxi layouts. setEventDetails stores the details and fills, in order, the start place, its
 * phone, the end place, its phone, the start time and the notes, then refreshes the card dividers.
 * The location methods pass each call to both taxi layouts, and onLocationFetched reads both
 * places from the stored details.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.placemap.PlaceStaticMap;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TripsTransportationDetailLayout extends BaseEventDetailsView<TransportationDetails> {

    /**
     * Set by setEventDetails. The set helpers and onLocationFetched read the places from it.
     */
    private TransportationDetails transportationDetails;
    private View startPlaceContainer;
    private View endPlaceContainer;
    private DirectionsTaxiLayout startPlaceDirectionsTaxiLayout;
    private DirectionsTaxiLayout endPlaceDirectionsTaxiLayout;

    public TripsTransportationDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout.inflate(context, R.layout.trips_transportation_event_detail_layout_content, this);

        findViews();
    }

    private void fetchStaticMap(ImageView mapView, Place place) {
        // The adapter is given the image view and the place. The proxy it hands back is loaded
        // into the same view with Picasso.
        PlaceStaticMap staticMapRxAdapter = new PlaceStaticMap(mapView);
        staticMapRxAdapter.addPlace(place);
        staticMapRxAdapter.useMapProxy(mapProxy -> Picasso.get().load(mapProxy).into(mapView));
    }

    private void initMapView(final Place place, View baseView) {
        final ImageView mapView = (ImageView) baseView.findViewById(R.id.trips_event_place_map_view);
        // For a mappable place, the map fetch waits until the image view is laid out, through a
        // ViewLayoutListener, and a tap opens a map screen. Any other place hides the map view.
        if (TripsMapUtils.isMappable(place)) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(mapView) {
                @Override
                public void onLayout() {
                    fetchStaticMap(mapView, place);
                }
            });
            mapView.setOnClickListener(view -> startMapActivity(place));
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * Works inside the container passed in, so the same helper fills both the start and the end
     * place.
     */
    private void initPlaceAddress(String placeName, String placeAddress, View baseView) {
        TextView placeNameText = (TextView) baseView.findViewById(R.id.trips_event_name);
        TextView placeAddressText = (TextView) baseView.findViewById(R.id.trips_event_address);

        TextViewUtils.setTextOrMakeGone(placeNameText, placeName);
        TextViewUtils.setTextOrMakeGone(placeAddressText, placeAddress);
        TripViewUtils.makeTextCopyableOnLongPress(placeAddressText);
    }

    private void setEndPlace() {
        Place place = transportationDetails.getEndPlace();
        // A null end place skips all setup for it, and the check below then hides its container.
        if (place != null) {
            initMapView(place, endPlaceContainer);
            initPlaceAddress(place.getName(), place.getRawAddress(), endPlaceContainer);
            initDirections(place, endPlaceDirectionsTaxiLayout, EventType.DIRECTIONS);
            endPlaceDirectionsTaxiLayout.initTaxiView(place, EventType.DIRECTIONS);
        }
        // The container is hidden when the place is null, or when its name and raw address are
        // both empty and it has no coordinates. Otherwise it is shown.
        if (place == null || (TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !TripsMapUtils.hasLatLng(place))) {
            endPlaceContainer.setVisibility(View.GONE);
        } else {
            endPlaceContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setEventNote() {
        TripCopyableRow notes = (TripCopyableRow) findViewById(R.id.trips_event_notes);
        String notesLabel = transportationDetails.getNotes();
        // A null or empty note hides the notes row.
        if (TextUtils.isEmpty(notesLabel)) {
            notes.setVisibility(View.GONE);
        } else {
            notes.initRow(R.string.TRIPS_NOTES_LABEL, notesLabel);
        }
    }

    private void setPlacePhone(final Place place, final View baseView) {
        TextView phoneText = (TextView) baseView.findViewById(R.id.trips_event_place_phone);
        View phoneDividerView = baseView.findViewById(R.id.tripsEventPhoneDivider);
        // A null place or an empty number hides the phone text and its divider. A non-empty number
        // sets the text but never makes these views visible again.
        if (place == null || TextUtils.isEmpty(place.getPhoneNumber())) {
            phoneText.setVisibility(View.GONE);
            phoneDividerView.setVisibility(View.GONE);
        } else {
            phoneText.setText(place.getPhoneNumber());
            // The listener reads the place's number again when tapped and dials it with this
            // view's context.
            phoneText.setOnClickListener(view -> DialerUtil.startDialer(getContext(), place.getPhoneNumber()));
        }
    }

    private void setStartPlace() {
        Place place = transportationDetails.getStartPlace();
        // Same steps as setEndPlace, but applied to the start container and its taxi layout.
        if (place != null) {
            initMapView(place, startPlaceContainer);
            initPlaceAddress(place.getName(), place.getRawAddress(), startPlaceContainer);
            initDirections(place, startPlaceDirectionsTaxiLayout, EventType.DIRECTIONS);
            startPlaceDirectionsTaxiLayout.initTaxiView(place, EventType.DIRECTIONS);
        }
        if (place == null || (TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !TripsMapUtils.hasLatLng(place))) {
            startPlaceContainer.setVisibility(View.GONE);
        } else {
            startPlaceContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setStartTimestamp() {
        TripCopyableRow startTimeText = (TripCopyableRow) findViewById(R.id.trips_event_start_time);
        long timestamp = transportationDetails.getStartTimestamp();
        // A start timestamp of 0 means there is no start time, so the row is hidden. A null start
        // place gives no time zone.
        if (timestamp == 0) {
            startTimeText.setVisibility(View.GONE);
            return;
        }
        Place startPlace = transportationDetails.getStartPlace();
        String placeTimeZoneId = startPlace == null ? null : startPlace.getTimeZoneIdForDisplay();
        String displayTimeLabel;
        if (placeTimeZoneId == null) {
            displayTimeLabel = getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_WITHOUT_TIMEZONE_LABEL);
        } else {
            displayTimeLabel = getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_TIMEZONE_LABEL,
                TripTimeFormatter.getShortTimeZoneName(placeTimeZoneId, timestamp));
        }
        // The label uses the start place's zone when there is one. The time is formatted from the
        // same timestamp.
        startTimeText.initRow(displayTimeLabel, TripTimeFormatter.weekdayMonthDayTime(getContext(), timestamp));
    }

    private void startMapActivity(Place place) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getContext());

        // Opens the interactive map only when Google Play services report SUCCESS and the place is
        // mappable, passing the place under the "Location" extra. Otherwise a static map screen
        // opens with a one-element list. Because initMapView sets this click only for mappable
        // places, the fallback is reached when Play services are unavailable.
        if (result == ConnectionResult.SUCCESS && TripsMapUtils.isMappable(place)) {
            Intent mapIntent = new Intent(getContext(), TripsGoogleMapActivity.class);
            mapIntent.putExtra("Location", place);
            getContext().startActivity(mapIntent);
        } else {
            ArrayList<Place> placesToDisplay = new ArrayList<>();
            placesToDisplay.add(place);
            getContext().startActivity(TripsStaticMapActivity.newIntent(getContext(), placesToDisplay));
        }
    }

    public void findViews() {
        startPlaceContainer = findViewById(R.id.trips_transportation_start_place);
        endPlaceContainer = findViewById(R.id.trips_transportation_end_place);

        // Both containers hold a DirectionsTaxiLayout with the same id, so each lookup is scoped
        // to its own container. A lookup from this view would return the first match only.
        startPlaceDirectionsTaxiLayout = (DirectionsTaxiLayout) startPlaceContainer.findViewById(R.id.directionsTaxiLayout);
        endPlaceDirectionsTaxiLayout = (DirectionsTaxiLayout) endPlaceContainer.findViewById(R.id.directionsTaxiLayout);
    }

    @Override
    public void hideLoadingLocation() {
        // Hiding and showing the loading state always applies to both places together.
        startPlaceDirectionsTaxiLayout.hideLoadingLocation();
        endPlaceDirectionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location location) {
        // Each place is passed as stored, which may be null, and the same location goes to both
        // layouts.
        Place startPlace = transportationDetails.getStartPlace();
        startPlaceDirectionsTaxiLayout.onLocationFetched(location, startPlace, EventType.DIRECTIONS);

        Place endPlace = transportationDetails.getEndPlace();
        endPlaceDirectionsTaxiLayout.onLocationFetched(location, endPlace, EventType.DIRECTIONS);
    }

    @Override
    public void setLocationFinder(LocationRequestListener locationFinder) {
        startPlaceDirectionsTaxiLayout.setLocationFinder(locationFinder);
        endPlaceDirectionsTaxiLayout.setLocationFinder(locationFinder);
    }

    @Override
    public void showLoadingLocation() {
        startPlaceDirectionsTaxiLayout.showLoadingLocation();
        endPlaceDirectionsTaxiLayout.showLoadingLocation();
    }

    @Override
    public void setEventDetails(TransportationDetails transportationDetails) {
        // Stored first because every helper below reads the field instead of taking the details as
        // a parameter.
        this.transportationDetails = transportationDetails;
        setStartPlace();
        // setPlacePhone hides the phone views when the place is null.
        setPlacePhone(transportationDetails.getStartPlace(), startPlaceContainer);
        setEndPlace();
        setPlacePhone(transportationDetails.getEndPlace(), endPlaceContainer);
        setStartTimestamp();
        setEventNote();

        ViewGroup container = (ViewGroup) findViewById(R.id.event_place_information_layout);
        // Runs last, after all place containers and rows have had their visibility set, so the
        // card dividers match what is visible.
        TripViewUtils.updateCardViewDividerVisibilities(container);
    }

}
