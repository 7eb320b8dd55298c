/*
 * An osmdroid map view that takes single-finger touches itself and, when the finger lifts, opens
 * an external map at the current map center. Touches with two or more pointers are reported as not
 * handled.
 */
package com.pelratra.android.car.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelratra.android.common.Utilities;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

public class CustomMapView extends MapView
{

    public CustomMapView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
    }

    private boolean mMoved;
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {

        // Layout is passed to the superclass only while mMoved is true.
        if (mMoved)
            super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean consumeEvent = false;

        // Neither branch calls super.dispatchTouchEvent, so the map's own pan and zoom gestures
        // never receive these events.
        int pointerCount = ev.getPointerCount();
        if (pointerCount > 1)
            consumeEvent = false;
        else
        {
            consumeEvent = true;
            if (ev.getActionMasked() == MotionEvent.ACTION_UP)
            try
            {
                // The center is passed as E6 integers in millionths of a degree, so 48.1 degrees
                // becomes 48100000.
                IGeoPoint center = getMapCenter();
                if (!Utilities.amISpecialOrTablet(getContext()))
                    Utilities.goGoogleMaps(getContext(), center.getLatitudeE6(), center.getLongitudeE6(), null);
                else
                    Utilities.goGoogleMapsOrBrowser(getContext(), center.getLatitudeE6(), center.getLongitudeE6(), null);
            }
            catch (Throwable e)
            {
                Utilities.print(e);
            }
        }
        return consumeEvent;
    }

}
