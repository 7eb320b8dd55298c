/*
 * Opens the trip map screen from the given Context when a finger lifts off the minimap, consuming
 * only that event.
 */
package com.pelratra.android.fastertrips.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.pelratra.android.fastertrips.TripMapActivity;

/**
 * Launches the TripMapActivity when a touch on the minimap ends.
 */
public class MinimapTouchListener implements View.OnTouchListener {

    private Context parent;

    public MinimapTouchListener(Context parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean retval = false;
        // Down and move events return false, which leaves them to the view's own handling. Each
        // ACTION_UP starts a new map activity.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            retval = true;
            Intent intent = new Intent(parent, TripMapActivity.class);
            parent.startActivity(intent);
        }
        return retval;
    }

}
