/*
 * Data for the row that sums up whom a trip is shared with: the names text, whether the row can be
 * tapped to expand, and whether the divider shows. SharedWithViewHolder treats empty text as not
 * shared.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.sharing.listener.TripShareListener;

import java.lang.ref.WeakReference;

public class SharedWithInfo {

    private final String tripName;
    private final String sharedWithText;
    private final boolean isSharedWithExpandable;
    /**
     * SharedWithViewHolder also uses this flag to choose between the plain and the rotated
     * triangle icon.
     */
    private final boolean showDivider;
    private final WeakReference<TripShareListener> listener;

    public SharedWithInfo(String tripName, String sharedWithText, boolean isSharedWithExpandable, boolean showDivider, TripShareListener listener) {
        this.tripName = tripName;
        this.sharedWithText = sharedWithText;
        this.isSharedWithExpandable = isSharedWithExpandable;
        this.showDivider = showDivider;
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }

    public String getSharedWithText() {
        return sharedWithText;
    }

    public String getTripName() {
        return tripName;
    }

    public boolean isSharedWithExpandable() {
        return isSharedWithExpandable;
    }

    public boolean shouldShowDivider() {
        return showDivider;
    }
}
