/*
 * Header row that marks the start of one time zone group and shows the group's localized title for
 * both long and short names. It sorts ahead of any item it is compared with and has no zone id to
 * give.
 */
package com.pelratra.android.trips.events.editing.timezone;

import android.content.Context;

class TimeZoneHeaderListItem implements TimeZoneListItem {

    private final String timezoneType;

    public TimeZoneHeaderListItem(String timezoneType) {
        this.timezoneType = timezoneType;
    }

    public static TimeZoneHeaderListItem create(String timezoneType) {
        return new TimeZoneHeaderListItem(timezoneType);
    }

    @Override
    public int getItemType() {
        return TimeZoneAdapter.ItemType.HEADER.ordinal();
    }

    @Override
    public String getLongDisplayName(Context context) {
        // timezoneType must be the name of a TimeZoneGroup constant, otherwise valueOf throws
        // IllegalArgumentException.
        return TimeZoneAdapter.TimeZoneGroup.valueOf(timezoneType).displayString(context);
    }

    @Override
    public String getShortDisplayName(Context context) {
        return TimeZoneAdapter.TimeZoneGroup.valueOf(timezoneType).displayString(context);

    }

    @Override
    public String getTimeZoneId() {
        throw new IllegalStateException("TimeZoneHeaderItem does not have a timezone id");
    }

    @Override
    public int compareTo(TimeZoneListItem timeZoneListItem) {
        return -1;
    }
}
