/*
 * Fills one OagResult for each element of the results array. Each field name of the current
 * element is looked up in OagResult.FieldName, and its value is set on currentObject. Text fields
 * are read with parseString and the two timestamps with parseLong. A name the enum does not know
 * goes to fieldNameResolutionFailed. OagLookupResponseParser creates this parser with its own
 * JsonParser, so both read one token stream.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.OagResult;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link OagResult}>,
 * using the array name {@code results}.
 * <p>
 * NOTE: this class is used by {@link OagLookupResponseParser}.
 */
public class OagResultArrayParser extends AbstractArrayParser<OagResult> {
    
    public OagResultArrayParser(
            JsonParser parser
    ) {
        super(parser, "results");
    }
    
    @Override
    protected OagResult createObject() {
        return new OagResult();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        // The catch also takes an IllegalArgumentException thrown while a value is read inside the
        // switch, not only one from the name lookup.
        try {
            OagResult.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    OagResult.FieldName.class,
                    fieldName
            );
            switch(resolvedFieldName) {
                case AIRLINE_CODE:
                    // All seven text fields use parseString, while the other parsers use
                    // parseStringAllowNull for some fields. Choose between them on purpose when
                    // adding a field.
                    String airlineCode = parseString(fieldName);
                    currentObject.setAirlineCode(airlineCode);
                    break;
                case AIRLINE_NAME:
                    String airlineName = parseString(fieldName);
                    currentObject.setAirlineName(airlineName);
                    break;
                case FLIGHT_NUMBER:
                    String flightNumber = parseString(fieldName);
                    currentObject.setFlightNumber(flightNumber);
                    break;
                case DEPARTURE_AIRPORT_CODE:
                    String departureAirportCode = parseString(fieldName);
                    currentObject.setDepartureAirportCode(departureAirportCode);
                    break;
                case DEPARTURE_AIRPORT_NAME:
                    String departureAirportName = parseString(fieldName);
                    currentObject.setDepartureAirportName(departureAirportName);
                    break;
                case ARRIVAL_AIRPORT_CODE:
                    String arrivalAirportCode = parseString(fieldName);
                    currentObject.setArrivalAirportCode(arrivalAirportCode);
                    break;
                case ARRIVAL_AIRPORT_NAME:
                    String arrivalAirportName = parseString(fieldName);
                    currentObject.setArrivalAirportName(arrivalAirportName);
                    break;
                case DEPARTURE_TIMESTAMP:
                    // Timestamps are read into primitive longs, so there is no null form for them.
                    // Compare the boxed Double coordinates in PlaceParser.
                    long departureTimestamp = parseLong(fieldName);
                    currentObject.setDepartureTimestamp(departureTimestamp);
                    break;
                case ARRIVAL_TIMESTAMP:
                    long arrivalTimestamp = parseLong(fieldName);
                    currentObject.setArrivalTimestamp(arrivalTimestamp);
                    break;
                default:
                    // Reached for a resolved constant that has no case here. If
                    // OagResult.FieldName gains a constant, add a case for it or it ends up here.
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
}
