/*
 * A Runnable that fills an osmdroid MapView. With only a center point, it shows one marker at a
 * fixed zoom; with a destination, it shows two markers and zooms to fit both. An optional minimap
 * is then added. All markers share one OSMSitesOverlay: the first call creates it as overlay 0 and
 * later calls append to it. Constructors only store the context, map and place, and nothing
 * touches the map until run.
 */
package com.pelratra.android.hotel.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.maps.model.OSMResourceProxyImplementation;
import com.pelratra.android.maps.model.OSMSitesOverlay;

import java.util.ArrayList;

import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MinimapOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class MapDelayedLoader implements Runnable {
	private Context           mContext         = null;
	private MapView           mMapView;
	private String            mName;
	private String            mAddress;
	private String            mDestName;
	private String            mDestAddress;
	private GeoPoint          mCenter          = null;
	private GeoPoint          mDestination     = null;
	private OSMSitesOverlay   mOsmOverlay;
	/**
	 * On by default; only the six-argument constructor can turn it off.
	 */
	private boolean           bShowMiniMap     = true;

	public MapDelayedLoader(Context ctx, MapView mapView, GeoPoint center, String name, String address) {
		mContext = ctx;
		mMapView = mapView;
		mCenter  = center;
		mName    = name;
		mAddress = address;
	}

	public MapDelayedLoader(BaseFragment fragment, MapView mapView) {
		// Taken from the fragment at construction time; if the fragment has no activity yet, this
		// is null and run does nothing.
		mContext = fragment.getActivity();
		mMapView = mapView;
	}

	public MapDelayedLoader(BaseFragment fragment, MapView mapView, GeoPoint center, String name, String address) {
		this(fragment, mapView);
		mCenter  = center;
		mName    = name;
		mAddress = address;
	}

	public MapDelayedLoader(BaseFragment fragment, MapView mapView, GeoPoint center, String name, String address, boolean bShowMiniMap) {
		this(fragment, mapView, center, name, address);
		this.bShowMiniMap = bShowMiniMap;
	}

	/**
	 * When an object implementing interface <code>Runnable</code> is used
	 * to create a thread, starting the thread causes the object's
	 * <code>run</code> method to be called in that separately executing
	 * thread.
	 * <p/>
	 * The general contract of the method <code>run</code> is that it may
	 * take any action whatsoever.
	 *
	 * @see Thread#run()
	 */
	@Override
	public void run() {
		// Without a context no marker drawable can be loaded, so the map is left untouched.
		if (null == mContext)
			return;

		setOverlays();

		// The minimap is added after the markers, so the marker overlay stays at index 0.
		if (bShowMiniMap)
			setMinimap();
	}

	private boolean onePoint() {
		// A destination at exactly 0,0 in E6 units counts as unset, so only one point is shown.
		return (mDestination == null || (mDestination.getLatitudeE6() == 0 && mDestination.getLongitudeE6() == 0));
	}

	private void setOverlays() {
		if (onePoint()) {
			// For a single place, zoom is fixed at level 14, centred on that place.
			setZoom(14);

			addOverlay(mCenter, mName, mAddress);
			// Besides centring the map, this replaces mCenter with a new GeoPoint built from the
			// same coordinates.
			setCenter(mCenter.getLatitudeE6(), mCenter.getLongitudeE6());
		} else {
			addOverlay(mCenter, mName, mAddress);
			addOverlay(mDestination, mDestName, mDestAddress);

			// With two points, both are framed together instead of using a fixed zoom.
			setZoomToBounds();
		}
	}

	private void addOverlay(GeoPoint gpCenter, String name, String address) {
		Drawable defaultMarker = mContext.getResources().getDrawable(R.drawable.map_pin_hotel);

		// An empty overlay list means no marker overlay exists yet; otherwise, overlay 0 must be
		// an OSMSitesOverlay for the cast to succeed.
		if (mMapView.getOverlays().size() == 0) {
			mOsmOverlay = new OSMSitesOverlay(
					mContext,
					defaultMarker,
					new OSMResourceProxyImplementation(mContext),
					gpCenter,
					name,
					address);

			mMapView.getOverlays().add(mOsmOverlay);
		} else {
			OSMSitesOverlay overlay = (OSMSitesOverlay)mMapView.getOverlays().get(0);
			overlay.addItem(new OverlayItem(name, address, gpCenter));
		}
	}

	private void setMinimap() {
		MinimapOverlay miniMapOverlay = new MinimapOverlay(mContext, mMapView.getTileRequestCompleteHandler());
		// The minimap shows the area five zoom levels lower (a wider view) than the main map.
		miniMapOverlay.setZoomDifference(5);

		// Bing road tiles for the minimap
		BingMapTileSource miniMapTileSource = new BingMapTileSource(null);
		// The minimap gets its own Bing road tile source, separate from the main map's.
		miniMapTileSource.setStyle("Road");
		miniMapOverlay.setTileSource(miniMapTileSource);

		mMapView.getOverlays().add(miniMapOverlay);
	}

	private void setZoom(int nZoomlevel) {
		MapController mMapController = (MapController) mMapView.getController();
		mMapController.setZoom(nZoomlevel);
		mMapView.invalidate();
	}

	private ArrayList<GeoPoint> placesToPoints() {
		ArrayList<GeoPoint> retGp = new ArrayList<GeoPoint>();

		// Always two points, center first, so the bounding box spans exactly the two places.
		retGp.add(mCenter);
		retGp.add(mDestination);

		return retGp;
	}

	private void setZoomToBounds() {
		mMapView.getController();
		ArrayList<GeoPoint> points = placesToPoints();

		// For example, latitudes 48.0 and 48.2 give a box centred at 48.1, which becomes the map
		// center before zooming to the box's span.
		BoundingBoxE6 bb = BoundingBoxE6.fromGeoPoints(points);
		GeoPoint center = bb.getCenter();

		mMapView.getController().setCenter(center);
		((MapController) mMapView.getController()).zoomToSpan(bb);
		mMapView.invalidate();
	}

	/**
	 * Takes coordinates in microdegrees (E6), matching GeoPoint's int constructor.
	 */
	public void setCenter(int lat, int lng) {
		GeoPoint gpPickUp = new GeoPoint(lat, lng);
		mMapView.getController().setCenter(gpPickUp);
		mCenter = gpPickUp;
	}
}
