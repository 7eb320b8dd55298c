/*
 * Sets up a Bing road tile source and configures a map view for tablet or phone use. getTileSource
 * runs init on its first call, so the first caller both gets the source and has the view
 * configured; later calls return the same source.
 */
package com.pelratra.android.car.map;

import com.pelratra.android.common.view.tab.BaseFragment;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.views.MapView;

public class MapViewInitializer {

    private BaseFragment mFragment = null;
    private MapView mMapView = null;
    private BingMapTileSource mBingMapTileSource = null;
    private boolean tabletMap = false;

    public MapViewInitializer(BaseFragment fragment, MapView mapView, boolean tablet)
    {
        mFragment = fragment;
        mMapView = mapView;
        tabletMap = tablet;
    }

    public void init()
    {
        initTileResource();
        if (tabletMap)
            initTabletMap();
        else
            initMobileMap();
    }

    private void initTileResource()
    {
        // The Bing key is fetched through the activity only when none is loaded yet, and the
        // source is registered with TileSourceFactory only if its name is not already there.
        if (BingMapTileSource.getBingKey().length() == 0)
            BingMapTileSource.retrieveBingKey(mFragment.getActivity());
        mBingMapTileSource = new BingMapTileSource(null);
        mBingMapTileSource.setStyle("Road");
        if (TileSourceFactory.containsTileSource(mBingMapTileSource.name()) == false)
            TileSourceFactory.addTileSource(mBingMapTileSource);        
    }
    
    private void initTabletMap()
    {
        // Tablets get built-in zoom controls and multi-touch, while the phone setup turns both
        // off; both setups leave the view clickable, not focusable and on a white background.
        mMapView.setBuiltInZoomControls(true);
        mMapView.setMultiTouchControls(true);
        mMapView.setClickable(true);
        mMapView.setFocusableInTouchMode(false);
        mMapView.setFocusable(false);
        mMapView.setBackgroundColor(0xFFFFFFFF);
        mMapView.setTileSource(mBingMapTileSource);
    }

    private void initMobileMap()
    {
        mMapView.setBuiltInZoomControls(false);
        mMapView.setMultiTouchControls(false);
        mMapView.setClickable(true);
        mMapView.setFocusableInTouchMode(false);
        mMapView.setFocusable(false);
        mMapView.setBackgroundColor(0xFFFFFFFF);
        mMapView.setTileSource(mBingMapTileSource);
    }

    public BingMapTileSource getTileSource()
    {
        if (mBingMapTileSource == null)
            init();
        return mBingMapTileSource;
    }
}
