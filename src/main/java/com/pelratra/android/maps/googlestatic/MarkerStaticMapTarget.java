/*
 * Loads a single-marker static map into an ImageView once it is laid out. onLayout builds a
 * StaticMapUrlBuilder from the view's size and the stored zoom, and adds the one position and an
 * optional icon URL. useMapProxy then fetches the signed URL on the io scheduler and hands it to
 * Picasso on the main scheduler.
 */
package com.pelratra.android.maps.googlestatic;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.squareup.picasso.Picasso;

public class MarkerStaticMapTarget extends ViewLayoutListener<ImageView> {

    @NonNull
    private final LatLng markerLatLng;
    @Nullable
    private final String markerUrl;
    private final int zoomLevel;

    public MarkerStaticMapTarget(ImageView target, @NonNull LatLng markerLatLng, @Nullable String markerUrl, int zoomLevel) {
        super(target);
        // The check runs at construction, so a missing position fails here rather than later
        // inside the builder.
        if (markerLatLng == null) {
            throw new IllegalArgumentException("markerLatLng is null");
        }
        this.markerLatLng = markerLatLng;
        this.markerUrl = markerUrl;
        this.zoomLevel = zoomLevel;
    }

    @Override
    protected void onLayout() {
        StaticMapUrlBuilder builder = new StaticMapUrlBuilder(listenedView, zoomLevel);
        // A null markerUrl leaves out the icon: part, so the map shows the API's default marker.
        builder.setMarkerUrl(markerUrl);
        builder.addMarkerLatLng(markerLatLng);
        builder.useMapProxy(url -> Picasso.get().load(url).into(listenedView));
    }
}
