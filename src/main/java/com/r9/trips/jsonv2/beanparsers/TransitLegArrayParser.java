package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link TransitLeg}>,
 * using the array name {@code legs}.
 */
public class TransitLegArrayParser extends AbstractArrayParser<TransitLeg> {

    /**
     * Requires a {@link JsonParser} to suppy the data being
     * parsed.
     * @param parser - The {@link JsonParser} supplying the JSON data
     */
    public TransitLegArrayParser(
            JsonParser parser
    ) {
        super(parser, "legs");
    }

    @Override
    protected TransitLeg createObject() {
        return new TransitLeg();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        try {
            TransitLeg.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TransitLeg.FieldName.class,
                    fieldName
            );
            // Segments is the only leg field with a case. Other resolved constants go to
            // knownFieldNameNotHandled().
            switch (resolvedFieldName) {
                case SEGMENTS:
                    parseSegments();
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    /**
     * Protected hook so that subclasses can replace the segment parser, as FlightLegArrayParser
     * does for flight segments. The nested parser shares the JsonParser, and its list is attached
     * to the leg currently being filled.
     */
    protected void parseSegments() throws JsonParseException, IOException {
        TransitSegmentArrayParser segmentsParser = 
                new TransitSegmentArrayParser(parser);
        segmentsParser.parse();
        List<TransitSegment> segments = segmentsParser.getParsedContent();
        currentObject.setSegments(segments);
    }
}
