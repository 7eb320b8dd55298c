/*
 * Holds one day header's id, its already formatted date text and whether it marks the current day,
 * all as public mutable fields.
 */
package com.pelratra.android.trips.details;

public class DayHeader {
    public String formattedDate;
    public long headerId;
    public boolean isCurrentDay = false;

    public DayHeader(long headerId, String formattedDate, boolean isCurrentDay) {
        this.headerId = headerId;
        this.formattedDate = formattedDate;
        this.isCurrentDay = isCurrentDay;
    }

}
