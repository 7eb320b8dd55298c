package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.TransitLayoverSegment;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link TransitSegment}>,
 * using the array name {@code segments}.
 */
public class TransitSegmentArrayParser extends AbstractArrayParser<TransitSegment> {

    /**
     * Since {@link TransitSegment} can be represented by any one
     * of a number of types, the class variable {@code currentClass}
     * keeps track of the subclass of {@link TransitSegment}
     * currently being parsed.
     */
    protected Class<? extends TransitSegment> currentClass;
    
    /** 
     * The subclasses of {@link TransitSegment} representing a travel segment
     * can vary based on individual trips. This field
     * defines the initial type of subclass used to represent a travel
     * segment, but it can be modified in subclasses (example:
     * {@link FlightSegmentArrayParser}).
     */
    protected Class<? extends TransitTravelSegment> travelSegmentClass;
    
    /** 
     * The subclasses of {@link TransitSegment} representing a layover segment
     * can vary based on individual trips. This field
     * defines the initial type of subclass used to represent a layover
     * segment, but it can be modified in subclasses.
     */
    protected Class<? extends TransitLayoverSegment> layoverSegmentClass;
    
    /**
     * Default constructor sets the travel segment class to
     * {@link TransitTravelSegment} and the layover segment class
     * to {@link TransitLayoverSegment}.
     * @param parser - The {@link JsonParser} supplying the JSON data
     */
    public TransitSegmentArrayParser(
            JsonParser parser
    ) {
        super(parser, "segments");
        this.travelSegmentClass = TransitTravelSegment.class;
        this.layoverSegmentClass = TransitLayoverSegment.class;
    }

    /**
     * Returns null because the concrete type is unknown until the layover flag is read.
     * createObjectBasedOnLayover then creates the instance.
     */
    @Override
    protected TransitSegment createObject() {
        currentClass = null;
        return null; // see createObjectBasedOnLayover(boolean)
    }

    /**
     * Parses the supplied field name with the values as they may be of either
     * subclass.<p>
     * Note that {@code currentObject} will be {@code null} until the
     * layover boolean is parsed.
     * @param fieldName - The field whose value is to be parsed
     */
    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        // durationMinutes and the type-specific fields write into currentObject, which in this
        // class only createObjectBasedOnLayover sets. Within each segment object, layover
        // therefore has to come before them.
        try {
            TransitSegment.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TransitSegment.FieldName.class,
                    fieldName
            );
            switch (resolvedFieldName) {
                case LAYOVER:
                    boolean layover = parseBoolean(fieldName);
                    createObjectBasedOnLayover(layover);
                    break;
                case DURATION_MINUTES:
                    requireCurrentClass(fieldName);
                    Integer durationMinutes = parseIntegerAllowNull(fieldName);
                    currentObject.setDurationMinutes(durationMinutes);
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            // A name outside TransitSegment.FieldName is not yet an error. It is tried against the
            // travel or layover names according to currentClass. An IllegalArgumentException from
            // a case body is also routed here.
            handleTypeSpecificField(fieldName);
        }
    }
    
    /**
     * Parses a field that is limited to one subclass.
     * @param fieldName - the field whose value is to be parsed
     */
    protected void handleTypeSpecificField(String fieldName)
            throws JsonParseException, IOException {
        // Rejects a type-specific field that arrives before any layover flag.
        requireCurrentClass(fieldName);
        if (currentClass.isAssignableFrom(travelSegmentClass)) {
            parseTravelSegment(fieldName);
        } else if (currentClass.isAssignableFrom(layoverSegmentClass)) {
            parseLayoverSegment(fieldName);
        } else {
            // Reached only if currentClass is assignable from neither configured class.
            String message = "Unexpected event type encountered while " +
                    "parsing 'segments'";
            throw new JsonParseException(message, parser.getCurrentLocation());
        }
    }

    /**
     * Throws if no layover flag has set {@link #currentClass} yet for this segment, reporting the
     * parser's current location.
     * @param fieldName - The field being parsed, named in the message
     */
    private void requireCurrentClass(String fieldName) throws JsonParseException {
        if (currentClass == null) {
            String message = "No current class while parsing '" +
                    fieldName + "' in 'segments'";
            throw new JsonParseException(message, parser.getCurrentLocation());
        }
    }

    /**
     * Sets {@link #currentClass} to {@link #travelSegmentClass} or,
     * for a layover, to {@link #layoverSegmentClass}, and sets
     * {@link #currentObject} to a new instance of that class.
     * Additionally, this implementation sets the layover field
     * of {@link #currentObject} to the given value.
     */
    protected void createObjectBasedOnLayover(boolean layover) {
        // newInstance() needs an accessible no-argument constructor on both configured classes. A
        // subclass that replaces travelSegmentClass or layoverSegmentClass has to keep that true.
        try {
            // false selects the travel class. For example, "layover": true yields a
            // layoverSegmentClass instance whose layover field is true.
            if (!layover) {
                currentClass = travelSegmentClass;
                currentObject = travelSegmentClass.newInstance();
            } else {
                currentClass = layoverSegmentClass;
                currentObject = layoverSegmentClass.newInstance();
            }
            // The flag is copied onto the bean because the parsed boolean is not kept anywhere
            // else.
            currentObject.setLayover(layover);
        } catch (IllegalAccessException | InstantiationException e) {
            // Class will always enclose a default constructor. This can be ignored
        }
    }
    
    /**
     * Called if the field being parsed is for a class inheriting
     * {@link TransitTravelSegment}. Parses a field for a travel segment.
     * @param fieldName - The field whose value is to be parsed
     */
    protected void parseTravelSegment(String fieldName)
            throws JsonParseException, IOException {
        // Names outside TransitTravelSegment.FieldName end in fieldNameResolutionFailed().
        // Subclasses that try their own names first fall back to this method.
        try {
            TransitTravelSegment.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TransitTravelSegment.FieldName.class,
                    fieldName
            );
            switch (resolvedFieldName) {
                // marketingCarrierName uses parseString, while the other carrier fields use
                // parseStringAllowNull.
                case MARKETING_CARRIER_NAME:
                    String marketingCarrierName = parseString(fieldName);
                    currentTravelSegment().setMarketingCarrierName(marketingCarrierName);
                    break;
                case MARKETING_CARRIER_NUMBER:
                    String marketingCarrierNumber = parseStringAllowNull(fieldName);
                    currentTravelSegment().setMarketingCarrierNumber(marketingCarrierNumber);
                    break;
                case OPERATING_CARRIER_NAME:
                    String operatingCarrierName = parseStringAllowNull(fieldName);
                    currentTravelSegment().setOperatingCarrierName(operatingCarrierName);
                    break;
                case OPERATING_CARRIER_NUMBER:
                    String operatingCarrierNumber = parseStringAllowNull(fieldName);
                    currentTravelSegment().setOperatingCarrierNumber(operatingCarrierNumber);
                    break;
                // Places are nested objects read by parsePlace(), which takes no field name.
                case DEPARTURE_PLACE:
                    Place departurePlace = parsePlace();
                    currentTravelSegment().setDeparturePlace(departurePlace);
                    break;
                case DEPARTURE_TIMESTAMP:
                    long departureTimestamp = parseLong(fieldName);
                    currentTravelSegment().setDepartureTimestamp(departureTimestamp);
                    break;
                case ARRIVAL_PLACE:
                    Place arrivalPlace = parsePlace();
                    currentTravelSegment().setArrivalPlace(arrivalPlace);
                    break;
                case ARRIVAL_TIMESTAMP:
                    long arrivalTimestamp = parseLong(fieldName);
                    currentTravelSegment().setArrivalTimestamp(arrivalTimestamp);
                    break;
                case SEAT_NUMBERS:
                    String seatNumbers = parseStringAllowNull(fieldName);
                    currentTravelSegment().setSeatNumbers(seatNumbers);
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    /**
     * @return An object of the type {@link TransitTravelSegment}
     * as defined by the particular implementation of this class
     */
    protected TransitTravelSegment currentTravelSegment() {
        // Subclasses override this with a narrower return type. The cast holds only when
        // currentObject was created from travelSegmentClass.
        return (TransitTravelSegment)currentObject;
    }
    
    /**
     * Called if the field being parsed is for
     * {@link TransitLayoverSegment}. Parses a field for a layover
     * segment.
     * @param fieldName - The field whose value is to be parsed
     */
    protected void parseLayoverSegment(String fieldName)
            throws JsonParseException, IOException {
        try {
            TransitLayoverSegment.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TransitLayoverSegment.FieldName.class,
                    fieldName
            );
            switch (resolvedFieldName) {
                case LOCATION_NAME:
                    String locationName = parseString(fieldName);
                    currentLayoverSegment().setLocationName(locationName);
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    /**
     * @return An object of the type {@link TransitLayoverSegment}
     * as defined by the particular implementation of this class
     */
    protected TransitLayoverSegment currentLayoverSegment() {
        // The cast holds only when currentObject was created from layoverSegmentClass, which
        // handleTypeSpecificField checks before calling parseLayoverSegment.
        return (TransitLayoverSegment)currentObject;
    }
}
