/*
 * Carries two flags, big and active, for a toggle row in the timeline list; both are fixed at
 * construction.
 */
package com.pelratra.android.trips.details.timeline.items;

public class ToggleItem extends ListItem {

    private final boolean big;
    private final boolean active;

    public ToggleItem(boolean big, boolean active) {
        this.big = big;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isBig() {
        return big;
    }

}
