/*
 * Fills a car-rental event detail screen from a CarRentalDetails object, writing into child views
 * found under one container View. setEventDetails is the entry point: it stores the details, finds
 * the DirectionsTaxiLayout, fills the agency address, starts the distance lookup, fills the detail
 * rows, and then shows or hides the place container. Rows with no data are hidden rather than left
 * blank, and the three phone displays compare the pickup and dropoff numbers so one number is not
 * offered twice. The location callbacks only forward to the DirectionsTaxiLayout, so
 * setEventDetails must run before any of them.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripsMapUtils;

import org.koin.java.KoinJavaComponent;

/**
 * Specific implementation of the View for displaying the Car Rental details.
 */
public class CarRentalEventView implements EventDetailsView<CarRentalDetails> {

    /**
     * Taken from the container at construction and used for every string lookup except the
     * quick-call label.
     */
    private final Context context;

    /**
     * Stays null until setEventDetails runs, so each interface method that delegates to it needs
     * that call first.
     */
    private DirectionsTaxiLayout directionsTaxiLayout;
    /**
     * Also set in setEventDetails. The pickup place inside it is dereferenced without null checks
     * throughout, so a non-null pickup place is a precondition, while the dropoff place may be
     * null.
     */
    private CarRentalDetails carDetails;

    private final View container;

    /* package */ CarRentalEventView(View container) {
        this.context = container.getContext();
        this.container = container;
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with a ClassCastException at the
     * caller's assignment, not here.
     */
    private <T extends View> T findViewById(int id) {
        return (T) container.findViewById(id);
    }

    private void initDirections() {
        final Place pickupPlace = carDetails.getPickupPlace();

        // Looked up from Koin on each call rather than held as a field.
        LocationProvider locationProvider = (LocationProvider) KoinJavaComponent.get(LocationProvider.class);
        // The completion callback passes a null location, so the distance views are still set up
        // when no location arrives. Errors are only logged and leave the views untouched.
        locationProvider.getFastLocation().subscribe(
                location -> directionsTaxiLayout.setupDistanceViews(location, pickupPlace, EventType.CAR_RENTAL),
                Rx3Utils.rx3LogExceptions(),
                () -> directionsTaxiLayout.setupDistanceViews(null, pickupPlace, EventType.CAR_RENTAL));
    }

    private void initPlaceAddress(String placeName, String address) {
        TextView carAgencyNameTextView = findViewById(R.id.trips_single_location_car_agency_name);
        TextView addressTextView = findViewById(R.id.trips_car_agency_address);

        // Name and address are set independently, so either one can appear without the other.
        TextViewUtils.setTextOrMakeGone(carAgencyNameTextView, placeName);
        TextViewUtils.setTextOrMakeGone(addressTextView, address);
        TripViewUtils.makeTextCopyableOnLongPress(addressTextView);
    }

    /**
     * The divider update runs last so that it sees the visibility each row setter has just chosen.
     * Reordering it before the setters would base the dividers on stale visibility.
     */
    private void initPlaceDetails() {
        setPickupTime();
        setDropOffTime();
        setQuickCallPhone();
        setPickupPhone();
        setDropoffPhone();
        setCarType();
        setCarDetails();
        setEventNote();
        TripViewUtils.updateCardViewDividerVisibilities(findViewById(R.id.event_place_information_layout));
    }

    private void setCarDetails() {
        TripCopyableRow eventDetails = findViewById(R.id.trips_event_description);
        String eventDetailsText = carDetails.getCarDetails();

        // Null and empty text are both treated as absent.
        if (TextUtils.isEmpty(eventDetailsText)) {
            eventDetails.setVisibility(View.GONE);
        } else {
            eventDetails.initRow(R.string.TRIPS_CAR_DETAILS_CAR_DETAILS_LABEL, eventDetailsText);
            // Visibility is set back to VISIBLE explicitly, so a row hidden by an earlier call
            // becomes visible again.
            eventDetails.setVisibility(View.VISIBLE);
        }
    }

    private void setCarType() {
        TripCopyableRow carType = findViewById(R.id.trips_event_type);
        String carTypeText = carDetails.getCarType();

        if (TextUtils.isEmpty(carTypeText)) {
            carType.setVisibility(View.GONE);
        } else {
            carType.initRow(R.string.TRIPS_CAR_DETAILS_CAR_TYPE_LABEL, carTypeText);
        }
    }

    private void setDropOffTime() {
        TripCopyableRow carDetailsDropoffTime = findViewById(R.id.trips_event_end_time);
        long dropoffTimestamp = carDetails.getDropoffTimestamp();

        // A timestamp of 0 means no dropoff time, and the row is hidden.
        if (dropoffTimestamp == 0) {
            carDetailsDropoffTime.setVisibility(View.GONE);
        } else {
            // The title drops the timezone when either the dropoff place or its display timezone
            // id is null.
            String timezoneId = carDetails.getDropoffPlace() == null ? null : carDetails.getDropoffPlace().getTimeZoneIdForDisplay();
            String title;
            if (timezoneId == null) {
                title = context.getString(R.string.TRIPS_CAR_DROPOFF_TIME_WITHOUT_TIMEZONE);
            } else {
                String shortTimezoneName = TripTimeFormatter.getShortTimeZoneName(timezoneId, dropoffTimestamp);
                title = context.getString(R.string.TRIPS_CAR_DROPOFF_TIME, shortTimezoneName);
            }
            // The time being shown is passed first and the other end of the rental second, the
            // reverse of setPickupTime.
            carDetailsDropoffTime.initRow(title,
                    TripCalendarUtils.getFormattedTime(carDetails.getDropoffTimestamp(), carDetails.getPickupTimestamp(), context));
        }
    }

    private void setDropoffPhone() {
        TripPhoneCopyableRow phone = findViewById(R.id.trips_dropoff_phone);
        String dropoffPhoneNumber = null;
        if (carDetails.getDropoffPlace() != null) {
            dropoffPhoneNumber = carDetails.getDropoffPlace().getPhoneNumber();
        }
        String pickupPhoneNumber = carDetails.getPickupPlace().getPhoneNumber();

        // The row is shown only for a distinct dropoff number. With pickup "123" and dropoff "123"
        // it is hidden, and that number is covered by the pickup row; with pickup empty and
        // dropoff "456" it is shown.
        if (!TextUtils.isEmpty(dropoffPhoneNumber) &&
                (TextUtils.isEmpty(pickupPhoneNumber) || !dropoffPhoneNumber.equals(pickupPhoneNumber))) { //distinct dropoff phone number
            phone.initRow(R.string.TRIPS_CAR_EVENT_DROP_OFF_PHONE, dropoffPhoneNumber);
            phone.setIcon(R.drawable.trips_call_icon);
            phone.setLinkInfo(CopyToClipboardBottomSheet.LinkType.PHONE, null, null);
        } else {
            phone.setVisibility(View.GONE);
        }
    }

    private void setEventNote() {
        TripCopyableRow carNotes = findViewById(R.id.trips_event_notes);
        String eventNotesText = carDetails.getNotes();

        if (TextUtils.isEmpty(eventNotesText)) {
            carNotes.setVisibility(View.GONE);
        } else {
            carNotes.initRow(R.string.TRIPS_NOTES_LABEL, eventNotesText);
            carNotes.setVisibility(View.VISIBLE);
        }
    }

    private void setPickupPhone() {
        TripPhoneCopyableRow phone = findViewById(R.id.trips_pickup_phone);
        String phoneNumber = carDetails.getPickupPlace().getPhoneNumber();
        // Without a pickup number both this row and the quick-call button are hidden.
        if (TextUtils.isEmpty(phoneNumber)) {
            phone.setVisibility(View.GONE);
        } else {
            int phoneTitle;
            String dropoffPhoneNumber = null;
            if (carDetails.getDropoffPlace() != null) {
                dropoffPhoneNumber = carDetails.getDropoffPlace().getPhoneNumber();
            }
            // The row gets the explicit pickup label only when a different dropoff number will
            // also be shown. For example, pickup "123" and dropoff "456" gives the pickup label,
            // while pickup "123" with dropoff null or "123" gives the generic phone label.
            if (!TextUtils.isEmpty(dropoffPhoneNumber) && !phoneNumber.equals(dropoffPhoneNumber)) {
                phoneTitle = R.string.TRIPS_CAR_EVENT_PICK_UP_PHONE;
            } else {
                phoneTitle = R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL;
            }
            phone.initRow(phoneTitle, phoneNumber);
            phone.setIcon(R.drawable.trips_call_icon);
            phone.setLinkInfo(CopyToClipboardBottomSheet.LinkType.PHONE, null, null);
        }
    }

    private void setPickupTime() {
        TripCopyableRow carDetailsPickupTime = findViewById(R.id.trips_event_start_time);
        long pickupTimestamp = carDetails.getPickupTimestamp();

        // A timestamp of 0 hides the row. The timezone comes from the pickup place, which is
        // assumed non-null.
        if (pickupTimestamp == 0) {
            carDetailsPickupTime.setVisibility(View.GONE);
        } else {
            String timezoneId = carDetails.getPickupPlace().getTimeZoneIdForDisplay();
            String title;
            if (timezoneId == null) {
                title = context.getString(R.string.TRIPS_CAR_PICKUP_TIME_WITHOUT_TIMEZONE);
            } else {
                String shortTimezoneName = TripTimeFormatter.getShortTimeZoneName(timezoneId, pickupTimestamp);
                title = context.getString(R.string.TRIPS_CAR_PICKUP_TIME, shortTimezoneName);
            }
            carDetailsPickupTime.initRow(title,
                    TripCalendarUtils.getFormattedTime(carDetails.getPickupTimestamp(), carDetails.getDropoffTimestamp(), context));
        }
    }

    private void setQuickCallPhone() {
        TextView contactText = findViewById(R.id.trips_event_place_phone);
        View divider = findViewById(R.id.tripsEventPhoneDivider);

        // Only one number is relevant here, so a single call button replaces the choice between
        // two.
        if (shouldPresentQuickPhone()) {
            // The number is captured now, so the click handler dials the value current at bind
            // time.
            String contactNumber = carDetails.getPickupPlace().getPhoneNumber();
            contactText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            String clientName = carDetails.getPickupPlace().getClientLocalizedName();
            // The localized client name is preferred, with the display name as a fallback when it
            // is null or empty.
            if (TextUtils.isEmpty(clientName)) {
                clientName = carDetails.getPickupPlace().getDisplayName();
            }

            contactText.setText(container.getContext().getString(R.string.TRIP_EVENT_DETAIL_CALL_PLACE, clientName));
            contactText.setOnClickListener(v -> {
                // Tracking is recorded before the dialer is launched.
                TripEventTracking.onContactNumberEvent("event-details", EventType.CAR_RENTAL);
                DialerUtil.startDialer(v.getContext(), contactNumber);
            });
        } else {
            contactText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the pickup phone number is populated and the dropoff has no different one
     */
    private boolean shouldPresentQuickPhone() {
        String pickupNumber = carDetails.getPickupPlace().getPhoneNumber();
        String dropoffNumber = carDetails.getDropoffPlace() == null ? null : carDetails.getDropoffPlace().getPhoneNumber();

        // TextUtils.equals is null-safe. Pickup "123" with dropoff null gives true, with dropoff
        // "123" gives true, and with dropoff "456" gives false.
        return !TextUtils.isEmpty(pickupNumber) && (TextUtils.equals(pickupNumber, dropoffNumber) || TextUtils.isEmpty(dropoffNumber));
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(final Location location) {
        // Distances are always measured to the pickup place, which matches
        // isPickUpLocationSelected.
        Place pickupPlace = carDetails.getPickupPlace();
        directionsTaxiLayout.onLocationFetched(location, pickupPlace, EventType.CAR_RENTAL);
    }

    @Override
    public void setLocationFinder(LocationRequestListener locationRequestListener) {
        directionsTaxiLayout.setLocationFinder(locationRequestListener);
    }

    @Override
    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }

    /**
     * Populate the details based on the event info.
     *
     * @param carRentalEventDetails the details to populate.
     */
    @Override
    public void setEventDetails(CarRentalDetails carRentalEventDetails) {
        this.carDetails = carRentalEventDetails;

        // This must be assigned before initDirections, whose subscription callbacks use it.
        directionsTaxiLayout = findViewById(R.id.directionsTaxiLayout);
        Place pickupPlace = carDetails.getPickupPlace();
        initPlaceAddress(pickupPlace.getName(), pickupPlace.getRawAddress());
        initDirections();
        initPlaceDetails();
        directionsTaxiLayout.initTaxiView(pickupPlace, carRentalEventDetails.getType(), carRentalEventDetails.getAgencyName());

        // The place container is hidden only when the name, the address and the coordinates are
        // all missing.
        if (TextUtils.isEmpty(pickupPlace.getName()) && TextUtils.isEmpty(pickupPlace.getRawAddress()) && !TripsMapUtils.hasLatLng(pickupPlace)) {
            findViewById(R.id.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isPickUpLocationSelected() {
        // Car rentals offer no dropoff target, so the pickup place is always the selected one.
        return true;
    }
}
