/*
 * Reads a JSON array of trip events into EventDetails objects whose concrete subclass is chosen by
 * each element's type field. Because createObject returns null, the type field builds the subclass
 * instance in createObjectWithType and records its class in currentClass, and finishObject clears
 * that class before the next element. Each field name is tried first against the common
 * EventDetails.FieldName constants, then, through handleTypeSpecificField, against the subclass
 * named by currentClass. Directions and taxi or limo events also fall back to
 * TransportationDetails.FieldName. Booking details, travelers and transit legs are read by nested
 * parsers sharing the same JsonParser.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.BookingDetail;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.Traveler;
import com.r9.trips.jsonv2.beans.events.CarRentalDetails;
import com.r9.trips.jsonv2.beans.events.CustomEventDetails;
import com.r9.trips.jsonv2.beans.events.DirectionsDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.events.HotelDetails;
import com.r9.trips.jsonv2.beans.events.TaxiLimoDetails;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransportationDetails;
import com.r9.trips.jsonv2.common.ApiEnumUtils;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 *  Parses a list of {@code EventDetails} objects from JSON.
 */
public class EventDetailsArrayParser extends AbstractArrayParser<EventDetails> {
    
    // ..: Instance Variables :......................................................................
    
    /**
     *  Tracks the class of the object currently being parsed. For some fields, the event type must
     *  be known in order to parse them. That information is not available until the type field is
     *  encountered. Once the field is encountered, the correct subclass parsers can be called upon
     *  to treat the fieldName specially.
     */
    private Class<? extends EventDetails> currentClass;
    
    // ..: Constructor :............................................................................
    
    public EventDetailsArrayParser(final JsonParser parser) {
        
        super(parser, "eventDetails");
    }
    
    // ..: AbstractArrayParser :....................................................................
    
    @Override
    protected EventDetails createObject() {
        
        /*
            Do not create the object yet. The event type must be known first, but it may not be the
            next field. A type-specific object is instantiated when receiving the type field. For
            other fields, the parser handles the fieldName specially based on the current class.
        */
        return null;
    }
    
    /**
     * super.finishObject runs while currentClass still describes this element. Clearing it
     * afterwards keeps the next element's type-specific fields from being routed by the previous
     * element's class. If the next element lacks a type field before such fields,
     * handleTypeSpecificField throws instead.
     */
    @Override
    protected void finishObject() {
        
        super.finishObject();
        currentClass = null;
    }
    
    /**
     * Field names resolve in up to three steps: the common fields here, then the subclass in
     * currentClass, then, for directions and taxi or limo events only, the shared transportation
     * fields. fieldNameResolutionFailed is called only when the last step that applies also fails.
     */
    @Override
    protected void parseSingleObjectField(final String fieldName) throws JsonParseException,
        IOException {
        
        try {
            
            final EventDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(EventDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                // The type field is what creates the event object, so it must come before any
                // other field in each element. The common fields below write to currentObject,
                // which this class assigns only in createObjectWithType.
                case TYPE:
                    final String type = parseString(fieldName);
                    // The string goes through the enum's own valueOf, not ApiEnumUtils, so it must
                    // match an ApiV2EventType constant name exactly.
                    final ApiV2EventType apiType = ApiV2EventType.valueOf(type);
                    createObjectWithType(apiType);
                    break;
                case TRIP_EVENT_ID:
                    // The trip event id and flags are read as primitive ints, unlike the nullable
                    // Long timestamps below.
                    final int tripEventId = parseInt(fieldName);
                    currentObject.setTripEventId(tripEventId);
                    break;
                case FLAGS:
                    final int flags = parseInt(fieldName);
                    currentObject.setFlags(flags);
                    break;
                case ENCODED_ORDER_ID:
                    final String encodedOrderId = parseStringAllowNull(fieldName);
                    currentObject.setEncodedOrderId(encodedOrderId);
                    break;
                case CANCELED:
                    // Canceled is a primitive boolean, so a value must be present for parseBoolean
                    // to return.
                    final boolean canceled = parseBoolean(fieldName);
                    currentObject.setCanceled(canceled);
                    break;
                case CANCELLATION_TIMESTAMP:
                    final Long timestamp = parseLongAllowNull(fieldName);
                    currentObject.setCancellationTimestamp(timestamp);
                    break;
                case CONFIRMATION_NUMBER:
                    final String confirmationNumber = parseStringAllowNull(fieldName);
                    currentObject.setConfirmationNumber(confirmationNumber);
                    break;
                case SEARCH_TIMESTAMP:
                    final Long searchTimestamp = parseLongAllowNull(fieldName);
                    currentObject.setSearchTimestamp(searchTimestamp);
                    break;
                case NOTES:
                    final String notes = parseStringAllowNull(fieldName);
                    currentObject.setNotes(notes);
                    break;
                case BOOKING_DETAIL:
                    // The booking detail object is parsed by its own BookingDetailParser and
                    // attached whole.
                    parseBookingDetail();
                    break;
                case TRAVELERS:
                    parseTravelers();
                    break;
                default:
                    // Reached when a name resolves to an EventDetails.FieldName constant that has
                    // no case above.
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            // A name outside EventDetails.FieldName is not treated as an error here but offered to
            // the subclass chosen by the type field.
            handleTypeSpecificField(fieldName);
        }
    }
    
    // ..: Type Specific Fields :...................................................................
    
    private void createObjectWithType(final ApiV2EventType type) throws JsonParseException,
        IOException {
        
        // Several API types share one subclass. FLIGHT, TRAIN and BUS all become TransitDetails,
        // and the six custom-style types become CustomEventDetails. For example, CONCERT yields a
        // CustomEventDetails with currentClass set to CustomEventDetails, while setType below
        // still records CONCERT.
        switch (type) {
            
            case FLIGHT:
            case TRAIN:
            case BUS:
                // currentClass and currentObject are set together, so the routing in
                // handleTypeSpecificField matches the object that the currentX helpers cast.
                currentClass = TransitDetails.class;
                currentObject = new TransitDetails();
                break;
            case HOTEL:
                currentClass = HotelDetails.class;
                currentObject = new HotelDetails();
                break;
            case CAR_RENTAL:
                currentClass = CarRentalDetails.class;
                currentObject = new CarRentalDetails();
                break;
            case DIRECTIONS:
                currentClass = DirectionsDetails.class;
                currentObject = new DirectionsDetails();
                break;
            case TAXI_LIMO:
                currentClass = TaxiLimoDetails.class;
                currentObject = new TaxiLimoDetails();
                break;
            case CUSTOM_EVENT:
            case CONCERT:
            case MEETING:
            case RESTAURANT:
            case SPORTINT_EVENT:
            case TOUR:
                currentClass = CustomEventDetails.class;
                currentObject = new CustomEventDetails();
                break;
            // Any ApiV2EventType constant without a case above ends here, so a new event type
            // needs a mapping before its events can be read.
            default:
                final String message =
                    "Unknown event type '" + type + "' encountered while " + "parsing '" + arrayName + "'";
                // The message quotes the type and arrayName, and the current location marks where
                // in the input the type was read.
                throw new JsonParseException(message, parser.getCurrentLocation());
        }
        
        // The type is stored on the object after creation, so subclasses shared by several types,
        // such as TransitDetails, keep the exact type. parseTransitLegs later asks the object
        // isFlight.
        currentObject.setType(type);
    }
    
    private void parseBookingDetail() throws JsonParseException, IOException {
        
        // The nested parser reads from the same JsonParser, so it consumes the booking detail
        // value at the current position of the shared stream.
        final BookingDetailParser bookingDetailParser = new BookingDetailParser(parser);
        bookingDetailParser.parse();
        final BookingDetail bookingDetail = bookingDetailParser.getParsedContent();
        currentObject.setBookingDetail(bookingDetail);
    }
    
    private void parseTravelers() throws JsonParseException, IOException {
        
        final TravelerArrayParser travelersParser = new TravelerArrayParser(parser);
        travelersParser.parse();
        final List<Traveler> travelers = travelersParser.getParsedContent();
        // A null or empty travelers list is never passed to the setter. For example, an empty JSON
        // array leaves the event's travelers at whatever value it already held.
        if (null != travelers && !travelers.isEmpty()) {
            
            currentObject.setTravelers(travelers);
        }
    }
    
    // ..: Class Specific Fields :...................................................................
    
    private void handleTypeSpecificField(final String fieldName) throws JsonParseException, IOException {
        
        // A null currentClass means no type field has been handled since the last finishObject, so
        // the field cannot be routed and parsing stops with the location.
        if (null == currentClass) {
            
            final String message = "No current class while parsing '" + fieldName + "' " + "in '" + arrayName + "'";
            throw new JsonParseException(message, parser.getCurrentLocation());
        }
        
        // isAssignableFrom is true when currentClass is the named class or one of its supertypes,
        // and the first matching branch wins. currentClass here only ever holds one of the six
        // classes set in createObjectWithType.
        if (currentClass.isAssignableFrom(TransitDetails.class)) {
            
            parseTransitDetails(fieldName);
        }
        else if (currentClass.isAssignableFrom(HotelDetails.class)) {
            
            parseHotelDetails(fieldName);
        }
        else if (currentClass.isAssignableFrom(CarRentalDetails.class)) {
            
            parseCarRentalDetails(fieldName);
        }
        else if (currentClass.isAssignableFrom(DirectionsDetails.class)) {
            
            parseDirectionsDetails(fieldName);
        }
        else if (currentClass.isAssignableFrom(TaxiLimoDetails.class)) {
            
            parseTaxiLimoDetails(fieldName);
        }
        else if (currentClass.isAssignableFrom(CustomEventDetails.class)) {
            
            parseCustomDetails(fieldName);
        }
        else {
            // Reached only if currentClass accepts none of the six classes checked above.
            final String message =
                "Unexpected event type encountered while " + "parsing '" + arrayName + "'";
            throw new JsonParseException(message, parser.getCurrentLocation());
        }
    }
    
    // ..: Transit Event :...........................................................................
    
    private void parseTransitDetails(final String fieldName) throws JsonParseException, IOException {
        
        // LEGS is the only transit-specific field. Any other name that misses both EventDetails
        // and TransitDetails goes to fieldNameResolutionFailed, with no transportation fallback.
        try {
            
            final TransitDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(TransitDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case LEGS:
                    parseTransitLegs();
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
            
        }
        catch (final IllegalArgumentException cause) {
            fieldNameResolutionFailed();
        }
    }
    
    private void parseTransitLegs() throws JsonParseException, IOException {
        
        final List<TransitLeg> legs;
        
        // FLIGHT, TRAIN and BUS share TransitDetails, so the object's isFlight answer picks the
        // leg parser: flights use FlightLegArrayParser and other transit uses
        // TransitLegArrayParser. Both fill the same List of TransitLeg, which is then set on the
        // object through a cast to TransitDetails.
        if (currentObject.isFlight()) {
            
            final FlightLegArrayParser legsParser = new FlightLegArrayParser(parser);
            legsParser.parse();
            legs = legsParser.getParsedContent();
        }
        else {
            final TransitLegArrayParser legsParser = new TransitLegArrayParser(parser);
            legsParser.parse();
            legs = legsParser.getParsedContent();
        }
        
        ((TransitDetails) currentObject).setLegs(legs);
    }
    
    // ..: Hotel Event :.............................................................................
    
    private void parseHotelDetails(final String fieldName) throws JsonParseException, IOException {
        
        // Hotel fields have no transportation fallback. Check-in and check-out are read into
        // primitive longs, while the hid and room description may be null.
        try {
            
            final HotelDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(HotelDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case PLACE:
                    final Place place = parsePlace();
                    currentHotel().setPlace(place);
                    break;
                case HID:
                    final String hid = parseStringAllowNull(fieldName);
                    currentHotel().setHid(hid);
                    break;
                case CHECKIN_TIMESTAMP:
                    final long checkinTimestamp = parseLong(fieldName);
                    currentHotel().setCheckinTimestamp(checkinTimestamp);
                    break;
                case CHECKOUT_TIMESTAMP:
                    final long checkoutTimestamp = parseLong(fieldName);
                    currentHotel().setCheckoutTimestamp(checkoutTimestamp);
                    break;
                case ROOM_DESCRIPTION:
                    final String roomDescription = parseStringAllowNull(fieldName);
                    currentHotel().setRoomDescription(roomDescription);
                    break;
                case NUMBER_OF_GUESTS:
                    final int numberOfGuests = parseInt(fieldName);
                    currentHotel().setNumberOfGuests(numberOfGuests);
                    break;
                case NUMBER_OF_ROOMS:
                    final int numberOfRooms = parseInt(fieldName);
                    currentHotel().setNumberOfRooms(numberOfRooms);
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
            
        }
        catch (final IllegalArgumentException cause) {
            fieldNameResolutionFailed();
        }
    }
    
    /**
     * The unchecked cast relies on currentObject having been created with the class that routed
     * the field here in handleTypeSpecificField.
     */
    private HotelDetails currentHotel() {
        
        return (HotelDetails) currentObject;
    }
    
    // ..: Car Rental Event :........................................................................
    
    private void parseCarRentalDetails(final String fieldName) throws JsonParseException, IOException {
        
        // Car rental fields pair places from parsePlace with primitive long pickup and drop-off
        // timestamps. As with hotels, no transportation fallback applies.
        try {
            
            final CarRentalDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(CarRentalDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case AGENCY_NAME:
                    final String agencyName = parseStringAllowNull(fieldName);
                    currentCar().setAgencyName(agencyName);
                    break;
                case AGENCY_PHONE_NUMBER:
                    final String agencyPhoneNumber = parseStringAllowNull(fieldName);
                    currentCar().setAgencyPhoneNumber(agencyPhoneNumber);
                    break;
                case PICKUP_PLACE:
                    final Place pickupPlace = parsePlace();
                    currentCar().setPickupPlace(pickupPlace);
                    break;
                case PICKUP_TIMESTAMP:
                    final long pickupTimestamp = parseLong(fieldName);
                    currentCar().setPickupTimestamp(pickupTimestamp);
                    break;
                case DROPOFF_PLACE:
                    final Place dropoffPlace = parsePlace();
                    currentCar().setDropoffPlace(dropoffPlace);
                    break;
                case DROPOFF_TIMESTAMP:
                    final long dropoffTimestamp = parseLong(fieldName);
                    currentCar().setDropoffTimestamp(dropoffTimestamp);
                    break;
                case CAR_TYPE:
                    final String carType = parseStringAllowNull(fieldName);
                    currentCar().setCarType(carType);
                    break;
                case CAR_DETAILS:
                    final String carDetails = parseStringAllowNull(fieldName);
                    currentCar().setCarDetails(carDetails);
                    break;
                case INSTRUCTIONS:
                    final String instructions = parseStringAllowNull(fieldName);
                    currentCar().setInstructions(instructions);
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
            
        }
        catch (final IllegalArgumentException cause) {
            fieldNameResolutionFailed();
        }
    }
    
    /**
     * The cast relies on the same pairing of currentClass and currentObject that
     * createObjectWithType sets up.
     */
    private CarRentalDetails currentCar() {
        
        return (CarRentalDetails) currentObject;
    }
    
    // ..: Directions Event :........................................................................
    
    private void parseDirectionsDetails(final String fieldName) throws JsonParseException, IOException {
        
        // DRIVING is the only directions-specific field. Other names fall through to
        // handleGenericTransportationField for the start timestamp and the start and end places.
        try {
            
            final DirectionsDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(DirectionsDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case DRIVING:
                    final boolean driving = parseBoolean(fieldName);
                    currentDirections().setDriving(driving);
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            // This catch is where directions events differ from hotels or car rentals: a missed
            // name gets a second lookup instead of failing at once.
            handleGenericTransportationField(fieldName);
        }
    }
    
    private DirectionsDetails currentDirections() {
        
        return (DirectionsDetails) currentObject;
    }
    
    // ..: Taxi Limo Event :...........................................................................
    
    private void parseTaxiLimoDetails(final String fieldName) throws JsonParseException, IOException {
        
        // PROVIDER is the only taxi or limo field. Start and end data come from the transportation
        // fallback in the catch.
        try {
            
            final TaxiLimoDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(TaxiLimoDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case PROVIDER:
                    final String provider = parseStringAllowNull(fieldName);
                    currentTaxiLimo().setProvider(provider);
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            handleGenericTransportationField(fieldName);
        }
    }
    
    private TaxiLimoDetails currentTaxiLimo() {
        
        return (TaxiLimoDetails) currentObject;
    }
    
    // ..: Generic Transportation Recognition :......................................................
    
    private void handleGenericTransportationField(final String fieldName) throws JsonParseException,
        IOException {
        
        // Called only from the directions and taxi or limo lookups. A name that fails here has
        // missed EventDetails, the subclass and TransportationDetails, and is passed to
        // fieldNameResolutionFailed.
        try {
            
            final TransportationDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(TransportationDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case START_TIMESTAMP:
                    final long startTimestamp = parseLong(fieldName);
                    currentTransportationDetails().setStartTimestamp(startTimestamp);
                    break;
                case START_PLACE:
                    final Place startPlace = parsePlace();
                    currentTransportationDetails().setStartPlace(startPlace);
                    break;
                case END_PLACE:
                    final Place endPlace = parsePlace();
                    currentTransportationDetails().setEndPlace(endPlace);
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
        }
        catch (final IllegalArgumentException cause) {
            fieldNameResolutionFailed();
        }
    }
    
    /**
     * Used only by handleGenericTransportationField, so the cast is applied only to directions or
     * taxi or limo objects.
     */
    private TransportationDetails currentTransportationDetails() {
        
        return (TransportationDetails) currentObject;
    }
    
    // ..: Custom Event :............................................................................
    
    private void parseCustomDetails(final String fieldName) throws JsonParseException, IOException {
        
        // Custom events carry their own times rather than using the transportation fallback. The
        // start timestamp is a primitive long, but the end timestamp is a nullable Long. HEADER
        // goes through parseString, while the other strings allow null.
        try {
            
            final CustomEventDetails.FieldName resolvedFieldName =
                ApiEnumUtils.valueOf(CustomEventDetails.FieldName.class, fieldName);
            
            switch (resolvedFieldName) {
                
                case HEADER:
                    final String header = parseString(fieldName);
                    currentCustomEvent().setHeader(header);
                    break;
                case SUBHEADER:
                    final String subheader = parseStringAllowNull(fieldName);
                    currentCustomEvent().setSubheader(subheader);
                    break;
                case PLACE:
                    final Place place = parsePlace();
                    currentCustomEvent().setPlace(place);
                    break;
                case START_TIMESTAMP:
                    final long startTimestamp = parseLong(fieldName);
                    currentCustomEvent().setStartTimestamp(startTimestamp);
                    break;
                case START_TIME_ZONE_ID:
                    final String startTimeZoneId = parseStringAllowNull(fieldName);
                    currentCustomEvent().setStartTimeZoneId(startTimeZoneId);
                    break;
                case END_TIMESTAMP:
                    final Long endTimestamp = parseLongAllowNull(fieldName);
                    currentCustomEvent().setEndTimestamp(endTimestamp);
                    break;
                case END_TIME_ZONE_ID:
                    final String endTimeZoneId = parseStringAllowNull(fieldName);
                    currentCustomEvent().setEndTimeZoneId(endTimeZoneId);
                    break;
                case SEATS:
                    final String seats = parseStringAllowNull(fieldName);
                    currentCustomEvent().setSeats(seats);
                    break;
                default:
                    knownFieldNameNotHandled();
                    break;
            }
            
        }
        catch (final IllegalArgumentException cause) {
            fieldNameResolutionFailed();
        }
    }
    
    /**
     * The cast relies on createObjectWithType having paired currentClass CustomEventDetails with a
     * CustomEventDetails instance.
     */
    private CustomEventDetails currentCustomEvent() {
        
        return (CustomEventDetails) currentObject;
    }
    
}
