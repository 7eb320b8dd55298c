/*
 * Draws a flight route into an ImageView as a static map. The constructor collects an airport
 * marker at the start and at the end and, when a midpoint is given, a plane marker between them.
 * onLayout then hands these to StaticMapUrlBuilder, and Picasso loads the resulting signed URL
 * into the same view. The list order is also the order in which the path line is drawn.
 */
package com.pelratra.android.maps.googlestatic;

import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class AirportMarkersTarget extends ViewLayoutListener<ImageView> {

    private final List<StaticMapMarker> markers;

    public AirportMarkersTarget(ImageView target, LatLng start, LatLng mid, LatLng end) {
        super(target);

        this.markers = new ArrayList<>(3);
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        String airportUrl = appConfig.getServerImageUrl(target.getContext().getString(R.string.STATIC_MAP_MARKER_AIRPORT));
        String airplaneUrl = appConfig.getServerImageUrl(target.getContext().getString(R.string.STATIC_MAP_MARKER_AIRPLANE));

        // Both airport markers are center-anchored; the plane marker is not, so it gets no
        // anchor:center prefix.
        markers.add(new StaticMapMarker(start, airportUrl, true));
        if (mid != null) {
            markers.add(new StaticMapMarker(mid, airplaneUrl, false));
        }
        markers.add(new StaticMapMarker(end, airportUrl, true));
    }

    @Override
    protected void onLayout() {
        // Zoom 0 is passed because getPatchUrl never adds a zoom parameter. The builder reads the
        // view's size in its constructor, so it is created here, after layout.
        StaticMapUrlBuilder builder = new StaticMapUrlBuilder(listenedView, 0);
        builder.setMarkerUrls(markers);
        builder.getPatchUrl().subscribe(patchUrl -> Picasso.get().load(patchUrl.getSignedUrl()).into(listenedView), Rx3Utils.rx3LogExceptions());
    }
}
