/*
 * Immutable row model for one of the user's existing trips. It holds the trip id, the display name
 * and the list position that the view holder uses to query and report selection.
 */
package com.pelratra.android.inaccuracy.feedback.models;

public class UserTripItem {
    private final String tripId;
    private final String name;
    private final int adapterPosition;

    public UserTripItem(String tripId, String name, int adapterPosition) {
        this.tripId = tripId;
        this.name = name;
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getName() {
        return name;
    }

    public String getTripId() {
        return tripId;
    }

}
