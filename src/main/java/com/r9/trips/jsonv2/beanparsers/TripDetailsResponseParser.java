/*
 * Reads a response whose trip field holds a TripDetails object: handleSubclassField maps each key
 * it receives to TripDetailsResponse.FieldName, and the trip value is parsed by a nested
 * TripDetailsParser that reads from the same inherited stream.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class TripDetailsResponseParser extends
        AbstractResponseParser<TripDetailsResponse> {
    public TripDetailsResponseParser(BufferedReader buffer)
            throws JsonParseException, IOException {
        super(buffer);
    }

    @Override
    protected TripDetailsResponse createObject() {
        return new TripDetailsResponse();
    }

    @Override
    protected void handleSubclassField(String fieldName)
            throws JsonParseException, IOException {

        // Unknown names and any IllegalArgumentException raised while the trip is parsed both end
        // in fieldNameResolutionFailed; constants other than TRIP fall to
        // knownFieldNameNotHandled.
        try {
            TripDetailsResponse.FieldName resolvedFieldName = ApiEnumUtils
                    .valueOf(TripDetailsResponse.FieldName.class, fieldName);

            switch (resolvedFieldName) {
                case TRIP:
                    parseTrip();
                    break;

                default:
                    knownFieldNameNotHandled();
                    break;
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    private void parseTrip() throws JsonParseException, IOException {
        TripDetailsParser tripParser = new TripDetailsParser(parser);
        tripParser.parse();
        TripDetails trip = tripParser.getParsedContent();
        object.setTrip(trip);
    }
}
