/*
 * A Runnable that, when run, places car agency markers on a map view and adds a road minimap. The
 * constructor copies the agency's pickup and dropoff coordinates. run then chooses a layout:
 * tablet maps show every known location and fit the zoom to them, a single-location agency shows
 * its pickup at the default zoom, and otherwise the tag picks pickup or dropoff. The fragment is
 * held weakly and supplies resources and the activity for the overlays. If no marker is placed,
 * the map view is hidden.
 */
package com.pelratra.android.car.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelratra.android.car.model.CarAgencyData;
import com.pelratra.android.car.model.CarAgencyLocation;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.maps.model.OSMResourceProxyImplementation;
import com.pelratra.android.maps.model.OSMSitesOverlay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MinimapOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class MapDelayedLoader implements Runnable {

    public static int DEFAULT_ZOOM_LEVEL = 14;

    private boolean tabletUI;
    /**
     * Weak, so a pending loader does not keep the fragment alive; addOverlay and setMinimap need
     * its referent to still exist when run executes.
     */
    private WeakReference<BaseFragment> mFragment = null;
    private String agencyName;
    private OSMSitesOverlay mOsmOverlay;
    private MapView mMapView;
    private GeoPoint mPickup = null;
    private GeoPoint mDropOff = null;
    private CarAgencyLocation mPickupLocation;
    private CarAgencyLocation mDropOffLocation;
    /**
     * Non-null by default so the equalsIgnoreCase checks in setOverlays also work after the
     * four-argument constructor.
     */
    private String mMapTag = new String();
    private boolean sameDropOff;

    public MapDelayedLoader(BaseFragment fragment, MapView mapView, CarAgencyData carAgency, boolean forTablet)
    {
        tabletUI = forTablet;
        mMapView = mapView;
        mFragment = new WeakReference<BaseFragment>(fragment);
        initcarLocation(carAgency);
    }

    public MapDelayedLoader(BaseFragment fragment, MapView mapView, CarAgencyData carAgency, boolean forTablet, String tag)
    {
        this(fragment, mapView, carAgency, forTablet);
        mMapTag = tag;
    }

    private void initcarLocation(CarAgencyData carAgency)
    {
        // One-location agencies take the sameDropOff branch in setOverlays and a single centered
        // point in setZoomToBounds.
        sameDropOff = carAgency.oneLocation();
        agencyName = carAgency.getName();
        mPickup = new GeoPoint(carAgency.getPickup().getAgencyLatitude(), carAgency.getPickup().getAgencyLongitude());
        mDropOff = new GeoPoint(carAgency.getDropOff().getAgencyLatitude(), carAgency.getDropOff().getAgencyLongitude());
        mPickupLocation = carAgency.getPickup();
        mDropOffLocation = carAgency.getDropOff();
    }

    @Override
    public void run()
    {
        if (mFragment != null)
        {
            // Markers go in before the minimap so the sites overlay is the first overlay, which
            // addOverlay reads back at index 0.
            setOverlays();
            setMinimap();
        }
    }

    private boolean pickupGeoNull()
    {
        // A point counts as missing only when both coordinates are exactly 0, so (0, 5000000) is
        // kept.
        if (mPickup.getLatitudeE6() != 0 || mPickup.getLongitudeE6() != 0)
            return false;
        return true;
    }

    private boolean dropOffGeoNull()
    {
        if (mDropOff.getLatitudeE6() != 0 || mDropOff.getLongitudeE6() != 0)
            return false;
        return true;
    }

    private void setOverlays()
    {
        if (tabletUI == true)
        {
            if (!pickupGeoNull())
            {
                addOverlay(mPickup, agencyName, mPickupLocation.getAddress());
                setCenter(mPickup.getLatitudeE6(), mPickup.getLongitudeE6());
            }
            if (!dropOffGeoNull())
            {
                addOverlay(mDropOff, agencyName, mDropOffLocation.getAddress());
            }
            // Runs after the markers, so the final zoom and center come from the point set and
            // replace the pickup centering above.
            setZoomToBounds();
        }
        else if (sameDropOff)
        {
            setZoom(DEFAULT_ZOOM_LEVEL);
            if (!pickupGeoNull())
            {
                addOverlay(mPickup, agencyName, mPickupLocation.getAddress());
            }
            setCenter(mPickup.getLatitudeE6(), mPickup.getLongitudeE6());
        }
        else
        {
            setZoom(DEFAULT_ZOOM_LEVEL);
            // With two locations, only the marker that matches the tag is shown; any other tag
            // shows none.
            if (mMapTag.equalsIgnoreCase("pickup") && !pickupGeoNull())
            {
                addOverlay(mPickup, agencyName, mPickupLocation.getAddress());
                setCenter(mPickup.getLatitudeE6(), mPickup.getLongitudeE6());
            }
            else if (mMapTag.equalsIgnoreCase("dropoff") && !dropOffGeoNull())
            {
                addOverlay(mDropOff, agencyName, mDropOffLocation.getAddress());
                setCenter(mDropOff.getLatitudeE6(), mDropOff.getLongitudeE6());
            }
        }
        // With no marker there is nothing to show, so the whole map view is hidden.
        if (mMapView.getOverlays().size() == 0)
            mMapView.setVisibility(View.GONE);
    }

    private void addOverlay(GeoPoint point, String name, String address)
    {
        Drawable res = mFragment.get().getResources().getDrawable(R.drawable.google_map_pin_green);

        // The first call creates the sites overlay with the green pin; later calls add items to it
        // and expect it to sit at index 0.
        if (mMapView.getOverlays().size() == 0)
        {
            mOsmOverlay = new OSMSitesOverlay(mFragment.get().getActivity(), res, new OSMResourceProxyImplementation(mFragment
                    .get().getActivity()), point, name, address);
            mMapView.getOverlays().add(mOsmOverlay);
        }
        else
        {
            OSMSitesOverlay overlay = (OSMSitesOverlay) mMapView.getOverlays().get(0);
            overlay.addItem(new OverlayItem(name, address, point));
        }
    }

    private void setMinimap()
    {
        MinimapOverlay miniMapOverlay = new MinimapOverlay(mFragment.get().getActivity(), mMapView.getTileRequestCompleteHandler());
        // The minimap shows the area five zoom levels out from the main map, using its own
        // road-style Bing source and the main map's tile-complete handler.
        miniMapOverlay.setZoomDifference(5);
        BingMapTileSource miniMapTileSource = new BingMapTileSource(null);
        miniMapTileSource.setStyle("Road");
        miniMapOverlay.setTileSource(miniMapTileSource);
        mMapView.getOverlays().add(miniMapOverlay);
    }

    private void setZoom(int zoom)
    {
        // The controller must be osmdroid's MapController for this cast; invalidate then redraws
        // the map at the new zoom.
        MapController mMapController = (MapController) mMapView.getController();
        mMapController.setZoom(zoom);
        mMapView.invalidate();
    }

    private ArrayList<GeoPoint> placesToPoints()
    {
        // Holds zero, one or two points, with pickup first.
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        if (!pickupGeoNull())
            points.add(mPickup);
        if (!dropOffGeoNull())
            points.add(mDropOff);
        return points;
    }

    private void setZoomToBounds()
    {
        ArrayList<GeoPoint> points = placesToPoints();
        if (points.isEmpty())
            return;
        BoundingBoxE6 bounds = BoundingBoxE6.fromGeoPoints(points);
        // With one point or one location, the map uses the default zoom centered on the first
        // point. With two points, it zooms to the box and then centers on its middle, so pickup
        // (48.0, 11.0) and dropoff (48.2, 11.4) center on (48.1, 11.2).
        if (sameDropOff || points.size() <= 1)
        {
            setZoom(DEFAULT_ZOOM_LEVEL);
            mMapView.getController().setCenter(points.get(0));
        }
        else
        {
            ((MapController) mMapView.getController()).zoomToSpan(bounds);
            GeoPoint centerPoint = bounds.getCenter();
            mMapView.getController().setCenter(centerPoint);
        }
        mMapView.invalidate();
    }

    public void setCenter(int latitude, int longitude)
    {
        // Takes E6 coordinates, as returned by getLatitudeE6 and getLongitudeE6.
        GeoPoint gpPickUp = new GeoPoint(latitude, longitude);
        mMapView.getController().setCenter(gpPickUp);
        mPickup = gpPickUp;
    }
}
