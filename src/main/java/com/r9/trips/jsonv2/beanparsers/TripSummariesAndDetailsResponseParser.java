/*
 * Reads a response carrying upcoming and past lists of TripSummary plus one TripDetails trip.
 * handleSubclassField resolves each key to TripSummariesAndDetailsResponse.FieldName; both summary
 * lists share the parseSummaries helper, and the trip goes to a TripDetailsParser. Every nested
 * parser reads from the inherited parser, so the response stream picks up right after each nested
 * value.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;
import com.r9.trips.jsonv2.beans.responses.TripSummariesAndDetailsResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;

public class TripSummariesAndDetailsResponseParser extends
        AbstractResponseParser<TripSummariesAndDetailsResponse> {
    public TripSummariesAndDetailsResponseParser(BufferedReader buffer)
            throws JsonParseException, IOException {
        super(buffer);
    }

    @Override
    protected TripSummariesAndDetailsResponse createObject() {
        return new TripSummariesAndDetailsResponse();
    }

    @Override
    protected void handleSubclassField(String fieldName)
            throws JsonParseException, IOException {
        // An IllegalArgumentException from name resolution or from any nested parse inside the
        // switch is reported through fieldNameResolutionFailed.
        try {
            TripSummariesAndDetailsResponse.FieldName resolvedFieldName = ApiEnumUtils
                    .valueOf(TripSummariesAndDetailsResponse.FieldName.class,
                            fieldName);

            switch (resolvedFieldName) {
                case UPCOMING_SUMMARIES:
                    parseUpcomingSummaries();
                    break;

                case PAST_SUMMARIES:
                    parsePastSummaries();
                    break;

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

    private void parseUpcomingSummaries() throws JsonParseException,
            IOException {
        List<TripSummary> upcomingSummaries = parseSummaries();
        object.setUpcomingSummaries(upcomingSummaries);
    }

    private void parsePastSummaries() throws JsonParseException, IOException {
        List<TripSummary> pastSummaries = parseSummaries();
        object.setPastSummaries(pastSummaries);
    }

    /**
     * A new TripSummaryArrayParser per call keeps the upcoming and past lists separate; the list
     * is read only after parse() has consumed the array.
     */
    private List<TripSummary> parseSummaries() throws JsonParseException,
            IOException {
        TripSummaryArrayParser summariesParser = new TripSummaryArrayParser(
                parser);
        summariesParser.parse();
        List<TripSummary> summaries = summariesParser.getParsedContent();
        return summaries;
    }

    /**
     * Same steps as TripDetailsResponseParser.parseTrip: a nested TripDetailsParser on the shared
     * stream, then setTrip with its result.
     */
    private void parseTrip() throws JsonParseException, IOException {
        TripDetailsParser tripParser = new TripDetailsParser(parser);
        tripParser.parse();
        TripDetails trip = tripParser.getParsedContent();
        object.setTrip(trip);
    }
}
