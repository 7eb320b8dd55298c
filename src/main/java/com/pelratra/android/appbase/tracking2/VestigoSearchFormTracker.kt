/*
 * Turns search-form submissions for cars, explore, flights, multi-city flights, hotels and
 * packages into analytics events and hands them to the injected EventTracker. It also sends a
 * separate view event when a search form is shown. Each public track method maps both the
 * pre-filled form and the submitted form through a per-vertical converter, so every payload
 * carries the before and after state together with an isChanged flag taken from their equality.
 * The converters rely on small extension functions that translate app enums into payload enums or
 * letter codes. Every submission then flows through trackEvent, createEvent, createEventContext
 * and createEventReference, which attach the vertical, page type, configured domain, client
 * context and current time.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.CarSearchFormData
import com.pelratra.android.appbase.tracking.CabinClass
import com.pelratra.android.appbase.tracking.ExploreSearchFormDataDatesExact as ExploreDatesExact
import com.pelratra.android.appbase.tracking.ExploreDayOfWeekFormData
import com.pelratra.android.appbase.tracking.ExploreSearchDates
import com.pelratra.android.appbase.tracking.ExploreSearchFormData
import com.pelratra.android.appbase.tracking.ExploreSearchFormDatesMonths
import com.pelratra.android.appbase.tracking.FlexDatesOption
import com.pelratra.android.appbase.tracking.FlexDateOption
import com.pelratra.android.appbase.tracking.FlightSearchFormDataDate as FlexibleDate
import com.pelratra.android.appbase.tracking.FlightSearchFormData
import com.pelratra.android.appbase.tracking.HotelSearchFormData
import com.pelratra.android.appbase.tracking.HotelTheme
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormData
import com.pelratra.android.appbase.tracking.PackageSearchFormData
import com.pelratra.android.appbase.tracking.PassengerType
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.tracking.StopOption
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoCarSearchFormPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoCarSearchFormPayloadEventObject
import com.pelratra.android.core.vestigo.model.payload.VestigoCarSearchFormPayloadFormData
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayloadFormData
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayloadFormDataDates
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayloadFormDataStops
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreSearchFormPayloadFormDataTheme
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightMultiCitySearchFormPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightMultiCitySearchFormPayloadFormData
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightMultiCitySearchFormPayloadFormDataDatePrecisions
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightMultiCitySearchFormPayloadFormDataDates
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightSearchFormPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightSearchFormPayloadEventObject
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightSearchFormPayloadFormData
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightSearchFormPayloadFormDataDatePrecision
import com.pelratra.android.core.vestigo.model.payload.VestigoFlightSearchFormPayloadFormDataDatePrecisions
import com.pelratra.android.core.vestigo.model.payload.VestigoHotelSearchFormPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoHotelSearchFormPayloadFormData
import com.pelratra.android.core.vestigo.model.payload.VestigoPackageSearchFormPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoPackageSearchFormPayloadFormData
import com.pelratra.android.core.vestigo.model.payload.VestigoPackageSearchFormPayloadFormDataDatePrecision
import com.pelratra.android.core.vestigo.model.payload.VestigoPackageSearchFormPayloadFormDataDatePrecisions
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoSearchFormPayloadFormDataDates
import com.pelratra.android.core.vestigo.model.payload.VestigoSearchFormPayloadFormDataPTCCounts
import com.pelratra.android.core.vestigo.model.payload.VestigoSearchFormPayloadFormDataTimes
import com.pelratra.android.core.vestigo.model.payload.VestigoSearchFormPayloadSearchType

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Holds no mutable state; the three injected collaborators are only read, so the same instance can
 * serve every track call in any order.
 */
internal class VestigoSearchFormTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig,
    private val componentIdUtil: ComponentIdProvider,
) : SearchFormTracker {

    /**
     * Every submit event built here is of type EVENT and named "searchform"; the timestamp is
     * taken when the event is built, just before trackEvent hands it to the tracker.
     */
    private fun createEvent(vertical: Vertical, pageType: String, payload: VestigoPayload): VestigoEvent {
        return VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = EVENT_NAME,
            payload = payload,
            context = createEventContext(vertical, pageType),
            timeStamp = ZonedDateTime.now()
        )
    }

    /**
     * The client context is requested from the tracker anew on every call rather than cached, and
     * the domain is read from the app config each time.
     */
    private fun createEventContext(vertical: Vertical, pageType: String): VestigoEventContext {
        return VestigoEventContext(
            eventReference = createEventReference(vertical, pageType),
            domain = applicationSettings.domain,
            client = vestigoTracker.createContextClient()
        )
    }

    /**
     * Only vertical and page type are set here; the view event in trackSearchFormView builds its
     * own reference with extra fields instead of using this helper.
     */
    private fun createEventReference(vertical: Vertical, pageType: String): VestigoEventReference {
        return VestigoEventReference(
            vertical = vertical.trackingName,
            pageType = pageType
        )
    }

    /**
     * Maps each cabin class to the single-letter code constant defined in the companion object;
     * the when is exhaustive, so a new CabinClass value will not compile until it gets a code.
     */
    private fun CabinClass.toPayloadCabinClass(): String {
        return when (this) {
            CabinClass.ECONOMY -> CABIN_CLASS_ECONOMY
            CabinClass.PREMIUM_ECONOMY -> CABIN_CLASS_PREMIUM_ECONOMY
            CabinClass.BUSINESS -> CABIN_CLASS_BUSINESS
            CabinClass.FIRST -> CABIN_CLASS_FIRST
        }
    }

    /**
     * Splits each of pickupDate and dropOffDate into a date part for dates and a time part for
     * times. Example: pickup A with no drop-off gives origin null and destination A; pickup A with
     * drop-off B gives origin A and destination B.
     */
    private fun toVestigoCarSearchFormPayloadFormData(data: CarSearchFormData): VestigoCarSearchFormPayloadFormData {
        // With the same drop-off, the pickup location is only reported in the drop-off fields.
        val isSameDropOff = data.dropOff == null
        val resolvedDropOff = if (isSameDropOff) data.pickup else data.dropOff
        return VestigoCarSearchFormPayloadFormData(
            origin = data.pickup.takeUnless { isSameDropOff }?.location,
            originType = data.pickup.takeUnless { isSameDropOff }?.locationType,
            destination = resolvedDropOff?.location,
            destinationType = resolvedDropOff?.locationType,
            dates = VestigoSearchFormPayloadFormDataDates(
                from = data.pickupDate.toLocalDate(),
                to = data.dropOffDate.toLocalDate()
            ),
            times = VestigoSearchFormPayloadFormDataTimes(
                from = data.pickupDate.toLocalTime(),
                to = data.dropOffDate.toLocalTime()
            )
        )
    }

    /**
     * Origin is read without a null check, unlike destination. When dayOfWeek is null, all five
     * day-of-week fields come out null. Themes pass through a set, so a theme listed twice is sent
     * once.
     */
    private fun toVestigoExploreSearchFormPayloadFormData(data: ExploreSearchFormData): VestigoExploreSearchFormPayloadFormData {
        return VestigoExploreSearchFormPayloadFormData(
            origin = data.origin.location,
            originType = data.origin.locationType,
            destination = data.destination?.location,
            destinationType = data.destination?.locationType,
            dates = data.dates.toVestigoExploreSearchFormPayloadFormDataDates(),
            precisions = data.dates.toVestigoExploreSearchFormPayloadFormDataPrecisions(),
            budget = data.maximumPrice,
            distance = data.maximumMinutes,
            stops = data.maximumStops.toVestigoExploreSearchFormPayloadFormDataStops(),
            themes = data.themes.map { it.toVestigoExploreSearchFormPayloadFormDataTheme() }.toSet(),
            dayOfWeekWeekDays = data.dayOfWeek.toVestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays(),
            dayOfWeekMonth = data.dayOfWeek?.month,
            dayOfWeekNonStopOnly = data.dayOfWeek?.isNonStopOnly,
            dayOfWeekDuration = data.dayOfWeek?.duration,
            dayOfWeekInterval = data.dayOfWeek.toVestigoExploreSearchFormPayloadFormDataDayOfWeekInterval()
        )
    }

    /**
     * Month ranges fill only the month fields and exact dates fill only the day fields. Any other
     * ExploreSearchDates subtype, or no dates, sends all four fields as null.
     */
    private fun ExploreSearchDates?.toVestigoExploreSearchFormPayloadFormDataDates(): VestigoExploreSearchFormPayloadFormDataDates {
        // The order of branches does not matter here because the two checked subtypes are distinct
        // classes; the null receiver falls into the else branch.
        return when (this) {
            is ExploreSearchFormDatesMonths -> VestigoExploreSearchFormPayloadFormDataDates(
                fromMonth = from,
                toMonth = to,
                fromDate = null,
                toDate = null
            )
            is ExploreDatesExact -> VestigoExploreSearchFormPayloadFormDataDates(
                fromMonth = null,
                toMonth = null,
                fromDate = from,
                toDate = to
            )
            else -> VestigoExploreSearchFormPayloadFormDataDates(
                fromMonth = null,
                toMonth = null,
                fromDate = null,
                toDate = null
            )
        }
    }

    /**
     * Returns null both when the day-of-week data is absent and when it has no interval, so the
     * payload cannot tell those two cases apart.
     */
    private fun ExploreDayOfWeekFormData?.toVestigoExploreSearchFormPayloadFormDataDayOfWeekInterval(): VestigoSearchFormPayloadFormDataDates? {
        return this?.interval?.let { interval ->
            VestigoSearchFormPayloadFormDataDates(
                from = interval.from,
                to = interval.to
            )
        }
    }

    /**
     * One-to-one copy of java.time.DayOfWeek into the payload enum; the when is exhaustive over
     * all seven days.
     */
    private fun DayOfWeek.toVestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay(): VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay {
        return when (this) {
            DayOfWeek.MONDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.MONDAY
            DayOfWeek.TUESDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.TUESDAY
            DayOfWeek.WEDNESDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.WEDNESDAY
            DayOfWeek.THURSDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.THURSDAY
            DayOfWeek.FRIDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.FRIDAY
            DayOfWeek.SATURDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.SATURDAY
            DayOfWeek.SUNDAY -> VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay.SUNDAY
        }
    }

    /**
     * Null when the day-of-week data or its weekDays range is absent; otherwise both ends of the
     * range are converted with the mapping above.
     */
    private fun ExploreDayOfWeekFormData?.toVestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays(): VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays? {
        return this?.weekDays?.let {
            VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays(
                from = it.from.toVestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay(),
                to = it.to.toVestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay()
            )
        }
    }

    /**
     * Only exact dates carry flex options, so month ranges, other date types and null all yield
     * null precisions. This reuses the flight precision type, so the explore payload shares the
     * flight precision values.
     */
    private fun ExploreSearchDates?.toVestigoExploreSearchFormPayloadFormDataPrecisions(): VestigoFlightSearchFormPayloadFormDataDatePrecisions? {
        return if (this is ExploreDatesExact) {
            VestigoFlightSearchFormPayloadFormDataDatePrecisions(from = fromFlexOption.toVestigoFlightSearchFormPayloadFormDataDatePrecision(), to = toFlexOption.toVestigoFlightSearchFormPayloadFormDataDatePrecision())
        } else {
            null
        }
    }

    private fun StopOption?.toVestigoExploreSearchFormPayloadFormDataStops(): VestigoExploreSearchFormPayloadFormDataStops {
        return when (this) {
            null -> VestigoExploreSearchFormPayloadFormDataStops.ANY
            StopOption.NON_STOP -> VestigoExploreSearchFormPayloadFormDataStops.NON_STOP
            StopOption.ONE_STOP -> VestigoExploreSearchFormPayloadFormDataStops.ONE_STOP
        }
    }

    private fun HotelTheme.toVestigoExploreSearchFormPayloadFormDataTheme(): VestigoExploreSearchFormPayloadFormDataTheme {
        return when (this) {
            HotelTheme.BEACH -> VestigoExploreSearchFormPayloadFormDataTheme.BEACH
            HotelTheme.FAMILY -> VestigoExploreSearchFormPayloadFormDataTheme.FAMILY
            HotelTheme.GAMBLING -> VestigoExploreSearchFormPayloadFormDataTheme.GAMBLING
            HotelTheme.GOLF -> VestigoExploreSearchFormPayloadFormDataTheme.GOLF
            HotelTheme.NUDE -> VestigoExploreSearchFormPayloadFormDataTheme.NUDE
            HotelTheme.ISLAND -> VestigoExploreSearchFormPayloadFormDataTheme.ISLAND
            HotelTheme.ROMANTIC -> VestigoExploreSearchFormPayloadFormDataTheme.ROMANTIC
            HotelTheme.SKI -> VestigoExploreSearchFormPayloadFormDataTheme.SKI
        }
    }

    /**
     * Builds parallel lists so that index i in every list describes leg i; with no legs, every
     * list is empty. A leg without a cabin adds null to cabin rather than being skipped, which
     * keeps that list aligned with the others. Example: legs A→B then B→C give origin [A, B] and
     * destination [B, C].
     */
    private fun toVestigoFlightMultiCitySearchFormPayloadFormData(data: MultiCityFlightSearchFormData): VestigoFlightMultiCitySearchFormPayloadFormData {
        val originLocation = mutableListOf<String>()
        val originLocationType = mutableListOf<String>()
        val destinationLocation = mutableListOf<String>()
        val destinationLocationType = mutableListOf<String>()
        val departDates = mutableListOf<LocalDate>()
        val departPrecisions = mutableListOf<VestigoFlightSearchFormPayloadFormDataDatePrecision>()
        val cabin = mutableListOf<String?>()
        for (leg in data.legs) {
            originLocation.add(leg.origin.location)
            originLocationType.add(leg.origin.locationType)
            destinationLocation.add(leg.destination.location)
            destinationLocationType.add(leg.destination.locationType)
            departDates.add(leg.departureDate.date)
            departPrecisions.add(leg.departureDate.toVestigoFlightSearchFormPayloadFormDataDatePrecision())
            cabin.add(leg.cabin?.toPayloadCabinClass())
        }
        return VestigoFlightMultiCitySearchFormPayloadFormData(
            origin = originLocation,
            originType = originLocationType,
            destination = destinationLocation,
            destinationType = destinationLocationType,
            dates = VestigoFlightMultiCitySearchFormPayloadFormDataDates(
                departDates
            ),
            precisions = VestigoFlightMultiCitySearchFormPayloadFormDataDatePrecisions(
                departPrecisions
            ),
            ptc = toVestigoFlightSearchFormPayloadFormDataPTC(data.ptc),
            cabin = cabin
        )
    }

    /**
     * For a one-way search, returnDate is null, so dates.to and precisions.to are null while the
     * precisions object itself is still sent with its from value.
     */
    private fun toVestigoFlightSearchFormPayloadFormData(data: FlightSearchFormData): VestigoFlightSearchFormPayloadFormData {
        val returnDate = data.returnDate
        return VestigoFlightSearchFormPayloadFormData(
            origin = data.origin?.location,
            originType = data.origin?.locationType,
            destination = data.destination?.location,
            destinationType = data.destination?.locationType,
            dates = VestigoSearchFormPayloadFormDataDates(
                from = data.departureDate.date,
                to = returnDate?.date
            ),
            precisions = VestigoFlightSearchFormPayloadFormDataDatePrecisions(
                from = data.departureDate.toVestigoFlightSearchFormPayloadFormDataDatePrecision(),
                to = returnDate?.toVestigoFlightSearchFormPayloadFormDataDatePrecision()
            ),
            ptc = toVestigoFlightSearchFormPayloadFormDataPTC(data.ptc),
            cabin = data.cabin?.toPayloadCabinClass()
        )
    }

    /**
     * Delegates to the FlexDateOption mapping below, so a flexible date and a bare flex option
     * always produce the same precision.
     */
    private fun FlexibleDate.toVestigoFlightSearchFormPayloadFormDataDatePrecision(): VestigoFlightSearchFormPayloadFormDataDatePrecision {
        return flexOption.toVestigoFlightSearchFormPayloadFormDataDatePrecision()
    }

    /**
     * Exhaustive when: adding a FlexDateOption value fails to compile until it is mapped here.
     */
    private fun FlexDateOption.toVestigoFlightSearchFormPayloadFormDataDatePrecision(): VestigoFlightSearchFormPayloadFormDataDatePrecision {
        return when (this) {
            FlexDateOption.EXACT -> VestigoFlightSearchFormPayloadFormDataDatePrecision.EXACT
            FlexDateOption.MINUS_ONE_DAY -> VestigoFlightSearchFormPayloadFormDataDatePrecision.MINUS_ONE
            FlexDateOption.PLUS_ONE_DAY -> VestigoFlightSearchFormPayloadFormDataDatePrecision.PLUS_ONE
            FlexDateOption.PLUS_MINUS_ONE_DAY -> VestigoFlightSearchFormPayloadFormDataDatePrecision.PLUS_MINUS_ONE
            FlexDateOption.PLUS_MINUS_TWO_DAYS -> VestigoFlightSearchFormPayloadFormDataDatePrecision.PLUS_MINUS_TWO
            FlexDateOption.PLUS_MINUS_THREE_DAYS -> VestigoFlightSearchFormPayloadFormDataDatePrecision.PLUS_MINUS_THREE
        }
    }

    /**
     * Shared by single and multi-city flights. A passenger type missing from the map is sent as
     * null, not 0. Adults fall back to ADULTS_NO_SENIORS only when ADULTS is absent:
     * {ADULTS_NO_SENIORS: 2, SENIORS: 1} gives adultCount 2 and seniorCount 1, while {ADULTS: 3,
     * ADULTS_NO_SENIORS: 2} gives 3. The other counts never read that key.
     */
    private fun toVestigoFlightSearchFormPayloadFormDataPTC(ptc: Map<PassengerType, Int>): VestigoSearchFormPayloadFormDataPTCCounts {
        return VestigoSearchFormPayloadFormDataPTCCounts(
            adultCount = ptc[PassengerType.ADULTS] ?: ptc[PassengerType.ADULTS_NO_SENIORS],
            studentCount = ptc[PassengerType.STUDENTS],
            seniorCount = ptc[PassengerType.SENIORS],
            youthCount = ptc[PassengerType.YOUTHS],
            childCount = ptc[PassengerType.CHILDREN],
            seatInfantCount = ptc[PassengerType.SEAT_INFANTS],
            lapInfantCount = ptc[PassengerType.LAP_INFANTS]
        )
    }

    /**
     * The child count is derived from the ages list, so ages [4, 9] send childCount 2 with ages
     * [4, 9], and an empty list sends 0 rather than null. Only adult and child counts are set in
     * ptc.
     */
    private fun toVestigoHotelSearchFormPayloadFormData(data: HotelSearchFormData): VestigoHotelSearchFormPayloadFormData {
        return VestigoHotelSearchFormPayloadFormData(
            destination = data.destination?.location,
            destinationType = data.destination?.locationType,
            dates = VestigoSearchFormPayloadFormDataDates(
                from = data.checkIn,
                to = data.checkout
            ),
            ptc = VestigoSearchFormPayloadFormDataPTCCounts(
                adultCount = data.adultCount,
                childCount = data.childAges.size
            ),
            ages = data.childAges,
            rooms = data.roomCount
        )
    }

    /**
     * FRENCH sets precisions to minus and plus three days and leaves duration null; GERMAN sets
     * duration to the companion constant and leaves precisions null; every other option, including
     * null, leaves both null.
     */
    private fun toVestigoPackageSearchFormPayloadFormData(data: PackageSearchFormData): VestigoPackageSearchFormPayloadFormData {
        val resolvedOption = when (data.flexDatesOption) {
            FlexDatesOption.FRENCH -> VestigoPackageSearchFormPayloadFormDataDatePrecisions(
                from = VestigoPackageSearchFormPayloadFormDataDatePrecision.MINUS_THREE_DAYS,
                to = VestigoPackageSearchFormPayloadFormDataDatePrecision.PLUS_THREE_DAYS
            )
            else -> null
        }
        // Dates come straight from checkIn and checkout with no time part, unlike the car form,
        // which splits date-times.
        return VestigoPackageSearchFormPayloadFormData(
            origin = data.origin?.location,
            originType = data.origin?.locationType,
            destination = data.destination?.location,
            destinationType = data.destination?.locationType,
            dates = VestigoSearchFormPayloadFormDataDates(
                from = data.checkIn,
                to = data.checkout
            ),
            precisions = resolvedOption,
            duration = when (data.flexDatesOption) {
                // Sends PACKAGE_SEARCHES_DURATION_GERMAN_OPTION, which is 7, as the duration.
                FlexDatesOption.GERMAN -> PACKAGE_SEARCHES_DURATION_GERMAN_OPTION
                else -> null
            },
            ptc = VestigoSearchFormPayloadFormDataPTCCounts(
                adultCount = data.adultCount,
                childCount = data.childAges.size
            ),
            ages = data.childAges
        )
    }

    /**
     * Single exit point for all submit events; each public submit method builds its payload first
     * and then calls this once.
     */
    private fun trackEvent(vertical: Vertical, pageType: String, payload: VestigoPayload) {
        vestigoTracker.trackEvent(createEvent(vertical, pageType, payload))
    }

    /**
     * The event object depends only on the submitted form: a non-null drop-off marks a different
     * drop-off even if the pre-filled form had none. The component id gets !isFrontDoor, so it is
     * called with true on the results page.
     */
    override fun trackCarSearchFormEvent(isFrontDoor: Boolean, original: CarSearchFormData, submitted: CarSearchFormData) {
        val payload = VestigoCarSearchFormPayload(
            eventObject = when (submitted.dropOff != null) {
                true -> VestigoCarSearchFormPayloadEventObject.DIFFERENT_DROP_OFF
                else -> VestigoCarSearchFormPayloadEventObject.SAME_DROP_OFF
            },
            isChanged = submitted != original,
            componentId = componentIdUtil.getComponentId(VestigoVertical.CARS, !isFrontDoor),
            preFilled = toVestigoCarSearchFormPayloadFormData(original),
            selected = toVestigoCarSearchFormPayloadFormData(submitted)
        )

        // The page type is the literal "frontdoor" or "results"; the same pair is used by every
        // vertical except explore.
        trackEvent(Vertical.CARS, if (isFrontDoor) "frontdoor" else "results", payload)
    }

    /**
     * isChanged depends on the equality of the two form objects.
     */
    override fun trackExploreSearchFormEvent(
        isFrontDoor: Boolean,
        isFlightsSearch: Boolean,
        original: ExploreSearchFormData,
        submitted: ExploreSearchFormData,
    ) {
        // Unlike the other verticals, the component id here is always requested with false,
        // whatever isFrontDoor is.
        val payload = VestigoExploreSearchFormPayload(
            isChanged = submitted != original,
            componentId = componentIdUtil.getComponentId(VestigoVertical.EXPLORE, false),
            preFilled = toVestigoExploreSearchFormPayloadFormData(original),
            selected = toVestigoExploreSearchFormPayloadFormData(submitted),
            searchType = if (isFlightsSearch) {
                // The search type follows the caller's flag alone and is not derived from the form
                // data.
                VestigoSearchFormPayloadSearchType.FLIGHTS
            } else {
                VestigoSearchFormPayloadSearchType.HOTELS
            }
        )

        // Explore reports "destination" instead of "results" as its non-front-door page type.
        trackEvent(Vertical.EXPLORE, if (isFrontDoor) "frontdoor" else "destination", payload)
    }

    /**
     * The multi-city payload has no event object, unlike single flights; isChanged compares
     * original to submitted in the reverse order from the other methods.
     */
    override fun trackFlightMultiCitySearchFormEvent(isFrontDoor: Boolean, original: MultiCityFlightSearchFormData, submitted: MultiCityFlightSearchFormData) {
        val payload = VestigoFlightMultiCitySearchFormPayload(
            isChanged = original != submitted,
            componentId = componentIdUtil.getComponentId(VestigoVertical.FLIGHTS, !isFrontDoor),
            preFilled = toVestigoFlightMultiCitySearchFormPayloadFormData(original),
            selected = toVestigoFlightMultiCitySearchFormPayloadFormData(submitted)
        )

        trackEvent(Vertical.FLIGHTS, if (isFrontDoor) "frontdoor" else "results", payload)
    }

    /**
     * Only the submitted form decides one-way versus round trip: a null return date is ONE_WAY,
     * anything else is ROUND_TRIP.
     */
    override fun trackFlightSearchFormEvent(isFrontDoor: Boolean, original: FlightSearchFormData, submitted: FlightSearchFormData) {
        val payload = VestigoFlightSearchFormPayload(
            eventObject = when (submitted.returnDate == null) {
                true -> VestigoFlightSearchFormPayloadEventObject.ONE_WAY
                else -> VestigoFlightSearchFormPayloadEventObject.ROUND_TRIP
            },
            isChanged = submitted != original,
            componentId = componentIdUtil.getComponentId(VestigoVertical.FLIGHTS, !isFrontDoor),
            preFilled = toVestigoFlightSearchFormPayloadFormData(original),
            selected = toVestigoFlightSearchFormPayloadFormData(submitted)
        )

        trackEvent(Vertical.FLIGHTS, if (isFrontDoor) "frontdoor" else "results", payload)
    }

    /**
     * Hotel and package submissions carry no event object and use the same front-door and results
     * page types as cars and flights.
     */
    override fun trackHotelSearchFormEvent(isFrontDoor: Boolean, original: HotelSearchFormData, submitted: HotelSearchFormData) {
        val payload = VestigoHotelSearchFormPayload(
            isChanged = submitted != original,
            componentId = componentIdUtil.getComponentId(VestigoVertical.HOTELS, !isFrontDoor),
            preFilled = toVestigoHotelSearchFormPayloadFormData(original),
            selected = toVestigoHotelSearchFormPayloadFormData(submitted)
        )

        trackEvent(Vertical.HOTELS, if (isFrontDoor) "frontdoor" else "results", payload)
    }

    /**
     * The package form's flex option shapes both precisions and duration through the converter
     * above, so the pre-filled and selected payloads can differ in those fields even when the
     * dates match.
     */
    override fun trackPackageSearchFormEvent(isFrontDoor: Boolean, original: PackageSearchFormData, submitted: PackageSearchFormData) {
        val payload = VestigoPackageSearchFormPayload(
            isChanged = submitted != original,
            componentId = componentIdUtil.getComponentId(VestigoVertical.PACKAGES, !isFrontDoor),
            preFilled = toVestigoPackageSearchFormPayloadFormData(original),
            selected = toVestigoPackageSearchFormPayloadFormData(submitted)
        )

        trackEvent(Vertical.PACKAGES, if (isFrontDoor) "frontdoor" else "results", payload)
    }

    /**
     * Builds a VIEW event directly instead of going through createEvent, so it has no payload.
     * Vertical, page type and sub page type are all "unknown", and only the activity's simple
     * class name identifies the screen.
     */
    override fun trackSearchFormView(activityClass: Class<Any>) {
        vestigoTracker.trackEvent(
            VestigoEvent(
                eventType = VestigoEventType.VIEW,
                eventName = EVENT_NAME_SHOW,
                context = VestigoEventContext(
                    eventReference = VestigoEventReference(
                        vertical = META_DATA_VALUE_UNKNOWN,
                        pageType = META_DATA_VALUE_UNKNOWN,
                        subPageType = META_DATA_VALUE_UNKNOWN,
                        viewUri = activityClass.simpleName
                    ),
                    domain = applicationSettings.domain,
                    client = vestigoTracker.createContextClient()
                ),
                timeStamp = ZonedDateTime.now()
            )
        )
    }

    /**
     * Event names, page metadata and codes written into payloads; all are private to this tracker.
     */
    companion object {
        /**
         * Name given to every submit event by createEvent.
         */
        private const val EVENT_NAME = "searchform"
        /**
         * Name of the view event sent by trackSearchFormView.
         */
        private const val EVENT_NAME_SHOW = "show"
        /**
         * Placeholder written into the vertical, page type and sub page type of the view event.
         */
        private const val META_DATA_VALUE_UNKNOWN = "unknown"

        /**
         * Duration value sent for the GERMAN package flex option; no other option sets a duration.
         */
        private const val PACKAGE_SEARCHES_DURATION_GERMAN_OPTION = 7

        /**
         * Codes written into the cabin fields of single and multi-city flight payloads by
         * toPayloadCabinClass.
         */
        private const val CABIN_CLASS_ECONOMY = "e"
        private const val CABIN_CLASS_PREMIUM_ECONOMY = "p"
        private const val CABIN_CLASS_BUSINESS = "b"
        private const val CABIN_CLASS_FIRST = "f"
    }
}
