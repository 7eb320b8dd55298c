/*
 * Renders the parking section of a trip event's details screen from a ParkingEventDetails model.
 * When the model has a place, setEventDetails sets up a static map preview, the name and address,
 * the directions and taxi block, and the time, website, phone and note rows, hiding each row whose
 * value is missing. The drop-off time fills the start row and the pick-up time fills the end row,
 * each labelled with its own time zone or the place's. Tapping the map opens an interactive map
 * when Google Play services are available, and a static map screen otherwise. Location callbacks
 * are passed on to the embedded directions layout.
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
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.placemap.PlaceStaticMap;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TripsParkingEventDetailsLayout extends BaseEventDetailsView<ParkingEventDetails> {

    private DirectionsTaxiLayout directionsTaxiLayout;

    /**
     * Null until setEventDetails runs. Its place may be null, and in that case none of the
     * place-reading helpers are called from setEventDetails.
     */
    private ParkingEventDetails parkingEventDetails;

    public TripsParkingEventDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.trips_parking_event_detail_layout_content, this);
        directionsTaxiLayout = (DirectionsTaxiLayout) findViewById(R.id.directionsTaxiLayout);

        // This layout has no call action, so the call text and its divider are hidden once here
        // and never made visible again.
        findViewById(R.id.trips_event_place_phone).setVisibility(View.GONE);
        findViewById(R.id.tripsEventPhoneDivider).setVisibility(View.GONE);
    }

    private void fetchStaticMap(final ImageView imageView) {
        PlaceStaticMap staticMap = new PlaceStaticMap(imageView);
        staticMap.addPlace(parkingEventDetails.getPlace());
        // The map helper hands an image context to this callback, which loads it into the same
        // view with Picasso.
        staticMap.useMapProxy(imageContext -> Picasso.get().load(imageContext).into(imageView));
    }

    private void initMapView() {
        Place place = parkingEventDetails.getPlace();
        final ImageView mapView = (ImageView) findViewById(R.id.trips_event_place_map_view);

        // Only mappable places get a map. The image is fetched from a global layout listener,
        // after a layout pass, instead of right away.
        if (TripsMapUtils.isMappable(place)) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(mapView) {
                @Override
                public void onLayout() {
                    fetchStaticMap(mapView);
                }
            });
            mapView.setVisibility(View.VISIBLE);
            // A tap opens a map screen for this place.
            mapView.setOnClickListener(view -> startMapActivity());
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    private void initPlaceAddress(String name, String address) {
        TextView nameTextView = (TextView) findViewById(R.id.trips_event_name);
        TextView addressTextView = (TextView) findViewById(R.id.trips_event_address);
        TextViewUtils.setTextOrMakeGone(nameTextView, name);
        TextViewUtils.setTextOrMakeGone(addressTextView, address);
        // The address text can be copied with a long press.
        TripViewUtils.makeTextCopyableOnLongPress(addressTextView);
    }

    private void initPlaceDetails() {
        setStartTimestamp();
        setEndTimestamp();
        setPlaceWebsite();
        setPlacePhone();
        setEventNote();

        // Runs after the row setters, so it works on each row's final visibility.
        TripViewUtils.updateCardViewDividerVisibilities((ViewGroup) findViewById(R.id.event_place_information_layout));
    }

    private void setEndTimestamp() {
        TripCopyableRow endTimeRow = (TripCopyableRow) findViewById(R.id.trips_event_end_time);
        // The end row shows the pick-up time; a zero timestamp means there is none and hides the
        // row.
        long timestamp = parkingEventDetails.getPickupTimestamp();
        if (timestamp == 0) {
            endTimeRow.setVisibility(View.GONE);
            return;
        }

        final String timezoneId;
        // Uses the event's own pick-up zone first. When that is empty it falls back to the place's
        // arithmetic zone id, and when that is also null the label omits the zone.
        if (StringUtils.isEmpty(parkingEventDetails.getPickupTimeZoneId())) {
            timezoneId = parkingEventDetails.getPlace().getTimeZoneIdForArithmetic();
        } else {
            timezoneId = parkingEventDetails.getPickupTimeZoneId();
        }

        // The drop-off timestamp is passed as the formatter's second argument.
        endTimeRow.initRow(timezoneId == null ?
                        getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_WITHOUT_TIMEZONE_LABEL) :
                        getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_TIMEZONE_LABEL, TripTimeFormatter.getShortTimeZoneName(timezoneId, timestamp)),
                TripCalendarUtils.getFormattedTime(timestamp, parkingEventDetails.getDropoffTimestamp(), getContext()));
    }

    private void setEventNote() {
        TripCopyableRow notesRow = (TripCopyableRow) findViewById(R.id.trips_event_notes);
        String notes = parkingEventDetails.getNotes();
        if (TextUtils.isEmpty(notes)) {
            notesRow.setVisibility(View.GONE);
        } else {
            notesRow.initRow(R.string.TRIPS_NOTES_LABEL, notes);
        }
    }

    private void setPlacePhone() {
        TripPhoneCopyableRow phoneRow = (TripPhoneCopyableRow) findViewById(R.id.trips_event_phone);
        String number = parkingEventDetails.getPlace().getPhoneNumber();
        // Only the copyable phone row exists here; an empty number hides it.
        if (TextUtils.isEmpty(number)) {
            phoneRow.setVisibility(View.GONE);
        } else {
            phoneRow.initRow(R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, number);
            phoneRow.setIcon(R.drawable.trips_call_icon);
            phoneRow.setLinkInfo(CopyToClipboardBottomSheet.LinkType.PHONE, null, null);
        }
    }

    private void setPlaceWebsite() {
        TripCopyableRow webRow = (TripCopyableRow) findViewById(R.id.trips_event_url);
        String website = parkingEventDetails.getPlace().getWebsite();
        if (TextUtils.isEmpty(website)) {
            webRow.setVisibility(View.GONE);
            return;
        }
        webRow.initRow(R.string.TRIPS_HOTEL_DETAILS_WEBSITE_LABEL, website);
        webRow.setIcon(R.drawable.trips_link_icon);
        webRow.setLinkInfo(CopyToClipboardBottomSheet.LinkType.URL, parkingEventDetails.getPlace().getName(), website);
    }

    private void setStartTimestamp() {
        TripCopyableRow startTimeRow = (TripCopyableRow) findViewById(R.id.trips_event_start_time);
        // The start row shows the drop-off time. Its zone is chosen the same way as in
        // setEndTimestamp, but from the drop-off zone id.
        long timestamp = parkingEventDetails.getDropoffTimestamp();
        if (timestamp == 0) {
            startTimeRow.setVisibility(View.GONE);
            return;
        }

        final String timezoneId;
        if (StringUtils.isEmpty(parkingEventDetails.getDropoffTimeZoneId())) {
            timezoneId = parkingEventDetails.getPlace().getTimeZoneIdForArithmetic();
        } else {
            timezoneId = parkingEventDetails.getDropoffTimeZoneId();
        }

        // The pick-up timestamp is passed as the formatter's second argument.
        startTimeRow.initRow(timezoneId == null ?
                        getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_WITHOUT_TIMEZONE_LABEL) :
                        getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_TIMEZONE_LABEL, TripTimeFormatter.getShortTimeZoneName(timezoneId, timestamp)),
                TripCalendarUtils.getFormattedTime(timestamp, parkingEventDetails.getPickupTimestamp(), getContext()));
    }

    private void startMapActivity() {
        // The interactive map needs Play services to report SUCCESS and a mappable place.
        // Otherwise the static map screen gets a list holding just this place.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS && TripsMapUtils.isMappable(parkingEventDetails.getPlace())) {
            Intent intent = new Intent(getContext(), TripsGoogleMapActivity.class);
            intent.putExtra("Location", parkingEventDetails.getPlace());
            getContext().startActivity(intent);
        } else {
            ArrayList<Place> places = new ArrayList<Place>();
            places.add(parkingEventDetails.getPlace());
            getContext().startActivity(TripsStaticMapActivity.newIntent(getContext(), places));
        }
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location currentLocation) {
        Place place = parkingEventDetails.getPlace();
        // Passes the stored place, which may be null, together with the parking event type.
        directionsTaxiLayout.onLocationFetched(currentLocation, place, EventType.PARKING);
    }

    @Override
    public void setLocationFinder(LocationRequestListener listener) {
        directionsTaxiLayout.setLocationFinder(listener);
    }

    @Override
    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }

    @Override
    public void setEventDetails(ParkingEventDetails eventDetails) {
        this.parkingEventDetails = eventDetails;

        Place place = parkingEventDetails.getPlace();
        // A null place skips all place-dependent setup, so the map, address, directions and rows
        // stay as inflated.
        if (place != null) {
            initMapView();
            initPlaceAddress(place.getName(), place.getRawAddress());
            initDirections(place, directionsTaxiLayout, EventType.PARKING);
            directionsTaxiLayout.initTaxiView(place, EventType.PARKING);
            initPlaceDetails();
        }

        // The place card is hidden when the place is null, or when its name and address are both
        // empty and it has no coordinates.
        if (place == null || (TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !TripsMapUtils.hasLatLng(place))) {
            findViewById(R.id.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }
}
