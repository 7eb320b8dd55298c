/*
 * Helpers for the trips screens that turn trip, event and user state into display values. They
 * build shared-element transition names from trip ids, sized image URLs, check-in eligibility
 * checks, day, night and price figures, and the onboarding card list for the summaries screen.
 * Time checks mix device-zone, UTC and event-zone clocks, converting between them with java.time.
 * The class keeps no state: every result comes from its arguments, current time, app settings or
 * services looked up through Koin. Data-consistency problems are logged rather than thrown, while
 * trip-edit validation throws TripsException.
 */
package com.pelratra.android.trips.util;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.ErrorDetails;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.stats.TravelStats;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.network.job.TripState;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.summaries.TripsOnboardingCards;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

/**
 * Utility to manage the interactions with trips
 */
@SuppressWarnings("checkstyle:JavadocMethod")
public final class TripUtils {

    /**
     * Cap on the requested trip image width in pixels; wider screens get a proportionally
     * scaled-down width and height.
     */
    private static final int tripImageMaxWidth = 1080;
    /**
     * Upper bound, exclusive, for the check-in countdown window used by
     * is24HoursBeforeCheckInTime.
     */
    private static final long SECONDS_IN_TWENTY_FOUR_HOURS = 86400;
    /**
     * Hours within which a future event start or end counts as "current" in
     * isUserWithinEventTimeFrameOfEvent.
     */
    private static final int EVENT_TIME_FRAME_LIMIT_IN_HOURS = 36;
    /**
     * Shorter window used once the event time is already in the past in the user's clock for that
     * zone.
     */
    private static final int PAST_EVENT_TIME_FRAME_LIMIT_IN_HOURS = 6;

    /**
     * Throwing here also blocks instantiation through reflection, not just through normal code.
     */
    private TripUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * This method calculates the item height for the onboarding cards (get started, start planning a trip and
     * connect your inbox).
     *
     * @param context              {@link Context}
     * @param fillParent           {@link Boolean} Specifies if the card should match its parent's height.
     * @param availableItemsHeight {@link Integer} the height left for the onboarding items
     *
     * @return MATCH_PARENT, or the larger of availableItemsHeight and the onboarding item height
     */
    private static int calculatedOnBoardingItemHeight(final Context context,
            final boolean fillParent, final int availableItemsHeight) {
        // Without a flight tracker the caller passes fillParent true, so the card fills the list;
        // otherwise it is at least the dimen height but grows to use any larger leftover height.
        return fillParent ? MATCH_PARENT : Math.max(availableItemsHeight,
                getDim(context, R.dimen.tripsOnBoardingItemHeight));
    }

    /**
     * Chooses a bounded height only when the card shares space with the flight tracker, or when a
     * portrait-only layout is currently landscape; every other case fills the parent.
     */
    private static int calculateAllSystemsGoItemHeight(final BaseDrawerActivity context,
            final boolean isFlightTrackerShowing, final int availableItemsHeight) {
        // portrait_only false with a tracker showing gives the bounded height even though no
        // orientation is checked.
        boolean tabletLandscape = !context.getResources().getBoolean(R.bool.portrait_only) && isFlightTrackerShowing;
        boolean landscapeOnly = (context.getResources().getBoolean(R.bool.portrait_only)
                && (isFlightTrackerShowing || context.deviceIsLandscape()));
        if (tabletLandscape || landscapeOnly) {
            return Math.max(availableItemsHeight, getDim(context, R.dimen.tripsOnBoardingAllSystemsGoItemHeight));
        }
        return MATCH_PARENT;
    }

    /**
     * Returns the dimension already converted to whole pixels for the current display.
     */
    private static int getDim(final Context context, @DimenRes final int dim) {
        return context.getResources().getDimensionPixelSize(dim);
    }

    public static String getText(final TripsEventLabelTextView editTextView) {
        return editTextView.getEditText().getText().toString();
    }

    /**
     * Each transition-name helper appends a fixed suffix to the trip id, so names stay unique per
     * trip and the same id always yields the same name for a given view role.
     */
    public static String getTripImageViewTransitionName(final String tripId) {
        return tripId + "-tripImage";
    }

    public static String getTripInfoViewTransitionName(final String tripId) {
        return tripId + "-tripInfo";
    }

    public static String getTripNameViewTransitionName(final String tripId) {
        return tripId + "-tripName";
    }

    public static String getTripOwnerViewTransitionName(final String tripId) {
        return tripId + "-tripOwner";
    }

    public static String getTripImageViewMaskTransitionName(final String tripId) {
        return tripId + "-tripImageMask";
    }

    public static String getTripFlightInfoViewTransitionName(final String tripId) {
        return tripId + "-tripFlightInfo";
    }

    public static String getBusinessTripLabelTransitionName(final String tripId) {
        return tripId + "-businessTripLabel";
    }

    public static String getBusinessTripStatusTransitionName(final String tripId) {
        return tripId + "-businessTripStatus";
    }

    /**
     * Despite the name this is the earliest allowed date, twenty years before today in the
     * device's default zone, recomputed on every call.
     */
    public static LocalDate getMaxTripEventStartDate() {
        return LocalDate.now()
                .minusYears(20);
    }

    /**
     * Latest allowed event date, twenty years after today, computed the same way as the start
     * bound.
     */
    public static LocalDate getMaxTripEventEndDate() {
        return LocalDate.now()
                .plusYears(20);
    }

    /**
     * A non-null modification date wins; otherwise the creation date is returned as is.
     */
    public static Long getMostRecentDateFromNote(TripNote tripNote) {
        if (tripNote.getModificationDate() != null) {
            return tripNote.getModificationDate();
        }
        return tripNote.getCreationDate();
    }

    /**
     * get(legNum) throws for an out-of-range leg, so callers must check the index first. The
     * millisecond check-in time is read in the departure airport's zone and then moved to the
     * device zone without changing the instant.
     */
    public static ZonedDateTime getCheckInLocalZonedDateTime(TransitDetails transitDetails, int legNum) {
        final TransitLeg checkInLeg = transitDetails.getLegs().get(legNum);
        final String departureTimeZoneId = checkInLeg.getFirstSegment().getDeparturePlace()
                .getTimeZoneIdForArithmetic();

        return ZonedDateTimes.ofMillisInZoneId(
                checkInLeg.getCheckinStartTime(),
                departureTimeZoneId)
                .withZoneSameInstant(ZoneId.systemDefault());
    }

    /**
     * An out-of-range leg index quietly yields false here, unlike flightCheckInAvailable, which
     * also logs it.
     */
    public static boolean canShowCheckInCountDownView(final TransitDetails transitDetails, final int legNum) {
        final int legsLength = transitDetails.getLegs().size();
        if (legsLength <= legNum) {
            return false;
        } else {
            final TransitLeg leg = transitDetails.getLegs().get(legNum);
            return leg.canAutoCheckin() && is24HoursBeforeCheckInTime(transitDetails, legNum);
        }
    }

    /**
     * Logs an out-of-range leg with the event id instead of throwing, then reports check-in as
     * unavailable.
     */
    public static boolean flightCheckInAvailable(final TransitDetails transitDetails, final int legNum) {
        final int legsLength = transitDetails.getLegs().size();
        if (legNum >= legsLength) {
            KayakLogger.crashlytics(new IndexOutOfBoundsException("legNum=" + legNum + ", flightEvent="
                    + transitDetails.getTripEventId()));
            return false;
        }
        final TransitLeg leg = transitDetails.getLegs().get(legNum);
        // A check-in start time of 0 is treated as unset and disables check-in before any time
        // parsing happens.
        return leg.canAutoCheckin() && leg.getCheckinStartTime() != 0 && flightSegmentIsUpcoming(leg.getFirstSegment(),
                leg.getCheckinStartTime());
    }

    /**
     * True only in the window after check-in opens and before the first segment departs, both
     * measured as instants against the current time.
     */
    private static boolean flightSegmentIsUpcoming(
            final TransitTravelSegment firstSegment, final long checkinTime) {
        // The departure timestamp is a wall-clock time, so it is pinned to the departure place's
        // zone to make it comparable with now.
        ZonedDateTime firstSegmentDepartureDateTime = TripDateUtils
                .parseLocalDateTime(firstSegment.getDepartureTimestamp())
                .atZone(DateTimeUtils.getTimeZoneId(firstSegment
                        .getDeparturePlace().getTimeZoneIdForArithmetic()));

        ZonedDateTime checkinZonedDateTime = TripDateUtils
                .parseZonedDateTime(checkinTime, firstSegment
                        .getDeparturePlace().getTimeZoneIdForArithmetic());

        ZonedDateTime nowDateTime = ZonedDateTime.now(ZoneId.systemDefault());

        // Both bounds are strict; exactly at check-in opening or departure the result is false.
        return nowDateTime.isBefore(firstSegmentDepartureDateTime) && nowDateTime.isAfter(checkinZonedDateTime);
    }

    /**
     * Given a start date and an end date, you get back whether the current day falls within that range.
     *
     * @param start the timestamp of the start date.
     * @param end   the timestamp of the end date.
     * @return a boolean showing if you are withing the range of the trips.
     */
    public static boolean isUserWithinTheDateRangeOfTheTrip(long start, long end) {
        // Both now and the trip bounds are taken in UTC, so the device zone has no effect on the
        // result.
        final LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        final LocalDateTime startDateTime = Instant.ofEpochMilli(start)
                .atOffset(ZoneOffset.UTC)
                .toLocalDateTime();

        final LocalDateTime endDateTime = Instant.ofEpochMilli(end).atOffset(ZoneOffset.UTC).toLocalDateTime();

        // only the day of the year is compared, so the range is expected to lie within one year
        return now.getDayOfYear() >= startDateTime.getDayOfYear() && now.getDayOfYear() <= endDateTime
                .getDayOfYear();

    }

    /**
     * With no image path the configured server URL for the plain image URL is returned, with no
     * resizing.
     */
    public static String getAdjustedTripImageUrl(@NonNull Context context, TripSummary tripSummary) {
        if (tripSummary.getDestinationImagePath() == null) {
            return KoinJavaComponent.<AppConfig>get(AppConfig.class).getServerImageUrl(tripSummary.getDestinationImageUrl());
        }
        // Taking the smaller display side gives the portrait width whatever the current
        // orientation.
        int width = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
        int height = getDim(context, R.dimen.trips_summaries_card_height);

        if (width > TripUtils.tripImageMaxWidth) {
            // Height is scaled before width is clamped, keeping the aspect ratio: 1440 px wide
            // with a 600 px card gives 600 * 1080 / 1440 = 450, then width 1080. Integer division
            // drops any remainder.
            height = height * TripUtils.tripImageMaxWidth / width;
            width = TripUtils.tripImageMaxWidth;
        }

        return KoinJavaComponent.<ImageUrlResizer>get(ImageUrlResizer.class)
                .getImageResizeUrl(tripSummary.getDestinationImagePath(), width, height, true);
    }

    /**
     * Returns true as soon as any poll response carries the not-found code or the invalid-id
     * message; an empty map gives false.
     */
    public static boolean hasNoTripFoundError(final TripState tripState) {
        for (Map.Entry<Integer, StreamingPollResponse> tripsEntry : tripState.getPollResponseByTripEventId().entrySet()) {
            final ErrorDetails errorDetails = tripsEntry.getValue().getErrorDetails();
            if (errorDetails != null && ("TRIP_NOT_FOUND".equals(errorDetails.getCode())
                    || "com.r9.kapi.search.ApiValidationException: Invalid Trip Id"
                    .equals(errorDetails.getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Positive and under 86400 seconds means check-in opens within the next day: check-in in 3
     * hours gives 10800 and true, while a past check-in gives a negative value and false.
     */
    private static boolean is24HoursBeforeCheckInTime(TransitDetails transitDetails, int legNum) {
        final ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        final ZonedDateTime checkInDateTime = getCheckInLocalZonedDateTime(transitDetails, legNum);
        final long diffSeconds = ChronoUnit.SECONDS.between(now,
                checkInDateTime.withZoneSameLocal(ZoneId.systemDefault()));
        return diffSeconds > 0 && diffSeconds < SECONDS_IN_TWENTY_FOUR_HOURS;
    }

    /**
     * Same-day rentals count as 1 day, or 0 when pickup and dropoff are the identical timestamp.
     */
    public static int getCarDetailsDays(CarRentalDetails carRentalDetails) {
        if (TripCalendarUtils.sameDay(carRentalDetails.getPickupTimestamp(), carRentalDetails.getDropoffTimestamp())) {
            if (carRentalDetails.getPickupTimestamp() == carRentalDetails.getDropoffTimestamp()) {
                return 0;
            }
            return 1;
        }

        final long diffTime = carRentalDetails.getDropoffTimestamp() - carRentalDetails.getPickupTimestamp();
        // Multi-day rentals add a fixed fraction before rounding: 1.5 days becomes 1.9167 and
        // rounds to 2, 1.05 days becomes 1.4667 and rounds to 1, and 1.1 days becomes 1.5167 and
        // rounds to 2.
        return Math.round(((float) diffTime / TimeUnit.DAYS.toMillis(1)) + 0.41666666f);
    }

    public static int getNumberOfNights(HotelDetails hotelDetails) {
        // This is one more than TripCalendarUtils.daysBetween for the check-in and checkout timestamps.
        return TripCalendarUtils.daysBetween(hotelDetails.getCheckinTimestamp(), hotelDetails.getCheckoutTimestamp()) + 1;
    }

    /**
     * Prices the event as first booked, using the user's per-vertical price option; cars divide by
     * rental days and hotels use rooms and nights. Any other event type yields zero.
     */
    public static BigDecimal getOriginalDisplayPrice(EventDetails eventDetails) {
        if (eventDetails instanceof CarRentalDetails) {
            final int days = getCarDetailsDays((CarRentalDetails) eventDetails);
            return AppSettings.getCarsPriceOption().getDisplayPrice(eventDetails.getOriginalPriceable(), days);
        }
        if (eventDetails instanceof HotelDetails) {
            return AppSettings.getHotelsPriceOption().getDisplayPrice(eventDetails.getOriginalBaseUnitPrice(),
                    eventDetails.getOriginalUnitPrice(),
                    ((HotelDetails) eventDetails).getNumberOfRooms(), getNumberOfNights(
                        (HotelDetails) eventDetails));
        }

        if (eventDetails instanceof TransitDetails) {
            return PriceOption.getFlightsPriceOption().getPrice(
                    ((TransitDetails) eventDetails).getOriginalFlightsPriceable());
        }

        return new BigDecimal(0);
    }

    /**
     * Same per-type rules as getOriginalDisplayPrice but using the current prices on the event, so
     * the two results can be compared to show a price change.
     */
    public static BigDecimal getUpdatedDisplayPrice(EventDetails eventDetails) {
        if (eventDetails instanceof CarRentalDetails) {
            final int days = getCarDetailsDays((CarRentalDetails) eventDetails);
            return AppSettings.getCarsPriceOption().getDisplayPrice(eventDetails, days);
        }
        if (eventDetails instanceof HotelDetails) {
            return AppSettings.getHotelsPriceOption().getDisplayPrice(eventDetails.getBasePrice(),
                    eventDetails.getTotalPrice(),
                    ((HotelDetails) eventDetails).getNumberOfRooms(), getNumberOfNights((HotelDetails) eventDetails));
        }
        if (eventDetails instanceof TransitDetails) {
            return PriceOption.getFlightsPriceOption().getPrice((TransitDetails) eventDetails);
        }

        return new BigDecimal(0);
    }

    /**
     * Both sides are wall-clock times in the departure place's zone, so the comparison needs no
     * conversion to the device zone.
     */
    public static boolean isFlightSegmentUpcoming(TransitTravelSegment transitTravelSegment) {
        final LocalDateTime departureTimestamp = TripDateUtils.parseLocalDateTime(transitTravelSegment.getDepartureTimestamp());
        LocalDateTime now = DateTimeUtils.getZonedLocalDateTime(transitTravelSegment.getDeparturePlace().getTimeZoneIdForArithmetic());
        return now.isBefore(departureTimestamp);
    }

    /**
     * Unlike the check-in availability methods, this does no bounds check, so an out-of-range leg
     * throws. A notification start time of 0 counts as unset.
     */
    public static boolean shouldScheduleCheckinNotification(final TransitDetails transitDetails, final int legNum) {
        final TransitLeg leg = transitDetails.getLegs().get(legNum);
        return (leg.canAutoCheckin() && leg.getNotificationStartTime() != 0
                && isFlightSegmentUpcoming(leg.getFirstSegment()));
    }

    /**
     * Fields are checked in a fixed order and only the first empty one is reported; null and ""
     * both count as empty. Each message comes from string resources, so it is localized.
     */
    public static void validateInput(final Context context, final String tripName, final String startDate, final String endDate, final String destination)
            throws TripsException {
        if (TextUtils.isEmpty(tripName)) {
            throw new TripsException(context.getString(R.string.TRIPS_EDIT_TRIP_NAME_REQUIRED));
        } else if (TextUtils.isEmpty(startDate)) {
            throw new TripsException(context.getString(R.string.TRIPS_EDIT_START_DATE_REQUIRED));
        } else if (TextUtils.isEmpty(endDate)) {
            throw new TripsException(context.getString(R.string.TRIPS_EDIT_END_DATE_REQUIRED));
        } else if (TextUtils.isEmpty(destination)) {
            throw new TripsException(context.getString(R.string.TRIPS_EDIT_DESTINATION_REQUIRED));
        }
    }

    /**
     * The event counts as current if either its start or its end, each in its own zone, falls
     * inside the window.
     */
    public static boolean isUserWithinEventTimeFrameOfEvent(EventDetails eventDetails) {
        return isUserWithinEventTimeFrameOfEvent(eventDetails.getStartTime(), eventDetails.getStartTimeZoneId())
                || isUserWithinEventTimeFrameOfEvent(eventDetails.getEndTime(), eventDetails.getEndTimeZoneId());
    }

    public static String getCurrencyCode(final EventDetails details) {
        return details.getCurrency();
    }

    private static boolean isUserWithinEventTimeFrameOfEvent(LocalDateTime eventTime, String timeZoneId) {
        // With no zone the local event time can't be placed, so the event is treated as outside
        // the window.
        if (timeZoneId == null) {
            return false;
        }

        final LocalDateTime userTime = DateTimeUtils.getZonedLocalDateTime(timeZoneId);
        // The window depends on direction: 30 hours ahead gives between(event, user) = -30, abs 30
        // < 36, true, while 7 hours ago gives 7, which is not under 6, so false. HOURS.between
        // truncates partial hours.
        final int eventTimeFrameLimitInHours = eventTime.isBefore(userTime) ? PAST_EVENT_TIME_FRAME_LIMIT_IN_HOURS : EVENT_TIME_FRAME_LIMIT_IN_HOURS;
        return Math.abs(ChronoUnit.HOURS.between(eventTime, userTime)) < eventTimeFrameLimitInHours;
    }

    /**
     * Checks the total stats and then each yearly entry, skipping yearly stats when the map is
     * null; problems are only logged and never thrown.
     */
    public static void checkTravelStatsConsistency(TravelStatsSummary travelStatsSummary) {
        TripUtils.checkTravelStatsConsistency(travelStatsSummary.getTotalTravelStats());
        if (travelStatsSummary.getYearlyTravelStats() != null) {
            for (final TravelStats travelStats : travelStatsSummary.getYearlyTravelStats().values()) {
                TripUtils.checkTravelStatsConsistency(travelStats);
            }
        }
    }

    /**
     * A null stats object is logged as an error; otherwise each declared count is compared with
     * the size of its list, and each mismatch is logged separately with both numbers.
     */
    private static void checkTravelStatsConsistency(TravelStats travelStats) {
        if (travelStats == null) {
            KayakLogger.crashlytics(new IllegalArgumentException("TravelStats can't be null"));
        } else {
            if (travelStats.getNumCountries() != CollectionUtils.getSize(travelStats.getCountries())) {
                KayakLogger.crashlytics(new IllegalArgumentException(
                        "NumCountries fields is no equal to countries list size. " +
                                "numCountries: " + travelStats.getNumCountries() + ", countries: " +
                                (travelStats.getCountries() == null ? "null" : travelStats.getCountries().size())));
            }
            if (travelStats.getNumCities() != CollectionUtils.getSize(travelStats.getCities())) {
                KayakLogger.crashlytics(new IllegalArgumentException(
                        "NumCities fields is no equal to cities list size. " +
                                "numCities: " + travelStats.getNumCities() + ", cities: " +
                                (travelStats.getCities() == null ? "null" : travelStats.getCities().size())));
            }
        }
    }

    /**
     * Returns only the onboarding cards to add, never the existing items; the list is empty
     * whenever any trip summary or filtered-all-trips item is already present.
     */
    public static List<AbstractTripsItem> createOnBoardingItemsIfNeeded(TripsSummariesActivity context,
            List<AbstractTripsItem> existingItems,
            boolean hasTripsInbox,
            boolean hasMoreThanOneTripsInboxTrip, boolean isInTripError, int availableItemsHeight) {
        // A missing current user is treated as signed out.
        final UserInfo currentUser = KoinJavaComponent.<LoginService>get(LoginService.class).getCurrentUser();
        final boolean isSignedIn = currentUser != null && currentUser.isSignedIn();

        final int flightTrackerItemOcuppiedSpace = getDim(context, R.dimen.tripsFlightTrackerItemHeight)
                + getDim(context, R.dimen.trips_summaries_spacing);

        boolean hasTrips = false;
        boolean isFlightTrackerShowing = false;
        boolean hasFilteredAllTrips = false;
        // Each flight tracker item found takes its height plus one spacing from the height left
        // for onboarding cards.
        for (AbstractTripsItem item : existingItems) {
            if (item instanceof TripSummaryItem) {
                hasTrips = true;
            } else if (item instanceof FlightTrackerItem) {
                isFlightTrackerShowing = true;
                availableItemsHeight -= flightTrackerItemOcuppiedSpace;
            } else if (item instanceof AllFilteredTripsItem) {
                hasFilteredAllTrips = true;
            }
        }

        List<AbstractTripsItem> itemsToAdd = new ArrayList<>();

        // Inbox-only case: an inbox is connected with at most one trip from it, there is no trip
        // error, and no trips are listed.
        final boolean onlyWithInbox = hasTripsInbox && !hasMoreThanOneTripsInboxTrip && !isInTripError && !hasTrips;
        // Set when the inbox has supplied more than one trip; this case gets the success card,
        // whose height comes from calculateAllSystemsGoItemHeight.
        final boolean hasSuccessfullyAddedHasOnlyTripInbox = hasTripsInbox && hasMoreThanOneTripsInboxTrip;

        if (!hasTrips && !hasFilteredAllTrips) {
            // Passing !isFlightTrackerShowing makes the card fill the parent unless a tracker
            // shares the screen.
            int calculatedItemHeight = calculatedOnBoardingItemHeight(context, !isFlightTrackerShowing,
                    availableItemsHeight);

            // Signed-in users get exactly one of three cards, checking the inbox-only case first;
            // signed-out users always get the get-started card.
            if (isSignedIn) {
                if (onlyWithInbox) {
                    itemsToAdd.add(TripsOnboardingCards.createConnectYourInboxNoTripsItem(calculatedItemHeight,
                            context));
                } else if (hasSuccessfullyAddedHasOnlyTripInbox) {
                    itemsToAdd.add(TripsOnboardingCards.createTripsInboxSuccessfullyConnectedItem(
                            calculateAllSystemsGoItemHeight(context, isFlightTrackerShowing,
                                    availableItemsHeight), context));
                } else {
                    // Start planning new trip card
                    itemsToAdd.add(TripsOnboardingCards.createTripsStartPlanningTripItem(calculatedItemHeight,
                            context));
                }
            } else {
                // Get started card
                itemsToAdd.add(TripsOnboardingCards.createTripsGetStartedItem(calculatedItemHeight, context));
            }
        }

        return itemsToAdd;
    }
}
