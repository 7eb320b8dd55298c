/*
 * Draws tracked flights on an osmdroid MapView as overlays: origin and destination pins, a route
 * line, and an airplane icon rotated towards the destination, possibly flashing. The list overload
 * clears the map, draws every other flight unselected, then draws the selected flight last, and
 * only the selected flight moves the map through setMapCenter. The per-flight overload works out
 * an airplane position from live coordinates or from fallbacks based on the flight status, picks
 * overlays by status and selection, and returns a location message id (0 when none applies). The
 * static fields geoPointSelected, currentMultiZoomLevel and flashTimer are shared by every call
 * and every map view.
 */
package com.pelratra.android.flightstatus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.model.FlightStatusOverlay;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.maps.model.FlightStatusFlashingOverlay;
import com.pelratra.android.maps.model.FlightStatusLineOverlay;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

public class MapUtil {
	
	/**
	 * Last point passed to setMapCenter with isSelected true; the list overload reads it after
	 * drawing to centre the map.
	 */
	public static GeoPoint geoPointSelected = null;
	public static int currentMultiZoomLevel = 5;
	/**
	 * At most one flashing redraw timer exists at a time; each new one cancels the previous one.
	 */
	private static Timer flashTimer = null;

	public static int updateMapUi(final MapView mMapView, ArrayList<TrackFlight> mItems, boolean isMultiMode, int selectedPosition, FlightStatusOverlay.OnItemTapListener itemTapListner){
		
		int locationMessage = 0;
		if(mItems != null){
			ArrayList<TrackFlight> mItemsInternal = new ArrayList<TrackFlight>(mItems.size());
			// selectedPosition must be a valid index; an empty list throws
			// IndexOutOfBoundsException here.
			TrackFlight current = mItems.get(selectedPosition);
			for(TrackFlight track : mItems){
				// Any other item equal to the selected one is dropped as well, so it is drawn only
				// once.
				if(!current.equals(track)){
					mItemsInternal.add(track);
				}
			}
			// Clears the whole map once here, because the per-flight calls below run in multi mode
			// and do not clear it themselves.
			mMapView.getOverlays().removeAll(mMapView.getOverlays());
			geoPointSelected = null;
			for(TrackFlight track : mItemsInternal){
				updateMapUi(mMapView, track, isMultiMode, false, itemTapListner);
			}
			// The selected flight is drawn last, so its overlays lie above the others and its
			// location message is the one returned.
			locationMessage = updateMapUi(mMapView, current, isMultiMode, true, itemTapListner);
			// Multi mode always ends at the shared zoom level (5 unless changed elsewhere),
			// replacing any zoom set by the single-flight calls.
			mMapView.getController().setZoom(currentMultiZoomLevel);
			if(geoPointSelected != null){
				setMapCenter(mMapView, geoPointSelected, true);
				mMapView.getController().animateTo(geoPointSelected);
			}
		}
		return locationMessage;
	}
	
	/*
	 * It should draw the map for one Flight Track Data.
	 */
	public static int updateMapUi(final MapView mMapView,final TrackFlight flightTrackData){
		// Single mode, selected, and no tap listener: the map is cleared and this one flight is
		// drawn and centred.
		return updateMapUi(mMapView, flightTrackData, false, true, null);
	}
	
	/*
	 * It should draw the map for one Flight Track Data.
	 */
	public static int updateMapUi(final MapView mMapView,final TrackFlight flightTrackData, boolean isMultiMode, final boolean isSelected, FlightStatusOverlay.OnItemTapListener itemTapListner){
		
		Context context = mMapView.getContext();
		// Chooses between the tab pin set (with a bubble label, built later) and the plain depart,
		// landing and active icons.
		boolean isSpecialMod = Utilities.amISpecialOrTablet(context);
		Drawable originIcon;
		Drawable destIcon;
		if(isSpecialMod){
			originIcon = getDrawable(context, R.drawable.tab_flight_track_map_pin_origin);
			destIcon = getDrawable(context, R.drawable.tab_flight_track_map_pin_destination);
		}else{
			originIcon = getDrawable(context, R.drawable.fs_depart);
			destIcon = getDrawable(context, R.drawable.fs_landing);
		}

                int locationMessage = 0;
                // Single mode starts from an empty map; in multi mode the caller has already
                // cleared it.
                if(!isMultiMode){
                	mMapView.getOverlays().removeAll(mMapView.getOverlays());
                }

                Bitmap bitMapAirplane = null;
                // Starts at (0,0) with haveCoordinates false; the point is only used once a flag
                // says it is known.
                LocationCoordinates airplaneCoordinate = new LocationCoordinates(0, 0);
                // A live position is ignored once the status is "L"; the landed fallback below
                // then puts the plane at the destination.
                if (flightTrackData.hasValidCoordinates() && !flightTrackData.getFlightStatus().equals("L")) {
                        airplaneCoordinate.haveCoordinates = true;
                        airplaneCoordinate.setLatitude(flightTrackData.getLatitude());
                        airplaneCoordinate.setLongitude(flightTrackData.getLongitude());
                }

                LocationCoordinates originCoordinate = new LocationCoordinates(0, 0);
                if (flightTrackData.getDepartInfo().hasValidAirportCoordinates()) {
                        originCoordinate.haveCoordinates = true;
                        originCoordinate.setLatitude(flightTrackData.getDepartInfo().getAirportLatitude());
                        originCoordinate.setLongitude(flightTrackData.getDepartInfo().getAirportLongitude());
                }
                LocationCoordinates destinationCoordinate = new LocationCoordinates(0, 0);
                if (flightTrackData.getArrivalInfo().hasValidAirportCoordinates()) {
                	destinationCoordinate.haveCoordinates = true;
                	destinationCoordinate.setLatitude(flightTrackData.getArrivalInfo().getAirportLatitude());
                	destinationCoordinate.setLongitude(flightTrackData.getArrivalInfo().getAirportLongitude());
                }

                // backup method for this edge case is to give the plane an approximate starting position
                if (!airplaneCoordinate.haveCoordinates && originCoordinate.haveCoordinates && flightTrackData.getFlightStatus().equals("S")){
                        // The airplane and origin now share one object, so the plane sits exactly
                        // on the origin pin.
                        airplaneCoordinate = originCoordinate;
                        airplaneCoordinate.haveCoordinates = true;
                }

                // backup method for this edge case is to give the plane an approximate starting position
                if (!airplaneCoordinate.haveCoordinates && destinationCoordinate.haveCoordinates && flightTrackData.getFlightStatus().equals("L")){
                        airplaneCoordinate = destinationCoordinate;
                        airplaneCoordinate.haveCoordinates = true;
                }

                // With no live position, an "A" flight that has an actual runway time and both
                // airports known is placed on the destination and given its own nonzero message
                // id; the final check never overwrites it, since both airports are known and the
                // plane now has coordinates.
                if (!airplaneCoordinate.haveCoordinates && flightTrackData.getFlightStatus().equals("A") &&
                				flightTrackData.getDepartInfo().hasActualRunwayTime() && 
                				flightTrackData.getDepartInfo().hasValidAirportCoordinates() && 
                				flightTrackData.getArrivalInfo().hasValidAirportCoordinates()){
                		airplaneCoordinate = destinationCoordinate;
                		locationMessage = 2131429207;
                		airplaneCoordinate.haveCoordinates = true;
                }
                

		// The double-to-int cast truncates toward zero, the same as getLatitudeE6: 48.1234567
		// degrees becomes 48123456.
		GeoPoint gpOrigin = new GeoPoint((int)originCoordinate.getLatitudeIE6(), (int)originCoordinate.getLongitudeIE6());
		GeoPoint gpDestination = new GeoPoint((int)destinationCoordinate.getLatitudeIE6(), (int)destinationCoordinate.getLongitudeIE6());
		GeoPoint gpAirplane =new GeoPoint((int)airplaneCoordinate.getLatitudeIE6(), (int)airplaneCoordinate.getLongitudeIE6());
		FlightStatusOverlay originOveryLay = null;
		FlightStatusOverlay destOveryLay = null;

		if(originCoordinate.haveCoordinates){
			originOveryLay = new FlightStatusOverlay(context,  originIcon, gpOrigin, flightTrackData);
		}
		if(destinationCoordinate.haveCoordinates){
			destOveryLay = new FlightStatusOverlay(context,  destIcon, gpDestination, flightTrackData);
		}
		
		int pinBubbleId = 0;

		// pick the airplane pin images
		if(airplaneCoordinate.haveCoordinates){
			if(isSpecialMod){
				pinBubbleId = isSelected?R.drawable.tab_flight_track_map_pin_bubble_selected:R.drawable.tab_flight_track_map_pin_bubble;
				bitMapAirplane = getBitmap(context, isSelected?R.drawable.tab_flight_track_map_pin_selected:R.drawable.tab_flight_track_map_pin);
			}else{
				bitMapAirplane = getBitmap(context, R.drawable.fs_active);			
			}
		}
                
		// Precedence for centring when the route cannot be fitted: airplane, then destination,
		// then origin; when none is known the map is not moved.
		GeoPoint geopint = null;
		if(airplaneCoordinate.haveCoordinates){
			geopint = gpAirplane;
		}else if(destinationCoordinate.haveCoordinates){
			geopint = gpDestination;
		}else if(originCoordinate.haveCoordinates){
			geopint = gpOrigin;
		}
		
                if(originCoordinate.haveCoordinates && destinationCoordinate.haveCoordinates){
					//Set the bounding box for the markers.
					int latSpanPlus, latSpanMin, longSpanPlus, longSpanMin;
					latSpanMin = Math.min(originCoordinate.getLatitudeE6(), destinationCoordinate.getLatitudeE6());
					latSpanPlus = Math.max(originCoordinate.getLatitudeE6(), destinationCoordinate.getLatitudeE6());
					longSpanMin = Math.min(originCoordinate.getLongitudeE6(), destinationCoordinate.getLongitudeE6());
					longSpanPlus = Math.max(originCoordinate.getLongitudeE6(), destinationCoordinate.getLongitudeE6());
					// Box spanning both airports, e.g. latitudes 40 and 50 degrees give 40000000
					// to 50000000 micro-degrees, with centre 45000000.
					final BoundingBoxE6 bb_ = new BoundingBoxE6(latSpanMin, longSpanMin, latSpanPlus, longSpanPlus);
					final GeoPoint possibleCenter = new GeoPoint((latSpanPlus + latSpanMin)/2, (longSpanPlus + longSpanMin)/2);
					if(!isMultiMode){
						// The zoom waits one second so the map has a size; if it still has zero
						// width or height nothing happens and there is no retry.
						mMapView.postDelayed(new Runnable() {

							@Override
							public void run() {
								try{
									// only zoom once the map has been laid out
									if (mMapView.getHeight() > 0 && mMapView.getWidth() > 0) {
	                                                                                        
										((MapController) mMapView.getController()).zoomToSpan(bb_);
										// Steps one zoom level out from the fitted span, leaving a
										// margin around the two pins.
										mMapView.getController().setZoom(mMapView.getZoomLevel(true) - 1);
										setMapCenter(mMapView, possibleCenter, isSelected);
										mMapView.getController().animateTo(possibleCenter);
									}
								}catch(Throwable t){
									Utilities.print(t);
								}
							}
						}, 1000);
					}
				}else{
                                    if (geopint != null){
                                        setMapCenter(mMapView, geopint, isSelected);
					mMapView.getController().animateTo(geopint);
					// Uses the flight's own zoom level here, as no route box can be made.
					mMapView.getController().setZoom(flightTrackData.mapZoomLevel);
                                        
                                    }
                                    
                                    
				}

		if (!flightTrackData.getFlightStatus().equals("L") && airplaneCoordinate.haveCoordinates && destinationCoordinate.haveCoordinates) {

			// to angle the airplane correctly, get the pixel projection of the plane point and the dest point
			// and rotate the bitmap by the angle between them

			Point destPoint = new Point();
			Point airplanePoint = new Point();
			mMapView.getProjection().toPixels(gpDestination, destPoint);
			mMapView.getProjection().toPixels(gpAirplane, airplanePoint);

			// Screen y grows downward, so negating both y values gives a y-up frame; atan2(dx, dy)
			// is then the clockwise angle from straight up. A destination directly to the right
			// gives atan2(dx, 0) = pi/2, i.e. 90 degrees, which postRotate applies clockwise so an
			// icon drawn pointing up ends up pointing right.
			destPoint.y *= -1;
			airplanePoint.y *= -1;
			double angleRadians = Math.atan2(destPoint.x-airplanePoint.x, destPoint.y-airplanePoint.y);

			Matrix mat = new Matrix();
			double angleDegree = 180 * angleRadians / Math.PI;
			mat.postRotate((float)angleDegree);
			// The projection is read at the map's current state, which may differ once the delayed
			// zoom above has run.
			bitMapAirplane = Bitmap.createBitmap(bitMapAirplane, 0, 0, bitMapAirplane.getWidth(), bitMapAirplane.getHeight(), mat, true);
			//END ROTATION CALCULATIONS

		}
		
		// Centring on the destination for landed flights and the origin for scheduled ones happens
		// only for the selected flight, as setMapCenter ignores the rest.
		if(flightTrackData.getFlightStatus().equals("L") && destinationCoordinate.haveCoordinates){
			setMapCenter(mMapView, gpDestination, isSelected);
		}else if(flightTrackData.getFlightStatus().equals("S") && originCoordinate.haveCoordinates){
			setMapCenter(mMapView, gpOrigin, isSelected);
		}

		
		// draw line-based overlay between origin and destination and flashing overlay at location position and add markers if we have coordinates
		if (originCoordinate.haveCoordinates && destinationCoordinate.haveCoordinates){

			FlightStatusOverlay airplaneOverlay= null;
			BitmapDrawable rotate = null  ;
			// build the airplane overlay from the rotated airplane bitmap
			if (bitMapAirplane!= null) {
			 	if(isSpecialMod){
			 		// mergePins recycles the airplane bitmap it is given, so bitMapAirplane must
			 		// not be drawn again after this call.
			 		rotate = mergePins(context, getBitmap(context,pinBubbleId), bitMapAirplane, flightTrackData.getFNumber());
			 	}else{
			 		rotate = new BitmapDrawable(bitMapAirplane);
			 	}
				rotate.setBounds(0,0,rotate.getIntrinsicWidth(), rotate.getIntrinsicHeight());
				airplaneOverlay = new FlightStatusOverlay(context,rotate,gpAirplane, flightTrackData);
				// The tap listener is only reachable in the else branch below, the only place
				// airplaneOverlay is added to the map.
				if(itemTapListner != null && airplaneOverlay != null){
					airplaneOverlay.setOnItemTapListener(itemTapListner);
				}
			}
			// Status "D" or "R" always takes this branch; "A" takes it only for the selected
			// flight. Everything else shows at most a plain line and static pins.
			if((isSelected && flightTrackData.getFlightStatus().equals("A")) || flightTrackData.getFlightStatus().equals("D") || flightTrackData.getFlightStatus().equals("R")){
		    	// draw the route line from origin to destination, passing the plane position when known
		    	if (originCoordinate.haveCoordinates && destinationCoordinate.haveCoordinates) {
		    		// only pass the plane point when it is known and differs from the destination
		    		GeoPoint point = airplaneCoordinate.haveCoordinates ? (!gpDestination.equals(gpAirplane) ? gpAirplane : null) : null;
					FlightStatusLineOverlay lineOverlay = new FlightStatusLineOverlay(context, gpOrigin, gpDestination, point);
			    	mMapView.getOverlays().add(lineOverlay);
		    	}
				// fix up the origin/destination pins on the map
				if (originCoordinate.haveCoordinates)
					mMapView.getOverlays().add(originOveryLay);
				if (destinationCoordinate.haveCoordinates)
					mMapView.getOverlays().add(destOveryLay);
				if(rotate != null){
					Bitmap bmp = rotate.getBitmap();
					// The static airplane overlay is not added in this branch; the flashing
					// overlay shows the merged or rotated bitmap instead.
					FlightStatusFlashingOverlay flashingOverlay = new FlightStatusFlashingOverlay(context, gpAirplane,bmp );
					mMapView.getOverlays().add(flashingOverlay);
					setMapCenter(mMapView, gpAirplane, isSelected);
					// Daemon timer, so it does not keep the process alive. Each call reaching here
					// replaces the previous timer with one that redraws the map every 800 ms after
					// 1 s so the flashing overlay animates.
					if(flashTimer != null){
						flashTimer.cancel();
					}
					flashTimer = new Timer(true);
					flashTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							// TimerTask runs on the timer's own thread, so the invalidate is
							// posted to the view to run on the UI thread.
							mMapView.post(new Runnable() {                                                              

								@Override
								public void run() {
									mMapView.invalidate();
								}
							});
					}}, 1000, 800);  // start after one second, then redraw the map every 800 ms
				}
			} 
			else {
				// draw the plain route line for the selected flight
				if (isSelected && originCoordinate.haveCoordinates && destinationCoordinate.haveCoordinates) {

					if (originIcon != null) {
						int originIconHeightOffSet = originIcon.getIntrinsicHeight();
						if (originIconHeightOffSet == -1) {
							originIconHeightOffSet = 0;
						}
						int halfHeightOffSet = originIconHeightOffSet / 2;
					}

					FlightStatusLineOverlay lineOverlay = new FlightStatusLineOverlay(context, gpOrigin, gpDestination, null);
					mMapView.getOverlays().add(lineOverlay);
				}

				// origin/destination pins are only drawn for the selected flight
				if (isSelected) {
					if (originCoordinate.haveCoordinates)
						mMapView.getOverlays().add(originOveryLay);
					if (destinationCoordinate.haveCoordinates)
						mMapView.getOverlays().add(destOveryLay);
				}
								
				if(airplaneOverlay != null){
					mMapView.getOverlays().add(airplaneOverlay);
				}
			}
			mMapView.invalidate();

			// no airplane position available
			if (! airplaneCoordinate.haveCoordinates)
				locationMessage = 2131429208;
		}else{
			// Without both airports there is no route, so the same id is returned; overlays made
			// above are not added in that case.
			locationMessage = 2131429208;
		}

		return locationMessage;
	}
	
	public static void setMapCenter(MapView mMapView, GeoPoint point, boolean isSelected){
		// Unselected calls change nothing; a selected call with a null point clears
		// geoPointSelected without moving the map.
		if(isSelected){
			geoPointSelected = point;
			if(point != null){
				mMapView.getController().setCenter(point);
			}
		}
	}
	
	public static Bitmap getBitmap(Context context, int drawableId){
		return BitmapFactory.decodeResource(context.getResources(), drawableId);
	}
	
	public static Drawable getDrawable(Context context, int drawableId){
		return context.getResources().getDrawable(drawableId);
	}
	
	/**
	 * Builds one bitmap with the bubble on top (labelled with the text) and the plane centred
	 * below it, 2 px lower. A 80x40 bubble and a 50x50 plane give an 80x92 bitmap with the plane
	 * at x 15, y 42. Both input bitmaps are recycled, and a null text throws.
	 */
	public static BitmapDrawable mergePins(Context context, Bitmap pinBubble, Bitmap pinAirplane, String text){
		int width;
		if(pinBubble.getWidth() > pinAirplane.getWidth()){
			width = pinBubble.getWidth();
		}else {
			width = pinAirplane.getWidth();
		}
		int maxH =(pinBubble.getHeight() + pinAirplane.getHeight() + 2);
		Bitmap bm = Bitmap.createBitmap(width, maxH, Bitmap.Config.ARGB_8888);
		Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.rgb(255, 255, 255));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int textSize = Utilities.scaleDipsToPixels(14);
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), rect);
		Canvas canvas = new Canvas(bm);
		canvas.drawBitmap(pinBubble, 0.0F,0.0F, null);
		// drawText places the baseline at half the bubble height, so the text sits in the upper
		// half of the bubble, horizontally centred by Align.CENTER.
		canvas.drawText(text, pinBubble.getWidth()/2,  pinBubble.getHeight()/2, textPaint);
		int planeX = (width/2) - (pinAirplane.getWidth()/2); 
		canvas.drawBitmap(pinAirplane, planeX, pinBubble.getHeight()+2, null);
		pinBubble.recycle();
        pinAirplane.recycle();
        
        return new BitmapDrawable(bm);
	}
	/**
	 * Mutable latitude and longitude in degrees; haveCoordinates is a separate flag set by
	 * callers, not derived from the values.
	 */
	public static class LocationCoordinates{
		private double lat = 99999, lon = 99999;
		public boolean haveCoordinates = false;

		public LocationCoordinates(double lat, double lon) {
			setLatitude(lat);
			setLongitude(lon);
		}

		public double getLatitude() {
			return lat;
		}
		
		public int getLatitudeE6() {
			// The int cast truncates, so micro-degree values can differ by one from rounding.
			return (int) (getLatitude() * 1E6);
		}
		
		public double getLatitudeIE6() {
			return (getLatitude() * 1E6);
		}

		public void setLatitude(double lat) {
			this.lat = lat;
		}

		public double getLongitudeIE6() {
			return (getLongitude() * 1E6);
		}
		public int getLongitudeE6() {
			return (int) (getLongitude() * 1E6);
		}

		public double getLongitude() {
			return lon;
		}

		public void setLongitude(double lon) {
			this.lon = lon;
		}

		@Override
		public String toString() {
			return "lat:"+getLatitude()+", long:"+getLongitude();
		}
	}
}
