/*
 * Builds one TripDetails bean from a JSON object read off a shared Jackson stream, with each key
 * passed to parseSingleObjectField and resolved to a TripDetails.FieldName constant before its
 * value is read. Scalar values go through the base class's typed read helpers and are stored on
 * object at once. The days, eventDetails and tripShares values are handed to nested array parsers
 * that read from the same JsonParser, so the stream continues after each nested value when control
 * returns here. TripDetailsResponseParser and TripSummariesAndDetailsResponseParser both create
 * this parser for their trip field.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.Permissions;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripShare;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class TripDetailsParser extends AbstractObjectParser<TripDetails> {
    public TripDetailsParser(JsonParser parser)
            throws JsonParseException, IOException {
        super(parser, "trip");
    }

    @Override
    protected TripDetails createObject() {
        return new TripDetails();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {

        // The try covers the whole switch, so an IllegalArgumentException from any nested read or
        // setter, not only from resolving the name, also ends in fieldNameResolutionFailed.
        try {
            TripDetails.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TripDetails.FieldName.class, fieldName);

            switch (resolvedFieldName) {
                case PERMISSIONS:
                    Permissions permissions = parsePermissions();
                    object.setPermissions(permissions);
                    break;

                case TRIP_NAME:
                    String tripName = parseString(fieldName);
                    object.setTripName(tripName);
                    break;

                case ENCODED_TRIP_ID:
                    String encodedTripId = parseString(fieldName);
                    object.setEncodedTripId(encodedTripId);
                    break;

                case UPCOMING:
                    boolean upcoming = parseBoolean(fieldName);
                    object.setUpcoming(upcoming);
                    break;

                case START_TIMESTAMP:
                    // startTimestamp is read into a primitive long, while endTimestamp below goes
                    // through parseLongAllowNull into a boxed Long, so only the end time can hold
                    // null.
                    long startTimestamp = parseLong(fieldName);
                    object.setStartTimestamp(startTimestamp);
                    break;

                case END_TIMESTAMP:
                    Long endTimestamp = parseLongAllowNull(fieldName);
                    object.setEndTimestamp(endTimestamp);
                    break;

                case DESTINATION:
                    String destination = parseStringAllowNull(fieldName);
                    object.setDestination(destination);
                    break;

                case DESTINATION_ID:
                    String destinationId = parseStringAllowNull(fieldName);
                    object.setDestinationId(destinationId);
                    break;

                case FOCUS_TRIP_EVENT_ID:
                    // Both focus ids are read into boxed Integer values, so either can hold null.
                    Integer focusTripEventId = parseIntegerAllowNull(fieldName);
                    object.setFocusTripEventId(focusTripEventId);
                    break;

                case FOCUS_LEGNUM:
                    Integer focusLegnum = parseIntegerAllowNull(fieldName);
                    object.setFocusLegnum(focusLegnum);
                    break;

                case NOTES:
                    String notes = parseStringAllowNull(fieldName);
                    object.setNotes(notes);
                    break;

                case DAYS:
                    parseDays();
                    break;

                case EVENT_DETAILS:
                    parseEventDetails();
                    break;

                case TRIP_SHARES:
                    parseTripShares();
                    break;

                // Reached by FieldName constants that have no case here; a constant added to the
                // enum needs its own case or it lands in knownFieldNameNotHandled.
                default:
                    knownFieldNameNotHandled();
                    break;
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    /**
     * Delegates the array value to TripDayArrayParser on the same JsonParser; getParsedContent is
     * read only after parse() has consumed the array, and a repeated days key calls setDays again
     * with the newer list.
     */
    private void parseDays() throws JsonParseException, IOException {
        TripDayArrayParser daysParser = new TripDayArrayParser(parser);
        daysParser.parse();
        List<TripDay> days = daysParser.getParsedContent();
        object.setDays(days);
    }

    private void parseEventDetails() throws JsonParseException, IOException {
        EventDetailsArrayParser detailsParser = new EventDetailsArrayParser(
                parser);
        detailsParser.parse();
        List<EventDetails> eventDetails = detailsParser.getParsedContent();
        object.setEventDetails(eventDetails);
    }

    private void parseTripShares() throws JsonParseException, IOException {
        TripShareArrayParser sharesParser = new TripShareArrayParser(parser);
        sharesParser.parse();
        List<TripShare> tripShares = sharesParser.getParsedContent();
        object.setTripShares(tripShares);
    }
}
