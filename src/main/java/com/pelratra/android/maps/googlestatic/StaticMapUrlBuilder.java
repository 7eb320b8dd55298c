/*
 * Builds Google Static Maps queries from a view's size and marker data, then exchanges them for
 * signed URLs through SignedUrlApi. The constructor fixes pixel size and scale from the view, so
 * it must run after layout. Callers use one of two paths. The first is setMarkerUrl plus
 * addMarkerLatLng, feeding getUrl (wrapped by useMapProxy). The second is setMarkerUrls, feeding
 * getPatchUrl, which also draws a path through the markers. Each call builds a fresh query from
 * the current fields.
 */
package com.pelratra.android.maps.googlestatic;

import android.view.View;

import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.signedmaps.SignedUrlApi;
import com.pelratra.android.signedmaps.SignedUrlRequest;
import com.pelratra.android.signedmaps.SignedUrlResponse;
import com.pelratra.android.url.QueryBuilder;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

/**
 * URL string builder for the Google Static Maps API.
 */
public class StaticMapUrlBuilder {

    private static final String MAP_API_PATH = "/maps/api/staticmap";

    /**
     * Upper bound applied to the size parameter, compared against width and height after both have
     * been divided by scale.
     */
    private static final double GOOGLE_SIZE_LIMIT = 640.0;

    private final int zoomLevel;
    protected List<LatLng> markerLatLngs;
    private String markerUrl;
    private int width;
    private int height;
    private int scale;
    private View view;
    private List<StaticMapMarker> markers;

    public StaticMapUrlBuilder(View view, int zoomLevel) {
        this.zoomLevel = zoomLevel;
        this.view = view;
        // Displays with density 2 or more request scale 2, others scale 1; for example, density
        // 1.5 gives 1 and density 3 gives 2. Width and height are divided by it, so size times
        // scale matches the view's pixels.
        scale = view.getResources().getDisplayMetrics().density < 2 ? 1 : 2;

        width = view.getWidth() / scale;
        height = view.getHeight() / scale;
        ensureMeetsSizeLimits();

        markerUrl = null;
        markerLatLngs = new ArrayList<>();
    }

    /**
     * Shrinks both sides by the same ratio to keep the aspect, checking width first and then
     * height in case height still exceeds the limit. Example: a 1440x800 view at scale 2 is
     * 720x400, and a ratio of 1.125 turns that into 640x355.
     */
    private void ensureMeetsSizeLimits() {
        if (width > GOOGLE_SIZE_LIMIT) {
            double ratio = width / GOOGLE_SIZE_LIMIT;
            width = (int) (width / ratio);
            height = (int) (height / ratio);
        }
        if (height > GOOGLE_SIZE_LIMIT) {
            double ratio = height / GOOGLE_SIZE_LIMIT;
            width = (int) (width / ratio);
            height = (int) (height / ratio);
        }
    }

    /**
     * Formats one marker as anchor:center|icon:URL|lat,lng, for example
     * anchor:center|icon:u|48.1,11.5; without centerAnchor, the anchor part is left out.
     */
    private String getMarkersQueryValue(LatLng markerLatLng, String markerUrl, boolean centerAnchor) {
        StringBuilder sb = new StringBuilder();
        if (centerAnchor) {
            sb.append("anchor:center|");
        }
        sb.append("icon:").append(markerUrl);
        sb.append("|").append(markerLatLng.getLatitude()).append(",").append(markerLatLng.getLongitude());
        return sb.toString();
    }

    /**
     * Appends every marker's coordinates in list order after a fixed style prefix, so for
     * AirportMarkersTarget the line runs start, midpoint, end. It reads the Google Maps LatLng
     * fields directly.
     */
    private String getPathQueryValue() {
        StringBuilder builder = new StringBuilder();
        builder.append("color:0xf2ffffff|weight:5|geodesic:true");
        for (StaticMapMarker marker : markers) {
            builder.append("|");
            builder.append(marker.getLatLng().latitude);
            builder.append(",");
            builder.append(marker.getLatLng().longitude);
        }
        return builder.toString();
    }

    private Single<SignedUrlResponse> toSignedUrl(QueryBuilder builder) {
        SignedUrlApi signedUrlApi = (SignedUrlApi) KoinJavaComponent.get(SignedUrlApi.class);
        SignedUrlRequest request = new SignedUrlRequest(MAP_API_PATH, builder);
        return signedUrlApi.getSignedUrl(request);
    }

    /**
     * Add a marker at the given location.
     *
     * @param markerLatLng Location of the marker to add
     */
    public void addMarkerLatLng(LatLng markerLatLng) {
        if (markerLatLng == null) {
            throw new IllegalArgumentException("Can't add null markers");
        }
        this.markerLatLngs.add(markerLatLng);
    }

    /**
     * Requires setMarkerUrls to have been called, since markers is only assigned there. No scale,
     * center or zoom is added, so the markers and path decide the map's extent.
     */
    public Single<SignedUrlResponse> getPatchUrl() {
        QueryBuilder builder = new QueryBuilder();
        builder.add("maptype", "roadmap");
        addDarkModeStylingIfApplicable(builder);
        builder.add("sensor", "false");
        builder.add("size", width + "x" + height);
        builder.add("path", getPathQueryValue());
        for (StaticMapMarker marker : markers) {
            // StaticMapMarker holds a Google Maps LatLng, which is copied into the app's LatLng
            // type that the formatter takes.
            builder.add("markers", getMarkersQueryValue(new LatLng(marker.getLatLng().latitude, marker.getLatLng().longitude), marker.getUrl(),
                    marker.isCenterAnchor()));
        }
        return toSignedUrl(builder);
    }

    /**
     * @return signed static map URL for the added markers
     */
    protected Single<SignedUrlResponse> getUrl() {
        if (markerLatLngs.isEmpty()) {
            throw new IllegalStateException("add at least one markerLatLng before getting the url");
        }

        QueryBuilder builder = new QueryBuilder();
        builder.add("maptype", "roadmap");
        addDarkModeStylingIfApplicable(builder);
        builder.add("sensor", "false");
        builder.add("size", width + "x" + height);
        builder.add("scale", scale);
        // All positions share one markers parameter and one icon, unlike getPatchUrl, which adds
        // one markers parameter per marker.
        builder.add("markers", getMarkersQueryValue());

        // With exactly one marker, the map is centered on it at zoomLevel; with several, center
        // and zoom are omitted so the API fits all of them into view.
        if (markerLatLngs.size() == 1) {
            LatLng singleMarker = markerLatLngs.get(0);
            builder.add("center", singleMarker.getLatitude() + "," + singleMarker.getLongitude());
            builder.add("zoom", zoomLevel);
        }

        return toSignedUrl(builder);
    }

    /**
     * The style entries are added only when AppConfig reports dark mode for the view's context,
     * each as a separate style parameter.
     */
    private void addDarkModeStylingIfApplicable(QueryBuilder builder) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDarkMode(view.getContext())) {
            builder.add("style", "element:geometry|color:0x242f3e");
            builder.add("style", "element:labels.text.fill|color:0x746855");
            builder.add("style", "element:labels.text.stroke|color:0x242f3e");

            builder.add("style", "feature:administrative.locality|element:labels.text.fill|color:0xd59563");
            builder.add("style", "feature:poi|element:labels.text.fill|color:0xd59563");
            builder.add("style", "feature:poi.park|element:geometry|color:0x263c3f");
            builder.add("style", "feature:poi.park|element:labels.text.fill|color:0x6b9a76");
            builder.add("style", "feature:road|element:geometry|color:0x38414e");
            builder.add("style", "feature:road|element:geometry.stroke|color:0x212a37");
            builder.add("style", "feature:road|element:labels.text.fill|color:0x9ca5b3");
            builder.add("style", "feature:road.highway|element:geometry|color:0x746855");
            builder.add("style", "feature:road.highway|element:geometry.stroke|color:0x1f2835");
            builder.add("style", "feature:road.highway|element:labels.text.fill|color:0xf3d19c");
            builder.add("style", "feature:transit|element:geometry|color:0x2f3948");
            builder.add("style", "feature:transit.station|element:labels.text.fill|color:0xd59563");
            builder.add("style", "feature:water|element:geometry|color:0x17263c");
            builder.add("style", "feature:water|element:labels.text.fill|color:0x515c6d");
            builder.add("style", "feature:water|element:labels.text.stroke|color:0x17263c");
        }
    }

    /**
     * The setters take device pixels and divide by the current scale like the constructor does,
     * but they do not reapply ensureMeetsSizeLimits.
     */
    public void setHeight(int height) {
        this.height = height / scale;
    }

    public void setMarkerUrl(String markerUrl) {
        this.markerUrl = markerUrl;
    }

    public void setMarkerUrls(List<StaticMapMarker> markers) {
        this.markers = markers;
    }

    public void setWidth(int width) {
        this.width = width / scale;
    }

    /**
     * Runs getUrl's request on the io scheduler and delivers the signed URL string to callback on
     * the main scheduler; errors go to the Rx3Utils logger, not to callback. With no position
     * added, getUrl throws before anything is subscribed. The returned Disposable lets the caller
     * cancel.
     */
    public io.reactivex.rxjava3.disposables.Disposable useMapProxy(final Action1<String> callback) {
        app.rx.SchedulerProvider schedulers = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);
        return getUrl().subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(signedUrlResponse -> callback.call(signedUrlResponse.getSignedUrl()), Rx3Utils.rx3LogExceptions());
    }

    /**
     * Example: icon u with points (48.1,11.5) and (48.2,11.6) gives icon:u|48.1,11.5|48.2,11.6.
     * Null entries are skipped, and the first flag keeps a separator from appearing before the
     * first position.
     */
    private String getMarkersQueryValue() {
        StringBuilder sb = new StringBuilder();
        if (markerUrl != null) {
            sb.append("icon:");
            sb.append(markerUrl);
            sb.append("|");
        }

        boolean first = true;
        for (LatLng latLng : markerLatLngs) {
            if (latLng == null) continue;
            if (first) {
                first = false;
            } else {
                sb.append("|");
            }
            sb.append(latLng.getLatitude());
            sb.append(",");
            sb.append(latLng.getLongitude());
        }
        return sb.toString();
    }
}
