/*
 * Prepares an osmdroid MapView to show Bing road tiles. init first makes sure a Bing key is loaded
 * and the tile source is registered with TileSourceFactory, then configures the view. A small map
 * skips zoom and touch controls, so setSmallMap must be called before init to take effect.
 */
package com.pelratra.android.hotel.map;

import android.content.Context;
import android.graphics.Color;

import com.pelratra.android.common.view.tab.BaseFragment;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.views.MapView;

public class MapViewInitializer {
	private Context       mContext = null;
	public MapView        mMapView = null;
	private boolean       mbSmallMap = false;
	private BingMapTileSource mBingMapTileSource = null;

	public MapViewInitializer(Context ctx, MapView mapView) {
		mContext = ctx;
		mMapView = mapView;
	}

	public MapViewInitializer(BaseFragment fragment, MapView mapView) {
		mContext = fragment.getActivity();
		mMapView = mapView;
	}

	public void init() {
		initTileResource();
		initMapView();
	}

	private void initTileResource() {
		// The key is fetched from the context only when none is loaded, so later inits reuse it.
		if (BingMapTileSource.getBingKey().length() == 0)
			BingMapTileSource.retrieveBingKey(mContext);

		// Set tile source
		mBingMapTileSource = new BingMapTileSource(null);
		mBingMapTileSource.setStyle("Road");

		// Registers the source by name only once, so repeated inits do not add duplicates.
		if (!TileSourceFactory.containsTileSource(mBingMapTileSource.name()))
			TileSourceFactory.addTileSource(mBingMapTileSource);
	}

	private void initMapView() {
		if (!mbSmallMap) {
			mMapView.setBuiltInZoomControls(true);
			mMapView.setMultiTouchControls(true);
			mMapView.setClickable(true);
		}

		// Maps of both sizes are unfocusable and have a white background.
		mMapView.setFocusableInTouchMode(false);
		mMapView.setFocusable(false);
		mMapView.setBackgroundColor(Color.WHITE);
		mMapView.setTileSource(mBingMapTileSource);
	}

	public BingMapTileSource getTileSource() {
		// If the tile source has not been built yet, this runs the full init, which also
		// configures the map view.
		if (null == mBingMapTileSource)
			init();

		return mBingMapTileSource;
	}

	public void setSmallMap() {
		mbSmallMap = true;
	}
}
