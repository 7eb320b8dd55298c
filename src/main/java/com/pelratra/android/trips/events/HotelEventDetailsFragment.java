/*
 * Shows a hotel trip event: detail views through an EventDetailsViewManager, a hotel photo sized
 * to the screen, a static map of the hotel's place that opens a full map on tap, and a list of
 * nearby restaurants. setEvent drives all of it once data arrives. The photo and map fetches wait
 * for a global layout of their views, and restaurant results come back later through
 * onOpenTableResponse.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.LocalDateTimes;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.opentable.OpenTableResultsView;
import com.pelratra.android.opentable.OpenTableResponse;
import com.pelratra.android.opentable.OpenTableResponseHandler;
import com.pelratra.android.opentable.OpenTableNetworkFragment;
import com.pelratra.android.placemap.PlaceStaticMap;
import com.pelratra.android.trips.TripsGoogleMapActivity;
import com.pelratra.android.trips.TripsStaticMapActivity;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.events.editing.TripsHotelEventEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.pelratra.android.trips.views.TripsEventBookingEmailsView;
import com.squareup.picasso.Picasso;

import java.time.LocalDate;
import java.time.ZoneOffset;

import java.util.ArrayList;
import org.koin.java.KoinJavaComponent;

public class HotelEventDetailsFragment extends BaseEventDetailsFragment implements OpenTableResponseHandler, LocationRequestListener {

    /**
     * Resolved from Koin; it builds resized image URLs for the hotel photo.
     */
    private final ImageUrlResizer resizeServlet = (ImageUrlResizer) KoinJavaComponent.get(ImageUrlResizer.class);

    private ImageView mapView;
    private ImageView hotelImage;
    private EventDetailsViewManager<HotelDetails> eventViewDelegate;

    /**
     * Builds a static map of the single place and loads the image into mapView with Picasso; the
     * subscription is registered so the fragment can dispose of it.
     */
    private void fetchStaticMap(Context context, final Place place) {
        PlaceStaticMap placeStaticMap = new PlaceStaticMap(mapView);
        placeStaticMap.addPlace(place);
        addSubscription(placeStaticMap.useMapProxy(image -> Picasso.get().load(image).into(mapView)));
    }

    private String getImageResizeUrlForScreenWidth(String originalUrl) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Density is multiplied before the result is cut to an int. With density 2.75 and 360 dp,
        // the width is 990 pixels.
        int screenWidth = (int) (displayMetrics.density * requireActivity().getResources().getConfiguration().screenWidthDp);
        // The height comes from the photo view's measured height, which is why this is only called
        // from a layout callback.
        return resizeServlet.getImageResizeUrl(originalUrl, screenWidth, hotelImage.getMeasuredHeight(), false);
    }

    private void initMapView(final Place place) {
        // A mappable place makes the map visible and tappable and loads the image after layout;
        // any other place hides the map.
        if (TripsMapUtils.isMappable(place)) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(mapView) {
                @Override
                public void onLayout() {
                    fetchStaticMap(getContext(), place);
                }
            });

            mapView.setOnClickListener(view -> startMapActivity(getContext(), place));
            mapView.setVisibility(View.VISIBLE);
        } else {
            mapView.setVisibility(View.GONE);
        }
    }

    private void startMapActivity(Context context, final Place place) {
        final int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // The full Google map opens only when Play services report SUCCESS and the place is
        // mappable; otherwise a static map screen gets a one-place list.
        if (googlePlayServicesAvailable == ConnectionResult.SUCCESS && TripsMapUtils.isMappable(place)) {
            Intent intent = new Intent(getContext(), TripsGoogleMapActivity.class);
            intent.putExtra("Location", place);
            context.startActivity(intent);
        } else {
            ArrayList<Place> locations = new ArrayList<>();
            locations.add(place);
            context.startActivity(TripsStaticMapActivity.newIntent(getContext(), locations));
        }
    }

    private void loadOpenTableRestaurants() {
        HotelDetails hotel = (HotelDetails) tripEventDetails.getEventDetails();
        String hid = hotel.getHid();

        // With no hotel id, no restaurant request is made and the list stays as laid out.
        if (hid == null || hid.isEmpty()) {
            return;
        }

        // The check-in timestamp is read as a UTC date, so the same timestamp gives the same date
        // whatever the device's time zone.
        LocalDate checkinDate = LocalDateTimes.ofMillisInZone(hotel.getCheckinTimestamp(), ZoneOffset.UTC).toLocalDate();

        // addIfMissing attaches the network fragment to the activity's fragment manager, so
        // getActivity must be non-null here.
        OpenTableNetworkFragment.addIfMissing(getActivity().getSupportFragmentManager())
                .loadOpenTableRestaurants(hid, checkinDate);
    }

    public static HotelEventDetailsFragment newInstance(Bundle arguments) {
        final HotelEventDetailsFragment fragment = new HotelEventDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void editEvent() {
        TripsHotelEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }

    @Override
    public void findViews() {
        // Unlike the flight fragment, this does not call super and sets the shared base fields
        // itself.
        progressContainer = findViewById(R.id.progress_container);
        eventDetailViewContainer = findViewById(R.id.trips_event_details_container);
        mapView = (ImageView) findViewById(R.id.trips_hotel_place_map_view);
        bookingEmailsContainer = (TripsEventBookingEmailsView) findViewById(R.id.tripsBookingEmailsContainer);
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public void inflateViewStub(ViewStub stub) {
        stub.setLayoutResource(R.layout.trips_hotel_event_detail_layout);
        stub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);
        eventViewDelegate.restoreSavedInstance(savedInstanceState);

        // The photo view is looked up here rather than in findViews, after the delegate is bound.
        hotelImage = (ImageView) findViewById(R.id.hotelImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.trips_hotel_event_details_fragment, container, false);
        inflateViewStub((ViewStub) findViewById(R.id.eventViewStub));
        findViews();
        initView(savedInstanceState);
        scrollToTheBookingEmailsViewIfNeeded();

        return mRootView;
    }

    @Override
    public void onOpenTableResponse(OpenTableResponse openTableResponse) {
        OpenTableResultsView view = (OpenTableResultsView) findViewById(R.id.openTableContainer);
        view.setTrackingLabel("trip-event");
        view.setData(openTableResponse);
        // The list is shown only when the response reports at least one restaurant.
        view.setVisibility(openTableResponse.getTotalRestaurants() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public HotelDetails getEventDetails() {
        return (HotelDetails) tripEventDetails.getEventDetails();
    }

    @Override
    public void setEvent(TripEventDetails data) {
        super.setEvent(data);

        final HotelDetails hotelDetails = (HotelDetails) data.getEventDetails();

        eventViewDelegate.showEventDetails(data, hotelDetails, onTopBookingReceiptViewClickListener);

        // Restaurants are requested only when online; offline, the step is skipped silently.
        doIfOnlineOrIgnore(HotelEventDetailsFragment.this::loadOpenTableRestaurants);

        final ImageView hotelImageView = (ImageView) findViewById(R.id.hotelImage);
        // A null or empty URL hides the photo instead of loading it.
        if (!TextUtils.isEmpty(hotelDetails.getHotelImageURL())) {
            final String originalUrl = hotelDetails.getHotelImageURL();
            hotelImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(hotelImage) {
                @Override
                public void onLayout() {
                    // The layout callback can run after the fragment has left its activity;
                    // skipping it then avoids requireActivity throwing inside
                    // getImageResizeUrlForScreenWidth.
                    if (getActivity() != null) {
                        final String imageResizeUrl = getImageResizeUrlForScreenWidth(originalUrl);
                        ImageUtils.loadImageAsync(getContext(), hotelImageView, imageResizeUrl);
                    }
                }
            });
            hotelImage.setVisibility(View.VISIBLE);
        } else {
            hotelImage.setVisibility(View.GONE);
        }

        // The map is set up after the photo, so a hotel without a mappable place still shows its
        // photo and details.
        initMapView(hotelDetails.getPlace());

        setupLocationFinder();
    }

}
