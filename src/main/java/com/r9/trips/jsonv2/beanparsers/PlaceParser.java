/*
 * Reads the single place object into a Place bean. Each field name is looked up in
 * Place.FieldName. Text fields are read with parseStringAllowNull and coordinates with
 * parseDoubleAllowNull, and each value goes to the matching setter on object. Unknown names go to
 * fieldNameResolutionFailed, and resolved names without a case go to knownFieldNameNotHandled.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses the single object of the type {@link Place} using
 * the object name {@code place}.
 */
public class PlaceParser extends AbstractObjectParser<Place> {
    
    public PlaceParser(
            JsonParser parser
    ) throws JsonParseException, IOException {
        super(parser, "place");
    }

    @Override
    protected Place createObject() {
        return new Place();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        // The catch also takes an IllegalArgumentException raised by a value reader inside the
        // switch.
        try {
            Place.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    Place.FieldName.class,
                    fieldName
            );
            switch(resolvedFieldName) {
                case NAME:
                    // Every text field of this object is read with the AllowNull variant, unlike
                    // the parseString fields in OagResultArrayParser.
                    String name = parseStringAllowNull(fieldName);
                    object.setName(name);
                    break;
                case RAW_ADDRESS:
                    String rawAddress = parseStringAllowNull(fieldName);
                    object.setRawAddress(rawAddress);
                    break;
                case PHONE_NUMBER:
                    String phoneNumber = parseStringAllowNull(fieldName);
                    object.setPhoneNumber(phoneNumber);
                    break;
                case WEBSITE:
                    String website = parseStringAllowNull(fieldName);
                    object.setWebsite(website);
                    break;
                case LATITUDE:
                    // The coordinates are boxed Double, so an absent value can be stored as null
                    // rather than 0.0. A value of 0.0 would read as a real point on the equator or
                    // meridian.
                    Double latitude = parseDoubleAllowNull(fieldName);
                    object.setLatitude(latitude);
                    break;
                case LONGITUDE:
                    Double longitude = parseDoubleAllowNull(fieldName);
                    object.setLongitude(longitude);
                    break;
                case TIME_ZONE_ID:
                    // The time zone id is stored as the raw string; this parser does no zone
                    // lookup or checking.
                    String timeZoneId = parseStringAllowNull(fieldName);
                    object.setTimeZoneId(timeZoneId);
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
}
