/*
 * Parses the summaries JSON array into TripSummary beans by resolving each key to a
 * TripSummary.FieldName and writing its value to currentObject. TripSummariesResponseParser and
 * TripSummariesAndDetailsResponseParser create one per list on their own JsonParser, so every read
 * here advances their stream.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.TripSummary;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

public class TripSummaryArrayParser extends AbstractArrayParser<TripSummary> {
    public TripSummaryArrayParser(JsonParser parser) {
        super(parser, "summaries");
    }

    @Override
    protected TripSummary createObject() {
        return new TripSummary();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {

        // The try spans the switch, so an IllegalArgumentException from a value read or setter
        // also reaches fieldNameResolutionFailed, not just an unmatched name.
        try {
            TripSummary.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TripSummary.FieldName.class, fieldName);

            switch (resolvedFieldName) {
                case ENCODED_TRIP_ID:
                    String encodedTripId = parseString(fieldName);
                    currentObject.setEncodedTripId(encodedTripId);
                    break;

                case MODIFICATION_TIMESTAMP:
                    // Read as a primitive long, like startTimestamp and ownerUid below.
                    long modificationTimestamp = parseLong(fieldName);
                    currentObject.setModificationTimestamp(modificationTimestamp);
                    break;

                // ctid, destinationId and destinationName go through parseStringAllowNull, while
                // encodedTripId, tripName and majorTypes use parseString.
                case CTID:
                    String ctid = parseStringAllowNull(fieldName);
                    currentObject.setCtid(ctid);
                    break;

                case DESTINATION_ID:
                    String destinationId = parseStringAllowNull(fieldName);
                    currentObject.setDestinationId(destinationId);
                    break;

                case DESTINATION_NAME:
                    String destinationName = parseStringAllowNull(fieldName);
                    currentObject.setDestinationName(destinationName);
                    break;

                case TRIP_NAME:
                    String tripName = parseString(fieldName);
                    currentObject.setTripName(tripName);
                    break;

                case START_TIMESTAMP:
                    long startTimestamp = parseLong(fieldName);
                    currentObject.setStartTimestamp(startTimestamp);
                    break;

                // endTimestamp is the only boxed numeric field here, read through
                // parseLongAllowNull into a Long so it can hold null.
                case END_TIMESTAMP:
                    Long endTimestamp = parseLongAllowNull(fieldName);
                    currentObject.setEndTimestamp(endTimestamp);
                    break;

                case OWNER_UID:
                    long ownerUid = parseLong(fieldName);
                    currentObject.setOwnerUid(ownerUid);
                    break;

                // ownerEmail, sharedName and sharingString all use the AllowNull string read.
                case OWNER_EMAIL:
                    String ownerEmail = parseStringAllowNull(fieldName);
                    currentObject.setOwnerEmail(ownerEmail);
                    break;

                case SHARED_NAME:
                    String sharedName = parseStringAllowNull(fieldName);
                    currentObject.setSharedName(sharedName);
                    break;

                case SHARING_STRING:
                    String sharingString = parseStringAllowNull(fieldName);
                    currentObject.setSharingString(sharingString);
                    break;

                // majorTypes is kept as the single String that parseString returns, with no
                // splitting here.
                case MAJOR_TYPES:
                    String majorTypes = parseString(fieldName);
                    currentObject.setMajorTypes(majorTypes);
                    break;

                // upcoming is stored as a primitive boolean on each summary.
                case UPCOMING:
                    boolean upcoming = parseBoolean(fieldName);
                    currentObject.setUpcoming(upcoming);
                    break;

                // FieldName constants not listed above land here.
                default:
                    knownFieldNameNotHandled();
                    break;
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
}
