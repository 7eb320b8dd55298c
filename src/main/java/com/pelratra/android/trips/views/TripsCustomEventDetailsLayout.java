/*
 * Renders the details of a custom trip event. setEventDetails stores the event and, when it has a
 * place, fills in the static map preview, the name and address, the directions and taxi section,
 * and the start time, end time, website, phone and notes rows; each row hides itself when its
 * value is empty or zero. The helpers read the stored customEventDetails without a null check, so
 * none may run before setEventDetails. Location callbacks from the base view are passed to the
 * DirectionsTaxiLayout, with the event's place where it needs one. Tapping the map opens an
 * interactive map when Google Play services is available, and a static map screen otherwise.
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
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet.LinkType;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.placemap.PlaceStaticMap;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TripsCustomEventDetailsLayout extends BaseEventDetailsView<CustomEventDetails> {

    /**
     * Looked up once from the inflated layout. All four location callbacks hand their work to it.
     */
    private final DirectionsTaxiLayout directionsTaxiLayout;
    /**
     * Null until setEventDetails stores it. The helpers and onLocationFetched dereference it
     * directly, so calling them earlier throws a NullPointerException.
     */
    private CustomEventDetails customEventDetails;

    public TripsCustomEventDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the content into this view itself, so the findViewById calls here and in the
        // helpers search its inflated children.
        LinearLayout.inflate(context, R.layout.trips_custom_event_detail_layout_content, this);

        directionsTaxiLayout = findViewById(R.id.directionsTaxiLayout);
    }

    /**
     * Binds a PlaceStaticMap to the ImageView and adds the event's one place. The image URL handed
     * back through the proxy callback is then loaded into that same view with Picasso.
     */
    private void fetchStaticMap(final ImageView mapView) {
        final PlaceStaticMap staticMap = new PlaceStaticMap(mapView);
        staticMap.addPlace(customEventDetails.getPlace());
        staticMap.useMapProxy(url -> Picasso.get().load(url).into(mapView));
    }

    private void initMapView() {
        final Place place = customEventDetails.getPlace();
        ImageView mapView = findViewById(R.id.trips_event_place_map_view);
        // Only a mappable place gets a preview and a click handler. Otherwise the view is set to
        // GONE so it takes no space.
        if (TripsMapUtils.isMappable(place)) {
            // The fetch waits for the ViewLayoutListener callback instead of running now, so the
            // image is requested once the ImageView has gone through layout.
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(mapView) {
                @Override
                public void onLayout() {
                    fetchStaticMap(mapView);
                }
            });
            mapView.setOnClickListener(v -> startMapActivity());
            mapView.setVisibility(VISIBLE);
        } else {
            mapView.setVisibility(GONE);
        }
    }

    /**
     * The name and address rows are set or hidden separately, and only the address row gets
     * long-press copying.
     */
    private void initPlaceAddress(String name, String address) {
        TextView nameView = findViewById(R.id.trips_event_name);
        TextView addressView = findViewById(R.id.trips_event_address);

        TextViewUtils.setTextOrMakeGone(nameView, name);
        TextViewUtils.setTextOrMakeGone(addressView, address);
        TripViewUtils.makeTextCopyableOnLongPress(addressView);
    }

    /**
     * The five rows are filled first because each one may switch itself to GONE. The divider
     * visibilities over the information layout are recomputed only after that, so they see the
     * final row states.
     */
    private void initPlaceDetails() {
        setStartTime();
        setEndTime();
        setPlaceWebsite();
        setPlacePhone();
        setEventNote();

        TripViewUtils.updateCardViewDividerVisibilities((ViewGroup) findViewById(R.id.event_place_information_layout));
    }

    private void setEndTime() {
        final TripCopyableRow endTimeRow = findViewById(R.id.trips_event_end_time);

        final long endTimestamp = customEventDetails.getEndTimestamp();
        // A zero timestamp counts as no end time, and the row is hidden.
        if (endTimestamp == 0) {
            endTimeRow.setVisibility(GONE);
        } else {
            final String timeZoneId = customEventDetails.getPlace().getTimeZoneIdForDisplay();

            final String endTimeLabel;
            // With no display time zone the label has no zone part. Otherwise the short zone name
            // is worked out at endTimestamp and put into the label.
            if (timeZoneId == null) {
                endTimeLabel = getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_WITHOUT_TIMEZONE_LABEL);
            } else {
                endTimeLabel = getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_END_TIME_TIMEZONE_LABEL,
                        TripTimeFormatter.getShortTimeZoneName(timeZoneId, endTimestamp));
            }

            // The start timestamp goes in as the second argument. This mirrors setStartTime, which
            // passes the end timestamp, so the formatter always gets the event's other time as
            // well.
            endTimeRow.initRow(endTimeLabel, TripCalendarUtils.getFormattedTime(endTimestamp, customEventDetails.getStartTimestamp(), getContext()));
        }
    }

    private void setEventNote() {
        final TripCopyableRow notesRow = findViewById(R.id.trips_event_notes);

        final String notes = customEventDetails.getNotes();
        if (TextUtils.isEmpty(notes)) {
            notesRow.setVisibility(GONE);
        } else {
            notesRow.initRow(R.string.TRIPS_NOTES_LABEL, notes);
        }
    }

    private void setPlacePhone() {
        final String phoneNumber = customEventDetails.getPlace().getPhoneNumber();
        final TripPhoneCopyableRow phoneRow = findViewById(R.id.trips_event_phone);
        final TextView callPlace = findViewById(R.id.trips_event_place_phone);
        final View divider = findViewById(R.id.tripsEventPhoneDivider);
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneRow.setVisibility(GONE);
            callPlace.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else {
            // Only restaurant events show the extra call button and its divider. Other event types
            // show just the phone row.
            if (EventType.RESTAURANT == customEventDetails.getType()) {
                callPlace.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);
                String clientLocalizedName = customEventDetails.getPlace().getClientLocalizedName();
                // Uses the client-localized name when it is non-empty, and the display name when
                // it is null or empty.
                String displayName = TextUtils.isEmpty(clientLocalizedName) ? customEventDetails.getPlace().getDisplayName() : clientLocalizedName;
                callPlace.setText(getContext().getString(R.string.TRIP_EVENT_DETAIL_CALL_PLACE, displayName));
                callPlace.setOnClickListener(v -> {
                    // Records the tap for the "event-details" screen with type CUSTOM_EVENT, then
                    // opens the dialer with the raw phone number.
                    TripEventTracking.onContactNumberEvent("event-details", EventType.CUSTOM_EVENT);
                    DialerUtil.startDialer(getContext(), phoneNumber);
                });
            } else {
                callPlace.setVisibility(GONE);
                divider.setVisibility(GONE);
            }
            phoneRow.initRow(R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL, phoneNumber);
            phoneRow.setIcon(R.drawable.trips_call_icon);
            // The phone link gets null for both trailing arguments. The website row passes the
            // place name and URL in those places.
            phoneRow.setLinkInfo(LinkType.PHONE, null, null);
        }
    }

    private void setPlaceWebsite() {
        final TripCopyableRow websiteCopyableRow = findViewById(R.id.trips_event_url);
        final String websiteUrl = customEventDetails.getPlace().getWebsite();

        if (TextUtils.isEmpty(websiteUrl)) {
            websiteCopyableRow.setVisibility(GONE);
        } else {
            websiteCopyableRow.initRow(R.string.TRIPS_HOTEL_DETAILS_WEBSITE_LABEL, websiteUrl);
            websiteCopyableRow.setIcon(R.drawable.trips_link_icon);
            websiteCopyableRow.setLinkInfo(LinkType.URL, customEventDetails.getPlace().getName(), websiteUrl);
        }
    }

    private void setStartTime() {
        final TripCopyableRow startTimeRow = findViewById(R.id.trips_event_start_time);

        final long startTimestamp = customEventDetails.getStartTimestamp();
        // As in setEndTime, a zero timestamp hides the row.
        if (startTimestamp == 0) {
            startTimeRow.setVisibility(GONE);
        } else {
            final String timeZoneId = customEventDetails.getPlace().getTimeZoneIdForDisplay();

            final String startTimeLabel;
            if (timeZoneId == null) {
                startTimeLabel = getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_WITHOUT_TIMEZONE_LABEL);
            } else {
                startTimeLabel = getContext().getString(R.string.TRIPS_CUSTOM_EVENT_DETAILS_START_TIME_TIMEZONE_LABEL,
                        TripTimeFormatter.getShortTimeZoneName(timeZoneId, startTimestamp));
            }

            startTimeRow.initRow(startTimeLabel, TripCalendarUtils.getFormattedTime(startTimestamp, customEventDetails.getEndTimestamp(), getContext()));
        }
    }

    private void startMapActivity() {
        Context context = getContext();
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int playServiceResult = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Play services is checked at tap time. If it is available and the place is mappable, the
        // place goes into the "Location" extra of TripsGoogleMapActivity. In every other case a
        // one-element place list opens TripsStaticMapActivity.
        if (playServiceResult == ConnectionResult.SUCCESS && TripsMapUtils.isMappable(customEventDetails.getPlace())) {
            Intent mapActivity = new Intent(context, TripsGoogleMapActivity.class);
            mapActivity.putExtra("Location", customEventDetails.getPlace());
            context.startActivity(mapActivity);
        } else {
            ArrayList<Place> places = new ArrayList<>();
            places.add(customEventDetails.getPlace());
            context.startActivity(TripsStaticMapActivity.newIntent(context, places));
        }
    }

    @Override
    public void hideLoadingLocation() {
        directionsTaxiLayout.hideLoadingLocation();
    }

    @Override
    public void onLocationFetched(Location location) {
        // Passes the fetched device location to the directions section together with this event's
        // place and the CUSTOM_EVENT type.
        final Place place = customEventDetails.getPlace();
        directionsTaxiLayout.onLocationFetched(location, place, EventType.CUSTOM_EVENT);
    }

    @Override
    public void setLocationFinder(LocationRequestListener locationFinder) {
        directionsTaxiLayout.setLocationFinder(locationFinder);
    }

    @Override
    public void showLoadingLocation() {
        directionsTaxiLayout.showLoadingLocation();
    }

    @Override
    public void setEventDetails(CustomEventDetails eventDetails) {
        // Stored first because every init helper reads the field instead of taking the event as a
        // parameter.
        this.customEventDetails = eventDetails;
        final Place place = customEventDetails.getPlace();

        // With a null place no section is set up, and the views keep their inflated state; only
        // the container visibility below is decided.
        if (place != null) {
            initMapView();
            initPlaceAddress(place.getName(), place.getRawAddress());
            initDirections(place, directionsTaxiLayout, EventType.CUSTOM_EVENT);
            directionsTaxiLayout.initTaxiView(place, EventType.CUSTOM_EVENT);
            initPlaceDetails();
        }

        // The place container is shown when the place has a name, a raw address or coordinates.
        // For example, a place with coordinates but an empty name and address still shows the
        // container, while a null place, or a place with none of the three, hides it.
        if (place != null && (!TextUtils.isEmpty(place.getName()) || !TextUtils.isEmpty(place.getRawAddress()) || TripsMapUtils.hasLatLng(place))) {
            findViewById(R.id.trips_event_place_container).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.trips_event_place_container).setVisibility(GONE);
        }
    }

}
