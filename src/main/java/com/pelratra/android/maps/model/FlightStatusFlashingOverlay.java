/*
 * Draws a plane bitmap at one fixed map coordinate with a halo that changes on every redraw. Each
 * non-shadow draw projects the coordinate to pixels and compares it with the projected corners of
 * the view. When the point is inside, the draw paints the circle stage picked by iKey, advances
 * iKey, and draws the bitmap centred on the point. The pulse comes from five redraws in a row
 * stepping through the stages; nothing in this class requests those redraws.
 */
package com.pelratra.android.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class FlightStatusFlashingOverlay extends Overlay {
    
    /**
     * Fill paints for the first three stages, each more opaque than the last (alpha 80, 170, 200).
     */
    protected Paint paintOne        = null;
    protected Paint paintTwo        = null;
    protected Paint paintThree        = null;
    protected Paint paintStrokeOne  = null;
    protected Paint paintStrokeTwo  = null;
    
    protected final GeoPoint planeCords;
    /**
     * Stage counter that runs 1 to 5 and wraps back to 1. It advances only when a non-shadow draw
     * finds the plane on screen, so an off-screen plane freezes the pulse where it was.
     */
    private int iKey = 1;
    /**
     * Scratch point reused by every draw. toPixels writes the projected centre into it, and the
     * draw later shifts it to the bitmap's top-left corner.
     */
    private final Point planePoint = new Point();
    /**
     * Half the bitmap's width and height. Its x also sets the halo radii: a 40 px wide bitmap
     * gives x = 20, so stages 1 to 5 use radii 12, 15, 25, 27 and 28.
     */
    protected final Point markHotSpotCenter;
    private Bitmap plane;
    
    private int markerWidth;
    private int markerHeight;
    
    public FlightStatusFlashingOverlay(Context context, GeoPoint flightStatusPlaneline, Bitmap planeBitmap)
    {
        // planeBitmap must be non-null, because its width and height are read below.
        super(context);
        planeCords = flightStatusPlaneline;
        plane = planeBitmap;
        
        paintOne = new Paint();
        paintOne.setStyle(Paint.Style.FILL);
        paintOne.setAntiAlias(true);
        paintOne.setColor(Color.argb(80, 55, 100, 153));
        
        paintTwo = new Paint();
        paintTwo.setStyle(Paint.Style.FILL);
        paintTwo.setAntiAlias(true);
        paintTwo.setColor(Color.argb(170, 107, 156, 212));
        
        paintThree = new Paint();
        paintThree.setStyle(Paint.Style.FILL);
        paintThree.setAntiAlias(true);
        paintThree.setColor(Color.argb(200, 198, 212, 226));
        
        paintStrokeOne = new Paint();
        paintStrokeOne.setStyle(Paint.Style.STROKE);
        paintStrokeOne.setAntiAlias(true);
        paintStrokeOne.setStrokeWidth(3);
        paintStrokeOne.setColor(Color.argb(0, 45, 80, 123));
        
        paintStrokeTwo = new Paint();
        paintStrokeTwo.setStyle(Paint.Style.STROKE);
        paintStrokeTwo.setAntiAlias(true);
        paintStrokeTwo.setStrokeWidth(3);
        paintStrokeTwo.setColor(Color.argb(0, 115, 149, 183));
        
        // Integer division rounds down, so a 41 px wide bitmap still gives a centre x of 20.
        markHotSpotCenter = new Point(planeBitmap.getWidth()/2, planeBitmap.getHeight()/2);
        
        markerWidth = planeBitmap.getWidth();
        markerHeight = planeBitmap.getHeight();

    }
    
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow)
    {
        if (shadow == false) {
            
            canvas.drawColor(Color.TRANSPARENT);
            final Projection proj = mapView.getProjection();
            
            proj.toPixels(planeCords, planePoint);

            // The screen corners go to geo points and back through toPixels. That puts them in the
            // same coordinate space as planePoint, so the bounds test compares like with like.
            final GeoPoint geoTopLeft = (GeoPoint) proj.fromPixels(0, 0);
            final GeoPoint geoBottomRight = (GeoPoint) proj.fromPixels(mapView.getWidth(), mapView.getHeight());
            final Point pointTopLeft = proj.toPixels(geoTopLeft, null);
            final Point pointBottomRight = proj.toPixels(geoBottomRight, null);
            
            // The bounds are inclusive, so a plane exactly on the view edge is still drawn.
            // Outside them nothing is drawn at all, not even the bitmap.
            if (planePoint.x >= pointTopLeft.x && planePoint.x <= pointBottomRight.x &&
                planePoint.y >= pointTopLeft.y && planePoint.y <= pointBottomRight.y) {
                
                // The stages grow outward: three filled circles with radius x-8, x-5 and x+5, then
                // two outline-only rings with radius x+7 and x+8.
                switch (iKey) {
                    case 1:
                    {
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x - 8, paintOne);
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x - 8, paintStrokeOne);
                        iKey = 2;
                    }
                    break;
                    
                    case 2:
                    {
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x - 5, paintTwo);
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x - 5, paintStrokeTwo);
                        iKey = 3;
                    }
                    break;
                
                    case 3:
                    {
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x + 5, paintThree);
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x + 5, paintStrokeTwo);
                        iKey = 4;
                    }
                    break;
                    
                    case 4:
                    {
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x + 7, paintStrokeTwo);
                        iKey = 5;
                    }
                    break;
                    
                    case 5:
                    {
                        canvas.drawCircle(planePoint.x, planePoint.y, markHotSpotCenter.x + 8, paintStrokeTwo);
                        iKey = 1;
                    }
                    break;
                }

                // Moves the anchor from the projected centre to the top-left corner, so the
                // bitmap's middle sits on the coordinate. Overwriting planePoint does no harm
                // because the next draw projects it again.
                planePoint.x = planePoint.x - markHotSpotCenter.x;
                planePoint.y = planePoint.y - markHotSpotCenter.y;
                // Drawn after the circle so the plane stays on top of the halo.
                canvas.drawBitmap(plane, planePoint.x, planePoint.y, null);
                    
            }
        }
    }

}
