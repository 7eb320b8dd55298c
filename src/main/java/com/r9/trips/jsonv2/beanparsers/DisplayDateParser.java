/*
 * Reads a display-date JSON object into a DisplayDate. Each field name is resolved to a
 * DisplayDate.FieldName constant, and its string value is stored through the matching setter:
 * short day of week, short month or long day of month.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.DisplayDate;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 *  Parses an {@code DisplayDate} descriptions from JSON.
 */
public class DisplayDateParser extends AbstractObjectParser<DisplayDate> {
    
    public DisplayDateParser(final JsonParser parser) throws JsonParseException, IOException {
        
        super(parser, "display date");
    }
    
    @Override
    protected DisplayDate createObject() {
        
        return new DisplayDate();
    }
    
    @Override
    protected void parseSingleObjectField(final String fieldName) throws JsonParseException, IOException {
        
        try {
            
            final DisplayDate.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(DisplayDate.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case SHORT_DAY_OF_WEEK:
                    // All three fields use parseString, not the parseStringAllowNull variant that
                    // BookingDetailParser uses for its optional strings.
                    final String shortDayOfWeek = parseString(fieldName);
                    object.setShortDayOfWeek(shortDayOfWeek);
                    break;
                case SHORT_MONTH:
                    final String shortMonth = parseString(fieldName);
                    object.setShortMonth(shortMonth);
                    break;
                case LONG_DAY_OF_MONTH:
                    final String longDayOfMonth = parseString(fieldName);
                    object.setLongDayOfMonth(longDayOfMonth);
                    break;
                default:
                    // Reached when a name resolves to a DisplayDate.FieldName constant that has no
                    // case above.
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            // A name matching no DisplayDate.FieldName constant makes ApiEnumUtils.valueOf throw
            // IllegalArgumentException and is handled here.
            fieldNameResolutionFailed();
        }
    }
    
}
