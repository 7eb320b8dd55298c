/*
 * Holds one flight's tracking status. It is either read by Gson from the JSON keys in the
 * @SerializedName annotations or built locally with a scheduled status from an OagResult or a
 * TransitTravelSegment, and it travels between Android components as a Parcelable.
 * Epoch-millisecond times become ZonedDateTime values in each airport's zone, and the delay,
 * progress, cache and status checks work from those values and the current clock.
 * FlightStatusType.getStatusType moves a scheduled or active code forward once the best known time
 * has passed, so most status checks can differ from the raw statusCode. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.pelratra.android.trips.models.flightTracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public class FlightTrackerResponse implements Parcelable {

    /**
     * Raw status codes as they arrive in statusCode. Each is matched to one FlightStatusType
     * constant, and any other string makes FlightStatusType.fromCode throw.
     */
    private static final String ACTIVE_STATUS_CODE = "A";
    private static final String LANDED_STATUS_CODE = "L";
    private static final String SCHEDULED_STATUS_CODE = "S";
    private static final String CANCELED_STATUS_CODE = "C";
    private static final String UNKNOWN_STATUS_CODE = "U";
    private static final String REDIRECTED_STATUS_CODE = "R";
    private static final String DIVERTED_STATUS_CODE = "D";
    private static final String NOT_OPERATIONAL_STATUS_CODE = "NO";

    /**
     * Separator placed between the four parts of the key built by generateEncodedString.
     */
    private static final String DELIMITER = "-";

    /**
     * Age in minutes after which cacheHasExpired reports the data as stale, counted from
     * getUpdated.
     */
    private static final int CACHE_MINUTES = 5;
    /**
     * Share of the whole flight time, in percent, that must pass since the last position fix
     * before isExtrapolateFlightLocation returns true.
     */
    private static final int PREDICT_LOCATION_FLIGHT_DURATION_PERCENT = 5;

    @SuppressWarnings("unused")
    @SerializedName("airlineCode")
    public String airlineCode = null;

    @SuppressWarnings("unused")
    @SerializedName("airlineDispName")
    public String airlineDisplayName = null;

    @SuppressWarnings("unused")
    @SerializedName("flightNumber")
    public String flightNumber = null;

    @SuppressWarnings("unused")
    @SerializedName("statusCode")
    public String statusCode = null;

    @SuppressWarnings("unused")
    @SerializedName("departureCity")
    public String departureCity = null;

    @SuppressWarnings("unused")
    @SerializedName("departureAirport")
    public String departureAirportCode = null;

    @SuppressWarnings("unused")
    @SerializedName("departureAirportName")
    public String departureAirportName = null;

    /**
     * Airport coordinates are primitives, so a value missing from the JSON leaves 0, and the
     * OagResult constructor also sets 0.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureAirportLatitude")
    public double departureAirportLatitude = 0d;

    @SuppressWarnings("unused")
    @SerializedName("departureAirportLongitude")
    public double departureAirportLongitude = 0d;

    @SerializedName("departureTerminal")
    public String departureTerminal = null;

    @SuppressWarnings("unused")
    @SerializedName("departureGate")
    public String departureGate = null;

    /**
     * Overall departure delay in minutes: positive means late and negative means early.
     * isDepartureDelayed ignores Integer.MAX_VALUE.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureDelay")
    public int departureDelayMinutes = 0;

    /**
     * Boxed so that an absent value stays null. The has...Delay methods treat both null and
     * Integer.MAX_VALUE as no value.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureGateDelay")
    public Integer departureGateDelayMinutes = null;

    /**
     * Code read by GateTimeType.fromCode. In getActualOrEstimatedTime it decides whether the
     * updated gate time is used as is or shifted by the delay.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureGateTimeType")
    public String departureGateTimeType = null;

    /**
     * Runway time in epoch milliseconds. When present it replaces the gate time as the flight
     * start in the progress and extrapolation math.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureRunwayTime")
    public Long departureRunwayTime = null;

    @SuppressWarnings("unused")
    @SerializedName("departureRunwayTimeType")
    public String departureRunwayTimeType = null;

    /**
     * The two local constructors set this to Integer.MAX_VALUE, which hasDepartureRunwayDelay
     * reads as no delay.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureRunwayDelay")
    public Integer departureRunwayDelayMinutes = null;

    /**
     * Latest gate departure time in epoch milliseconds, read in the departure zone.
     * getBestDepartureTime prefers it over the runway and scheduled times.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureGateTime")
    public Long updatedDepatureGateTime = null;

    /**
     * Zone id string resolved through DateTimeUtils.getTimeZoneId for every departure-side
     * conversion from milliseconds.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureTimeZoneId")
    public String departureTimeZoneId = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalCity")
    public String arrivalCity = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalAirport")
    public String arrivalAirportCode = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalAirportName")
    public String arrivalAirportName = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalAirportLatitude")
    public double arrivalAirportLatitude = 0d;

    @SuppressWarnings("unused")
    @SerializedName("arrivalAirportLongitude")
    public double arrivalAirportLongitude = 0d;

    @SuppressWarnings("unused")
    @SerializedName("arrivalTerminal")
    public String arrivalTerminal = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalGate")
    public String arrivalGate = null;

    /**
     * Same sign rules as departureDelayMinutes; isArrivalDelayed ignores Integer.MAX_VALUE.
     */
    @SuppressWarnings("unused")
    @SerializedName("arrivalDelay")
    public int arrivalDelayMinutes = 0;

    @SuppressWarnings("unused")
    @SerializedName("arrivalGateTime")
    public Long updatedArrivalGateTime = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalGateDelay")
    public Integer arrivalGateDelayMinutes = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalGateTimeType")
    public String arrivalGateTimeType = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalRunwayTime")
    public Long arrivalRunwayTime = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalRunwayTimeType")
    public String arrivalRunwayTimeType = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalRunwayDelay")
    public Integer arrivalRunwayDelayMinutes = null;

    /**
     * Zone id string used for every arrival-side conversion from milliseconds.
     */
    @SuppressWarnings("unused")
    @SerializedName("arrivalTimeZoneId")
    public String arrivalTimeZoneId = null;

    @SuppressWarnings("unused")
    @SerializedName("baggageClaim")
    public String baggageClaim = null;

    /**
     * Last reported plane position; boxed so that null means no position. It is paired with
     * locationLastUpdatedTime for extrapolation.
     */
    @SuppressWarnings("unused")
    @SerializedName("latitude")
    public Double airplaneLatitude = null;

    @SuppressWarnings("unused")
    @SerializedName("longitude")
    public Double airplaneLongitude = null;

    /**
     * Scheduled gate times in epoch milliseconds. The departure one feeds equals, hashCode and the
     * encoded key through getDepartureDateServerFormatted. Both are written to a Parcel as
     * primitive longs, so both must be set before parceling.
     */
    @SuppressWarnings("unused")
    @SerializedName("departureGateScheduled")
    public Long scheduledDepartureGateTime = null;

    @SuppressWarnings("unused")
    @SerializedName("arrivalGateScheduled")
    public Long scheduledArrivalGateTime = null;

    @SuppressWarnings("unused")
    @SerializedName("estimatedTsaWait")
    public String estimatedTSAWaitTime = null;

    @SuppressWarnings("unused")
    @SerializedName("airlineLogoURL")
    public String airlineLogoURL = null;

    @SuppressWarnings("unused")
    @SerializedName("altitude")
    public Integer altitude = null;

    @SuppressWarnings("unused")
    @SerializedName("speed")
    public Integer speed = null;

    @SuppressWarnings("unused")
    @SerializedName("queryID")
    public Integer queryId = null;

    /**
     * Time of the last position fix in epoch milliseconds, read in UTC. Only a non-null value lets
     * isExtrapolateFlightLocation return true.
     */
    @SuppressWarnings("unused")
    @SerializedName("locationLastUpdatedTime")
    public Long locationLastUpdatedTime = null;

    /**
     * Local creation time, kept out of Gson by transient. getUpdated uses it only when
     * responseTimestamp is null, and the Parcel constructor restores it instead of taking a new
     * time.
     */
    @SuppressWarnings("unused")
    public final transient ZonedDateTime updated;

    /**
     * Server time of the response in epoch milliseconds. When present it replaces updated as the
     * age used by cacheHasExpired.
     */
    @SuppressWarnings("unused")
    @SerializedName("responseTimestamp")
    public Long responseTimestamp = null;

    @SuppressWarnings("unused")
    @SerializedName("flightHistoryId")
    public String flightHistoryId = null;

    /**
     * hasFlightDuration treats both null and 0 as no duration.
     */
    @SerializedName("flightDuration")
    public Integer flightDuration = null;

    @SuppressWarnings("unused")
    @SerializedName("aircraftTypeName")
    public String aircraftTypeName = null;

    /**
     * The diversion fields are only stored, copied and parceled. No method here derives anything
     * from them.
     */
    @SuppressWarnings("unused")
    @SerializedName("divertedCity")
    public String divertedCity = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirport")
    public String divertedAirport = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirportName")
    public String divertedAirportName = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirportCity")
    public String divertedAirportCity = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirportState")
    public String divertedAirportState = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirportCountry")
    public String divertedAirportCountry = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirportLatitude")
    public Double divertedAirportLatitude = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedAirportLongitude")
    public Double divertedAirportLongitude = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedTimezoneID")
    public String divertedTimezoneID = null;

    @SuppressWarnings("unused")
    @SerializedName("divertedTimezoneOffset")
    public Integer divertedTimezoneOffset = null;

    /**
     * Set by the constructors that take a trip id and by setTripId, and carried through the
     * Parcel. It takes no part in equality or hashing.
     */
    public String tripId;
    /**
     * Cache for generateEncodedString. It is null until the first call, is not copied by with, and
     * is restored from a Parcel.
     */
    public String encodedString;

    /**
     * Used by Gson, which fills the annotated fields afterwards; updated records when the object
     * was made.
     */
    public FlightTrackerResponse() {
        updated = ZonedDateTime.now();
    }

    /**
     * Builds a scheduled-status record from an OagResult alone. The OagResult departure and
     * arrival timestamps fill both the updated and the scheduled gate times, airport coordinates
     * are 0, and gate delays are 0 with SCHEDULED gate time types. Runway delays hold
     * Integer.MAX_VALUE, so hasDepartureRunwayDelay and hasArrivalRunwayDelay return false.
     */
    public FlightTrackerResponse(OagResult oagResult, String tripId) {
        airlineCode = oagResult.getAirlineCode();
        airlineDisplayName = oagResult.getAirlineName();
        flightNumber = oagResult.getFlightNumber();
        statusCode = SCHEDULED_STATUS_CODE;
        departureCity = oagResult.getDepartureAirportName();
        departureAirportCode = oagResult.getDepartureAirportCode();
        departureAirportName = oagResult.getDepartureAirportName();
        departureAirportLatitude = 0d;
        departureAirportLongitude = 0d;
        departureTerminal = null;
        departureGate = null;
        departureDelayMinutes = 0;
        departureGateDelayMinutes = 0;
        departureGateTimeType = GateTimeType.SCHEDULED.code;
        departureRunwayTime = null;
        departureRunwayTimeType = null;
        departureRunwayDelayMinutes = Integer.MAX_VALUE;
        updatedDepatureGateTime = oagResult.getDepartureTimestamp();
        // With UTC zone ids, every ...DateTime getter reads the OagResult millisecond timestamps
        // as UTC wall times rather than airport-local times.
        departureTimeZoneId = ZoneOffset.UTC.getId();
        arrivalCity = oagResult.getArrivalAirportName();
        arrivalAirportCode = oagResult.getArrivalAirportCode();
        arrivalAirportName = oagResult.getArrivalAirportName();
        arrivalAirportLatitude = 0d;
        arrivalAirportLongitude = 0d;
        arrivalTerminal = null;
        arrivalGate = null;
        arrivalDelayMinutes = 0;
        updatedArrivalGateTime = oagResult.getArrivalTimestamp();
        arrivalGateDelayMinutes = 0;
        arrivalGateTimeType = GateTimeType.SCHEDULED.code;
        arrivalRunwayTime = null;
        arrivalRunwayTimeType = null;
        arrivalRunwayDelayMinutes = Integer.MAX_VALUE;
        arrivalTimeZoneId = ZoneOffset.UTC.getId();
        baggageClaim = null;
        airplaneLatitude = null;
        airplaneLongitude = null;
        scheduledDepartureGateTime = oagResult.getDepartureTimestamp();
        scheduledArrivalGateTime = oagResult.getArrivalTimestamp();
        estimatedTSAWaitTime = null;
        airlineLogoURL = null;
        altitude = null;
        speed = null;
        queryId = null;
        locationLastUpdatedTime = null;
        updated = ZonedDateTime.now();
        responseTimestamp = null;
        flightHistoryId = null;
        this.tripId = tripId;
        flightDuration = null;
        aircraftTypeName = null;
        divertedCity = null;
        divertedAirport = null;
        divertedAirportName = null;
        divertedAirportCity = null;
        divertedAirportState = null;
        divertedAirportCountry = null;
        divertedAirportLatitude = null;
        divertedAirportLongitude = null;
        divertedTimezoneID = null;
        divertedTimezoneOffset = null;
    }

    /**
     * Builds a scheduled-status record from a trip segment. Airport names, cities, coordinates and
     * zone ids come from AirportLocation objects built from the segment's places, and the airline
     * fields come from the marketing carrier values. As in the OagResult constructor, gate delays
     * start at 0 and runway delays at Integer.MAX_VALUE.
     */
    public FlightTrackerResponse(TransitTravelSegment segment, String tripId) {
        final AirportLocation departureLocation = new AirportLocation(segment.getDeparturePlace());
        final AirportLocation arrivalLocation = new AirportLocation(segment.getArrivalPlace());

        airlineCode = segment.getMarketingAirlineCode();
        airlineDisplayName = segment.getMarketingCarrierName();
        flightNumber = segment.getMarketingCarrierNumber();
        statusCode = SCHEDULED_STATUS_CODE;
        departureCity = departureLocation.getCityName();
        departureAirportCode = departureLocation.getAirportCode();
        departureAirportName = departureLocation.getAirportName();
        departureAirportLatitude = departureLocation.getLatitude();
        departureAirportLongitude = departureLocation.getLongitude();
        departureTerminal = null;
        departureGate = null;
        departureDelayMinutes = 0;
        departureGateDelayMinutes = 0;
        // The status constant "S" is also the code of GateTimeType.SCHEDULED, so
        // getDepartureGateTimeType reads it back as SCHEDULED.
        departureGateTimeType = SCHEDULED_STATUS_CODE;
        departureRunwayTime = null;
        departureRunwayTimeType = null;
        departureRunwayDelayMinutes = Integer.MAX_VALUE;
        updatedDepatureGateTime = segment.getDepartureTimestamp();
        departureTimeZoneId = departureLocation.getTimezoneId();
        arrivalCity = arrivalLocation.getCityName();
        arrivalAirportCode = arrivalLocation.getAirportCode();
        arrivalAirportName = arrivalLocation.getAirportName();
        arrivalAirportLatitude = arrivalLocation.getLatitude();
        arrivalAirportLongitude = arrivalLocation.getLongitude();
        arrivalTerminal = null;
        arrivalGate = null;
        arrivalDelayMinutes = 0;
        updatedArrivalGateTime = segment.getArrivalTimestamp();
        arrivalGateDelayMinutes = 0;
        arrivalGateTimeType = SCHEDULED_STATUS_CODE;
        arrivalRunwayTime = null;
        arrivalRunwayTimeType = null;
        arrivalRunwayDelayMinutes = Integer.MAX_VALUE;
        arrivalTimeZoneId = arrivalLocation.getTimezoneId();
        baggageClaim = null;
        airplaneLatitude = null;
        airplaneLongitude = null;
        scheduledDepartureGateTime = segment.getDepartureTimestamp();
        scheduledArrivalGateTime = segment.getArrivalTimestamp();
        estimatedTSAWaitTime = null;
        airlineLogoURL = segment.getLogoURL();
        altitude = null;
        speed = null;
        queryId = null;
        locationLastUpdatedTime = null;
        updated = ZonedDateTime.now();
        responseTimestamp = null;
        flightHistoryId = null;
        flightDuration = null;
        this.tripId = tripId;
        aircraftTypeName = null;
        divertedCity = null;
        divertedAirport = null;
        divertedAirportName = null;
        divertedAirportCity = null;
        divertedAirportState = null;
        divertedAirportCountry = null;
        divertedAirportLatitude = null;
        divertedAirportLongitude = null;
        divertedTimezoneID = null;
        divertedTimezoneOffset = null;
    }

    /**
     * Copy used by with. Every value comes from other except the two airport names and the updated
     * and scheduled gate times, which come from oagResult, plus the new tripId and a fresh updated
     * time. encodedString stays null, so the key is rebuilt from the new scheduled departure.
     */
    private FlightTrackerResponse(FlightTrackerResponse other, OagResult oagResult, String tripId) {
        airlineCode = other.getAirlineCode();
        airlineDisplayName = other.getAirlineDisplayName();
        flightNumber = other.getFlightNumber();
        statusCode = other.getStatusCode();
        // departureCity is kept from other while departureAirportName is replaced, so the two
        // fields can come from different sources.
        departureCity = other.getDepartureCity();
        departureAirportCode = other.getDepartureAirportCode();
        departureAirportName = oagResult.getDepartureAirportName();
        departureAirportLatitude = other.getDepartureAirportLatitude();
        departureAirportLongitude = other.getDepartureAirportLongitude();
        departureTerminal = other.getDepartureTerminal();
        departureGate = other.getDepartureGate();
        departureDelayMinutes = other.getDepartureDelayMinutes();
        departureGateDelayMinutes = other.departureGateDelayMinutes;
        departureGateTimeType = other.departureGateTimeType;
        departureRunwayTime = other.getDepartureRunwayTime();
        departureRunwayTimeType = other.departureRunwayTimeType;
        departureRunwayDelayMinutes = other.departureRunwayDelayMinutes;
        // Both the updated and the scheduled departure times take the OagResult timestamp, but
        // departureTimeZoneId stays from other, so these millis are read in other's departure
        // zone.
        updatedDepatureGateTime = oagResult.getDepartureTimestamp();
        departureTimeZoneId = other.getDepartureTimeZoneId();
        arrivalCity = other.getArrivalCity();
        arrivalAirportCode = other.getArrivalAirportCode();
        arrivalAirportName = oagResult.getArrivalAirportName();
        arrivalAirportLatitude = other.getArrivalAirportLatitude();
        arrivalAirportLongitude = other.getArrivalAirportLongitude();
        arrivalTerminal = other.getArrivalTerminal();
        arrivalGate = other.getArrivalGate();
        arrivalDelayMinutes = other.getArrivalDelayMinutes();
        updatedArrivalGateTime = oagResult.getArrivalTimestamp();
        arrivalGateDelayMinutes = other.arrivalGateDelayMinutes;
        arrivalGateTimeType = other.arrivalGateTimeType;
        arrivalRunwayTime = other.getArrivalRunwayTime();
        arrivalRunwayTimeType = other.arrivalRunwayTimeType;
        arrivalRunwayDelayMinutes = other.arrivalRunwayDelayMinutes;
        arrivalTimeZoneId = other.getArrivalTimeZoneId();
        baggageClaim = other.getBaggageClaim();
        airplaneLatitude = other.getAirplaneLatitude();
        airplaneLongitude = other.getAirplaneLongitude();
        scheduledDepartureGateTime = oagResult.getDepartureTimestamp();
        scheduledArrivalGateTime = oagResult.getArrivalTimestamp();
        estimatedTSAWaitTime = other.getEstimatedTSAWaitTime();
        airlineLogoURL = other.getAirlineLogoURL();
        altitude = other.getAltitude();
        speed = other.getSpeed();
        queryId = other.queryId;
        locationLastUpdatedTime = other.locationLastUpdatedTime;
        updated = ZonedDateTime.now();
        responseTimestamp = other.responseTimestamp;
        flightHistoryId = other.flightHistoryId;
        flightDuration = other.flightDuration;
        this.tripId = tripId;
        aircraftTypeName = other.getAircraftTypeName();
        divertedCity = other.getDivertedCity();
        divertedAirport = other.getDivertedAirport();
        divertedAirportName = other.getDivertedAirportName();
        divertedAirportCity = other.getDivertedAirportCity();
        divertedAirportState = other.getDivertedAirportState();
        divertedAirportCountry = other.getDivertedAirportCountry();
        divertedAirportLatitude = other.getDivertedAirportLatitude();
        divertedAirportLongitude = other.getDivertedAirportLongitude();
        divertedTimezoneID = other.getDivertedTimezoneID();
        divertedTimezoneOffset = other.getDivertedTimezoneOffset();
    }

    /**
     * Returns a new object and leaves this one unchanged; the private copy constructor decides
     * which fields change.
     */
    public FlightTrackerResponse with(OagResult oagResult, String tripId) {
        return new FlightTrackerResponse(this, oagResult, tripId);
    }

    /**
     * Two responses are equal when airline code, flight number, status code, departure airport
     * code and the formatted scheduled departure date all match. Delays, gates, position and
     * tripId are ignored, and EqualityUtils.differentClasses rejects other classes before the
     * cast.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }

        final FlightTrackerResponse that = (FlightTrackerResponse) o;
        return EqualityUtils.eq(airlineCode, that.airlineCode) && EqualityUtils.eq(flightNumber, that.flightNumber)
                && EqualityUtils.eq(statusCode, that.statusCode)
                && EqualityUtils.eq(departureAirportCode, that.departureAirportCode)
                && EqualityUtils.eq(getDepartureDateServerFormatted(), that.getDepartureDateServerFormatted());
    }

    /**
     * Hashes the equals fields except statusCode. Equal objects therefore always share a hash, and
     * responses that differ only in status collide.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = HashCodeUtils.updateHash(result, airlineCode);
        result = HashCodeUtils.updateHash(result, flightNumber);
        result = HashCodeUtils.updateHash(result, departureAirportCode);
        result = HashCodeUtils.updateHash(result, getDepartureDateServerFormatted());
        return result;
    }

    /**
     * Departure-side shortcut that always uses the departure gate time type, whatever times are
     * passed in.
     */
    private ZonedDateTime getActualOrEstimatedTime(ZonedDateTime updatedTime, ZonedDateTime scheduledTime, int delayMinutes) {
        return getActualOrEstimatedTime(updatedTime, scheduledTime, delayMinutes, getDepartureGateTimeType());
    }

    /**
     * Example with scheduled 10:00 and a delay of 15: no updated time gives 10:15. An updated
     * 10:20 typed SCHEDULED gives 10:35, and an updated 10:20 typed ACTUAL or ESTIMATED gives
     * 10:20. A null type also takes the first branch, so scheduledTime must be non-null then.
     */
    private ZonedDateTime getActualOrEstimatedTime(ZonedDateTime updatedTime, ZonedDateTime scheduledTime, int delayMinutes,
            GateTimeType timeType) {
        final ZonedDateTime departureTime;
        //delay minutes are added unless the updated time is ACTUAL or ESTIMATED
        if (updatedTime == null || timeType == null) {
            //no updated time or no time type: scheduled time plus delay minutes
            departureTime = scheduledTime.plusMinutes(delayMinutes);
        } else if (timeType != GateTimeType.ACTUAL && timeType != GateTimeType.ESTIMATED) {
            //updated time that is neither ACTUAL nor ESTIMATED: updated time plus delay minutes
            departureTime = updatedTime.plusMinutes(delayMinutes);
        } else {
            //the time is either ACTUAL or ESTIMATED, the updated time is used as is
            departureTime = updatedTime;
        }
        return departureTime;
    }

    /**
     * True when the arrival estimate, picked with the arrival gate time type, has passed while the
     * raw code still says active. It compares the raw code, not getStatusType, which would already
     * read such a flight as landed.
     */
    public boolean arrivalTimeInaccurate() {
        final ZonedDateTime arrivalTime = getActualOrEstimatedTime(getUpdatedArrivalGateDateTime(), getScheduledArrivalGateDateTime(),
                arrivalDelayMinutes, getArrivalGateTimeType());

        // MINUTES.between truncates toward zero, so the arrival must be at least one whole minute
        // past before this becomes negative.
        final boolean isArrivalInPast = ChronoUnit.MINUTES.between(ZonedDateTime.now(), arrivalTime) < 0;
        final boolean statusActive = getStatusCode().equals(ACTIVE_STATUS_CODE);

        return isArrivalInPast && statusActive;
    }

    /**
     * Example: data updated at 12:00 counts as expired from just after 12:05. getUpdated prefers
     * the server responseTimestamp over the local creation time.
     */
    public boolean cacheHasExpired() {
        return getUpdated().isBefore(ZonedDateTime.now().minusMinutes(CACHE_MINUTES));
    }

    /**
     * Departure counterpart of arrivalTimeInaccurate: a passed departure estimate while the raw
     * code is still scheduled. getStatusType would already read such a flight as active or landed.
     */
    public boolean departureTimeInaccurate() {
        final ZonedDateTime departureTime = getActualOrEstimatedTime(getUpdatedDepartureGateDateTime(), getScheduledDepartureGateDateTime(),
                departureDelayMinutes);

        // Whole-minute truncation again: the departure must be a full minute past.
        final boolean isDepartureInPast = ChronoUnit.MINUTES.between(ZonedDateTime.now(), departureTime) < 0;
        final boolean statusScheduled = getStatusCode().equals(SCHEDULED_STATUS_CODE);

        return isDepartureInPast && statusScheduled;
    }

    /**
     * True when time-based flipping in getStatusType changed the status. For example, a raw "S"
     * whose departure has passed reads as ACTIVE, so the shown status is inferred rather than
     * reported. A code that FlightStatusType does not know throws IllegalArgumentException.
     */
    public boolean flightStatusIsEstimated() {
        return getStatusType() != FlightStatusType.fromCode(statusCode);
    }

    /**
     * Builds and caches a key of the form airlineCode-flightNumber-departureAirportCode-date, for
     * example XX-100-YYY followed by the formatted date. Once stored, the same string is returned
     * even if those fields change, and a null part is appended as the text null.
     */
    public String generateEncodedString() {
        if (encodedString == null) {
            final StringBuilder builder = new StringBuilder();
            builder.append(airlineCode);
            builder.append(DELIMITER);
            builder.append(flightNumber);
            builder.append(DELIMITER);
            builder.append(departureAirportCode);
            builder.append(DELIMITER);
            builder.append(getDepartureDateServerFormatted());
            encodedString = builder.toString();
        }
        return encodedString;
    }

    public String getAircraftTypeName() {
        return aircraftTypeName;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * Falls back to the airline code when no display name was given.
     */
    public String getAirlineDisplayName() {
        return airlineDisplayName == null ? airlineCode : airlineDisplayName;
    }

    public String getAirlineLogoURL() {
        return airlineLogoURL;
    }

    public Double getAirplaneLatitude() {
        return airplaneLatitude;
    }

    public Double getAirplaneLongitude() {
        return airplaneLongitude;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    /**
     * Boxes the primitive coordinate, so this never returns null; a missing value shows as 0.0.
     */
    public Double getArrivalAirportLatitude() {
        return arrivalAirportLatitude;
    }

    public Double getArrivalAirportLongitude() {
        return arrivalAirportLongitude;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public int getArrivalDelayMinutes() {
        return arrivalDelayMinutes;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    /**
     * Maps null to 0, so this cannot tell a missing delay from an on-time flight;
     * hasArrivalGateDelay makes that distinction.
     */
    public int getArrivalGateDelayMinutes() {
        return arrivalGateDelayMinutes == null ? 0 : arrivalGateDelayMinutes;
    }

    /**
     * A null code gives null, and any code it does not recognize gives SCHEDULED.
     */
    public GateTimeType getArrivalGateTimeType() {
        return GateTimeType.fromCode(arrivalGateTimeType);
    }

    /**
     * Runway arrival in the arrival airport's zone, or null when none was reported.
     */
    public ZonedDateTime getArrivalRunwayDateTime() {
        return arrivalRunwayTime == null ? null : ZonedDateTimes.ofMillisInZone(arrivalRunwayTime, getArrivalTimeZone());
    }

    /**
     * Null becomes 0, but the Integer.MAX_VALUE set by the local constructors passes through
     * unchanged. hasArrivalRunwayDelay tells whether the value is a real delay.
     */
    public int getArrivalRunwayDelayMinutes() {
        return arrivalRunwayDelayMinutes == null ? 0 : arrivalRunwayDelayMinutes;
    }

    public Long getArrivalRunwayTime() {
        return arrivalRunwayTime;
    }

    public GateTimeType getArrivalRunwayTimeType() {
        return GateTimeType.fromCode(arrivalRunwayTimeType);
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    /**
     * Every arrival-side conversion from millis goes through this zone.
     */
    private ZoneId getArrivalTimeZone() {
        return DateTimeUtils.getTimeZoneId(arrivalTimeZoneId);
    }

    public String getArrivalTimeZoneId() {
        return arrivalTimeZoneId;
    }

    public String getBaggageClaim() {
        return baggageClaim;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public Double getDepartureAirportLatitude() {
        return departureAirportLatitude;
    }

    public Double getDepartureAirportLongitude() {
        return departureAirportLongitude;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    /**
     * Formats the scheduled departure, in the departure airport's zone, with the server date
     * format. The result is part of equality, hashing and the encoded key, so changing the zone id
     * or the format changes object identity.
     */
    public String getDepartureDateServerFormatted() {
        return getScheduledDepartureGateDateTime().format(FlightTrackerUtils.getServerDateFormat());
    }

    public int getDepartureDelayMinutes() {
        return departureDelayMinutes;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    /**
     * Null becomes 0; hasDepartureGateDelay separates missing from zero.
     */
    public int getDepartureGateDelayMinutes() {
        return departureGateDelayMinutes == null ? 0 : departureGateDelayMinutes;
    }

    public GateTimeType getDepartureGateTimeType() {
        return GateTimeType.fromCode(departureGateTimeType);
    }

    public ZonedDateTime getDepartureRunwayDateTime() {
        return departureRunwayTime == null ? null : ZonedDateTimes.ofMillisInZone(departureRunwayTime, getDepartureTimeZone());
    }

    /**
     * Same rule as the arrival side: null becomes 0 and the Integer.MAX_VALUE marker passes
     * through.
     */
    public int getDepartureRunwayDelayMinutes() {
        return departureRunwayDelayMinutes == null ? 0 : departureRunwayDelayMinutes;
    }

    public Long getDepartureRunwayTime() {
        return departureRunwayTime;
    }

    public GateTimeType getDepartureRunwayTimeType() {
        return GateTimeType.fromCode(departureRunwayTimeType);
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    private ZoneId getDepartureTimeZone() {
        return DateTimeUtils.getTimeZoneId(departureTimeZoneId);
    }

    public String getDepartureTimeZoneId() {
        return departureTimeZoneId;
    }

    public String getDivertedAirport() {
        return divertedAirport;
    }

    public String getDivertedAirportCity() {
        return divertedAirportCity;
    }

    public String getDivertedAirportCountry() {
        return divertedAirportCountry;
    }

    public Double getDivertedAirportLatitude() {
        return divertedAirportLatitude;
    }

    public Double getDivertedAirportLongitude() {
        return divertedAirportLongitude;
    }

    public String getDivertedAirportName() {
        return divertedAirportName;
    }

    public String getDivertedAirportState() {
        return divertedAirportState;
    }

    public String getDivertedCity() {
        return divertedCity;
    }

    public String getDivertedTimezoneID() {
        return divertedTimezoneID;
    }

    public Integer getDivertedTimezoneOffset() {
        return divertedTimezoneOffset;
    }

    public String getEstimatedTSAWaitTime() {
        return estimatedTSAWaitTime;
    }

    public Integer getFlightDuration() {
        return flightDuration;
    }

    public String getFlightHistoryId() {
        return flightHistoryId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * Progress of an active flight from the runway departure, or the updated gate departure when
     * there is no runway time, to the runway arrival, or else the updated gate arrival.
     */
    public int getFlightProgressPercent() {
        ZonedDateTime start = getDepartureRunwayDateTime() == null ? getUpdatedDepartureGateDateTime() : getDepartureRunwayDateTime();
        ZonedDateTime end = getArrivalRunwayDateTime() == null ? getUpdatedArrivalGateDateTime() : getArrivalRunwayDateTime();
        return getProgressPercent(start, end);
    }

    /**
     * Uses the derived status, so a flight with a raw "S" or "A" may already count as landed and
     * get 100. Example for ACTIVE: start 10:00, end 12:00 and now 11:30 give a total of 120,
     * remaining 30 and flown 90, so 75. For ACTIVE both times must be non-null, because
     * ChronoUnit.between rejects null.
     */
    private int getProgressPercent(ZonedDateTime start, ZonedDateTime end) {
        int flightProgressPercent;
        switch (getStatusType()) {
            case LANDED:
            case CANCELED:
                flightProgressPercent = 100;
                break;
            case ACTIVE:
                // Whole-minute differences are held as doubles so the ratio below is not integer
                // division.
                double totalFlightTime = ChronoUnit.MINUTES.between(start, end);
                double minutesRemaining = ChronoUnit.MINUTES.between(ZonedDateTime.now(), end);
                double minutesFlown = totalFlightTime - minutesRemaining;
                // With a total of 0 the division gives infinity or NaN. The cast turns these into
                // Integer.MAX_VALUE, Integer.MIN_VALUE or 0, which the clamp below maps to 100 or
                // 0.
                flightProgressPercent = (int) ((minutesFlown / totalFlightTime) * 100);
                // Clamps to 0 through 100 when now is before the start or after the end.
                if (flightProgressPercent < 0) {
                    flightProgressPercent = 0;
                } else if (flightProgressPercent > 100) {
                    flightProgressPercent = 100;
                }
                break;
            // SCHEDULED, UNKNOWN, REDIRECTED, DIVERTED and NOT_OPERATIONAL all show no progress.
            default:
                flightProgressPercent = 0;
        }
        return flightProgressPercent;
    }

    /**
     * The fix time is read in UTC rather than an airport zone; only instant differences are taken
     * from it.
     */
    public ZonedDateTime getLocationLastUpdatedDateTime() {
        return locationLastUpdatedTime == null ? null : ZonedDateTimes.ofMillisInZone(locationLastUpdatedTime, ZoneOffset.UTC);
    }

    /**
     * Same math with the last position fix as the start, so the percent is the share of the time
     * from fix to arrival that has passed. For an active flight locationLastUpdatedTime must be
     * set.
     */
    public int getProgressPercentFromLastKnownLocation() {
        ZonedDateTime start = getLocationLastUpdatedDateTime();
        ZonedDateTime end = getArrivalRunwayDateTime() == null ? getUpdatedArrivalGateDateTime() : getArrivalRunwayDateTime();
        return getProgressPercent(start, end);
    }

    /**
     * Scheduled arrival in the arrival airport's zone. It is the last fallback in
     * getBestArrivalTime and the base of the estimate in arrivalTimeInaccurate.
     */
    public ZonedDateTime getScheduledArrivalGateDateTime() {
        return ZonedDateTimes.ofMillisInZone(scheduledArrivalGateTime, getArrivalTimeZone());
    }

    /**
     * Converts the raw millis through TripDateUtils without passing the arrival zone id.
     */
    public LocalDate getScheduledArrivalGateLocalDate() {
        return TripDateUtils.parseLocalDate(scheduledArrivalGateTime);
    }

    public Long getScheduledArrivalGateTime() {
        return scheduledArrivalGateTime;
    }

    public ZonedDateTime getScheduledDepartureGateDateTime() {
        return ZonedDateTimes.ofMillisInZone(scheduledDepartureGateTime, getDepartureTimeZone());
    }

    /**
     * Like the arrival variant, no departure zone id is passed to TripDateUtils.
     */
    public LocalDate getScheduledDepartureGateLocalDate() {
        return TripDateUtils.parseLocalDate(scheduledDepartureGateTime);
    }

    public LocalDateTime getScheduledDepartureGateLocalDateTime() {
        return TripDateUtils.parseLocalDateTime(scheduledDepartureGateTime);
    }

    public Long getScheduledDepartureGateTime() {
        return scheduledDepartureGateTime;
    }

    public Integer getSpeed() {
        return speed;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Recomputed against the clock on every call, so the result can change between two calls on
     * the same object.
     */
    public FlightStatusType getStatusType() {
        return FlightStatusType.getStatusType(this);
    }

    public String getTripId() {
        return tripId;
    }

    /**
     * Server response time when present, else the local creation time.
     */
    public ZonedDateTime getUpdated() {
        return responseTimestamp == null ? updated : ZonedDateTimes.ofMillis(responseTimestamp);
    }

    /**
     * Null when no updated gate arrival exists; callers then fall back to runway or scheduled
     * times.
     */
    public ZonedDateTime getUpdatedArrivalGateDateTime() {
        return updatedArrivalGateTime == null ? null : ZonedDateTimes.ofMillisInZone(updatedArrivalGateTime, getArrivalTimeZone());
    }

    public Long getUpdatedArrivalGateTime() {
        return updatedArrivalGateTime;
    }

    public ZonedDateTime getUpdatedDepartureGateDateTime() {
        return updatedDepatureGateTime == null ? null : ZonedDateTimes.ofMillisInZone(updatedDepatureGateTime, getDepartureTimeZone());
    }

    public Long getUpdatedDepatureGateTime() {
        return updatedDepatureGateTime;
    }

    /**
     * Integer.MAX_VALUE counts as no delay, just like null.
     */
    public boolean hasArrivalGateDelay() {
        return arrivalGateDelayMinutes != null && arrivalGateDelayMinutes != Integer.MAX_VALUE;
    }

    public boolean hasArrivalRunwayDelay() {
        return arrivalRunwayDelayMinutes != null && arrivalRunwayDelayMinutes != Integer.MAX_VALUE;
    }

    public boolean hasDepartureGateDelay() {
        return departureGateDelayMinutes != null && departureGateDelayMinutes != Integer.MAX_VALUE;
    }

    public boolean hasDepartureRunwayDelay() {
        return departureRunwayDelayMinutes != null && departureRunwayDelayMinutes != Integer.MAX_VALUE;
    }

    /**
     * A duration of 0 counts as no duration, like null.
     */
    public boolean hasFlightDuration() {
        return flightDuration != null && flightDuration != 0;
    }

    /**
     * Checks the raw code, so a scheduled flight whose times have passed still counts here.
     */
    public boolean isActiveOrScheduled() {
        return ACTIVE_STATUS_CODE.equals(statusCode) || SCHEDULED_STATUS_CODE.equals(statusCode);
    }

    /**
     * Integer.MAX_VALUE is excluded. isArrivalEarly needs no such check, since that value is
     * positive.
     */
    public boolean isArrivalDelayed() {
        return arrivalDelayMinutes != Integer.MAX_VALUE && arrivalDelayMinutes > 0;
    }

    public boolean isArrivalEarly() {
        return arrivalDelayMinutes < 0;
    }

    /**
     * Unlike hasArrivalGateDelay, this does not exclude Integer.MAX_VALUE, so that value counts as
     * delayed here.
     */
    public boolean isArrivalGateDelayed() {
        return arrivalGateDelayMinutes != null && arrivalGateDelayMinutes > 0;
    }

    public boolean isArrivalGateEarly() {
        return arrivalGateDelayMinutes != null && arrivalGateDelayMinutes < 0;
    }

    /**
     * Time flipping only ever yields LANDED or ACTIVE, so this and isDiverted match the raw code.
     */
    public boolean isCanceled() {
        return getStatusType() == FlightStatusType.CANCELED;
    }

    public boolean isDepartureDelayed() {
        return departureDelayMinutes != Integer.MAX_VALUE && departureDelayMinutes > 0;
    }

    public boolean isDepartureEarly() {
        return departureDelayMinutes < 0;
    }

    /**
     * Integer.MAX_VALUE counts as delayed here too, unlike in hasDepartureGateDelay.
     */
    public boolean isDepartureGateDelayed() {
        return departureGateDelayMinutes != null && departureGateDelayMinutes > 0;
    }

    public boolean isDepartureGateEarly() {
        return departureGateDelayMinutes != null && departureGateDelayMinutes < 0;
    }

    public boolean isDiverted() {
        return getStatusType() == FlightStatusType.DIVERTED;
    }

    /**
     * Decides whether the last position fix is old enough to project the plane forward. It applies
     * only to a derived ACTIVE status with a fix time. Example: a flight from 10:00 to 13:20 is
     * 200 minutes, so a fix 10 minutes old gives 10 / 200 * 100 = 5 and true, while 9 minutes
     * gives 4 and false.
     */
    public boolean isExtrapolateFlightLocation() {
        if (locationLastUpdatedTime != null && getStatusType() == FlightStatusType.ACTIVE) {
            ZonedDateTime start = getDepartureRunwayDateTime() == null ? getUpdatedDepartureGateDateTime() : getDepartureRunwayDateTime();
            ZonedDateTime end = getArrivalRunwayDateTime() == null ? getUpdatedArrivalGateDateTime() : getArrivalRunwayDateTime();
            double totalFlightTime = ChronoUnit.MINUTES.between(start, end);
            double minutesFromLastLocationToNow = ChronoUnit.MINUTES.between(getLocationLastUpdatedDateTime(), ZonedDateTime.now());
            // The cast truncates, so 4.9 percent counts as 4 and stays below the threshold.
            int flightPercentageFromOldLocation = (int) (minutesFromLastLocationToNow / totalFlightTime * 100);
            return flightPercentageFromOldLocation >= PREDICT_LOCATION_FLIGHT_DURATION_PERCENT;
        } else {
            return false;
        }

    }

    /**
     * True when the departure is at least 24 whole hours away and no actual or estimated gate time
     * exists yet. HOURS.between truncates, so 23 hours 59 minutes does not qualify.
     */
    public boolean isFlightScheduledInactive() {
        return ChronoUnit.HOURS.between(ZonedDateTime.now(), getScheduledDepartureGateDateTime()) >= 24
                && (getDepartureGateTimeType() == null || getDepartureGateTimeType() == GateTimeType.SCHEDULED);
    }

    public boolean isLanded() {
        return getStatusType() == FlightStatusType.LANDED;
    }

    public boolean isScheduled() {
        return getStatusType() == FlightStatusType.SCHEDULED;
    }

    /**
     * tripId is not part of equals, hashCode or the encoded key.
     */
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Hides the countdown only for canceled or diverted flights. The status is derived twice, each
     * time against the current clock.
     */
    public boolean showCountdown() {
        return !getStatusType().isCanceled() && !getStatusType().isDiverted();
    }

    /**
     * Nullable boxed values are read through ParcelUtils helpers and primitives directly from
     * Parcel. Each field must use the same helper on both sides.
     */
    protected FlightTrackerResponse(Parcel parcel) {
        encodedString = parcel.readString();
        airlineCode = parcel.readString();
        airlineDisplayName = parcel.readString();
        flightNumber = parcel.readString();
        airplaneLatitude = ParcelUtils.readDouble(parcel);
        airplaneLongitude = ParcelUtils.readDouble(parcel);
        // Read as a primitive long to match the primitive write.
        scheduledDepartureGateTime = parcel.readLong();
        updatedDepatureGateTime = ParcelUtils.readLong(parcel);
        departureDelayMinutes = parcel.readInt();
        departureAirportCode = parcel.readString();
        departureAirportName = parcel.readString();
        departureCity = parcel.readString();
        departureAirportLatitude = parcel.readDouble();
        departureAirportLongitude = parcel.readDouble();
        departureTerminal = parcel.readString();
        departureGate = parcel.readString();
        departureRunwayDelayMinutes = ParcelUtils.readInteger(parcel);
        departureGateDelayMinutes = ParcelUtils.readInteger(parcel);
        departureGateTimeType = parcel.readString();
        departureRunwayTime = ParcelUtils.readLong(parcel);
        departureRunwayTimeType = parcel.readString();
        scheduledArrivalGateTime = parcel.readLong();
        updatedArrivalGateTime = ParcelUtils.readLong(parcel);
        arrivalDelayMinutes = parcel.readInt();
        arrivalAirportCode = parcel.readString();
        arrivalAirportName = parcel.readString();
        arrivalCity = parcel.readString();
        arrivalAirportLatitude = parcel.readDouble();
        arrivalAirportLongitude = parcel.readDouble();
        arrivalTerminal = parcel.readString();
        arrivalGate = parcel.readString();
        arrivalRunwayDelayMinutes = ParcelUtils.readInteger(parcel);
        arrivalGateDelayMinutes = ParcelUtils.readInteger(parcel);
        arrivalGateTimeType = parcel.readString();
        arrivalRunwayTime = ParcelUtils.readLong(parcel);
        arrivalRunwayTimeType = parcel.readString();
        baggageClaim = parcel.readString();
        statusCode = parcel.readString();
        // The saved creation time is restored, so the cache age survives parceling.
        updated = ParcelUtils.readZonedDateTime(parcel);
        responseTimestamp = ParcelUtils.readLong(parcel);
        airlineLogoURL = parcel.readString();
        departureTimeZoneId = parcel.readString();
        arrivalTimeZoneId = parcel.readString();
        estimatedTSAWaitTime = parcel.readString();
        altitude = ParcelUtils.readInteger(parcel);
        speed = ParcelUtils.readInteger(parcel);
        queryId = ParcelUtils.readInteger(parcel);
        locationLastUpdatedTime = ParcelUtils.readLong(parcel);
        flightHistoryId = parcel.readString();
        flightDuration = ParcelUtils.readInteger(parcel);
        tripId = parcel.readString();
        aircraftTypeName = parcel.readString();
        divertedCity = parcel.readString();
        divertedAirport = parcel.readString();
        divertedAirportName = parcel.readString();
        divertedAirportCity = parcel.readString();
        divertedAirportState = parcel.readString();
        divertedAirportCountry = parcel.readString();
        divertedAirportLatitude = ParcelUtils.readDouble(parcel);
        divertedAirportLongitude = ParcelUtils.readDouble(parcel);
        divertedTimezoneID = parcel.readString();
        divertedTimezoneOffset = ParcelUtils.readInteger(parcel);
    }

    /**
     * Any field added, removed or moved here needs the same change in the Parcel constructor, or
     * every later read is shifted. writeLong unboxes the scheduled gate times, so both must be
     * non-null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedString);
        dest.writeString(airlineCode);
        dest.writeString(airlineDisplayName);
        dest.writeString(flightNumber);
        ParcelUtils.writeDouble(dest, airplaneLatitude);
        ParcelUtils.writeDouble(dest, airplaneLongitude);
        dest.writeLong(scheduledDepartureGateTime);
        ParcelUtils.writeLong(dest, updatedDepatureGateTime);
        dest.writeInt(departureDelayMinutes);
        dest.writeString(departureAirportCode);
        dest.writeString(departureAirportName);
        dest.writeString(departureCity);
        dest.writeDouble(departureAirportLatitude);
        dest.writeDouble(departureAirportLongitude);
        dest.writeString(departureTerminal);
        dest.writeString(departureGate);
        ParcelUtils.writeInteger(dest, departureRunwayDelayMinutes);
        ParcelUtils.writeInteger(dest, departureGateDelayMinutes);
        dest.writeString(departureGateTimeType);
        ParcelUtils.writeLong(dest, departureRunwayTime);
        dest.writeString(departureRunwayTimeType);
        dest.writeLong(scheduledArrivalGateTime);
        ParcelUtils.writeLong(dest, updatedArrivalGateTime);
        dest.writeInt(arrivalDelayMinutes);
        dest.writeString(arrivalAirportCode);
        dest.writeString(arrivalAirportName);
        dest.writeString(arrivalCity);
        dest.writeDouble(arrivalAirportLatitude);
        dest.writeDouble(arrivalAirportLongitude);
        dest.writeString(arrivalTerminal);
        dest.writeString(arrivalGate);
        ParcelUtils.writeInteger(dest, arrivalRunwayDelayMinutes);
        ParcelUtils.writeInteger(dest, arrivalGateDelayMinutes);
        dest.writeString(arrivalGateTimeType);
        ParcelUtils.writeLong(dest, arrivalRunwayTime);
        dest.writeString(arrivalRunwayTimeType);
        dest.writeString(baggageClaim);
        dest.writeString(statusCode);
        ParcelUtils.writeZonedDateTime(dest, updated);
        ParcelUtils.writeLong(dest, responseTimestamp);
        dest.writeString(airlineLogoURL);
        dest.writeString(departureTimeZoneId);
        dest.writeString(arrivalTimeZoneId);
        dest.writeString(estimatedTSAWaitTime);
        ParcelUtils.writeInteger(dest, altitude);
        ParcelUtils.writeInteger(dest, speed);
        ParcelUtils.writeInteger(dest, queryId);
        ParcelUtils.writeLong(dest, locationLastUpdatedTime);
        dest.writeString(flightHistoryId);
        ParcelUtils.writeInteger(dest, flightDuration);
        dest.writeString(tripId);
        dest.writeString(aircraftTypeName);
        dest.writeString(divertedCity);
        dest.writeString(divertedAirport);
        dest.writeString(divertedAirportName);
        dest.writeString(divertedAirportCity);
        dest.writeString(divertedAirportState);
        dest.writeString(divertedAirportCountry);
        ParcelUtils.writeDouble(dest, divertedAirportLatitude);
        ParcelUtils.writeDouble(dest, divertedAirportLongitude);
        dest.writeString(divertedTimezoneID);
        ParcelUtils.writeInteger(dest, divertedTimezoneOffset);
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<FlightTrackerResponse> CREATOR = new Parcelable.Creator<FlightTrackerResponse>() {
        @Override
        public FlightTrackerResponse createFromParcel(Parcel source) {
            return new FlightTrackerResponse(source);
        }

        @Override
        public FlightTrackerResponse[] newArray(int size) {
            return new FlightTrackerResponse[size];
        }
    };

    /**
     * Interpreted flight status. Each constant wraps one raw code, and getStatusType may move a
     * scheduled or active code forward by the clock.
     */
    public enum FlightStatusType {
        ACTIVE(ACTIVE_STATUS_CODE),
        SCHEDULED(SCHEDULED_STATUS_CODE),
        LANDED(LANDED_STATUS_CODE),
        CANCELED(CANCELED_STATUS_CODE),
        UNKNOWN(UNKNOWN_STATUS_CODE),
        REDIRECTED(REDIRECTED_STATUS_CODE),
        DIVERTED(DIVERTED_STATUS_CODE),
        NOT_OPERATIONAL(NOT_OPERATIONAL_STATUS_CODE);

        private final String statusCode;

        FlightStatusType(String statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * True once the best departure time is at least one whole minute in the past.
         */
        private static boolean flipStatusToDeparted(FlightTrackerResponse tracker) {
            return ChronoUnit.MINUTES.between(ZonedDateTime.now(), getBestDepartureTime(tracker)) < 0;
        }

        /**
         * True once the best arrival time is at least one whole minute in the past.
         */
        private static boolean flipStatusToLanded(FlightTrackerResponse tracker) {
            return ChronoUnit.MINUTES.between(ZonedDateTime.now(), getBestArrivalTime(tracker)) < 0;
        }

        /**
         * Exact, case-sensitive match. Null or any other code throws IllegalArgumentException, so
         * raw codes must be one of the eight listed.
         */
        public static FlightStatusType fromCode(String code) {
            for (FlightStatusType status : FlightStatusType.values()) {
                if (status.statusCode.equals(code)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("no FlightStatusType matching string: " + code);
        }

        /**
         * Picks the updated gate arrival, then the runway arrival, then the scheduled arrival. A
         * gate time wins over a runway time here, while getFlightProgressPercent prefers the
         * runway time.
         */
        private static ZonedDateTime getBestArrivalTime(FlightTrackerResponse oagInfo) {
            if (oagInfo.getUpdatedArrivalGateDateTime() != null) {
                return oagInfo.getUpdatedArrivalGateDateTime();
            }
            if (oagInfo.getArrivalRunwayDateTime() != null) {
                return oagInfo.getArrivalRunwayDateTime();
            }
            return oagInfo.getScheduledArrivalGateDateTime();
        }

        /**
         * Same order for departure: updated gate time, then runway time, then scheduled time.
         */
        private static ZonedDateTime getBestDepartureTime(FlightTrackerResponse oagInfo) {
            if (oagInfo.getUpdatedDepartureGateDateTime() != null) {
                return oagInfo.getUpdatedDepartureGateDateTime();
            }
            if (oagInfo.getDepartureRunwayDateTime() != null) {
                return oagInfo.getDepartureRunwayDateTime();
            }
            return oagInfo.getScheduledDepartureGateDateTime();
        }

        /**
         * Example: a raw "S" with departure 10:00 and arrival 12:00 reads SCHEDULED before 10:01,
         * ACTIVE from 10:01 and LANDED from 12:01. Landed is tested first, so a flight whose
         * arrival has passed never reads as active. statusCode must be non-null, since switching
         * on a null String throws NullPointerException.
         */
        public static FlightStatusType getStatusType(FlightTrackerResponse tracker) {
            String code = tracker.getStatusCode();

            switch (code) {
                // flip to landed or departed
                case SCHEDULED_STATUS_CODE:
                    if (flipStatusToLanded(tracker)) {
                        return LANDED;
                    }
                    if (flipStatusToDeparted(tracker)) {
                        return ACTIVE;
                    }
                    break;
                case ACTIVE_STATUS_CODE:
                    if (flipStatusToLanded(tracker)) {
                        return LANDED;
                    }
                    break;
            }
            // Every other code maps directly, and an unknown code throws here.
            return fromCode(code);
        }

        public boolean isActive() {
            return this == ACTIVE;
        }

        public boolean isCanceled() {
            return this == CANCELED;
        }

        public boolean isDiverted() {
            return this == DIVERTED;
        }

        public boolean isLanded() {
            return this == LANDED;
        }
    }

    /**
     * How firm a gate or runway time is; the codes are stored in the ...TimeType string fields.
     */
    public enum GateTimeType {
        ACTUAL("A"),
        ESTIMATED("E"),
        SCHEDULED("S");

        private final String code;

        GateTimeType(String code) {
            this.code = code;
        }

        /**
         * Null maps to null, which getActualOrEstimatedTime treats like having no updated time. A
         * code it does not recognize falls back to SCHEDULED rather than failing.
         */
        public static GateTimeType fromCode(String code) {
            if (code == null) {
                return null;
            }
            for (GateTimeType type : GateTimeType.values()) {
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return SCHEDULED;
        }
    }
}
