package com.pelratra.android.flightstatus.model;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.pelratra.android.maps.model.OSMResourceProxyImplementation;
import com.pelratra.android.maps.model.OSMSitesOverlay;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Flight status map overlay to display the current flight position
 * 
 */
public class FlightStatusOverlay extends OSMSitesOverlay {

	/**
	 * Callback for a tap on the marker of a flight status overlay.
	 */
	public static interface OnItemTapListener {
		public void onItemTapped(TrackFlight trackflight);
	}

	OnItemTapListener tapListner = null;
	TrackFlight trackFlight = null;

	final Point markerHotspot = new Point(0, 0);

	/**
	 * Starts at -1, which no overlay index can equal, so the first tap always reaches the
	 * listener.
	 */
	int lastIndex = -1;

	public FlightStatusOverlay(Context c, Drawable pDefaultMarker,
			GeoPoint center, TrackFlight trackFlight) {
		super(c, pDefaultMarker, new OSMResourceProxyImplementation(c), center,
				"", "");
		this.trackFlight = trackFlight;
	}

	public void setOnItemTapListener(OnItemTapListener listner) {
		tapListner = listner;
	}

	/**
	 * Checks whether the tap hit the marker of any flight status overlay on
	 * the map and reports the tapped flight.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e, MapView mapView) {
		// Every FlightStatusOverlay on the map that has a listener is tested, not only this one.
		// Only the first marker hit is reported.
		final Projection pj = mapView.getProjection();
		int tapX = (int) e.getX();
		int tapY = (int) e.getY();

		Rect curMarkerBounds = new Rect();
		Point curScreenCoords = new Point();
		final Point in = new Point();

		List<Overlay> theOverlays = mapView.getOverlays();
		for (int i = 0; i < theOverlays.size(); i++) {
			Overlay overlay = theOverlays.get(i);
			if (overlay instanceof FlightStatusOverlay) {
				FlightStatusOverlay osmOverlay = (FlightStatusOverlay) overlay;
				if (osmOverlay.tapListner != null) {
					// Each overlay is treated as holding a single item at index 0.
					OverlayItem item = osmOverlay.createItem(0);
					Drawable marker = osmOverlay.mMarkerDrawable;
					int markerWidth = marker.getIntrinsicWidth();
					int markerHeight = marker.getIntrinsicHeight();
					markerHotspot.x = markerWidth;
					markerHotspot.y = markerHeight;
					pj.toPixels(item.getPoint(), curScreenCoords);
					// The tap stays in screen pixels, the same space as the marker point
					// from toPixels.
					in.set(tapX, tapY);

					// The marker point is the bottom-left corner of the bounds. Example: point
					// (100, 200) with a 20x30 marker gives left 100, top 170, right 120, bottom
					// 200.
					int left = curScreenCoords.x;
					int right = left + markerWidth;
					int top = curScreenCoords.y - markerHotspot.y;
					int bottom = top + markerHeight;

					curMarkerBounds.set(left, top, right, bottom);

					if (curMarkerBounds.contains(in.x, in.y)) {
						// i is the overlay's position in the map's overlay list. onTap always
						// returns true, so the first hit ends the search.
						if (osmOverlay.onTap(i, osmOverlay.trackFlight)) {
							return true;
						}
					}
				}
			}
		}
		// No marker was hit, so the default overlay handling runs.
		return super.onSingleTapUp(e, mapView);
	}


	/**
	 * Notifies the tap listener about the tapped flight, unless the same
	 * overlay index was tapped last time.
	 * 
	 * @return always true, the tap is consumed
	 */
	protected boolean onTap(int index, TrackFlight fs) {
		// Taps on the same index as the previous one are skipped until another index is tapped.
		// The tap is consumed either way.
		if (tapListner != null && lastIndex != index ) {
			lastIndex = index;
			tapListner.onItemTapped(fs);
		}
		return true;
	}

}
