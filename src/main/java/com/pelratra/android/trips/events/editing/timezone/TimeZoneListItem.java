package com.pelratra.android.trips.events.editing.timezone;

import android.content.Context;

public interface TimeZoneListItem extends Comparable<TimeZoneListItem> {

    /**
     * @param context
     *         Context in which to create the formatted display text.
     * @return A display-worthy string representing this timezone.  The string format will be determined by the context and the implementing class.
     */
    String getLongDisplayName(Context context);

    /**
     * @param context
     *         Context in which to create the formatted display text.
     * @return A display-worthy string representing this timezone.  The string format will be determined by the context and the implementing class.
     */
    String getShortDisplayName(Context context);

    /**
     * Header items throw here instead of returning an id, so callers should check getItemType
     * first.
     */
    String getTimeZoneId();

    /**
     * Returns an ItemType ordinal, which the adapter uses directly as its view type and as an
     * index into ItemType.values().
     */
    int getItemType();

}
