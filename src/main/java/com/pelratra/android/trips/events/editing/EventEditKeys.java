/*
 * Holds the string keys used for editable trip event fields, grouped by event kind, with event
 * type tags at the top. The class has no state or behaviour; other code uses these strings as form
 * field names or map keys. Several constants in different groups share one string value, so two
 * names can yield the same key. Dates, hours and minutes are kept as separate keys rather than one
 * timestamp.
 */
package com.pelratra.android.trips.events.editing;

/**
 * The json keys of editable trip event fields as used by the V3 API endpoints.
 */
public class EventEditKeys {

    // Tags
    public static final String EVENT_TYPE_CAR = "car";
    /**
     * The tag values are not uniform: flight, train, bus and ferry end in Segment while car,
     * hotel, taxi and the rest are bare words, so a tag must be copied exactly rather than built
     * from the constant name.
     */
    public static final String EVENT_TYPE_FLIGHT = "flightSegment";
    public static final String EVENT_TYPE_HOTEL = "hotel";
    public static final String EVENT_TYPE_DIRECTIONS = "directions";
    public static final String EVENT_TYPE_CRUISE = "cruise";
    public static final String EVENT_TYPE_TRAIN = "trainSegment";
    public static final String EVENT_TYPE_TAXI = "taxi";
    public static final String EVENT_TYPE_PARKING = "parking";
    public static final String EVENT_TYPE_BUS = "busSegment";
    public static final String EVENT_TYPE_FERRY = "ferrySegment";
    public static final String EVENT_TYPE_CUSTOM = "custom";


    // General Fields
    public static final String EVENT_ID = "tripEventId";
    /**
     * The trip is keyed by an encoded id under encodedTripId, while the event id key is
     * tripEventId, the same name TripEventService uses for its tripEventId form fields and query
     * parameter.
     */
    public static final String TRIP_ID = "encodedTripId";
    /**
     * Two distinct note keys exist, notes and eventNotes; they are not aliases, so swapping them
     * sends the text under a different name.
     */
    public static final String EVENT_NOTES_PARAM = "notes";
    public static final String EVENT_NOTES = "eventNotes";
    public static final String CONFIRMATION_NUMBER = "confirmationNumber";
    public static final String REFERENCE_NUMBER = "referenceNumber";
    public static final String BOOKING_DATE = "bookingDate";
    public static final String TOTAL_COST = "totalCost";
    public static final String BOOKING_DETAIL = "bookingDetail";
    /**
     * Though filed under general fields, this key is named for cruise events and sends the plain
     * string category.
     */
    public static final String CRUISE_EVENT_CATEGORY = "category";
    /**
     * ticketNumber and loyaltyNumber match the form field names in TripEventService.editTravelers
     * and createNewEventTraveler.
     */
    public static final String TICKET_NUMBER = "ticketNumber";
    public static final String LOYALTY_NUMBER = "loyaltyNumber";
    public static final String HOTEL_ID = "hotelId";

    // Travelers
    public static final String TRAVELER = "traveler";
    /**
     * The traveler name key is the bare string name, matching the repeated name field that
     * editTravelers posts once per traveler.
     */
    public static final String TRAVELER_NAME = "name";
    public static final String TRAVELERS = "travelers";
    public static final String TRAVELER_INDEX = "travelerIndex";

    // Car Fields
    public static final String CAR_TYPE = "carType";
    public static final String CAR_DETAILS = "carDetails";
    public static final String CAR_PICKUP_ADDRESS = "pickupAddress";
    public static final String CAR_DROPOFF_ADDRESS = "dropoffAddress";
    public static final String CAR_INSTRUCTIONS = "instructions";
    public static final String CAR_PICKUP_PHONE = "pickupPhoneNumber";
    public static final String CAR_DROPOFF_PHONE = "dropoffPhoneNumber";
    public static final String CAR_AGENCY_PHONE = "agencyPhone";
    public static final String CAR_AGENCY_NAME = "agencyName";
    /**
     * Car pickup and dropoff each carry their own time zone id key, so the two ends of a rental
     * are sent with separate zones.
     */
    public static final String CAR_PICKUP_TIMEZONE = "pickupTimeZoneId";
    public static final String CAR_DROPOFF_TIMEZONE = "dropoffTimeZoneId";
    public static final String CAR_PICKUP_DATE = "pickupDate";
    public static final String CAR_DROPOFF_DATE = "dropoffDate";

    // Hotel Fields
    public static final String HOTEL_ADDRESS = "hotelAddress";
    /**
     * Hotel uses the generic key timeZoneId, the same string as CUSTOM_EVENT_TIMEZONE, unlike car
     * and transit keys, which prefix the zone with pickup, dropoff, departure or arrival.
     */
    public static final String HOTEL_TIMEZONE = "timeZoneId";
    public static final String HOTEL_CHECKIN_DATE = "checkinDate";
    public static final String HOTEL_CHECKOUT_DATE = "checkoutDate";
    /**
     * A check-in time is spread over three keys, checkinDate, checkinHour and checkinMinute;
     * checkout follows the same split.
     */
    public static final String HOTEL_CHECKIN_HOUR = "checkinHour";
    public static final String HOTEL_CHECKOUT_HOUR = "checkoutHour";
    public static final String HOTEL_CHECKIN_MINUTE = "checkinMinute";
    public static final String HOTEL_CHECKOUT_MINUTE = "checkoutMinute";
    public static final String HOTEL_PHONE = "hotelPhone";
    public static final String HOTEL_NAME = "hotelName";
    public static final String HOTEL_ROOM_DESCRIPTION = "roomDescription";
    public static final String HOTEL_WEBSITE = "hotelWebsite";
    public static final String HOTEL_ROOMS = "numberOfRooms";
    public static final String HOTEL_GUESTS = "numberOfGuests";

    // Transportation Events
    public static final String TRANSPORTATION_DEPARTURE_TIMEZONE = "departureTimeZoneId";
    /**
     * These two time zone keys hold the same strings as TRANSIT_DEPARTURE_TIMEZONE and
     * TRANSIT_ARRIVAL_TIMEZONE, so either pair of constants yields identical keys.
     */
    public static final String TRANSPORTATION_ARRIVAL_TIMEZONE = "arrivalTimeZoneId";
    /**
     * startDate, startHour and startMinute equal the matching CUSTOM_EVENT_START keys;
     * transportation events define a start but no end time keys here.
     */
    public static final String TRANSPORTATION_EVENT_START_DATE = "startDate";
    public static final String TRANSPORTATION_EVENT_START_HOUR = "startHour";
    public static final String TRANSPORTATION_EVENT_START_MINUTE = "startMinute";
    public static final String TRANSPORTATION_EVENT_START_ADDRESS = "startAddress";
    public static final String TRANSPORTATION_EVENT_END_ADDRESS = "endAddress";
    public static final String TRANSPORTATION_EVENT_SERVICE_PROVIDER = "provider";
    public static final String TRANSPORTATION_EVENT_IS_WALKING = "isWalking";

    // Transit Events
    public static final String TRANSIT_DEPARTURE_PORT = "departurePort";
    public static final String TRANSIT_ARRIVAL_PORT = "arrivalPort";
    /**
     * legnum is also the name under which TripEventService.editPrivacy and moveEvent send the leg
     * number.
     */
    public static final String TRANSIT_LEG_NUMBER = "legnum";
    public static final String TRANSIT_SEGMENT_NUMBER = "segnum";
    public static final String TRANSIT_CARRIER_NAME = "carrierName";
    /**
     * Despite the constant name, the key sent is segmentNumber.
     */
    public static final String TRANSIT_CARRIER_NUMBER = "segmentNumber";
    public static final String TRANSIT_SEAT_NUMBERS = "seatNumbers";
    public static final String TRANSIT_DEPARTURE_DATE = "departureDate";
    public static final String TRANSIT_ARRIVAL_DATE = "arrivalDate";
    public static final String TRANSIT_DEPARTURE_HOUR = "departureHour";
    public static final String TRANSIT_ARRIVAL_HOUR = "arrivalHour";
    public static final String TRANSIT_DEPARTURE_MINUTE = "departureMinute";
    public static final String TRANSIT_ARRIVAL_MINUTE = "arrivalMinute";
    public static final String TRANSIT_DEPARTURE_TIMEZONE = "departureTimeZoneId";
    public static final String TRANSIT_ARRIVAL_TIMEZONE = "arrivalTimeZoneId";
    public static final String TRANSIT_DEPARTURE_STATION = "departureStation";
    public static final String TRANSIT_ARRIVAL_STATION = "arrivalStation";

    // Flight Events
    public static final String FLIGHT_DEPARTURE_AIRPORT_CODE = "departureAirportCode";
    public static final String FLIGHT_ARRIVAL_AIRPORT_CODE = "arrivalAirportCode";
    public static final String FLIGHT_NUMBER = "flightNumber";
    public static final String FLIGHT_AIRLINE_CODE = "airlineCode";

    // Cruise Events
    public static final String CRUISE_EVENT_CARRIER = "carrier";
    public static final String CRUISE_EVENT_SHIP = "ship";
    /**
     * Cruise start and end keys reuse the departure and arrival strings, so
     * CRUISE_EVENT_START_DATE equals TRANSIT_DEPARTURE_DATE and CRUISE_EVENT_END_HOUR equals
     * TRANSIT_ARRIVAL_HOUR.
     */
    public static final String CRUISE_EVENT_START_HOUR = "departureHour";
    public static final String CRUISE_EVENT_START_DATE = "departureDate";
    public static final String CRUISE_EVENT_START_MINUTE = "departureMinute";
    public static final String CRUISE_EVENT_END_HOUR = "arrivalHour";
    public static final String CRUISE_EVENT_END_DATE = "arrivalDate";
    public static final String CRUISE_EVENT_END_MINUTE = "arrivalMinute";
    public static final String CRUISE_EVENT_DINING_CONFIRMED = "diningConfirmed";
    /**
     * The port keys likewise equal TRANSIT_DEPARTURE_PORT and TRANSIT_ARRIVAL_PORT.
     */
    public static final String CRUISE_EVENT_DEPARTURE_PORT = "departurePort";
    public static final String CRUISE_EVENT_ARRIVAL_PORT = "arrivalPort";
    public static final String CRUISE_EVENT_STATE_ROOM = "stateroom";

    // Custom Events
    public static final String CUSTOM_EVENT_TYPE = "type";
    public static final String CUSTOM_EVENT_DESCRIPTION = "description";
    /**
     * Custom events carry a single time zone key for both start and end, unlike transit events
     * with separate departure and arrival zones.
     */
    public static final String CUSTOM_EVENT_TIMEZONE = "timeZoneId";
    public static final String CUSTOM_EVENT_START_DATE = "startDate";
    public static final String CUSTOM_EVENT_END_DATE = "endDate";
    public static final String CUSTOM_EVENT_START_HOUR = "startHour";
    public static final String CUSTOM_EVENT_END_HOUR = "endHour";
    public static final String CUSTOM_EVENT_START_MINUTE = "startMinute";
    public static final String CUSTOM_EVENT_END_MINUTE = "endMinute";
    public static final String CUSTOM_EVENT_ADDRESS = "address";
    public static final String CUSTOM_EVENT_PHONE = "phoneNumber";
    public static final String CUSTOM_EVENT_WEBSITE = "website";

    // Merchant
    public static final String MERCHANT_NAME = "merchantName";
    public static final String MERCHANT_SITE = "merchantSite";
    /**
     * Merchant phone and CUSTOM_EVENT_PHONE are both phoneNumber, so putting both into one Map
     * would leave a single entry, the later put overwriting the earlier.
     */
    public static final String MERCHANT_PHONE_NUMBER = "phoneNumber";

}
