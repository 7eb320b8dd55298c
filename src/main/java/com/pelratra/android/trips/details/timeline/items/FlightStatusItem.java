/*
 * Models the flight status row of a trip timeline: airports, gates, terminals, seats, baggage
 * claim, timing, tracker data and diversion details for one flight. It extends FlightTransitItem
 * and is created only through FlightStatusItemBuilder. The builder's build() calls the private
 * constructor, which first passes the builder to the parent and then copies every builder field
 * into a final field. TimerType classifies the row's timer, and isCountdown separates the two
 * countdown kinds from the time-after-arrival kind. Values left unset keep the builder defaults:
 * empty strings for the codes, the flight number and the duration text, an empty seat list, and
 * null, 0 or false elsewhere.
 */
package com.pelratra.android.trips.details.timeline.items;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

public class FlightStatusItem extends FlightTransitItem {

    public enum TimerType {

        ARRIVAL_COUNTDOWN,
        DEPARTURE_COUNTDOWN,
        TIME_AFTER_ARRIVAL;

        /**
         * True for the two countdown constants and false for TIME_AFTER_ARRIVAL. getTimerType
         * returns null when the builder never set a type, so calling this on that result throws a
         * NullPointerException.
         */
        public boolean isCountdown() {
            return this == ARRIVAL_COUNTDOWN || this == DEPARTURE_COUNTDOWN;
        }

    }

    private final String departureAirportCode;
    private final String arrivalAirportCode;
    private final String airlineCode;
    private final String flightNumber;
    private final String departureTerminal;
    private final String departureGate;
    private final String arrivalTerminal;
    private final String arrivalGate;
    /**
     * The same list object the builder filled; the constructor does not copy it.
     */
    private final List<String> seats;
    private final String baggageClaim;
    private final String formattedDuration;
    /**
     * Null unless the builder received a time.
     */
    private final ZonedDateTime lastUpdateTime;
    /**
     * Filled from the builder's flightStatusColor; zero means unset, and the getter then
     * substitutes a default.
     */
    private final int eventStatusColor;
    private final boolean hasFlightTrackerInfo;
    /**
     * Null when the builder never received a status, as with every object field that has no
     * default.
     */
    private final FlightTrackerResponse.FlightStatusType flightStatus;
    private final String operatedBy;
    /**
     * Passed through from the builder as a CharSequence, so any spans it carries are kept; null
     * when unset.
     */
    private final CharSequence departureStrikethroughTime;
    private final CharSequence arrivalStrikethroughTime;
    private final boolean showFlightStatusCard;
    private final TimerType timerType;
    /**
     * Both durations are 0 when their builder setters are not called.
     */
    private final long timerDurationMillis;
    private final long updatedFlightDurationMillis;
    private final String airlineLogoUrl;
    /**
     * Null when unset; no relation to lastUpdateTime is enforced here.
     */
    private final ZonedDateTime timeBeforeCheckIn;
    private final String disclaimer;
    /**
     * The two diversion fields are independent, so one may be set without the other.
     */
    private final String divertedCity;
    private final String divertedAirportCode;

    /**
     * Parameterizes the parent Builder with this class itself; its getThis override returns this
     * without any cast.
     */
    public static class FlightStatusItemBuilder extends Builder<FlightStatusItemBuilder> {

        /**
         * These four codes and formattedDuration start as empty strings, so their getters return
         * "" rather than null when never set; an explicit null passed to a setter still replaces
         * that default.
         */
        private String departureAirportCode = "";
        private String arrivalAirportCode = "";
        private String airlineCode = "";
        private String flightNumber = "";
        private String departureTerminal;
        private String departureGate;
        private String arrivalTerminal;
        private String arrivalGate;
        /**
         * Owned by the builder and reused: seats replaces its contents, and the built item later
         * holds this very list.
         */
        private List<String> seats = new ArrayList<>();
        private String baggageClaim;
        private String formattedDuration = "";
        private ZonedDateTime lastUpdateTime;
        private int flightStatusColor;
        private boolean hasFlightTrackerInfo;
        private FlightTrackerResponse.FlightStatusType flightStatus;
        private String operatedBy;
        private CharSequence departureStrikethroughTime;
        private CharSequence arrivalStrikethroughTime;
        private boolean showFlightStatusCard;
        private TimerType timerType;
        private long timerDurationMillis;
        private long updatedFlightDurationMillis;
        private String airlineLogoUrl;
        private ZonedDateTime timeBeforeCheckIn;
        private String disclaimer;
        private String divertedCity;
        private String divertedAirportCode;

        @Override
        public FlightStatusItem build() {
            return new FlightStatusItem(this);
        }

        public FlightStatusItemBuilder airlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
            return getThis();
        }

        public FlightStatusItemBuilder airlineLogoUrl(String airlineLogoUrl) {
            this.airlineLogoUrl = airlineLogoUrl;
            return getThis();
        }

        public FlightStatusItemBuilder arrivalAirportCode(String arrivalAirportCode) {
            this.arrivalAirportCode = arrivalAirportCode;
            return getThis();
        }

        public FlightStatusItemBuilder arrivalGate(String arrivalGate) {
            this.arrivalGate = arrivalGate;
            return getThis();
        }

        public FlightStatusItemBuilder arrivalStrikethroughTime(CharSequence arrivalStrikethroughTime) {
            this.arrivalStrikethroughTime = arrivalStrikethroughTime;
            return getThis();
        }

        public FlightStatusItemBuilder arrivalTerminal(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
            return getThis();
        }

        public FlightStatusItemBuilder baggageClaim(String baggageClaim) {
            this.baggageClaim = baggageClaim;
            return getThis();
        }

        public FlightStatusItemBuilder departureAirportCode(String departureAirportCode) {
            this.departureAirportCode = departureAirportCode;
            return getThis();
        }

        public FlightStatusItemBuilder departureGate(String departureGate) {
            this.departureGate = departureGate;
            return getThis();
        }

        public FlightStatusItemBuilder departureStrikethroughTime(CharSequence departureStrikethroughTime) {
            this.departureStrikethroughTime = departureStrikethroughTime;
            return getThis();
        }

        public FlightStatusItemBuilder departureTerminal(String departureTerminal) {
            this.departureTerminal = departureTerminal;
            return getThis();
        }

        public FlightStatusItemBuilder disclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
            return getThis();
        }

        public FlightStatusItemBuilder divertedAirportCode(String divertedAirportCode) {
            this.divertedAirportCode = divertedAirportCode;
            return getThis();
        }

        public FlightStatusItemBuilder divertedCity(String divertedCity) {
            this.divertedCity = divertedCity;
            return getThis();
        }

        public FlightStatusItemBuilder flightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
            return getThis();
        }

        public FlightStatusItemBuilder flightStatus(FlightTrackerResponse.FlightStatusType flightStatus) {
            this.flightStatus = flightStatus;
            return getThis();
        }

        /**
         * Stored in flightStatusColor and later read into the item's eventStatusColor; passing 0
         * has the same effect as never calling this.
         */
        public FlightStatusItemBuilder flightStatusColor(int eventStatusColor) {
            this.flightStatusColor = eventStatusColor;
            return getThis();
        }

        public FlightStatusItemBuilder formattedDuration(String formattedDuration) {
            this.formattedDuration = formattedDuration;
            return getThis();
        }

        public FlightStatusItemBuilder hasFlightTrackerInfo(boolean hasFlightTrackerInfo) {
            this.hasFlightTrackerInfo = hasFlightTrackerInfo;
            return getThis();
        }

        public FlightStatusItemBuilder lastUpdateTime(ZonedDateTime lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
            return getThis();
        }

        public FlightStatusItemBuilder operatedBy(String operatedBy) {
            this.operatedBy = operatedBy;
            return getThis();
        }

        /**
         * Clears and then copies, so repeated calls replace rather than append: [12A] followed by
         * [14C, 14D] leaves two seats. A null list makes addAll throw after the old seats are
         * already cleared.
         */
        public FlightStatusItemBuilder seats(List<String> seatList) {
            this.seats.clear();
            this.seats.addAll(seatList);
            return getThis();
        }

        public FlightStatusItemBuilder showFlightStatusCard(boolean showFlightStatusCard) {
            this.showFlightStatusCard = showFlightStatusCard;
            return getThis();
        }

        public FlightStatusItemBuilder timeBeforeCheckIn(ZonedDateTime timeBeforeCheckIn) {
            this.timeBeforeCheckIn = timeBeforeCheckIn;
            return getThis();
        }

        /**
         * The argument lands in timerDurationMillis; the setter name leaves out the unit that the
         * field name carries.
         */
        public FlightStatusItemBuilder timerDuration(long timerDurationMillis) {
            this.timerDurationMillis = timerDurationMillis;
            return getThis();
        }

        public FlightStatusItemBuilder timerType(TimerType timerType) {
            this.timerType = timerType;
            return getThis();
        }

        public FlightStatusItemBuilder updatedFlightDuration(long updatedFlightDurationMillis) {
            this.updatedFlightDurationMillis = updatedFlightDurationMillis;
            return getThis();
        }

        @Override
        public FlightStatusItemBuilder getThis() {
            return this;
        }
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineLogoUrl() {
        return airlineLogoUrl;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public CharSequence getArrivalStrikethroughTime() {
        return arrivalStrikethroughTime;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getBaggageClaim() {
        return baggageClaim;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public CharSequence getDepartureStrikethroughTime() {
        return departureStrikethroughTime;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getDivertedAirportCode() {
        return divertedAirportCode;
    }

    public String getDivertedCity() {
        return divertedCity;
    }

    public int getEventStatusColor() {
        // A builder that never called flightStatusColor leaves 0, so this returns the
        // R.color.brand_blue resource id; any non-zero value is returned unchanged.
        return eventStatusColor == 0 ? R.color.brand_blue : eventStatusColor;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public FlightTrackerResponse.FlightStatusType getFlightStatus() {
        return flightStatus;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    public ZonedDateTime getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getOperatedBy() {
        return operatedBy;
    }

    /**
     * Returns the shared list itself, so changes made through it are seen by the builder and by
     * every item built from that builder.
     */
    public List<String> getSeats() {
        return seats;
    }

    public ZonedDateTime getTimeBeforeCheckIn() {
        return timeBeforeCheckIn;
    }

    public long getTimerDurationMillis() {
        return timerDurationMillis;
    }

    public TimerType getTimerType() {
        return timerType;
    }

    public long getUpdatedFlightDurationMillis() {
        return updatedFlightDurationMillis;
    }

    public boolean hasFlightTrackerInfo() {
        return hasFlightTrackerInfo;
    }

    public boolean showFlightStatusCard() {
        return showFlightStatusCard;
    }

    /**
     * super(builder) must run first, which hands the builder to FlightTransitItem before the
     * fields below are copied.
     */
    private FlightStatusItem(FlightStatusItemBuilder builder) {
        super(builder);
        this.departureAirportCode = builder.departureAirportCode;
        this.arrivalAirportCode = builder.arrivalAirportCode;
        this.airlineCode = builder.airlineCode;
        this.flightNumber = builder.flightNumber;
        this.departureTerminal = builder.departureTerminal;
        this.departureGate = builder.departureGate;
        this.arrivalTerminal = builder.arrivalTerminal;
        this.arrivalGate = builder.arrivalGate;
        this.seats = builder.seats;
        this.baggageClaim = builder.baggageClaim;
        this.formattedDuration = builder.formattedDuration;
        this.lastUpdateTime = builder.lastUpdateTime;
        this.eventStatusColor = builder.flightStatusColor;
        this.hasFlightTrackerInfo = builder.hasFlightTrackerInfo;
        this.flightStatus = builder.flightStatus;
        this.operatedBy = builder.operatedBy;
        this.departureStrikethroughTime = builder.departureStrikethroughTime;
        this.arrivalStrikethroughTime = builder.arrivalStrikethroughTime;
        this.showFlightStatusCard = builder.showFlightStatusCard;
        this.timerType = builder.timerType;
        this.timerDurationMillis = builder.timerDurationMillis;
        this.updatedFlightDurationMillis = builder.updatedFlightDurationMillis;
        this.airlineLogoUrl = builder.airlineLogoUrl;
        this.timeBeforeCheckIn = builder.timeBeforeCheckIn;
        this.disclaimer = builder.disclaimer;
        this.divertedCity = builder.divertedCity;
        this.divertedAirportCode = builder.divertedAirportCode;
    }

}
