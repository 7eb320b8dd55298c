/*
 * Reads a response holding two TripSummary lists, upcoming and past, each parsed by its own
 * TripSummaryArrayParser on the inherited JsonParser. Keys reach handleSubclassField and are
 * resolved to TripSummariesResponse.FieldName. Only UPCOMING_SUMMARIES and PAST_SUMMARIES have
 * cases; other constants go to knownFieldNameNotHandled.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.TripSummary;
import com.r9.trips.jsonv2.beans.responses.TripSummariesResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;

public class TripSummariesResponseParser extends
        AbstractResponseParser<TripSummariesResponse> {
    public TripSummariesResponseParser(BufferedReader buffer)
            throws JsonParseException, IOException {
        super(buffer);
    }

    @Override
    protected TripSummariesResponse createObject() {
        return new TripSummariesResponse();
    }

    @Override
    protected void handleSubclassField(String fieldName)
            throws JsonParseException, IOException {
        // Because the catch wraps the switch, an IllegalArgumentException thrown while a summary
        // array is parsed is also reported as a failed field name.
        try {
            TripSummariesResponse.FieldName resolvedFieldName = ApiEnumUtils
                    .valueOf(TripSummariesResponse.FieldName.class, fieldName);

            switch (resolvedFieldName) {
                case UPCOMING_SUMMARIES:
                    parseUpcomingSummaries();
                    break;

                case PAST_SUMMARIES:
                    parsePastSummaries();
                    break;

                default:
                    knownFieldNameNotHandled();
                    break;
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    /**
     * If the key repeats, setUpcomingSummaries is called again with a newly parsed list.
     */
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
     * The list is returned to the caller rather than set here, so one helper serves both lists;
     * parse() must run before getParsedContent.
     */
    private List<TripSummary> parseSummaries() throws JsonParseException,
            IOException {
        TripSummaryArrayParser summariesParser = new TripSummaryArrayParser(
                parser);
        summariesParser.parse();
        List<TripSummary> summaries = summariesParser.getParsedContent();
        return summaries;
    }
}
