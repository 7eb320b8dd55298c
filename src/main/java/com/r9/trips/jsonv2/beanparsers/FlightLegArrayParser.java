package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link TransitLeg}>,
 * using the array name {@code legs}. This class is separate from
 * the base {@link TransitLegArrayParser} class so that flight
 * segment data can be parsed into the appropriate type.
 */
public class FlightLegArrayParser extends TransitLegArrayParser {

    /**
     * Requires a {@link JsonParser} to suppy the data being
     * parsed.
     * @param parser - The {@link JsonParser} supplying the JSON data
     */
    public FlightLegArrayParser(
            JsonParser parser
    ) {
        super(parser);
    }


    /**
     * Overrides the base hook so that the nested segments array is read by
     * FlightSegmentArrayParser, which makes each travel segment a FlightTravelSegment. The nested
     * parser shares this JsonParser, so the whole array is consumed before the next field of the
     * leg.
     */
    @Override
    protected void parseSegments() throws JsonParseException, IOException {
        FlightSegmentArrayParser segmentsParser = 
                new FlightSegmentArrayParser(parser);
        segmentsParser.parse();
        List<TransitSegment> segments = segmentsParser.getParsedContent();
        currentObject.setSegments(segments);
    }
}
