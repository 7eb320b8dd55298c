/*
 * Reads a JSON array of event fragments into EventFragment objects, one per element. Unlike
 * EventDetailsArrayParser, every element uses one class, returned by createObject rather than
 * built by the type field, so the type is simply stored as an ApiV2EventType value. Each field
 * name is resolved to an EventFragment.FieldName constant and written to currentObject through its
 * setter.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.fragments.EventFragment;
import com.r9.trips.jsonv2.common.ApiEnumUtils;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 *  Parses a list of {@code EventFragment} objects from JSON.
 */
public class EventFragmentArrayParser extends AbstractArrayParser<EventFragment> {
    
    public EventFragmentArrayParser(final JsonParser parser) {
    
        super(parser, "fragments");
    }
    
    @Override
    protected EventFragment createObject() {
    
        // Each call returns a new instance, so elements never share a fragment object.
        return new EventFragment();
    }
    
    @Override
    protected void parseSingleObjectField(final String fieldName) throws JsonParseException,
        IOException {
    
        try {
            
            final EventFragment.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(EventFragment.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case TYPE:
                    final String type = parseString(fieldName);
                    // The type string goes through the enum's own valueOf, so it must match an
                    // ApiV2EventType constant name exactly. It is stored as data and does not pick
                    // a class.
                    final ApiV2EventType apiType = ApiV2EventType.valueOf(type);
                    currentObject.setType(apiType);
                    break;
                case TRIP_EVENT_ID:
                    // The trip event id, leg number, flags and day counts are read as primitive
                    // ints. The fragment and search timestamps below use nullable Longs instead.
                    final int tripEventId = parseInt(fieldName);
                    currentObject.setTripEventId(tripEventId);
                    break;
                case LEGNUM:
                    final int legnum = parseInt(fieldName);
                    currentObject.setLegnum(legnum);
                    break;
                case TITLE:
                    // Only the title and type use parseString; the subtitle, confirmation number
                    // and time zone code allow null.
                    final String title = parseString(fieldName);
                    currentObject.setTitle(title);
                    break;
                case SUBTITLE:
                    final String subtitle = parseStringAllowNull(fieldName);
                    currentObject.setSubtitle(subtitle);
                    break;
                case CONFIRMATION_NUMBER:
                    final String confirmationNumber = parseStringAllowNull(fieldName);
                    currentObject.setConfirmationNumber(confirmationNumber);
                    break;
                case FRAGMENT_TIMESTAMP:
                    final Long fragmentTimestamp = parseLongAllowNull(fieldName);
                    currentObject.setFragmentTimestamp(fragmentTimestamp);
                    break;
                case TIME_ZONE_CODE:
                    final String timeZoneCode = parseStringAllowNull(fieldName);
                    currentObject.setTimeZoneCode(timeZoneCode);
                    break;
                case SEARCH_TIMESTAMP:
                    final Long searchTimestamp = parseLongAllowNull(fieldName);
                    currentObject.setSearchTimestamp(searchTimestamp);
                    break;
                case FLAGS:
                    final int flags = parseInt(fieldName);
                    currentObject.setFlags(flags);
                    break;
                case CANCELED:
                    // Canceled and all-day are primitive booleans, so neither can be stored as
                    // null.
                    final boolean canceled = parseBoolean(fieldName);
                    currentObject.setCanceled(canceled);
                    break;
                case ALL_DAY:
                    final boolean allDay = parseBoolean(fieldName);
                    currentObject.setAllDay(allDay);
                    break;
                case TOTAL_DAYS:
                    final int totalDays = parseInt(fieldName);
                    currentObject.setTotalDays(totalDays);
                    break;
                case DAY_NUMBER:
                    final int dayNumber = parseInt(fieldName);
                    currentObject.setDayNumber(dayNumber);
                    break;
                default:
                    // Reached when a name resolves to an EventFragment.FieldName constant that has
                    // no case above, so a new constant needs its own case here.
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            // A name matching no EventFragment.FieldName constant makes ApiEnumUtils.valueOf throw
            // IllegalArgumentException and is handled here. Unlike in EventDetailsArrayParser,
            // there is no second lookup.
            fieldNameResolutionFailed();
        }
    }
    
}
