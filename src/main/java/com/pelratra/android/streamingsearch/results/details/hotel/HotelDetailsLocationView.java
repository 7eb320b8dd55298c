/*
 * Shows the location section of a hotel's details screen: the address, a travel-time line, one
 * contact link and a map thumbnail that opens a full-screen map. Data arrives through
 * readModularResponse (address, contacts, coordinates, country) and readDetailsResponse (whether
 * providers exist), and both end in updateUi, which redraws every sub-view from the stored fields.
 * Travel time is fetched asynchronously once both the hotel and the user coordinates are known;
 * whichever of them arrives second starts fetchDirections, and the text is written to duration on
 * the main scheduler. For Korean hotels, when the feature flag and the selected server allow it,
 * the map is a Naver static image or a Naver fragment; otherwise it is a Google static map target,
 * and the fragment path needs setFragmentManager to be called before the responses. Field values
 * survive view recreation through SavedState, and onDestroy cancels pending requests.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.MapLaunchers;
import com.pelratra.android.appbase.NaverMaps;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.location.LocationConverter;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.MapFacade;
import com.pelratra.android.core.map.MarkerIcon;
import com.pelratra.android.core.map.MapMarkerOptions;
import com.pelratra.android.core.map.impl.NaverMapImpl;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.LatLngParcelables;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.util.UrlUtil;
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource;
import com.pelratra.android.mappins.RouteDistanceHelper;
import com.pelratra.android.signedmaps.MapsHelper;
import com.pelratra.android.googlemaps.api.MapsServiceFactory;
import com.pelratra.android.maps.api.model.TextValuePair;
import com.pelratra.android.maps.api.model.TravelMode;
import com.pelratra.android.maps.googlenative.HotelNativeMapActivity;
import com.pelratra.android.maps.googlestatic.HotelStaticMapActivity;
import com.pelratra.android.maps.googlestatic.MarkerStaticMapTarget;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularOverview;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.tracking.analytics2.HotelSearchDetailsTracker;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class HotelDetailsLocationView extends LinearLayout {
    /**
     * Tag used to find the Naver mini map fragment inside mapThumbnailContainer, so a repeated
     * update replaces the earlier fragment instead of stacking another one.
     */
    private static final String MINI_MAP_FRAGMENT_TAG = "HotelDetailsLocationView.MINI_MAP_FRAGMENT_TAG";
    /**
     * Compared case-insensitively with the overview's country code, so both "kr" and "KR" set
     * isKoreanLocation.
     */
    private static final String KOREAN_COUNTRY_CODE = "KR";
    private String name;
    private String localName;
    private String address;
    /**
     * Formatted travel-time text produced by fetchDirections. It is an empty string when no route
     * qualifies, and it is saved and restored with the view.
     */
    private String duration;
    private String phone;
    private String url;
    private String urlHash;
    private LatLng hotelLocation;
    /**
     * True when the details response lists at least one provider; while true, neither the phone
     * nor the website link is shown.
     */
    private boolean providersAvailable;
    private String resultId = null;
    private Integer vestigoResultPosition = null;
    private VestigoStayResultDetailsTapSource tapSource = null;
    /**
     * Last user position received. New fixes are compared with it so that the same position does
     * not start another distance query.
     */
    private LatLng currentLocation;
    private final TextView addressText;
    private final View directionsLayout;
    private final TextView durationText;
    private final TextView phoneText;
    private final TextView websiteText;
    private final FrameLayout mapThumbnailContainer;
    private final ImageView mapThumbnail;
    /**
     * Created lazily by getGoogleMapsApiService on the first distance query and reused afterwards.
     */
    private transient MapsHelper googleMapsApiService;

    private final LocalizedStrings i18NUtils = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);

    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    private final FlavorChecker buildConfigHelper = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);

    private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);

    private final ServerSelectionStore serversRepository = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);

    private final NaverMaps naverMapsLauncher = (NaverMaps) KoinJavaComponent.get(NaverMaps.class);

    private final MapStyleApplier darkModeStyleHelper = (MapStyleApplier) KoinJavaComponent.get(MapStyleApplier.class);

    /**
     * Holds the distance-matrix subscriptions so that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Needed only for the Naver mini map fragment. It is null until setFragmentManager is called
     * and again after onDestroy; while null, every fragment step is skipped.
     */
    private FragmentManager fragmentManager = null;
    /**
     * One of the three conditions, together with the feature flag and the server permission, that
     * select Naver maps over Google maps.
     */
    private boolean isKoreanLocation;

    public HotelDetailsLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the parent attaches the layout, so the findViewById lookups
        // below find the children.
        View root = LinearLayout.inflate(context, R.layout.streamingsearch_hotels_details_location_view_layout, this);

        setupLayout();

        addressText = root.findViewById(R.id.hotelAddress);
        directionsLayout = root.findViewById(R.id.directionsLayout);
        durationText = root.findViewById(R.id.duration);
        phoneText = root.findViewById(R.id.hotelPhone);
        websiteText = root.findViewById(R.id.hotelWebsite);
        mapThumbnailContainer = root.findViewById(R.id.mapThumbnailContainer);
        mapThumbnail = root.findViewById(R.id.mapThumbnail);
    }

    /*
     * Public API
     */

    public void onDestroy() {
        // Clearing the manager stops later map updates from touching fragments. After dispose, a
        // CompositeDisposable disposes any subscription added to it at once, so a late
        // fetchDirections cannot update the view.
        fragmentManager = null;
        disposables.dispose();
    }

    /**
     * When the location is fetched look for directions.
     *
     * @param currentLocation The current position, or null.
     */
    public void onLocationFetched(Location currentLocation) {
        // A null fix is ignored, and the previous currentLocation stays.
        if (currentLocation != null) {
            LatLng newCurrentLocation = LocationConverter.toLatLng(currentLocation);
            // A query starts only when hotel coordinates are already known and the fix differs
            // from the stored one by EqualityUtils.eq. If the hotel is not known yet,
            // readModularResponse starts the query instead.
            boolean shouldFetchDirections = hotelLocation != null && !EqualityUtils.eq(this.currentLocation, newCurrentLocation);
            this.currentLocation = newCurrentLocation;
            if (shouldFetchDirections) {
                fetchDirections();
            }
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void readDetailsResponse(HotelDetailsResponse response) {
        // A null response, a null provider list or an empty provider list all give false.
        providersAvailable = (response != null && response.getProviders() != null && response.getProviders().size() > 0);
        updateUi();
    }

    public void readModularResponse(HotelModularResponse response) {
        // A null or unsuccessful response leaves every field and the UI unchanged.
        if (response != null && response.isSuccessful()) {
            HotelModularOverview overview = response.getOverview();
            address = overview.getDisplayAddress();
            name = overview.getName();
            localName = overview.getLocalName();
            phone = overview.getPhone();
            url = overview.getUrl();
            urlHash = overview.getUrlHash();
            String countryCode = overview.getCountryCode();
            isKoreanLocation = countryCode != null && countryCode.equalsIgnoreCase(KOREAN_COUNTRY_CODE);
            // Coordinates are taken only while none is stored. The first successful response, or a
            // restored state, therefore fixes the hotel location, and later responses do not move
            // it.
            if (hotelLocation == null) {
                LatLng newHotelLocation = overview.getLatLng();
                boolean locationChanged = !EqualityUtils.eq(hotelLocation, newHotelLocation);
                // This branch starts directions when the user location arrived first; in the
                // opposite order, onLocationFetched starts them.
                boolean shouldFetchDirections = locationChanged && currentLocation != null;
                hotelLocation = newHotelLocation;
                if (shouldFetchDirections) {
                    fetchDirections();
                }
            }
            updateUi();
        }
    }

    /**
     * These values are only stored, passed on to the full-screen map activities when the map is
     * tapped, and kept in SavedState.
     */
    public void setVestigoTapReference(Integer vestigoResultPosition, String resultId, VestigoStayResultDetailsTapSource tapSource) {
        this.vestigoResultPosition = vestigoResultPosition;
        this.resultId = resultId;
        this.tapSource = tapSource;
    }

    /*
     * Private utility methods
     */

    private void setupLayout() {
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each step reads only the fields, so the whole refresh can safely run again after any input
     * or a restore.
     */
    private void updateUi() {
        updateAddressView();
        updateDurationView();
        updateDirectionsView();
        updateContactViews();
        updateMapView();
    }

    private void updateAddressView() {
        addressText.setText(i18NUtils.getBidirectionalText(address));
    }

    private void updateDurationView() {
        TextViewUtils.setTextOrMakeGone(durationText, duration);
    }

    /**
     * The directions entry appears only once coordinates are known, because the click handler
     * passes hotelLocation to the map launchers.
     */
    private void updateDirectionsView() {
        if (hotelLocation != null) {
            directionsLayout.setOnClickListener(this::onDirectionsLayoutClick);
            directionsLayout.setVisibility(VISIBLE);
        } else {
            directionsLayout.setVisibility(GONE);
        }
    }

    private void updateContactViews() {
        // Both links are hidden first, so at most one shows: the phone wins over the website when
        // both qualify.
        phoneText.setVisibility(GONE);
        websiteText.setVisibility(GONE);
        // The phone needs text, no providers, and a false result from the flavor check. For
        // example, a phone and a url with no providers show only the phone.
        if (StringUtils.hasText(phone) && !providersAvailable && !buildConfigHelper.isHotelscombined()) {
            phoneText.setText(i18NUtils.getBidirectionalText(phone));
            phoneText.setOnClickListener(view -> getHotelDetailsHost().onPhoneClick(phone));
            phoneText.setVisibility(VISIBLE);
        } else if (StringUtils.hasText(url) && StringUtils.hasText(urlHash) && !providersAvailable) {
            websiteText.setText(UrlUtil.getDomain(url));
            websiteText.setOnClickListener(view -> getHotelDetailsHost().onUrlClick(false, url, urlHash));
            websiteText.setVisibility(VISIBLE);
        }
    }

    private void updateMapView() {
        if (hotelLocation != null) {
            // The same three-part condition appears in onDirectionsLayoutClick and
            // MapClickListener.
            boolean isNaverMapsOn = appConfig.Feature_Naver_Maps()
                    && serversRepository.getSelectedServer().isNaverMapsAllowed()
                    && isKoreanLocation;
            // Without a fragment manager, even Korean hotels fall through to the Google static
            // path below.
            if (isNaverMapsOn && fragmentManager != null) {
                mapThumbnailContainer.setOnClickListener(new MapClickListener());
                if (appConfig.Feature_Naver_SDP_Static_Minimap()) {
                    // Any earlier mini map fragment is removed so that it does not sit over the
                    // static image in the same container.
                    removeMiniMapFragment();
                    // The client id and the static-map secret are read from string resources and
                    // passed together as the authorization pair.
                    kotlin.Pair<String, String> authorization = new kotlin.Pair<>(
                            getContext().getString(R.string.NAVER_CLIENT_ID),
                            getContext().getString(R.string.NAVER_STATIC_MAPS_CLIENT_SECRET)
                    );
                    naverMapsLauncher.loadStaticMap(getContext(), mapThumbnail, authorization, hotelLocation, R.drawable.no_hotel_placeholder);
                } else {
                    // The old tagged fragment is removed and the new one added in a single
                    // transaction, so only one fragment carries the tag afterwards.
                    Fragment miniMapFragment = fragmentManager.findFragmentByTag(MINI_MAP_FRAGMENT_TAG);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (miniMapFragment != null) {
                        transaction.remove(miniMapFragment);
                    }
                    NaverMapImpl naverMap = new NaverMapImpl();
                    transaction.add(R.id.mapThumbnailContainer, naverMap.getFragment(), MINI_MAP_FRAGMENT_TAG);
                    transaction.commit();
                    // Running the transaction synchronously attaches the fragment before getMap
                    // asks it for the map.
                    fragmentManager.executePendingTransactions();
                    // The callback receives this view and the coordinates; onNaverMapReady below
                    // applies the mini map setup for such a map.
                    naverMap.getMap(new HotelDetailsLocationViewMapCallback(this, hotelLocation));
                }
            } else {
                mapThumbnailContainer.setOnClickListener(new MapClickListener());
                removeMiniMapFragment();
                // Zoom 17 here, against zoom 14 for the Naver mini map, gives a closer static view
                // around the marker.
                MarkerStaticMapTarget target = new MarkerStaticMapTarget(
                        mapThumbnail,
                        hotelLocation,
                        HotelStaticMapActivity.getMarkerUrl(getContext()),
                        17);
                mapThumbnail.getViewTreeObserver().addOnGlobalLayoutListener(target);
            }
        } else {
            // Without coordinates the thumbnail shows the placeholder, and an empty listener
            // replaces any earlier MapClickListener, so taps do nothing.
            removeMiniMapFragment();
            mapThumbnail.setVisibility(VISIBLE);
            mapThumbnail.setImageResource(R.drawable.no_hotel_placeholder);
            mapThumbnailContainer.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Does nothing when there is no manager or no tagged fragment. The removal runs synchronously,
     * so a following add or static load sees the container empty.
     */
    private void removeMiniMapFragment() {
        if (fragmentManager != null) {
            Fragment miniMapFragment = fragmentManager.findFragmentByTag(MINI_MAP_FRAGMENT_TAG);
            if (miniMapFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(miniMapFragment);
                transaction.commit();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Fetch the distance matrix from the current location to the location of the hotel.
     * <p/>
     * The driving route is queried first. Only if it has a distance within the driving limits
     * is the walking route queried as well, and the faster of the two is shown. If neither
     * route has a distance, nothing is shown.
     */
    private void fetchDirections() {
        // Returns without a request unless both positions are known.
        if (currentLocation != null && hotelLocation != null) {
            // Positions are sent as "latitude,longitude" strings, for example 48.85,2.35.
            String currentLatLng = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
            String hotelLatLng = hotelLocation.getLatitude() + "," + hotelLocation.getLongitude();
            // Units follow the app setting, and the language follows the current configuration
            // locale.
            String units = AppSettings.isMetricUnits() ? "metric" : "imperial";
            String lang = getResources().getConfiguration().locale.getLanguage();
            disposables.add(queryDistanceMatrix(TravelMode.DRIVING, currentLatLng, hotelLatLng, units, lang)
                    .flatMap(drivingDistance -> {
                        // Walking is queried only when driving produced an estimate within its
                        // limits; otherwise an empty estimate is paired with driving, and no
                        // second request is made.
                        if (drivingDistance.hasDistance()) {
                            return queryDistanceMatrix(TravelMode.WALKING, currentLatLng, hotelLatLng, units, lang)
                                    .map(walkingDistance -> Pair.create(drivingDistance, walkingDistance));
                        } else {
                            return Single.just(Pair.create(drivingDistance, new RouteEstimate()));
                        }
                    })
                    .map(distances -> {
                        // With both estimates, the smaller duration value wins, and ties go to
                        // walking. For example, driving 600 against walking 900 shows the driving
                        // string.
                        if (distances.first.hasDistance() && distances.second.hasDistance()) {
                            if (distances.first.duration.getValue() < distances.second.duration.getValue()) {
                                return getContext().getString(R.string.ROUTE_TIME_DISTANCE_DRIVING,
                                        distances.first.duration.getText(), distances.first.distance.getText());
                            } else {
                                return getContext().getString(R.string.ROUTE_TIME_DISTANCE_WALKING,
                                        distances.second.duration.getText(), distances.second.distance.getText());
                            }
                        } else if (distances.first.hasDistance()) {
                            return getContext().getString(R.string.ROUTE_TIME_DISTANCE_DRIVING,
                                    distances.first.duration.getText(), distances.first.distance.getText());
                        } else if (distances.second.hasDistance()) {
                            return getContext().getString(R.string.ROUTE_TIME_DISTANCE_WALKING,
                                    distances.second.duration.getText(), distances.second.distance.getText());
                        } else {
                            // When neither mode qualifies, the empty string is stored and passed
                            // to the duration view.
                            return "";
                        }
                    })
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(distance -> {
                        this.duration = distance;
                        updateDurationView();
                    }, Rx3Utils.rx3LogExceptions()));
        }
    }

    /**
     * Opens an external map for navigation. Naver is labelled with localName when present,
     * otherwise name.
     */
    private void onDirectionsLayoutClick(View clickView) {
        boolean useNaverMaps = appConfig.Feature_Naver_Maps()
                && serversRepository.getSelectedServer().isNaverMapsAllowed()
                && isKoreanLocation;
        if (useNaverMaps) {
            naverMapsLauncher.startNaverMapActivity(
                    clickView.getContext(),
                    hotelLocation,
                    (localName != null ? localName : name)
            );
        } else {
            MapLaunchers.startGoogleMapActivity(clickView.getContext(), hotelLocation);
        }
    }

    /**
     * A response that is neither successful nor "not found" becomes an error. A not-found response
     * is filtered out and ends as an empty estimate through defaultIfEmpty. A found route whose
     * distance is outside the mode's limits also yields an empty estimate.
     */
    private Single<RouteEstimate> queryDistanceMatrix(TravelMode travelMode, String currentLatLng, String hotelLatLng, String units, String lang) {
        return getGoogleMapsApiService().getDistanceMatrix(currentLatLng, hotelLatLng, travelMode.getApiKey(), units, lang)
                .flatMap(response -> {
                    if (response.isSuccessful() || response.resultsNotFound()) {
                        return Single.just(response);
                    } else {
                        return Single.error(new Throwable("Google Maps Distance Matrix API error. Status: " + response.getStatus()));
                    }
                })
                .filter(result -> !result.resultsNotFound())
                .map(response -> {
                    // Both values come from the single-destination rows of the matrix response.
                    TextValuePair distance = RouteDistanceHelper.getDistanceFromDistanceMatrixWithSingleDestination(response.getRows());
                    TextValuePair duration = RouteDistanceHelper.getDurationFromDistanceMatrixWithSingleDestination(response.getRows());
                    if (travelMode.distanceFitsLimits(distance)) {
                        return new RouteEstimate(duration, distance);
                    } else {
                        return new RouteEstimate();
                    }
                })
                .defaultIfEmpty(new RouteEstimate());
    }

    /**
     * Styles the map for dark or light mode, centres it on the hotel at zoom 14, adds the marker,
     * and sends map taps to the same full-screen map launch as the thumbnail.
     */
    private void setupNaverMinimap(MapFacade mapFacade, LatLng hotelLocation) {
        darkModeStyleHelper.applyDarkOrLightStyle(getContext(), mapFacade);
        mapFacade.initMapUIWithoutZoomAndLayerGroups();
        mapFacade.moveCamera(mapFacade.getCameraUpdateFactory().newLatLngZoom(hotelLocation, 14));
        mapFacade.setOnMapClickListener(_latLng -> new MapClickListener().onClick(mapThumbnailContainer));
        MarkerIcon markerIcon = mapFacade.getMarkerIconFactory()
                .generateMarkerIconFromVectorDrawableResource(getContext(), R.drawable.ic_hotel_map_reference_location);
        MapMarkerOptions markerOptions = mapFacade.createMarkerOptions();
        markerOptions.setIcon(markerIcon);
        markerOptions.setPosition(hotelLocation);
        // Anchors (0.5, 1.0) place the bottom centre of the icon on the hotel coordinate, so the
        // pin's tip marks the spot.
        markerOptions.setAnchorU(.5f);
        markerOptions.setAnchorV(1.0f);
        mapFacade.addMarker(markerOptions);
    }

    /**
     * The hosting context must implement HotelDetailsActionListener; otherwise the cast fails with
     * ClassCastException when the phone or website is tapped.
     */
    private HotelDetailsActionListener getHotelDetailsHost() {
        return (HotelDetailsActionListener) getContext();
    }

    private MapsHelper getGoogleMapsApiService() {
        if (googleMapsApiService == null) {
            googleMapsApiService = MapsServiceFactory.newService();
        }
        return googleMapsApiService;
    }

    /*
     * Saved instance
     */

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only this view's own SavedState restores fields. currentLocation and the fragment
        // manager are not saved, so the restored duration text is shown without a new query.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.name = savedState.name;
            this.localName = savedState.localName;
            this.address = savedState.address;
            this.duration = savedState.duration;
            this.phone = savedState.phone;
            this.url = savedState.url;
            this.urlHash = savedState.urlHash;
            this.hotelLocation = savedState.hotelLocation;
            this.providersAvailable = savedState.providersAvailable;
            this.isKoreanLocation = savedState.isKoreanLocation;
            this.resultId = savedState.resultId;
            this.vestigoResultPosition = savedState.vestigoResultPosition;
            this.tapSource = savedState.tapSource;
            updateUi();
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
     * Carries this view's fields across recreation. writeToParcel and the Parcel constructor must
     * handle the fields in the same order, or every value after the first mismatch is read into
     * the wrong field.
     */
    private static class SavedState extends BaseSavedState {
        private final String name;
        private final String localName;
        private final String address;
        private final String duration;
        private final String phone;
        private final String url;
        private final String urlHash;
        private final LatLng hotelLocation;
        private final boolean providersAvailable;
        private final boolean isKoreanLocation;
        private String resultId;
        private Integer vestigoResultPosition;
        private VestigoStayResultDetailsTapSource tapSource;

        private SavedState(Parcelable superState, HotelDetailsLocationView instance) {
            super(superState);
            this.name = instance.name;
            this.localName = instance.localName;
            this.address = instance.address;
            this.duration = instance.duration;
            this.phone = instance.phone;
            this.url = instance.url;
            this.urlHash = instance.urlHash;
            this.hotelLocation = instance.hotelLocation;
            this.providersAvailable = instance.providersAvailable;
            this.resultId = instance.resultId;
            this.vestigoResultPosition = instance.vestigoResultPosition;
            this.tapSource = instance.tapSource;
            this.isKoreanLocation = instance.isKoreanLocation;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(name);
            out.writeString(localName);
            out.writeString(address);
            out.writeString(duration);
            out.writeString(phone);
            out.writeString(url);
            out.writeString(urlHash);
            ParcelUtils.writeParcelable(out, hotelLocation, flags);
            ParcelUtils.writeBoolean(out, providersAvailable);
            out.writeString(resultId);
            ParcelUtils.writeInteger(out, vestigoResultPosition);
            ParcelUtils.writeEnum(out, tapSource);
            // isKoreanLocation is written last, so it must stay last in the Parcel constructor as
            // well.
            ParcelUtils.writeBoolean(out, isKoreanLocation);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Reads the fields in exactly the order in which writeToParcel wrote them.
         */
        private SavedState(Parcel in) {
            super(in);
            this.name = in.readString();
            this.localName = in.readString();
            this.address = in.readString();
            this.duration = in.readString();
            this.phone = in.readString();
            this.url = in.readString();
            this.urlHash = in.readString();
            this.hotelLocation = ParcelUtils.readParcelable(in, LatLngParcelables.getLatLngCreator());
            this.providersAvailable = ParcelUtils.readBoolean(in);
            this.resultId = in.readString();
            this.vestigoResultPosition = ParcelUtils.readInteger(in);
            this.tapSource = ParcelUtils.readEnum(in, VestigoStayResultDetailsTapSource.class);
            this.isKoreanLocation = ParcelUtils.readBoolean(in);
        }
    }

    /**
     * One travel mode's result. The no-argument constructor means "no usable route".
     */
    private static class RouteEstimate {
        private final TextValuePair duration;
        private final TextValuePair distance;

        /**
         * True only for an estimate built with the two-argument constructor and a non-null
         * duration; for the empty constructor it is false.
         */
        private boolean hasDistance() {
            return duration != null;
        }

        private RouteEstimate(TextValuePair duration, TextValuePair distance) {
            this.duration = duration;
            this.distance = distance;
        }

        private RouteEstimate() {
            duration = null;
            distance = null;
        }
    }

    private class MapClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // The context must be a BaseDrawerActivity for this cast; its readiness flag picks the
            // dynamic Google map.
            boolean googleMapsReady = ContextUtils.castContextTo(getContext(), BaseDrawerActivity.class).isGoogleMapsReady();
            boolean isNaverMapsOn = appConfig.Feature_Naver_Maps()
                    && serversRepository.getSelectedServer().isNaverMapsAllowed()
                    && isKoreanLocation;

            // Naver-enabled Korean hotels always get the dynamic map with the Naver flag set.
            // Other hotels get it only when Google maps is ready, and otherwise the static map.
            if (googleMapsReady || isNaverMapsOn) {
                launchDynamicMap(view.getContext(), isNaverMapsOn);
            } else {
                launchStaticMap(view.getContext());
            }
            // The tap is tracked whichever map opens.
            HotelSearchDetailsTracker.onMapClick();
        }

        private void launchStaticMap(Context context) {
            // Launch Google Static Map view
            HotelStaticMapActivity.showFullScreenMapActivity(context, hotelLocation, name, vestigoResultPosition, resultId, tapSource);
        }

        private void launchDynamicMap(Context context, boolean naverMapEnabled) {
            // Launch the dynamic map view
            HotelNativeMapActivity.showFullScreenMapActivity(context, hotelLocation, name, address, vestigoResultPosition, resultId, tapSource, naverMapEnabled);
        }
    }

    /**
     * Runs the mini map setup for the given location; the Unit return type lets Kotlin code call
     * it as a function returning Unit.
     */
    public Unit onNaverMapReady(LatLng location, MapFacade mapFacade) {
        setupNaverMinimap(mapFacade, location);
        return null;
    }
}
