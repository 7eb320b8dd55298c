/*
 * Renders the hotel section of a trip event's details screen from a HotelDetails model and wires
 * up its actions. setEventDetails stores the model, then fills in the name and address, the
 * directions and taxi block, the check-in, check-out, website, phone, room and note rows, and an
 * optional chat entry, hiding each row whose value is missing. Tapping the hotel name builds a
 * stay search for the booked hotel, with past dates moved forward to today, saves that search and
 * opens the hotel result page. Location callbacks from the host are forwarded to the embedded
 * directions layout, and setTripEventDetails supplies the id the chat entry passes on.
 */
package com.pelratra.android.trips.views;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.streamingsearch.params.SearchRequestHandler;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripsMapUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

/**
 * The host must call setEventDetails before any location callback arrives, because
 * onLocationFetched and every helper read hotelDetails directly.
 */
public class TripsHotelDetailsLayout extends BaseEventDetailsView<HotelDetails> {

    /**
     * Receives every location and loading call, which this view only forwards.
     */
    private DirectionsTaxiLayout directionsTaxiLayout;

    /**
     * Null until setEventDetails runs; the helpers below read it without a null check.
     */
    private HotelDetails hotelDetails;
    /**
     * Read when the chat entry is tapped, not when the entry is set up, so a tap uses the value
     * from the latest setTripEventDetails call.
     */
    private String tripEventId;

    /**
     * Shown or hidden together with chat in initPlaceDetails.
     */
    private final View chatDivider;
    private final View chat;

    public TripsHotelDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the content into this view, so the findViewById lookups here and in every
        // helper resolve within that layout.
        inflate(getContext(), R.layout.trips_hotel_event_detail_layout_content, this);

        directionsTaxiLayout = (DirectionsTaxiLayout) findViewById(R.id.directionsTaxiLayout);

        chatDivider = findViewById(R.id.trips_place_chat_divider);
        chat = findViewById(R.id.trips_place_chat);
    }

    /**
     * Returns the stored check-in date, but never a day before today. A check-in three days ago
     * gives today, while one next week is returned unchanged.
     */
    private LocalDate getCheckinDate() {
        LocalDate checkinDate = TripDateUtils.parseLocalDate(hotelDetails.getCheckinTimestamp());
        LocalDate today = LocalDate.now();
        if (today.isAfter(checkinDate)) {
            return today;
        }
        return checkinDate;
    }

    /**
     * The stored checkout is kept only when it is not before today and strictly after the given
     * check-in. Otherwise the result is derived from checkinLocalDate. Example: a stay that ended
     * yesterday has its check-in clamped to today, and its checkout then comes from today instead
     * of yesterday.
     */
    private LocalDate getCheckoutDate(LocalDate checkinLocalDate) {
        LocalDate today = LocalDate.now();
        LocalDate checkoutDate = TripDateUtils.parseLocalDate(hotelDetails.getCheckoutTimestamp());
        if (today.isAfter(checkoutDate) || !checkoutDate.isAfter(checkinLocalDate)) {
            return checkinLocalDate.plus(1, ChronoUnit.DAYS);
        }
        return checkoutDate;
    }

    private void initPlaceAddress() {
        String name = hotelDetails.getPlace().getName();
        final String rawAddress = hotelDetails.getPlace().getRawAddress();
        TextView hotelNameTextView = (TextView) findViewById(R.id.trips_hotel_name);
        TextView hotelAddressTextView = (TextView) findViewById(R.id.trips_hotel_address);
        // An empty name or address hides its view instead of showing a blank line.
        TextViewUtils.setTextOrMakeGone(hotelNameTextView, name);
        TextViewUtils.setTextOrMakeGone(hotelAddressTextView, rawAddress);

        // The address is captured here. A tap casts the context to the drawer activity and queues
        // the copy sheet as a pending action of that activity instead of showing it at once.
        hotelAddressTextView.setOnClickListener(view -> {
            final BaseDrawerActivity activity = ContextUtils.castContextTo(getContext(), BaseDrawerActivity.class);
            activity.addPendingAction(() -> CopyToClipboardBottomSheet.show(activity.getSupportFragmentManager(),
                    CopyToClipboardBottomSheet.LinkType.NONE, rawAddress, null, null));
        });

        // The name opens a search only when both the hotel id and the city id have text. Otherwise
        // the listener is set to null, which also clears one left by an earlier call.
        final boolean hasHid = StringUtils.hasText(hotelDetails.getHid());
        final boolean hasCityId = StringUtils.hasText(hotelDetails.getCityId());
        hotelNameTextView.setOnClickListener(hasHid && hasCityId ? view -> launchSearchDetails() : null);

        // The divider under the address follows the address and is hidden when the address is
        // empty.
        if (StringUtils.isEmpty(rawAddress)) {
            findViewById(R.id.trips_hotel_address_divider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.trips_hotel_address_divider).setVisibility(View.VISIBLE);
        }
    }

    private void initPlaceDetails() {
        // Each setter hides its own row when its value is missing.
        setCheckinTimestamp();
        setCheckoutTimestamp();
        setHotelWebsite();
        setHotelPhone();
        setRoomDescription();
        setEventNote();

        // Called after all the row setters, so it works on each row's final visibility.
        TripViewUtils.updateCardViewDividerVisibilities((ViewGroup) findViewById(R.id.event_place_information_layout));

        ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        // The chat entry needs the feature flag and a hotel id equal to the single allowed id. A
        // null hid fails the equals check, so the entry stays hidden.
        if (appConfig.Feature_Kayak_Hotels_Messaging() && KayakHotelsChatActivity.ALLOWED_KAYAK_HOTEL_ID.equals(hotelDetails.getHid())) {
            // The listener reads tripEventId at tap time, so a later setTripEventDetails call
            // still reaches the chat screen.
            chat.setOnClickListener(v -> {
                Context context = v.getContext();
                context.startActivity(KayakHotelsChatActivity.createIntent(context, tripEventId));
            });
            chatDivider.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        } else {
            chatDivider.setVisibility(View.GONE);
            chat.setVisibility(View.GONE);
        }
    }

    private void launchSearchDetails() {
        // The location is city-level. The hotel name fills both name fields, and the city id
        // serves as both the id object and the plain id. The hotel itself travels separately as
        // the hid in the request below.
        final StaysSearchRequestLocation location = new StaysSearchRequestLocation(
                hotelDetails.getPlace().getName(),
                null,
                hotelDetails.getPlace().getName(),
                null,
                null,
                null,
                null,
                hotelDetails.getPlace().getLocalizedCity(),
                SearchLocationType.CITY,
                new StaysSearchRequestLocationIDSimple(hotelDetails.getCityId()),
                hotelDetails.getCityId()
        );
        int nrRooms = hotelDetails.getNumberOfRooms();
        int nrGuests = hotelDetails.getNumberOfGuests();

        // Check-in is computed first because checkout is derived from the clamped check-in. For a
        // stay that lies fully in the past, the two dates become today and tomorrow.
        LocalDate checkinLocalDate = getCheckinDate();
        LocalDate checkoutLocalDate = getCheckoutDate(checkinLocalDate);

        HotelsDatesData datesData = new HotelsDatesData(checkinLocalDate, checkoutLocalDate);
        // Room and guest counts come from the booking. The remaining two arguments are a zero and
        // an empty list.
        HotelsPTCData ptcData = new HotelsPTCData(nrRooms, nrGuests, 0, new ArrayList<>());

        UIStaysSearchRequest request = new UIStaysSearchRequest(
                datesData,
                location,
                ptcData,
                null,
                hotelDetails.getHid(),
                HotelListingSource.USER,
                SearchPageType.FRONT_DOOR);

        Context ctx = getContext();
        SearchRequestHandler searchRequestHandler = KoinJavaComponent.get(SearchRequestHandler.class);
        // The same location, dates, occupancy and hid are persisted before the details page opens,
        // so the saved request matches the one passed in the intent.
        searchRequestHandler.persistStaysRequest(ctx, location, datesData, ptcData, null, HotelListingSource.USER, hotelDetails.getHid(), SearchPageType.FRONT_DOOR, null);

        VestigoActivityInfoExtractor vestigoActivityInfoExtractor = KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
        // The context is cast to Activity to get the tracking info, so this view must sit in an
        // activity context or the cast throws.
        ctx.startActivity(HotelResultDetailsActivity.buildIntentForTrips(ctx, request,
                hotelDetails.isStarsProhibited(),
                null,
                null,
                vestigoActivityInfoExtractor.extractActivityInfo((Activity) ctx)));
    }

    private void setCheckinTimestamp() {
        TripCopyableRow checkinTimeRow = (TripCopyableRow) findViewById(R.id.trips_event_start_time);
        long timestamp = hotelDetails.getCheckinTimestamp();
        // A zero timestamp marks a missing check-in and hides the row.
        if (timestamp == 0) {
            checkinTimeRow.setVisibility(View.GONE);
            return;
        }

        String timeZoneIdForDisplay = hotelDetails.getPlace().getTimeZoneIdForDisplay();
        // With a display time zone, the label includes that zone's short name at this timestamp;
        // without one, the plain label is used. The checkout timestamp is passed as the
        // formatter's second argument.
        checkinTimeRow.initRow(timeZoneIdForDisplay == null ? getContext().getString(R.string.TRIPS_HOTEL_DETAILS_CHECKIN_LABEL) :
                getContext().getString(R.string.TRIPS_HOTEL_DETAILS_CHECKIN_TIMEZONE_LABEL, TripTimeFormatter.getShortTimeZoneName(timeZoneIdForDisplay, timestamp)),
                TripCalendarUtils.getFormattedTime(timestamp, hotelDetails.getCheckoutTimestamp(), getContext()));
    }

    private void setCheckoutTimestamp() {
        TripCopyableRow checkoutTimeRow = (TripCopyableRow) findViewById(R.id.trips_event_end_time);
        long timestamp = hotelDetails.getCheckoutTimestamp();
        // Mirrors setCheckinTimestamp with the roles swapped: zero hides the row, the checkout
        // strings form the label, and the check-in timestamp is the formatter's second argument.
        if (timestamp == 0) {
            checkoutTimeRow.setVisibility(View.GONE);
            return;
        }

        String timeZoneIdForDisplay = hotelDetails.getPlace().getTimeZoneIdForDisplay();
        checkoutTimeRow.initRow(timeZoneIdForDisplay == null ? getContext().getString(R.string.TRIPS_HOTEL_DETAILS_CHECKOUT_LABEL) :
                        getContext().getString(R.string.TRIPS_HOTEL_DETAILS_CHECKOUT_TIMEZONE_LABEL, TripTimeFormatter.getShortTimeZoneName(timeZoneIdForDisplay, timestamp)),
                TripCalendarUtils.getFormattedTime(timestamp, hotelDetails.getCheckinTimestamp(), getContext()));
    }

    private void setEventNote() {
        TripCopyableRow notesRow = (TripCopyableRow) findViewById(R.id.trips_event_notes);
        String notes = hotelDetails.getNotes();
        // TextUtils.isEmpty treats both null and empty notes as missing.
        if (TextUtils.isEmpty(notes)) {
            notesRow.setVisibility(View.GONE);
        } else {
            notesRow.initRow(R.string.TRIPS_NOTES_LABEL, notes);
        }
    }

    private void setHotelPhone() {
        TripPhoneCopyableRow phoneRow = (TripPhoneCopyableRow) findViewById(R.id.trips_event_phone);
        TextView phoneTextView = (TextView) findViewById(R.id.trips_event_place_phone);
        View divider = findViewById(R.id.tripsEventPhoneDivider);
        final String number = hotelDetails.getPlace().getPhoneNumber();
        // Without a number, the copyable row, the call action text and its divider are all hidden.
        if (TextUtils.isEmpty(number)) {
            phoneRow.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            String placeName = hotelDetails.getPlace().getClientLocalizedName();
            // The call label prefers the client-localized place name and falls back to the display
            // name when that is empty.
            if (TextUtils.isEmpty(placeName)) {
                placeName = hotelDetails.getPlace().getDisplayName();
            }
            phoneTextView.setText(getContext().getString(R.string.TRIP_EVENT_DETAIL_CALL_PLACE, placeName));
            // A tap records the contact event before handing the captured number to the dialer.
            phoneTextView.setOnClickListener(v -> {
                TripEventTracking.onContactNumberEvent("event-details", EventType.HOTEL);
                DialerUtil.startDialer(getContext(), number);
            });
            phoneRow.initRow(R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, number);
            phoneRow.setIcon(R.drawable.trips_call_icon);
            phoneRow.setLinkInfo(CopyToClipboardBottomSheet.LinkType.PHONE, null, null);
        }
    }

    private void setHotelWebsite() {
        TripCopyableRow webRow = (TripCopyableRow) findViewById(R.id.trips_event_url);
        String website = hotelDetails.getPlace().getWebsite();
        if (TextUtils.isEmpty(website)) {
            webRow.setVisibility(View.GONE);
            return;
        }
        webRow.initRow(R.string.TRIPS_HOTEL_DETAILS_WEBSITE_LABEL, website);
        webRow.setIcon(R.drawable.trips_link_icon);
        // The URL link type carries the place name and the website along with the row.
        webRow.setLinkInfo(CopyToClipboardBottomSheet.LinkType.URL, hotelDetails.getPlace().getName(), website);
    }

    private void setRoomDescription() {
        TripCopyableRow descriptionRow = (TripCopyableRow) findViewById(R.id.trips_event_description);
        String description = hotelDetails.getRoomDescription();
        if (TextUtils.isEmpty(description)) {
            descriptionRow.setVisibility(View.GONE);
            return;
        }
        descriptionRow.initRow(R.string.TRIPS_EDITING_HOTEL_ROOM_DESCRIPTION_LABEL, description);
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location currentLocation) {
        // Forwards the location fix together with the hotel's place and the hotel event type, so
        // setEventDetails must already have run.
        Place place = hotelDetails.getPlace();
        directionsTaxiLayout.onLocationFetched(currentLocation, place, EventType.HOTEL);
    }

    @Override
    public void setLocationFinder(LocationRequestListener listener) {
        directionsTaxiLayout.setLocationFinder(listener);
    }

    @Override
    public void setTripEventDetails(TripEventDetails eventDetails, final OnClickListener editEventListener) {
        // Only the event id is kept, turned into text by string concatenation.
        this.tripEventId = eventDetails.getTripEventId() + "";
    }

    @Override
    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }

    @Override
    public void setEventDetails(HotelDetails eventDetails) {
        this.hotelDetails = eventDetails;
        Place place = hotelDetails.getPlace();
        // Address setup runs first. The directions and taxi views then get the same place and the
        // hotel event type, and the detail rows follow.
        initPlaceAddress();
        initDirections(place, directionsTaxiLayout, EventType.HOTEL);
        directionsTaxiLayout.initTaxiView(place, EventType.HOTEL);
        initPlaceDetails();

        // The whole place card is hidden only when the name and address are both empty and the
        // place has no coordinates; any one of them keeps it visible.
        if (TextUtils.isEmpty(place.getName()) && TextUtils.isEmpty(place.getRawAddress()) && !TripsMapUtils.hasLatLng(place)) {
            findViewById(R.id.trips_event_place_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.trips_event_place_container).setVisibility(View.VISIBLE);
        }
    }
}
