/*
 * Base for swipeable trip rows: it exposes the content view plus remove and share overlay views,
 * and holds a swipe-animation flag.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for trip view holder which can show revealed background while swiping away
 */
public abstract class SwipeableTripViewHolder extends RecyclerView.ViewHolder {

    /**
     * Starts false and changes only through setAnimationRunning.
     */
    private boolean animationRunning;

    /**
     * Package-private, so only holders in this package can subclass it.
     */
    SwipeableTripViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public boolean isAnimationRunning() {
        return animationRunning;
    }

    public void setAnimationRunning(boolean animationRunning) {
        this.animationRunning = animationRunning;
    }

    public abstract View getContentView();

    public abstract View getRemoveOverlayView();

    public abstract View getShareOverlayView();

}
