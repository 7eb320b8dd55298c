package com.pelratra.android.smarty.model;

/**
 * A place that knows the id of its time zone (for example "Europe/Berlin"); may answer null.
 */
public interface TimeZoneAware {

    String getTimeZoneId();
}
