/*
 * Wraps one flight segment's JSON from search results, reading basic fields from jsonObject and
 * richer ones from jsonObjectDetail when that is set, falling back to private fields otherwise.
 * Airline and airport codes become display names through lookup tables held by the
 * FlightsController singleton, and those names are cached per instance. Airport-local time strings
 * in "yyyy/MM/dd HH:mm" form are parsed with Joda-Time into millis or into hour and minute fields.
 * Callers must assign jsonObject before any getter for values to appear; until then the code
 * getters return an empty string.
 */
package com.pelratra.android.flight.model;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.controller.FlightsController;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class FlightSegment implements Serializable {

    /**
     * Keys read from jsonObject; they are public and non-final, so any caller can change them for
     * every instance at once.
     */
    public static String WIFI = "wifi";
    public static String AIRLINE_CODE = "airlineCode";
    public static String FLIGHT_NUMBER = "flightNumber";

    public static String ORIGIN_CODE = "originCode";
    public static String LEAVE_TIME_DSP = "leaveTimeDisplay";
    public static String LEAVE_TIME_UTC = "leaveTimeUTC";
    public static String LEAVE_TIME_AIRPORT = "leaveTimeAirport";

    public static String DESTINATION_CODE = "destinationCode";
    public static String ARRIVE_TIME_DSP = "arriveTimeDisplay";
    public static String ARRIVE_TIME_UTC = "arriveTimeUTC";
    public static String ARRIVE_TIME_AIRPORT = "arriveTimeAirport";

    public static String MILES = "miles";

    public static String CABIN = "cabin";
    public static String SEGMENT = "segment";

    /**
     * Detail JSON; when non-null, its keys take priority over the private fields for duration,
     * aircraft, distance, farecode, layover, seats and reliability.
     */
    public JSONObject jsonObjectDetail = null;

    private String duration;
    private String aircraft;
    private String distance;
    private String flightOperator;
    private String farecode;
    private String layover;
    private String seatsRemain;
    private String onTimePercentage;
    public JSONObject jsonObject = null;
    /**
     * Set by extractHoursMinFromDepartArrival; -1 means not yet parsed or parsing failed.
     */
    public int departHours = -1;
    public int departMinutes = -1;
    public int arrivalHours = -1;
    public int arrivalMinutes = -1;

    private String airlineName = null;

    private String airportNameDeparture = null;

    private String airportNameArrival = null;

    /**
     * Cached millis for getArrival and getDeparture; 0 doubles as "not computed", so a failed
     * parse is tried again on each call.
     */
    private long arrivalTime = 0;

    private long departureTime = 0;

    public String getAirlineName() {
        // Only a name found in the table is cached; when it is missing, the code is returned
        // uncached, so a later call made after the table loads can still find the name.
        if (airlineName == null && FlightsController.getInstance().jsonObjAirlines != null) {
            airlineName = FlightsController.getInstance().jsonObjAirlines.optString(
                    getAirlineCode(), null);
        }

        return airlineName != null ? airlineName : getAirlineCode();
    }

    public String getAirlineCode() {
        return jsonObject != null ? jsonObject.optString(AIRLINE_CODE, "") : "";
    }

    /**
     * Returns a real airport name if it exists, otherwise returns the passed in airport.
     *
     * @param airportCode
     * @return
     */
    private String getAirportName(String airportCode) {
        String airport = null;

        // The main airport table is consulted first and the layover table only when it has no
        // entry, so a code present in both gets the main table's name.
        if (FlightsController.getInstance().jsonObjAirports != null) {
            airport = FlightsController.getInstance().jsonObjAirports.optString(airportCode, null);
        }

        if (airport == null && FlightsController.getInstance().jsonObjAirportsLayover != null) {
            airport = FlightsController.getInstance().jsonObjAirportsLayover.optString(airportCode,
                    null);
        }

        return airport != null ? airport : airportCode;
    }

    public String getDepartureAirport() {
        return jsonObject != null ? jsonObject.optString(ORIGIN_CODE, "") : "";
    }

    public String getDepartureAirportDisplay() {
        if (airportNameDeparture == null) {
            airportNameDeparture = getAirportName(getDepartureAirport());
        }
        return airportNameDeparture;
    }

    public String getArrivalAirport() {
        return jsonObject != null ? jsonObject.optString(DESTINATION_CODE, "") : "";
    }

    public String getArrivalAirportDisplay() {
        if (airportNameArrival == null) {
            airportNameArrival = getAirportName(getArrivalAirport());
        }

        return airportNameArrival;
    }

    public String getArrivalTime() {
        return jsonObject != null ? jsonObject.optString(ARRIVE_TIME_DSP, "") : "";
    }

    public String getDepartureTime() {
        return jsonObject != null ? jsonObject.optString(LEAVE_TIME_DSP, "") : "";
    }

    public String getArrivalDateAirportStr() {
        return jsonObject != null ? jsonObject.optString(ARRIVE_TIME_AIRPORT, "") : "";
    }

    public String getLeaveDateAirportStr() {
        return jsonObject != null ? jsonObject.optString(LEAVE_TIME_AIRPORT, "") : "";
    }

    public DateTime getArrivalDateAirportDateTime() {
        DateTime dt = null;

        try {
            // Parse failures, including the empty string returned when the key is absent, are
            // caught and logged, giving null.
            dt = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm").parseDateTime(
                    getArrivalDateAirportStr());
        } catch (Exception e) {
            Utilities.print(e);
        }

        return dt;
    }

    public DateTime getDepartureDateAirportDateTime() {
        DateTime dt = null;

        try {
            dt = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm").parseDateTime(
                    getLeaveDateAirportStr());
        } catch (Exception e) {
            Utilities.print(e);
        }

        return dt;
    }

    public long getArrival() {
        if (arrivalTime == 0) {
            arrivalTime = getArrivalDateAirportDateTime() != null ? getArrivalDateAirportDateTime()
                    .getMillis() : 0;
        }

        return arrivalTime;
    }

    public long getDeparture() {
        if (departureTime == 0) {
            departureTime = getDepartureDateAirportDateTime() != null ? getDepartureDateAirportDateTime()
                    .getMillis() : 0;
        }

        return departureTime;
    }

    public void extractHoursMinFromDepartArrival() {
        // Runs only while any of the four fields is still -1. Both strings are parsed before any
        // field is assigned, so if either fails all four stay -1; a string ending in 14:05 yields
        // hours 14 and minutes 5.
        if (departHours == -1 || departMinutes == -1 || arrivalHours == -1 || arrivalMinutes == -1) {
            try {
                String departureTimeTweaked = getLeaveDateAirportStr();
                String arrivalTimeTweaked = getArrivalDateAirportStr();

                DateTimeFormatter dateFormat = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm");
                DateTime departureTime = DateTime.parse(departureTimeTweaked, dateFormat);
                DateTime arrivalTime = DateTime.parse(arrivalTimeTweaked, dateFormat);

                departHours = departureTime.getHourOfDay();
                departMinutes = departureTime.getMinuteOfHour();

                arrivalHours = arrivalTime.getHourOfDay();
                arrivalMinutes = arrivalTime.getMinuteOfHour();
            } catch (Throwable t) {
                Utilities.print(t);
            }
        }
    }

    public String getCabin() {
        return jsonObject != null ? jsonObject.optString(CABIN, "") : "";
    }

    public String getFlight() {
        return jsonObject != null ? jsonObject.optString(FLIGHT_NUMBER, "") : "";
    }

    public String getFlightOperator() {
        // A duration key marks the detail object as loaded, and then operatingAirline is used even
        // if empty; otherwise the text after the length of the "Operated by " prefix is cut from
        // the stored field.
        if (jsonObjectDetail != null && jsonObjectDetail.has("duration")) {
            return jsonObjectDetail.optString("operatingAirline", "");
        } else {
            if (!Utilities.isEmpty(flightOperator) && flightOperator.indexOf("Operated by") > -1) {
                return flightOperator.substring("Operated by ".length());
            }
        }

        return "";
    }

    public String getDuration() {
        // Without detail, the private field is returned, which may be null, unlike the empty
        // string given when detail is present but lacks the key.
        return jsonObjectDetail != null ? jsonObjectDetail.optString("duration", "") : duration;
    }

    public String getAircraft() {
        return jsonObjectDetail != null ? jsonObjectDetail.optString("aircraft", "") : aircraft;
    }

    public String getDistance() {
        return jsonObjectDetail != null ? jsonObjectDetail.optString("distance", "") : distance;
    }

    public String getFarecode() {
        return jsonObjectDetail != null ? jsonObjectDetail.optString("farecode", "") : farecode;
    }

    public String getLayover(Context ctx, FlightLeg leg, int segmentIndex) {
        String ret = "";
        try {
            // The detail value overwrites the stored layover on each call. Example: in a leg with
            // three segments, index 1 names segment 2's departure airport, while index 2 returns
            // an empty string because no later segment exists; "0h 00m" also gives an empty
            // string, as does any exception, such as one from a null context.
            layover = jsonObjectDetail != null ? jsonObjectDetail.optString("layover", "")
                    : layover;

            if (!Utilities.isEmpty(layover) && !layover.equals("0h 00m") && (segmentIndex + 1) < leg.getSegments().size()) {
                FlightSegment s = leg.getSegments().elementAt(segmentIndex + 1);
                if (s != null) {
                    ret = String.format(ctx.getString(R.string.layoverFormat), layover,
                            s.getDepartureAirportDisplay());
                }
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }

        return ret;
    }

    public String getSeatsRemain() {
        seatsRemain = jsonObjectDetail != null ? jsonObjectDetail.optString("seats", "")
                : seatsRemain;

        // A seat count of exactly "0" is treated the same as no data.
        if (Utilities.isEmpty(seatsRemain) || seatsRemain.compareTo("0") == 0) {
            return "";
        }

        return seatsRemain;
    }

    public String getOnTimePercentage() {
        // The detail default of -1 marks an unknown value and makes the method return null; a
        // value of 87 is returned as 87%.
        onTimePercentage = jsonObjectDetail != null ? jsonObjectDetail.optString("reliability", "-1")
                : onTimePercentage;

        return !Utilities.isEmpty(onTimePercentage) && !onTimePercentage.equals("-1") ? onTimePercentage + "%"
                : null;
    }
}
