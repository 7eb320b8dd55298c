package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link TransitSegment}>,
 * using the array name {@code segments}. This class is separate from
 * the base {@link TransitSegmentArrayParser} class so that flight
 * segment data can be parsed into the appropriate type.
 * 
 * Travel segments that contain data specifically for flights are
 * also defined here, so that data can be parsed and given to the
 * correct user-consumable bean.
 */
public class FlightSegmentArrayParser extends TransitSegmentArrayParser {

    public FlightSegmentArrayParser(
            JsonParser parser
    ) {
        super(parser);
        // Must come after super(parser), which first sets travelSegmentClass to
        // TransitTravelSegment. The cast in currentTravelSegment() depends on this replacement.
        travelSegmentClass = FlightTravelSegment.class;
    }

    /**
     * Flight-only field names are handled here. Any name outside FlightTravelSegment.FieldName
     * falls back to the inherited travel segment fields.
     */
    @Override
    protected void parseTravelSegment(String fieldName)
            throws JsonParseException, IOException {
        try {
            FlightTravelSegment.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    FlightTravelSegment.FieldName.class,
                    fieldName
            );
            // The try also covers the case bodies. An IllegalArgumentException thrown while
            // reading a value is therefore also handed to the superclass method.
            switch (resolvedFieldName) {
                case MARKETING_AIRLINE_CODE:
                    String marketingAirlineCode = parseStringAllowNull(fieldName);
                    currentTravelSegment().setMarketingAirlineCode(marketingAirlineCode);
                    break;
                case OPERATING_AIRLINE_CODE:
                    String operatingAirlineCode = parseStringAllowNull(fieldName);
                    currentTravelSegment().setOperatingAirlineCode(operatingAirlineCode);
                    break;
                case DEPARTURE_AIRPORT_CODE:
                    String departureAirportCode = parseStringAllowNull(fieldName);
                    currentTravelSegment().setDepartureAirportCode(departureAirportCode);
                    break;
                case ARRIVAL_AIRPORT_CODE:
                    String arrivalAirportCode = parseStringAllowNull(fieldName);
                    currentTravelSegment().setArrivalAirportCode(arrivalAirportCode);
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            /*
             * Since this is a subclass of TransitSegmentArrayParser,
             * it is possible that the field being parsed is not one
             * dealt with in this class, but is dealt with in a superclass.
             * The superclass is fetched for its parseTravelSegment()
             * method in order to deal with this case
             */
            super.parseTravelSegment(fieldName);
        }
    }

    /**
     * Narrower return type, valid only while currentObject was created from travelSegmentClass.
     * Because the inherited parseTravelSegment calls this override, it also writes into the flight
     * segment.
     */
    @Override
    protected FlightTravelSegment currentTravelSegment() {
        return (FlightTravelSegment)currentObject;
    }
}
