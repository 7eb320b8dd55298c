/*
 * Draws flight progress as a fraction of a vertical path: the indicator moves down by progress
 * times the path's measured height, and the filled line is scaled by that same value. Updates wait
 * for measurement, so progress set before layout takes effect on the next onLayout.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelratra.android.checkfelix.R;

/**
 * Simple RelativeLayout containing a view, similar to a progress view, that should represent the progress in the flight.
 */
public class FlightProgressView extends RelativeLayout {

    private final View progressLine;
    private final View path;
    private final View progressIndicator;
    private final View progressStartPoint;
    private float progress;

    public FlightProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.trips_flight_progress_view, this);
        this.path = findViewById(R.id.line);
        this.progressLine = findViewById(R.id.lineProgress);
        this.progressIndicator = findViewById(R.id.progressIndicator);
        this.progressStartPoint = findViewById(R.id.progressStartPoint);
    }

    public void hideProgressIndicator() {
        this.progressIndicator.setVisibility(GONE);
        this.progressStartPoint.setVisibility(GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateView();
    }

    public void setProgress(float progress) {
        // Values above 1 are clamped to 1; values below 0 pass through unchanged.
        this.progress = progress > 1 ? 1 : progress;
        if (getMeasuredHeight() > 0) {
            updateView();
        }

        // Every setProgress call makes the indicator and start point visible again, undoing
        // hideProgressIndicator.
        this.progressIndicator.setVisibility(VISIBLE);
        this.progressStartPoint.setVisibility(VISIBLE);
    }

    private void updateView() {
        float height = path.getMeasuredHeight();
        // With a path 200 px tall and progress 0.25, value is 50, so the indicator sits 50 px
        // down.
        float value = height * progress;
        progressLine.setScaleY(value);
        progressIndicator.setY(value);
    }
}
