/*
 * Shows the pickup and optional drop-off agency of a car rental result: static map thumbnails,
 * pickup and drop-off date-times, addresses and a directions link. Callers pass a search request,
 * the two locations and result identifiers to configure, which stores them and runs updateUi.
 * updateUi fills maps, date-times and addresses only when a pickup location exists, and otherwise
 * hides the whole layout. Tapping a thumbnail goes through MapOpenClickListener, which chooses a
 * static map, a native map or a popup offering Google and Naver, based on map readiness, feature
 * flags and country codes. The configured values are copied into SavedState and replayed through
 * configure on restore.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelratra.android.appbase.MapLaunchers;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.maps.googlenative.CarAgencyNativeMapActivity;
import com.pelratra.android.maps.googlestatic.CarAgencyStaticMapActivity;
import com.pelratra.android.maps.googlestatic.MarkerStaticMapTarget;
import com.pelratra.android.streamingsearch.model.car.CarAgencyLocation;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.tracking.analytics2.CarSearchDetailsTracker;

import org.koin.java.KoinJavaComponent;

public class CarAgencyLocationsLayout extends LinearLayout {

    /**
     * Compared case-insensitively against each location's country code, so "kr" and "KR" both
     * enable the Naver option.
     */
    private static final String KOREAN_COUNTRY_CODE = "KR";

    private final ImageView pickupMapView;
    private final ImageView dropoffMapView;
    private final TextView pickupDateTimeView;
    private final TextView dropoffDateTimeView;
    private final TextView pickupLocationTypeView;
    private final TextView pickupAddressView;
    private final TextView pickupCityView;
    private final View dropoffAddressWrapper;
    private final TextView dropoffLocationTypeView;
    private final TextView dropoffAddressView;
    private final TextView dropoffCityView;
    private final View getDirectionsView;

    /**
     * Starts as an empty request. configure replaces it with whatever the caller passes, and
     * fillDateTimes reads the pickup and drop-off dates and times from it.
     */
    private StreamingCarSearchRequest request;
    private CarAgencyLocation pickupLocation;
    /**
     * Null when there is no separate drop-off, either because the caller passed null or because
     * configure cleared it after matching the pickup coordinates. Null hides the drop-off map, the
     * drop-off address block and the directions link.
     */
    private CarAgencyLocation dropOffLocation;
    /**
     * Not used for display here; passed unchanged to the full-screen map activities along with
     * resultId.
     */
    private Integer resultPosition;
    private String resultId;

    /**
     * One instance is built per thumbnail in fillMap, bound to that thumbnail's location and title
     * string, while reading the layout's shared location fields to decide on Naver.
     */
    private class MapOpenClickListener implements View.OnClickListener {

        private final CarAgencyLocation location;
        private final int titleResId;

        public MapOpenClickListener(CarAgencyLocation location, int titleResId) {
            this.location = location;
            this.titleResId = titleResId;
        }

        private StreamingCarResultDetailsActivity getActivity(Context context) {
            return ContextUtils.castContextTo(context, StreamingCarResultDetailsActivity.class);
        }

        /**
         * Unlike the static map, the native map also receives the address and the Naver flag.
         */
        private void launchDynamicMap(Context context,
                                      boolean isNaverAvailable) {
            CarAgencyNativeMapActivity.showFullScreenMapActivity(context, location.getCoordinates(), titleResId, location.getAddress(),
                    resultPosition, resultId, isNaverAvailable);
        }

        private void launchStaticMap(Context context) {
            CarAgencyStaticMapActivity.showFullScreenMapActivity(context, location.getCoordinates(), titleResId, resultPosition, resultId);
        }

        /**
         * Reached only when Google maps are ready and Naver is available. The Google entry opens
         * the native map with the flag false, and the Naver entry opens it with the flag true.
         */
        private void showMapImplementationsPopup(View view) {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);

            Menu menu = popupMenu.getMenu();
            menu.add(R.string.MAP_OPTION_GOOGLE).setOnMenuItemClickListener(menuItem -> {
                launchDynamicMap(view.getContext(), false);
                return true;
            });
            menu.add(R.string.MAP_OPTION_NAVER).setOnMenuItemClickListener(menuItem -> {
                launchDynamicMap(view.getContext(), true);
                return true;
            });

            popupMenu.show();
        }

        @Override
        public void onClick(View view) {
            StreamingCarResultDetailsActivity activity = getActivity(view.getContext());
            boolean googleMapsReady = activity.isGoogleMapsReady();

            // Naver maps are offered only when enabled and one of the locations is in Korea
            boolean isNaverAvailable = false;
            // Both the config feature flag and the currently selected server must allow Naver. A
            // null location or a null country code counts as not Korean, so an unset drop-off
            // never enables it on its own.
            if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Naver_Maps() &&
                    ((ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class)).getSelectedServer().isNaverMapsAllowed()) {
                isNaverAvailable = ((pickupLocation != null) && (pickupLocation.getCountryCode() != null) && pickupLocation.getCountryCode().equalsIgnoreCase(KOREAN_COUNTRY_CODE))
                        || ((dropOffLocation != null) && (dropOffLocation.getCountryCode() != null) && dropOffLocation.getCountryCode().equalsIgnoreCase(KOREAN_COUNTRY_CODE));
            }
            // Three outcomes. Neither option gives the static map, and both give the chooser
            // popup. Exactly one gives the native map with the flag: Google ready without Naver
            // passes false, and Naver without Google ready passes true.
            if (!googleMapsReady && !isNaverAvailable) {
                launchStaticMap(view.getContext());
            } else if (googleMapsReady && isNaverAvailable) {
                showMapImplementationsPopup(view);
            } else {
                launchDynamicMap(view.getContext(), isNaverAvailable);
            }

            // Tracked after every branch, including when only the popup is shown and no map has
            // been chosen yet.
            CarSearchDetailsTracker.onMapClick();
        }
    }

    /**
     * Inflates the child layout into this vertical LinearLayout and caches its views. No UI is
     * filled here, so the inflated defaults remain until configure runs.
     */
    public CarAgencyLocationsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.streamingsearch_cars_details_locationslayout, this);
        pickupMapView = findViewById(R.id.pickupMap);
        dropoffMapView = findViewById(R.id.dropoffMap);
        pickupDateTimeView = findViewById(R.id.pickupDateTime);
        dropoffDateTimeView = findViewById(R.id.dropoffDateTime);
        pickupLocationTypeView = findViewById(R.id.pickupLocationType);
        pickupAddressView = findViewById(R.id.pickupAddress);
        pickupCityView = findViewById(R.id.pickupCity);
        dropoffAddressWrapper = findViewById(R.id.dropoffAddressWrapper);
        dropoffLocationTypeView = findViewById(R.id.dropoffLocationType);
        dropoffAddressView = findViewById(R.id.dropoffAddress);
        dropoffCityView = findViewById(R.id.dropoffCity);
        getDirectionsView = findViewById(R.id.getDirections);
        request = new StreamingCarSearchRequest();
        pickupLocation = null;
        dropOffLocation = null;
        resultPosition = null;
        resultId = null;
    }

    /**
     * Requires a non-null pickupLocation, which updateUi guarantees. Pickup fields are always
     * filled, and the drop-off block and directions link depend on dropOffLocation.
     */
    private void fillAddresses() {
        Context context = getContext();

        String pickupDisplayText = pickupLocation.getDisplayText(context);
        pickupLocationTypeView.setText(pickupDisplayText);
        pickupAddressView.setText(pickupLocation.getAddress());
        pickupCityView.setText(pickupLocation.getCity());

        if (dropOffLocation != null) {
            String dropoffDisplayText = dropOffLocation.getDisplayText(context);
            dropoffLocationTypeView.setText(dropoffDisplayText);
            dropoffAddressView.setText(dropOffLocation.getAddress());
            dropoffCityView.setText(dropOffLocation.getCity());

            dropoffAddressWrapper.setVisibility(View.VISIBLE);
            // Builds a directions route from pickup to drop-off coordinates. When no intent is
            // returned, the link is hidden rather than left clickable.
            Intent directionsIntent = MapLaunchers.getLaunchDirectionsIntent(getContext(),
                    new LatLng(pickupLocation.getCoordinates().getLatitude(), pickupLocation.getCoordinates().getLongitude()),
                    new LatLng(dropOffLocation.getCoordinates().getLatitude(), dropOffLocation.getCoordinates().getLongitude()));
            if (directionsIntent != null) {
                // The listener captures the intent built now, so each configure call rebuilds it
                // for the new pair of locations.
                getDirectionsView.setOnClickListener(view -> context.startActivity(directionsIntent));
                getDirectionsView.setVisibility(View.VISIBLE);
            } else {
                getDirectionsView.setVisibility(View.GONE);
            }
        } else {
            dropoffAddressWrapper.setVisibility(View.GONE);
            getDirectionsView.setVisibility(View.GONE);
        }
    }

    /**
     * Both date-times come from the request, not the locations, so the drop-off time is shown even
     * when the drop-off location was cleared as identical to the pickup.
     */
    private void fillDateTimes() {
        String pickupDateTime = DateTimeUtils.formatDateTimeCars(getContext(), request.getPickupDate(), request.getPickupTime());
        pickupDateTimeView.setText(pickupDateTime);

        String dropoffDateTime = DateTimeUtils.formatDateTimeCars(getContext(), request.getDropoffDate(), request.getDropoffTime());
        dropoffDateTimeView.setText(dropoffDateTime);
    }

    /**
     * The static map target is registered as a global layout listener, so its work runs on layout
     * passes rather than immediately. The click listener opens the full map for the same location.
     */
    private void fillMap(ImageView imageView, CarAgencyLocation location, int titleResId, String markerUrl) {
        MarkerStaticMapTarget target = new MarkerStaticMapTarget(imageView, location.getCoordinates(), markerUrl, 13);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(target);
        imageView.setOnClickListener(new MapOpenClickListener(location, titleResId));
    }

    private void fillMaps() {
        // The boolean selects the marker style: true for the pickup marker, false for the drop-off
        // marker.
        String markerUrl = CarAgencyStaticMapActivity.getMarkerUrl(getContext(), true);
        fillMap(pickupMapView, pickupLocation, R.string.CAR_DETAIL_PICK_LABEL, markerUrl);

        if (dropOffLocation != null) {
            markerUrl = CarAgencyStaticMapActivity.getMarkerUrl(getContext(), false);
            fillMap(dropoffMapView, dropOffLocation, R.string.CAR_DETAIL_DROP_LABEL, markerUrl);
            dropoffMapView.setVisibility(View.VISIBLE);
        } else {
            dropoffMapView.setVisibility(View.GONE);
        }
    }

    /**
     * Filling runs only with a pickup location, because every fill method dereferences it.
     */
    private void updateUi() {
        if (pickupLocation != null) {
            fillMaps();
            fillDateTimes();
            fillAddresses();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point; calling it again fully refreshes the UI. A null pickupLocation hides the
     * whole layout whatever the other arguments are.
     */
    public void configure(StreamingCarSearchRequest request, CarAgencyLocation pickupLocation, CarAgencyLocation dropOffLocation,
                          Integer resultPosition, String resultId) {
        this.request = request;
        this.pickupLocation = pickupLocation;
        this.dropOffLocation = dropOffLocation;
        // a drop-off at the pickup coordinates is shown as a single location
        if (pickupLocation != null && dropOffLocation != null) {
            // The cleared value is what SavedState later stores, so a restored layout stays
            // collapsed to one location. For example, pickup and drop-off at the same airport
            // counter give one map and no directions link.
            if (pickupLocation.getCoordinates().equals(dropOffLocation.getCoordinates())) {
                this.dropOffLocation = null;
            }
        }
        this.resultPosition = resultPosition;
        this.resultId = resultId;
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only SavedState produced by onSaveInstanceState is unpacked. The super state is restored
        // first, then configure re-runs the full UI fill with the saved values.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            configure(savedState.request, savedState.pickupLocation, savedState.dropOffLocation, savedState.resultPosition, savedState.resultId);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Captures the layout's fields by reference at save time. The Parcel constructor and
     * writeToParcel must keep the same order.
     */
    private static class SavedState extends BaseSavedState {

        private final StreamingCarSearchRequest request;
        private final CarAgencyLocation pickupLocation;
        private final CarAgencyLocation dropOffLocation;
        private final Integer resultPosition;
        private final String resultId;

        private SavedState(Parcelable superState, CarAgencyLocationsLayout layout) {
            super(superState);
            request = layout.request;
            pickupLocation = layout.pickupLocation;
            dropOffLocation = layout.dropOffLocation;
            resultPosition = layout.resultPosition;
            resultId = layout.resultId;
        }

        private SavedState(Parcel in) {
            super(in);
            // Read order mirrors writeToParcel: request, pickup, drop-off, position, id. A null
            // request is read back as an empty request.
            StreamingCarSearchRequest readRequest = ParcelUtils.readParcelable(in, StreamingCarSearchRequest.CREATOR);
            request = readRequest == null ? new StreamingCarSearchRequest() : readRequest;
            pickupLocation = ParcelUtils.readParcelable(in, CarAgencyLocation.CREATOR);
            dropOffLocation = ParcelUtils.readParcelable(in, CarAgencyLocation.CREATOR);
            resultPosition = ParcelUtils.readInteger(in);
            resultId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, request, flags);
            ParcelUtils.writeParcelable(out, pickupLocation, flags);
            ParcelUtils.writeParcelable(out, dropOffLocation, flags);
            ParcelUtils.writeInteger(out, resultPosition);
            out.writeString(resultId);
        }

        /**
         * Android finds this field by the name CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

}
