/*
 * Prepares an osmdroid MapView to show Bing road tiles. initialize first builds and registers the
 * tile source, then configures the view's touch, click and background settings and gives it that
 * source, which it also returns to the caller.
 */
package com.pelratra.android.fastertrips.maps;

import android.content.Context;
import android.graphics.Color;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.views.MapView;

public class MapInitializer {

    private BingMapTileSource mapTileSource;
    private Context activity;
    private MapView mapView;

    public MapInitializer(Context activity, MapView mapView) {
        this.activity = activity;
        this.mapView = mapView;
    }

    /**
     * @return the tile source that was set on the map view
     */
    public BingMapTileSource initialize() {
        setUpTileSource();
        setUpMapView();
        return mapTileSource;
    }

    private void setUpTileSource() {
        // The Bing key is fetched through the context only while none is held, so later calls
        // reuse the key already stored.
        if (BingMapTileSource.getBingKey().length() == 0) {
            BingMapTileSource.retrieveBingKey(activity);
        }
        mapTileSource = new BingMapTileSource(null);
        mapTileSource.setStyle("Road");
        // The source is registered with the factory under its name only once, so repeated
        // initialize calls add no duplicate.
        if (!TileSourceFactory.containsTileSource(mapTileSource.name())) {
            TileSourceFactory.addTileSource(mapTileSource);
        }
    }

    private void setUpMapView() {
        // Built-in zoom buttons are off, so zooming happens through multi-touch gestures.
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(true);
        mapView.setClickable(true);
        mapView.setBackgroundColor(Color.WHITE);
        mapView.setTileSource(mapTileSource);
    }

}
