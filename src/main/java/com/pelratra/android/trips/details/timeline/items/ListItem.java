/*
 * Base of all timeline rows. The sticky day header is its only mutable state, and it stays null
 * until setStickyHeader is called.
 */
package com.pelratra.android.trips.details.timeline.items;

import com.pelratra.android.trips.details.DayHeader;

public abstract class ListItem {

    private DayHeader stickyHeader;

    public DayHeader getStickyHeader() {
        return stickyHeader;
    }

    public void setStickyHeader(DayHeader stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

}
