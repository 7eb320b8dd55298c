/*
 * Selectable row for one zone id, or for no time zone when the id is null, in which case both
 * names show the time zone label. Items order by their zone's current UTC offset and always sort
 * after a header.
 */
package com.pelratra.android.trips.events.editing.timezone;

import android.content.Context;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.TimeZoneFormats;
import com.pelratra.android.trips.util.TripTimeFormatter;

import java.time.LocalDateTime;
import java.time.format.TextStyle;

class ZoneIdListItem implements TimeZoneListItem {

    private final String timeZoneId;

    private ZoneIdListItem(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public static TimeZoneListItem create(String timeZoneId) {
        return new ZoneIdListItem(timeZoneId);
    }

    @Override
    public int getItemType() {
        return TimeZoneAdapter.ItemType.TIMEZONE.ordinal();
    }

    @Override
    public String getLongDisplayName(Context context) {
        // The long name is built by TripTimeFormatter from the id together with the short name.
        return (this.timeZoneId == null) ? context.getResources().getString(R.string.TRIPS_TIMEZONE_LABEL) : TripTimeFormatter.getTimezoneDisplay(context, this.timeZoneId, getShortDisplayName(context));
    }

    @Override
    public String getShortDisplayName(Context context) {
        // Formats a ZonedDateTime for the id with the full text style of the zone name.
        return (this.timeZoneId == null) ? context.getResources().getString(R.string.TRIPS_TIMEZONE_LABEL) : TimeZoneFormats.ofTimeZoneStyle(TextStyle.FULL).format(DateTimeUtils.getZonedDateTime(this.timeZoneId));
    }

    @Override
    public String getTimeZoneId() {
        return timeZoneId;
    }

    @Override
    public int compareTo(TimeZoneListItem otherItem) {
        if (otherItem instanceof TimeZoneHeaderListItem) {
            return 1;
        }
        // Offsets are taken at the current local time, so daylight saving affects the order; e.g.
        // America/New_York at -18000 seconds sorts before Europe/London at 0 while both are on
        // standard time. Equal offsets return 0, and the sort keeps such items in their input
        // order.
        int offset = DateTimeUtils.getTimeZoneId(getTimeZoneId()).getRules().getOffset(LocalDateTime.now()).getTotalSeconds();
        int otherOffset = DateTimeUtils.getTimeZoneId(otherItem.getTimeZoneId()).getRules().getOffset(LocalDateTime.now()).getTotalSeconds();
        return (offset < otherOffset) ? -1 : (offset <= otherOffset) ? 0 : 1;
    }
}
