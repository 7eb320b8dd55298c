/*
 * A day header row built like ListDayHeader, from a TripDay or from a display date and city, whose
 * border check returns false regardless of the current activity.
 */
package com.pelratra.android.fastertrips.listview;

import com.r9.trips.jsonv2.beans.DisplayDate;
import com.r9.trips.jsonv2.beans.TripDay;

/**
 * A day header row that never shows a left border.
 */
public class UnborderedListDayHeader extends ListDayHeader {
    public UnborderedListDayHeader(TripDay tripDay) {
        super(tripDay);
    }

    public UnborderedListDayHeader(DisplayDate displayDate, String cityName) {
        super(displayDate, cityName);
    }

    @Override
    protected boolean showLeftBorder() {
        return false;
    }
}
