/*
 * Shows one location on an osmdroid MapView using Bing road tiles, with custom zoom buttons.
 * onCreate reads the "lat", "long" and "add" extras. When no coordinates are given but an address
 * is, it geocodes the address through CustomGeoCoder and continues in OnLocationFound. Otherwise
 * it centers the map directly. navigateToLocation centers the map and adds a marker overlay
 * labelled with receivedAdd. The zoom handlers enable or disable each button from the view's
 * current zoom limits.
 */
package com.pelratra.android.maps;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.maps.model.OSMResourceProxyImplementation;
import com.pelratra.android.maps.model.OSMSitesOverlay;

import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class OSMCustomMapActivity extends BaseActivity implements ReverseGeoCodeCompleteListener {
	
	/**
	 * A value of 0 means "not supplied", so a real point on the equator or the prime meridian is
	 * treated as missing.
	 */
	double receivedLat = 0;
	double receivedLong = 0;
	String receivedAdd = null;
	
	private IMapController mMapController;
	private MapView	mMapView;
	
	private ImageView  mapVenderLogo = null;
	private ImageView  osmZoomIn = null;
	private ImageView  osmZoomOut = null;
	
	/**
	 * These are starting values only; each zoom click overwrites them from the MapView.
	 */
	private int mZoomLevel = 0;

	private int mMinZoomLevel = 1;
	private int mMaxZoomLevel = 16;
	private BingMapTileSource bingMapTileSource = null;
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
	
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.osmmap_layout);
	    // This must come before navigateToLocation, which relies on mMapView being set here.
	    initializeMapAndZoomButtons();
		Bundle bundle = getIntent().getExtras();

		if (bundle != null){
			if (bundle.containsKey("lat"))
				receivedLat = bundle.getDouble("lat");

			if (bundle.containsKey("long"))
				receivedLong = bundle.getDouble("long");

		
			if (bundle.containsKey("add"))
				receivedAdd = bundle.getString("add");
		}
		
		// Geocoding is used only when both coordinates are zero and an address is present.
		if((receivedLat == 0 && receivedLong == 0) && (receivedAdd != null)){
			
			try{
				CustomGeoCoder customGeoCoder = new CustomGeoCoder(this);
				customGeoCoder.getLocationCoordinates(receivedAdd, 1);
				
			} catch (Throwable e) {
				Utilities.print(e);
			}
			
		} else {
			// This branch is also taken when both coordinates are zero and no address exists;
			// navigateToLocation then does nothing and the map stays at zoom 16 with no marker.
			navigateToLocation(receivedLat, receivedLong, mMapView);
		}
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	private void initializeMapAndZoomButtons(){
		
		
		// The Bing key is fetched only when none is held yet.
		if(BingMapTileSource.getBingKey().length() == 0)
			BingMapTileSource.retrieveBingKey(getApplicationContext());
		
		mMapView = (MapView)findViewById(R.id.osmmapview);				 
		mMapController = mMapView.getController();				 
		mMapController.setZoom(16); 			 
		mMapView.setBuiltInZoomControls(false); 			 
		mMapView.setMultiTouchControls(false);			 
		mMapView.setClickable(true);						
		mMapView.setBackgroundColor(Color.WHITE);  
	
		
		bingMapTileSource = new BingMapTileSource(null);
		bingMapTileSource.setStyle("Road");
		mMapView.setTileSource(bingMapTileSource);
		
		// The tile source is registered with the factory once, checked by name, so recreating the
		// activity does not add it twice.
		if (!TileSourceFactory.containsTileSource(bingMapTileSource.name()))
			TileSourceFactory.addTileSource(bingMapTileSource);
		
		osmZoomIn = (ImageView) findViewById(R.id.osm_zoomIn);
		
		osmZoomIn.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
	            zoomInMap();
			}
		});
		
		
		osmZoomOut = (ImageView) findViewById(R.id.osm_zoomOut);
	
		osmZoomOut.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				
				zoomOutMap();
			}
		});
		
		// The vendor logo is set only for tablets or special devices.
		if(Utilities.amISpecialOrTablet(this))
		{
			mapVenderLogo = (ImageView)findViewById(R.id.osmmapvenderlogo);
			mapVenderLogo.setImageResource(R.drawable.tab_bingmaplogo);
		}
		
	}
	
	/**
	 * The zoom level is read before zooming, so the button states are worked out from the expected
	 * new level. Example with a maximum of 18: at 17 the map zooms to 18, and 17 + 1 == 18
	 * disables zoom-in. At 15, zoom-in stays enabled.
	 */
	private void zoomInMap(){
		
		if (mMapView != null){
			mZoomLevel = mMapView.getZoomLevel();
			mMaxZoomLevel = mMapView.getMaxZoomLevel();
			if(mZoomLevel < mMaxZoomLevel)
			{
				mMapView.getController().zoomIn();
			}
		
			if(mZoomLevel + 1 == mMaxZoomLevel || mZoomLevel == mMaxZoomLevel){
				osmZoomIn.setEnabled(false);
				osmZoomIn.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomin_selector_inverted));
				
			}
			
			else
			{
				osmZoomIn.setEnabled(true);
				osmZoomIn.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomin_selector));
			}
			
			// After any zoom-in, level + 1 is above the minimum, so zoom-out is shown as enabled
			// again.
			if(mZoomLevel + 1 > mMinZoomLevel){
				osmZoomOut.setEnabled(true);
				osmZoomOut.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomout_selector));
			}
		}
		
	}
	
	/**
	 * Mirrors zoomInMap. With a minimum of 0, zooming out from 1 gives 1 - 1 == 0, which disables
	 * zoom-out.
	 */
	private void zoomOutMap(){
		
		if (mMapView != null){
			mZoomLevel = mMapView.getZoomLevel();
			mMinZoomLevel = mMapView.getMinZoomLevel();	
			
			if(mZoomLevel > mMinZoomLevel)
				mMapView.getController().zoomOut();
			
			if(mZoomLevel - 1 == mMinZoomLevel || mZoomLevel == mMinZoomLevel){
				osmZoomOut.setEnabled(false);
				osmZoomOut.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomout_selector_inverted));
				
			}
			
			else
			{
				osmZoomOut.setEnabled(true);
				osmZoomOut.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomout_selector));
			}
					
			if(mZoomLevel - 1 < mMaxZoomLevel){
				osmZoomIn.setEnabled(true);
				osmZoomIn.setImageDrawable(getResources().getDrawable(R.drawable.osm_zoomin_selector));
			}
		}
		
	}
	
	/**
	 * Does nothing when either coordinate is zero. Each successful call adds another marker
	 * overlay without removing earlier ones.
	 */
	public void navigateToLocation(double receivedLat,double receivedLong,MapView mv) {


		if(receivedLat != 0 && receivedLong !=0){

			GeoPoint gp = new GeoPoint(receivedLat, receivedLong);
			
			if(mMapController == null)
				mMapController = mMapView.getController(); 
			mMapController.setCenter(gp);

		
			Drawable drawable = this.getResources().getDrawable(R.drawable.landing);
			// The marker is drawn at its intrinsic size by giving it explicit bounds.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			OSMSitesOverlay osmOverlay = new OSMSitesOverlay(this, drawable, new OSMResourceProxyImplementation(this), gp,receivedAdd,"");
			mMapView.getOverlays().add(osmOverlay);
		
		}
	}
	
	
	
	/**
	 * Called on the UI thread once geocoding finishes. A null address, meaning no result, leaves
	 * the map unchanged.
	 */
	public void OnLocationFound(Address location) {
		if(location != null){
		
			navigateToLocation(location.getLatitude(), location.getLongitude(), mMapView);
		}
	}
	
}
