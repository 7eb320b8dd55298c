/*
 * Turns a flight-tracker response into what the UI shows for each flight state: a map pin, a
 * status color, a short label and a long status line. Each constant implements the abstract pin,
 * color and short-label methods. SCHEDULED, ACTIVE and LANDED also override getDateTimeForStatus,
 * getLongStatus and getPunctualityBaggageSummary, so their long status is built by
 * getFormattedLongStatus from a gate time plus a punctuality or baggage summary. The other
 * constants keep the base long status, which is just their constructor string. Several methods
 * compare the current time with response times, so the same response can give different results as
 * time passes.
 */
package com.pelratra.android.flighttracker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.appbase.ui.component.styles.MapRouteStyles;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.TimeZoneFormats;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

/**
 * Each constant carries the string resource shown as its status label; the per-response decisions
 * live in the constant bodies.
 */
public enum FlightTrackerStatus {

    /**
     * Departure-side state: times come from the updated departure gate time, and an inactive
     * scheduled flight is checked before any delay flag.
     */
    SCHEDULED(R.string.FLIGHT_TRACKER_LIST_DEPARTS) {

        @Override
        protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse response) {
            return response.getUpdatedDepartureGateDateTime();
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            // Checked first so an inactive flight gets the neutral pin even if its departure gate
            // is flagged as delayed.
            if (response.isFlightScheduledInactive()) {
                return routeStyles.getResources().getRouteNeutralPin();
            }
            return response.isDepartureGateDelayed() ?
                    routeStyles.getResources().getRouteDelayedPin() : routeStyles.getResources().getRouteOnTimePin();
        }

        @Override
        public String getLongStatus(Context context, FlightTrackerResponse response) {
            return getFormattedLongStatus(context, response);
        }

        @Override
        protected String getPunctualityBaggageSummary(Context context, boolean isDetailItem, FlightTrackerResponse response) {
            // A null result is replaced by on-time text in getPunctualityAndBaggageListSummary.
            // The early-or-delayed guard here also keeps getDepartureSubtitle away from its
            // AssertionError branch.
            if (response.isFlightScheduledInactive()) {
                return context.getString(R.string.FLIGHT_TRACKER_STATUS_SCHEDULED);

            } else if (response.isDepartureDelayed() || response.isDepartureEarly()) {
                return getDepartureSubtitle(context,
                        R.string.FLIGHT_TRACKER_STATUS_LATE,
                        R.string.FLIGHT_TRACKER_STATUS_EARLY,
                        response);
            }
            return null;
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            if (response.isFlightScheduledInactive()) {
                return context.getString(R.string.TRIPS_STATUS_SCHEDULED);
            }
            // boldTime chooses the detailed text, which includes a duration, over the short text,
            // which has none.
            return (boldTime) ? getDetailedFlightStatus(context, response) : getShortScheduledFlightStatus(context, response);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            if (response.isFlightScheduledInactive()) {
                return R.color.flightTrackerStatusInactive;
            }
            return response.isDepartureGateDelayed() ?
                    R.color.flightTrackerStatusDelayed : R.color.flightTrackerStatusDepartureOnTime;
        }

    },
    /**
     * In-flight state: times, pin and color all depend on the arrival gate, not the departure.
     */
    ACTIVE(R.string.FLIGHT_TRACKER_LIST_ARRIVES) {

        @Override
        protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse response) {
            return response.getUpdatedArrivalGateDateTime();
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            return response.isArrivalGateDelayed() ?
                    routeStyles.getResources().getRouteDelayedPin() : routeStyles.getResources().getRouteOnTimePin();
        }

        @Override
        public String getLongStatus(Context context, FlightTrackerResponse response) {
            return getFormattedLongStatus(context, response);
        }

        @Override
        protected String getPunctualityBaggageSummary(Context context, boolean isDetailItem, FlightTrackerResponse response) {
            // This guard matches getArrivalSubtitle's precondition, so its AssertionError branch
            // is not reached from here.
            if (response.isArrivalEarly() || response.isArrivalDelayed()) {
                return getArrivalSubtitle(context,
                        R.string.FLIGHT_TRACKER_STATUS_LATE,
                        R.string.FLIGHT_TRACKER_STATUS_EARLY,
                        response);
            }
            return null;
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            return (boldTime) ? getDetailedFlightStatus(context, response) : getShortActiveFlightStatus(context, response);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            return response.isArrivalGateDelayed() ?
                    R.color.flightTrackerStatusDelayed : R.color.flightTrackerStatusLandedOnTime;
        }

    },
    /**
     * Arrived state, split into two phases: landed (on the runway, before the updated gate time)
     * and arrived (at or past the gate time, or with no runway time).
     */
    LANDED(R.string.FLIGHT_TRACKER_LIST_ARRIVED) {

        @Override
        protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse response) {
            return response.getUpdatedArrivalGateDateTime();
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            // The current time is taken in the arrival time zone. For example, with runway time
            // 14:05, gate time 14:20 and now 14:10, landed is true; at 14:25, or with a null
            // runway time, landed is false, so an on-time flight gets the neutral pin.
            ZonedDateTime now = DateTimeUtils.getZonedDateTime(response.arrivalTimeZoneId);
            // on the ground after touchdown but not yet at the gate
            boolean landed = response.getArrivalRunwayDateTime() != null
                    && now.isAfter(response.getArrivalRunwayDateTime())
                    && now.isBefore(response.getUpdatedArrivalGateDateTime());
            boolean delayed = response.isArrivalGateDelayed();
            if (landed) {
                return delayed ?
                        routeStyles.getResources().getRouteDelayedPin() : routeStyles.getResources().getRouteOnTimePin();
            } else {
                return delayed ?
                        routeStyles.getResources().getRouteDelayedPin() : routeStyles.getResources().getRouteNeutralPin();
            }
        }

        @Override
        public String getLongStatus(Context context, FlightTrackerResponse response) {
            return getFormattedLongStatus(context, response);
        }

        @Override
        protected String getPunctualityBaggageSummary(Context context, boolean isDetailItem, FlightTrackerResponse response) {
            // Baggage claim text takes priority over punctuality, but only when it is non-blank
            // after trimming and fewer than two whole hours have passed since the updated gate
            // arrival time.
            if (response.getBaggageClaim() != null && !TextUtils.isEmpty(response.getBaggageClaim().trim())) {
                ZonedDateTime now = ZonedDateTime.now();
                ChronoUnit hours = ChronoUnit.HOURS;
                // HOURS.between truncates to whole hours. With gate time 14:20, now 16:10 gives 1
                // and the claim is shown; now 16:25 gives 2 and it is not. A now earlier than the
                // gate time gives a negative value, which also passes the check.
                long diffHours = hours.between(response.getUpdatedArrivalGateDateTime(), now);
                if (diffHours < 2) {
                    return context.getString(isDetailItem ? R.string.FLIGHT_TRACKER_DETAIL_BAGGAGE_CLAIM : R.string.FLIGHT_TRACKER_BAGGAGE_CLAIM,
                            response.getBaggageClaim());
                }
            }
            // Reached when there is no baggage claim or it is too old; neither early nor late
            // returns null, which the list summary turns into on time.
            if (response.isArrivalEarly() || response.isArrivalDelayed()) {
                return getArrivalSubtitle(context,
                        R.string.FLIGHT_TRACKER_STATUS_LATE,
                        R.string.FLIGHT_TRACKER_STATUS_EARLY,
                        response);
            }
            return null;
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            // Uses the same runway-to-gate window as getLocationMarkerId, so the label and the pin
            // switch phase together.
            ZonedDateTime now = DateTimeUtils.getZonedDateTime(response.arrivalTimeZoneId);
            boolean landed = response.getArrivalRunwayDateTime() != null
                    && now.isAfter(response.getArrivalRunwayDateTime())
                    && now.isBefore(response.getUpdatedArrivalGateDateTime());
            return landed
                    ? context.getString(R.string.TRIPS_STATUS_LANDED)
                    : context.getString(R.string.TRIPS_STATUS_ARRIVED);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            // Four outcomes: landed late, landed on time, arrived delayed and arrived on time.
            // Each phase uses its own pair of colors.
            ZonedDateTime now = DateTimeUtils.getZonedDateTime(response.arrivalTimeZoneId);
            boolean landed = response.getArrivalRunwayDateTime() != null
                    && now.isAfter(response.getArrivalRunwayDateTime())
                    && now.isBefore(response.getUpdatedArrivalGateDateTime());
            boolean delayed = response.isArrivalGateDelayed();
            if (landed) {
                return delayed ?
                        R.color.flightTrackerStatusLandedLate : R.color.flightTrackerStatusLandedOnTime;
            } else {
                return delayed ?
                        R.color.flightTrackerStatusArrivedDelayed : R.color.flightTrackerStatusArrivedOnTime;
            }
        }
    },
    /**
     * Has no date-time override, so the base getLongStatus returns only the canceled label; the
     * pin and color ignore the response.
     */
    CANCELED(R.string.FLIGHT_TRACKER_STATUS_CANCELED) {

        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            return routeStyles.getResources().getRouteCancelPin();
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            return context.getString(R.string.TRIPS_STATUS_CANCELED);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            return R.color.flightTrackerStatusCanceled;
        }

    },
    /**
     * Every method returns fixed resources whatever the response holds.
     */
    UNKNOWN(R.string.FLIGHT_TRACKER_STATUS_STATUS_UNKNOWN) {
        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            return routeStyles.getResources().getRouteNeutralPin();
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            return context.getString(R.string.TRIPS_STATUS_STATUS_UNKNOWN);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            return R.color.flightTrackerStatusInactive;
        }

    },
    /**
     * Shown like an unknown flight on the map and in color, but with its own redirected labels.
     */
    REDIRECTED(R.string.FLIGHT_TRACKER_STATUS_REDIRECTED) {

        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            return routeStyles.getResources().getRouteNeutralPin();
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            return context.getString(R.string.TRIPS_STATUS_REDIRECTED);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            return R.color.flightTrackerStatusInactive;
        }
    },
    /**
     * Uses the same cancel pin and canceled color as CANCELED, with diverted labels.
     */
    DIVERTED(R.string.FLIGHT_TRACKER_STATUS_DIVERTED) {

        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            return routeStyles.getResources().getRouteCancelPin();
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            return context.getString(R.string.TRIPS_STATUS_DIVERTED);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            return R.color.flightTrackerStatusCanceled;
        }
    },
    /**
     * Reuses the unknown-status strings for both the long and short text, with the neutral pin and
     * inactive color.
     */
    NOT_OPERATIONAL(R.string.FLIGHT_TRACKER_STATUS_STATUS_UNKNOWN) {
        @Override
        public int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles) {
            return routeStyles.getResources().getRouteNeutralPin();
        }

        @Override
        public String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response) {
            return context.getString(R.string.TRIPS_STATUS_STATUS_UNKNOWN);
        }

        @Override
        public int getStatusColorId(FlightTrackerResponse response) {
            return R.color.flightTrackerStatusInactive;
        }
    };

    /**
     * Status label resource. The base getLongStatus returns it, and getFormattedLongStatus passes
     * it as the first format argument.
     */
    private final int statusStringResId;

    FlightTrackerStatus(int statusStringResId) {
        this.statusStringResId = statusStringResId;
    }

    public int getStatusStringResId() {
        return statusStringResId;
    }

    /**
     * Returns a pin drawable id taken from routeStyles' resources, not an R constant.
     */
    public abstract int getLocationMarkerId(FlightTrackerResponse response, MapRouteStyles routeStyles);

    /**
     * Default long status: just the label, with no time or punctuality.
     */
    public String getLongStatus(Context context, FlightTrackerResponse response) {
        return context.getResources().getString(statusStringResId);
    }

    public abstract String getShortDescription(Context context, boolean boldTime, FlightTrackerResponse response);

    public abstract int getStatusColorId(FlightTrackerResponse response);

    /**
     * Hook for the long status summary: null means nothing to report, and the base returns null
     * for every response.
     */
    protected String getPunctualityBaggageSummary(Context context, boolean isDetailItem, FlightTrackerResponse response) {
        return null;
    }

    /**
     * Always asks for the list variant (isDetailItem false); an empty or null summary becomes
     * on-time text, so the long status always ends with some summary.
     */
    private String getPunctualityAndBaggageListSummary(Context context, FlightTrackerResponse response) {
        String summary = getPunctualityBaggageSummary(context, false, response);
        if (TextUtils.isEmpty(summary)) {
            summary = context.getString(R.string.FLIGHT_TRACKER_STATUS_ON_TIME);
        }
        return summary;
    }

    /**
     * Only called from SCHEDULED, ACTIVE and LANDED, each of which overrides getDateTimeForStatus
     * to return a gate time.
     */
    protected String getFormattedLongStatus(Context context, FlightTrackerResponse response) {
        // the localized date pattern yields a format string taking status, time, time zone and punctuality
        String formatString = context.getString(R.string.FLIGHT_TRACKER_STATUS_DATE_TIME_TIMEZONE_STATUS);
        // The localized resource is a date pattern; formatting the gate time with it yields a
        // second string that String.format then fills in below.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatString);
        ZonedDateTime dateTime = getDateTimeForStatus(response);
        String dateTimeFormatted = dateTime.format(formatter);
        String time = DateTimeUtils.formatTimeComponent(context, dateTime.toLocalDateTime());
        // The time zone abbreviation is added only for dates that FlightTrackerUtils accepts;
        // otherwise an empty string is passed in that position.
        String timeZone = FlightTrackerUtils.isSupportedByFlightstats(dateTime.toLocalDate())
                ? TimeZoneFormats.ofTimeZoneStyle(TextStyle.SHORT).format(dateTime) : "";
        // Argument order must match the placeholders the formatted pattern produces: status label,
        // local time, zone, punctuality or baggage summary.
        return String.format(dateTimeFormatted, context.getString(statusStringResId), time, timeZone, getPunctualityAndBaggageListSummary(context, response));
    }

    protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse response) {
        return null;
    }

    /**
     * Callers must first check that the arrival is early or delayed, or this throws. A delay uses
     * the minutes as given; early arrival minutes go through Math.abs, so -15 becomes
     * smartDuration(15) in the early string.
     */
    private static String getArrivalSubtitle(Context context, @StringRes int statusLate, @StringRes int statusEarly, FlightTrackerResponse flight) {
        if (flight.isArrivalDelayed()) {
            return String.format(
                    context.getString(statusLate),
                    TripsDurationFormatter.smartDuration(flight.arrivalDelayMinutes));
        } else if (flight.isArrivalEarly()) {
            return String.format(context.getString(statusEarly), TripsDurationFormatter.smartDuration(Math.abs(flight.arrivalDelayMinutes)));
        } else {
            throw new AssertionError("Flight arrival must be either early or delayed");
        }
    }

    /**
     * Departure twin of getArrivalSubtitle with the same precondition: early departure minutes are
     * made positive, and neither early nor delayed throws.
     */
    private static String getDepartureSubtitle(Context context, @StringRes int statusLate, @StringRes int statusEarly, FlightTrackerResponse flight) {
        if (flight.isDepartureDelayed()) {
            return String.format(
                    context.getString(statusLate),
                    TripsDurationFormatter.smartDuration(flight.departureDelayMinutes));
        } else if (flight.isDepartureEarly()) {
            return String.format(context.getString(statusEarly), TripsDurationFormatter.smartDuration(Math.abs(flight.departureDelayMinutes)));
        } else {
            throw new AssertionError("Flight departure must be either early or delayed");
        }
    }

    /**
     * Chooses the phase by comparing now, in the departure time zone, with the updated departure
     * gate time. Before it, departure gate delay or earliness is reported; from that moment on,
     * arrival gate delay or earliness is. Only when neither flag is set in the chosen phase does
     * it fall through to on time.
     */
    private static String getDetailedFlightStatus(Context context, FlightTrackerResponse response) {
        ZonedDateTime now = DateTimeUtils.getZonedDateTime(response.departureTimeZoneId);
        if (now.isBefore(response.getUpdatedDepartureGateDateTime())) {
            if (response.isDepartureGateDelayed()) {
                // Delay minutes are used as given; the early branches below take Math.abs, so
                // negative minutes appear as a positive duration.
                return String.format(context.getString(R.string.FLIGHT_TRACKER_STATUS_DEPARTURE_DELAYED), TripsDurationFormatter.smartDuration(response.departureGateDelayMinutes));
            } else if (response.isDepartureGateEarly()) {
                return String.format(context.getString(R.string.FLIGHT_TRACKER_STATUS_EARLY), TripsDurationFormatter.smartDuration(Math.abs(response.departureGateDelayMinutes)));
            }
        } else {
            if (response.isArrivalGateDelayed()) {
                return String.format(context.getString(R.string.FLIGHT_TRACKER_STATUS_LATE), TripsDurationFormatter.smartDuration(response.arrivalGateDelayMinutes));
            } else if (response.isArrivalGateEarly()) {
                return String.format(context.getString(R.string.FLIGHT_TRACKER_STATUS_EARLY), TripsDurationFormatter.smartDuration(Math.abs(response.arrivalGateDelayMinutes)));
            }
        }
        return context.getString(R.string.TRIPS_STATUS_ON_TIME);
    }

    /**
     * Short in-flight label without a duration; checks delay before earliness, and with neither
     * set shows on time.
     */
    private static String getShortActiveFlightStatus(Context context, FlightTrackerResponse response) {
        if (response.isArrivalGateDelayed()) {
            return context.getString(R.string.FLIGHT_TRACKER_STATUS_ARRIVAL_LATE_WITHOUT_TIME);
        } else if (response.isArrivalGateEarly()) {
            return context.getString(R.string.FLIGHT_TRACKER_STATUS_ARRIVAL_EARLY_WITHOUT_TIME);
        } else {
            return context.getString(R.string.TRIPS_STATUS_ON_TIME);
        }
    }

    /**
     * Only delay is distinguished here: an early departure gate still shows on time.
     */
    private static String getShortScheduledFlightStatus(Context context, FlightTrackerResponse response) {
        return response.isDepartureGateDelayed() ?
                context.getString(R.string.FLIGHT_TRACKER_STATUS_DEPARTURE_LATE_WITHOUT_TIME) :
                context.getString(R.string.TRIPS_STATUS_ON_TIME);
    }
}
