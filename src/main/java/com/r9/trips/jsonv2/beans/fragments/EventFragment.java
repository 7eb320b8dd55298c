/*
 * Holds one trip event's display and timing fields as a serializable bean, with a FieldName enum
 * that has one constant for each of its fourteen fields. The fields are protected, so subclasses
 * read them directly. Time zone, flags, all-day and day number have setters here but no getters.
 * The hotel and car-rental checks pass straight through to the ApiV2EventType held in type.
 */
package com.r9.trips.jsonv2.beans.fragments;

import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.io.Serializable;

public class EventFragment implements Serializable {

    /**
     * One constant per field, named as the field in upper snake case; for example, legnum becomes
     * LEGNUM and fragmentTimestamp becomes FRAGMENT_TIMESTAMP.
     */
    public enum FieldName {
        TYPE,
        TRIP_EVENT_ID,
        LEGNUM,
        TITLE,
        SUBTITLE,
        CONFIRMATION_NUMBER,
        FRAGMENT_TIMESTAMP,
        TIME_ZONE_CODE,
        SEARCH_TIMESTAMP,
        FLAGS,
        CANCELED,
        ALL_DAY,
        TOTAL_DAYS,
        DAY_NUMBER,
    }

    /**
     * Primitive fields such as this one read as false or 0 until a setter runs, so an unset value
     * cannot be told apart from a real false or zero.
     */
    protected boolean allDay;
    protected int dayNumber;
    /**
     * Boxed Long, so an unset timestamp stays null rather than 0; unboxing the getter's null
     * result into a long throws NullPointerException.
     */
    protected Long fragmentTimestamp;
    protected int flags;
    protected int legnum;
    protected String subtitle;
    /**
     * Boxed for the same reason as fragmentTimestamp: it is null until set.
     */
    protected Long searchTimestamp;
    protected String timeZoneCode;
    protected boolean canceled;
    protected String confirmationNumber;
    protected int totalDays;

    protected ApiV2EventType type;
    protected int tripEventId;
    protected String title;


    public ApiV2EventType getType() {
        return type;
    }

    public void setType(ApiV2EventType type) {
        this.type = type;
    }

    public int getTripEventId() {
        return tripEventId;
    }

    public void setTripEventId(int tripEventId) {
        this.tripEventId = tripEventId;
    }


    public int getLegnum() {
        return legnum;
    }

    public void setLegnum(int legnum) {
        this.legnum = legnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public Long getFragmentTimestamp() {
        return fragmentTimestamp;
    }

    public void setFragmentTimestamp(Long fragmentTimestamp) {
        this.fragmentTimestamp = fragmentTimestamp;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        this.timeZoneCode = timeZoneCode;
    }

    public Long getSearchTimestamp() {
        return searchTimestamp;
    }

    public void setSearchTimestamp(final Long searchTimestamp) {
        this.searchTimestamp = searchTimestamp;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }


    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setAllDay(final boolean allDay) {
        this.allDay = allDay;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(final int totalDays) {
        this.totalDays = totalDays;
    }

    public void setDayNumber(final int dayNumber) {
        this.dayNumber = dayNumber;
    }

    /**
     * The type must be set first: if type is null, the call on getType() throws
     * NullPointerException. Otherwise the answer comes wholly from ApiV2EventType.isHotel.
     */
    public boolean isHotel() {
        return getType().isHotel();
    }

    /**
     * Has the same null-type precondition as isHotel.
     */
    public boolean isCarRental() {
        return getType().isCarRental();
    }
}
