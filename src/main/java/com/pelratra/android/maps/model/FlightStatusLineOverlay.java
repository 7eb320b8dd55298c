/*
 * Draws a blue route line on the map. With a plane position the line runs start to plane to end;
 * with none it runs straight from start to end. All three geo points are projected again on every
 * non-shadow draw, so the line follows panning and zooming.
 */
package com.pelratra.android.maps.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class FlightStatusLineOverlay  extends Overlay {
    /**
     * A 3 px anti-aliased blue stroke with round caps, shared by both the one-segment and the
     * two-segment drawing.
     */
    private Paint linePaintBlue = null;
    private GeoPoint gpStart    = null;
    private GeoPoint gpEnd      = null;
    private GeoPoint gpPlane    = null;
    /**
     * These hold only the pixel positions from the latest draw; each draw replaces them before
     * reading them.
     */
    private Point lineStart    = null;
    private Point lineEnd      = null;
    private Point planePoint   = null;
    /**
     * Fetched again on every draw because the map's projection changes as the user pans or zooms.
     */
    private Projection proj     = null;
    
    public FlightStatusLineOverlay(Context context, GeoPoint _lineStart, GeoPoint _lineEnd, GeoPoint _plane)
    {
        super(context);
        gpStart       = _lineStart;
        gpEnd         = _lineEnd;
        gpPlane       = _plane;
        
        linePaintBlue = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        linePaintBlue.setColor(Color.BLUE);
        linePaintBlue.setStyle(Paint.Style.STROKE);
        linePaintBlue.setStrokeWidth(3);
        linePaintBlue.setDither(true);               // set the dither to true
        linePaintBlue.setFilterBitmap(true);
        linePaintBlue.setStrokeCap(Paint.Cap.ROUND); // set the paint cap to round too
    }
    
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean arg2)
    {
        if(!arg2)
        {
            proj = mapView.getProjection();
            // Passing null makes toPixels return a newly allocated Point.
            lineStart = proj.toPixels(gpStart, null);
            lineEnd = proj.toPixels(gpEnd, null);
            // A null plane point selects the plain start-to-end line.
            if ( gpPlane != null )
            {
                planePoint = proj.toPixels(gpPlane, null);
                
                if (lineStart != null && planePoint != null && lineEnd != null) {

                    // drawLines reads four floats per segment. These eight floats make two
                    // segments, start to plane and plane to end. The plane point appears twice
                    // because each segment needs both of its own endpoints.
                    float linePointsBlue[] = { lineStart.x, lineStart.y, planePoint.x, planePoint.y,
                                           planePoint.x, planePoint.y, lineEnd.x,   lineEnd.y };
                    canvas.drawLines(linePointsBlue, linePaintBlue);
                }
            }
            else
            {
                if (lineStart != null && lineEnd != null) 
                {
                    canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y, linePaintBlue);
                }
            }
        }
    }
}
