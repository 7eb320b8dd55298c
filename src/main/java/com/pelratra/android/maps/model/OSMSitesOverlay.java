/*
 * Shows site markers on an osmdroid map. One item is built from the constructor's point and more
 * can be added later. Items live in mOverlayItems, and the base class reads them through size and
 * createItem, so populate() must run after each change. Every item is drawn with the same bitmap,
 * centred on its position. A long press opens an external map or browser at the constructor's
 * point.
 */
package com.pelratra.android.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IMapView;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class OSMSitesOverlay extends ItemizedOverlay<OverlayItem> {
    
    /**
     * The backing list the base class reads through createItem and size. After any change,
     * populate() must run before the base class sees it.
     */
    protected List<OverlayItem> mOverlayItems = new ArrayList<OverlayItem>();
    
    protected Drawable mMarkerDrawable = null;
    
    protected Bitmap mMarkerBitmap = null;
    
    protected final Point mMarkHotSpotCenter;
    
    protected Context mContext;
    
    protected GeoPoint mGeoPoint;
    
    protected String mTitle;
    
    protected String mSnippet;
    
    private boolean mLaunchGoogleMap = false;
    
    
    public OSMSitesOverlay(Context context, Drawable pDefaultMarker, ResourceProxy rp,
                        GeoPoint gp, String title, String snippet) {
        
        super(pDefaultMarker, rp);

        // set bounds of the marker drawable to the marker img size
        pDefaultMarker.setBounds(0, 0, pDefaultMarker.getIntrinsicWidth(), pDefaultMarker.getIntrinsicHeight());
        
        mMarkerDrawable = pDefaultMarker;

        // The marker must be a BitmapDrawable; any other Drawable type throws ClassCastException
        // here.
        mMarkerBitmap = ((BitmapDrawable) mMarkerDrawable).getBitmap();
        
        mContext = context;
        
        mGeoPoint = gp;
        
        mTitle = title;
        
        // The snippet starts with the title. For example, title "Airport" and snippet "Terminal 1"
        // give "Airport Terminal 1", and that text is also passed to the long-press handler.
        mSnippet = title + " " + snippet;
        
        // Half the marker's size, for example (16, 24) for a 32x48 bitmap. onDrawItem uses it to
        // centre the bitmap on each item.
        mMarkHotSpotCenter = new Point(mMarkerBitmap.getWidth()/2, mMarkerBitmap.getHeight()/2);

        
        // create the first OverlayItem
        OverlayItem oli = new OverlayItem(mTitle, mSnippet, mGeoPoint);
        // The item's own marker and hotspot are set here, but onDrawItem draws mMarkerBitmap with
        // its own offset instead.
        oli.setMarker(mMarkerDrawable);
        oli.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
        
        mOverlayItems.add(oli);
        
        populate();
    }
       
    
    /**
     * Items added here are also drawn with the shared marker bitmap, and a long press still goes
     * to the constructor's point, not to this item's.
     */
    public void addItem(OverlayItem oly) {
        mOverlayItems.add(oly);
        populate();
    }

    @Override
    protected OverlayItem createItem(int pos) {
        return mOverlayItems.get(pos);
    }
    
    @Override
    public int size() {
        return mOverlayItems.size();
    }
    
  @Override
  public void draw(Canvas canvas, MapView mapView, boolean shadow) {
      super.draw(canvas, mapView, shadow);
  }
    
    
    @Override
    protected void onDrawItem(Canvas canvas, OverlayItem item, Point curScreenCoords, float aMapOrientation) {
      // Subtracting the half size centres the bitmap on the item. aMapOrientation is ignored, so
      // the marker never rotates.
      canvas.drawBitmap(mMarkerBitmap,
          curScreenCoords.x - mMarkHotSpotCenter.x,
          curScreenCoords.y - mMarkHotSpotCenter.y,
          null);
    }
    
    @Override
    public boolean onSnapToItem(int x, int y, Point snapPoint, IMapView mapView) {
        // Returning false means snapping never selects one of these items.
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e, MapView mapView) {
        try {
            // Runs for each long press this overlay receives, without checking which item, if any,
            // was pressed. Failures are printed and swallowed, so the base class result is still
            // returned.
            Utilities.goGoogleMapsOrBrowser( mContext, mGeoPoint.getLatitudeE6(), mGeoPoint.getLongitudeE6(), mSnippet );
        } catch ( Throwable evt ) {
            Utilities.print( evt );
        }
        
        return super.onLongPress(e, mapView);
    } 
}
