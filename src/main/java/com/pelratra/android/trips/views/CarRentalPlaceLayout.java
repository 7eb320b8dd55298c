/*
 * Shows one end of a car rental, either pickup or drop-off, as a timeline card with a label, the
 * place name and address, the event time, a phone row and directions and taxi views. setDetails is
 * the entry point. It stores both rental timestamps and picks the place and timestamp for the
 * chosen end. It then fills the address, starts a location lookup for directions, builds the time
 * and phone rows, sets up the taxi view and decides whether the place container is shown. The
 * location methods pass their calls on to the inflated DirectionsTaxiLayout, and onLocationFetched
 * passes it the place that setDetails stored.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet.LinkType;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.common.TripTimelineCardView;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripsMapUtils;

import org.koin.java.KoinJavaComponent;

public class CarRentalPlaceLayout extends TripTimelineCardView {

    private Place place;
    private long dropOffTimestamp;
    private long pickupTimestamp;
    private long timestamp;
    private DirectionsTaxiLayout directionsTaxiLayout;
    /**
     * True when this card shows the pickup end. It picks the label text and which of the two
     * stored timestamps serves as the other end when the time is formatted.
     */
    boolean pickup;

    public CarRentalPlaceLayout(Context context) {
        super(context);
        FrameLayout.inflate(getContext(), R.layout.trips_car_event_separate_place_details, this);
        // Looked up right after inflation because every directions and location call on this card
        // goes through this one child.
        directionsTaxiLayout = (DirectionsTaxiLayout) findViewById(R.id.directionsTaxiLayout);
    }

    private void initEventTime(String timeLabel) {
        TripCopyableRow tripCopyableRow = (TripCopyableRow) findViewById(R.id.trips_car_event_time);
        // A timestamp of 0 means this end has no time, so the row is hidden. Otherwise the row
        // gets the label that initPlaceDetails built.
        if (timestamp == 0) {
            tripCopyableRow.setVisibility(View.GONE);
        } else {
            // the time is formatted relative to the other end of the rental
            tripCopyableRow.initRow(timeLabel, TripCalendarUtils.getFormattedTime(timestamp, pickup ? dropOffTimestamp : pickupTimestamp, getContext()));
        }
    }

    private void initPlaceAddress(Place place, boolean pickup) {
        TextView tripsEventLabel = (TextView) findViewById(R.id.trips_car_pickup_dropoff_label);
        TextView carTypeText = (TextView) findViewById(R.id.trips_car_agency_name);
        TextView placeAddressText = (TextView) findViewById(R.id.trips_place_address);

        // Uses the pickup parameter, which setDetails passes with the same value it stores in the
        // field.
        tripsEventLabel.setText(pickup ? getContext().getString(R.string.TRIPS_CAR_DETAILS_PICKUP_LABEL) : getContext().getString(R.string.TRIPS_CAR_DETAILS_DROPOFF_LABEL));
        TextViewUtils.setTextOrMakeGone(carTypeText, place.getName());
        TextViewUtils.setTextOrMakeGone(placeAddressText, place.getRawAddress());

        TripViewUtils.makeTextCopyableOnLongPress(placeAddressText);
    }

    /**
     * Picks one of four labels: pickup or drop-off, each with or without a time zone. A null zone
     * id picks the variant without a zone. Otherwise the short zone name, worked out for this
     * end's timestamp, is put into the label. The time and phone rows are then filled from the
     * stored place.
     */
    private void initPlaceDetails(boolean pickup) {
        String timeZoneId = place.getTimeZoneIdForDisplay();
        String timeLabel;
        if (pickup) {
            if (timeZoneId == null) {
                timeLabel = getContext().getString(R.string.TRIPS_CAR_PICKUP_TIME_WITHOUT_TIMEZONE);
            } else {
                timeLabel = getContext().getString(R.string.TRIPS_CAR_PICKUP_TIME,
                    TripTimeFormatter.getShortTimeZoneName(timeZoneId, timestamp));
            }
        } else {
            if (timeZoneId == null) {
                timeLabel = getContext().getString(R.string.TRIPS_CAR_DROPOFF_TIME_WITHOUT_TIMEZONE);
            } else {
                timeLabel = getContext().getString(R.string.TRIPS_CAR_DROPOFF_TIME,
                    TripTimeFormatter.getShortTimeZoneName(timeZoneId, timestamp));
            }
        }
        initEventTime(timeLabel);
        initPlacePhone();
    }

    /**
     * Gets the LocationProvider through Koin and subscribes to its fast location. A location sets
     * up the distance views with it, and errors are only logged. The completion callback still
     * sets up the views, but with a null location, so they are built even when no location comes.
     */
    private void initPlaceDirections() {
        ((LocationProvider) KoinJavaComponent.get(LocationProvider.class)).getFastLocation()
            .subscribe(
                location -> directionsTaxiLayout.setupDistanceViews(location, place, EventType.DIRECTIONS),
                Rx3Utils.rx3LogExceptions(),
                () -> directionsTaxiLayout.setupDistanceViews(null, place, EventType.DIRECTIONS)
            );
    }

    private void initPlacePhone() {
        TripPhoneCopyableRow carPhoneText = (TripPhoneCopyableRow) findViewById(R.id.trips_car_event_phone);
        TextView phoneText = (TextView) findViewById(R.id.trips_event_place_phone);
        View phoneDividerView = findViewById(R.id.tripsEventPhoneDivider);

        final String phoneNumber = place.getPhoneNumber();
        // TextUtils.isEmpty treats null and "" alike, so a missing number hides the copyable row,
        // the call text and the divider together.
        if (TextUtils.isEmpty(phoneNumber)) {
            carPhoneText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            phoneDividerView.setVisibility(View.GONE);
        } else {
            // The localized name is preferred, and the display name is used only when it is null
            // or empty.
            String placeName = place.getClientLocalizedName();
            if (TextUtils.isEmpty(placeName)) {
                placeName = place.getDisplayName();
            }

            phoneText.setText(getContext().getString(R.string.TRIP_EVENT_DETAIL_CALL_PLACE, placeName));
            // The final phoneNumber is captured, so a tap dials the number read at setup time.
            phoneText.setOnClickListener(view -> DialerUtil.startDialer(view.getContext(), phoneNumber));

            carPhoneText.initRow(R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, phoneNumber);
            carPhoneText.setLinkInfo(LinkType.PHONE, null, null);
        }
    }

    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    public void onLocationFetched(Location location) {
        directionsTaxiLayout.onLocationFetched(location, place, EventType.DIRECTIONS);
    }

    /**
     * Example: pickup=true stores pickupTimestamp as timestamp and the pickup place as place, and
     * the shown time is then formatted against dropOffTimestamp. Passing false swaps all three.
     */
    public void setDetails(CarRentalDetails carRentalDetails, boolean pickup) {
        this.pickup = pickup;
        this.dropOffTimestamp = carRentalDetails.getDropoffTimestamp();
        this.pickupTimestamp = carRentalDetails.getPickupTimestamp();

        if (pickup) {
            this.timestamp = pickupTimestamp;
            this.place = carRentalDetails.getPickupPlace();
        } else {
            this.timestamp = dropOffTimestamp;
            this.place = carRentalDetails.getDropoffPlace();
        }

        // place and timestamp must already be assigned, because initPlaceDirections and
        // initPlaceDetails read the fields rather than taking parameters.
        initPlaceAddress(place, pickup);
        initPlaceDirections();
        initPlaceDetails(pickup);
        directionsTaxiLayout.initTaxiView(place, carRentalDetails.getType());


        // The container is hidden only when the name and raw address are both empty and the place
        // has no coordinates, so any one of the three keeps it shown. Both branches set
        // visibility, so a later call can show it again.
        if (TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !TripsMapUtils.hasLatLng(place)) {
            findViewById(R.id.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }

    public void setLocationFinder(LocationRequestListener locationFinder) {
        directionsTaxiLayout.setLocationFinder(locationFinder);
    }

    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }
}
