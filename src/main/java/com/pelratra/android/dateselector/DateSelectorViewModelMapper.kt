/*
 * Converts in both directions between DateSelectorViewModelBundle and the product-specific
 * date-selector view models. toDateSelectorViewModel picks one private builder per ProductType
 * from the bundle's viewModelType. toViewModelBundle picks one private flattener from the runtime
 * class of the view model, and each flattener writes that type's ProductType so the bundle routes
 * back to the matching builder. A field added to a view model must be handled by both its
 * flattener and its builder to survive the round trip. When rebuilding, absent original dates and
 * times become 0L.
 */
package com.pelratra.android.dateselector

import com.pelratra.android.dateselector.cars.CarDateSelector
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.dateselector.groundtransfer.GroundTransferDateSelectorPresenter
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.dateselector.packages.PackagesDateSelectorViewModel
import com.pelratra.android.dateselector.trips.TripsDateSelectorViewModel
import com.pelratra.android.streamingsearch.params.DropoffType as CarSearchParamsPageType
import com.pelratra.android.tracking.calendar.TrackingPageType

/**
 * The when has no else branch, so a new ProductType value will not compile until it is given a
 * builder here.
 */
fun DateSelectorViewModelBundle.toDateSelectorViewModel(): DateSelectorViewModel {
    return when (viewModelType) {
        ProductType.TRIPS -> {
            toTripsDateSelectorViewModel()
        }
        ProductType.PACKAGES -> {
            toPackagesDateSelectorViewModel()
        }
        ProductType.FLIGHT -> {
            toFlightDateSelectorViewModel()
        }
        ProductType.HOTEL -> {
            toHotelDateSelectorViewModel()
        }
        ProductType.CARS -> {
            toCarDateSelectorViewModel()
        }
        ProductType.GROUND_TRANSFER -> toGroundTransferDateSelectorViewModel()
    }
}

/**
 * Trips needs tripsDateSelectorParameters and tripCalendarEvent in the bundle, and the !! throws
 * if either is null.
 */
private fun DateSelectorViewModelBundle.toTripsDateSelectorViewModel(): TripsDateSelectorViewModel {
    return TripsDateSelectorViewModel(
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate ?: 0L,
        originalEndDate = originalEndDate ?: 0L,
        parameters = tripsDateSelectorParameters!!,
        calendarEvent = tripCalendarEvent!!
    )
}

/**
 * Parameters, the duration option and the flex flag must be present or the !! throws, while
 * strategy and selectedDuration are passed through even when null.
 */
private fun DateSelectorViewModelBundle.toPackagesDateSelectorViewModel(): PackagesDateSelectorViewModel {
    return PackagesDateSelectorViewModel(
        startDate = startDate,
        endDate = endDate,
        originalStartDate = originalStartDate ?: 0L,
        originalEndDate = originalEndDate ?: 0L,
        singleDateSelection = singleDateSelection,
        parameters = packagesDateSelectorParameters!!,
        hasDuration = packagesHasDurationOption!!,
        strategy = packagesStrategy,
        selectedDuration = packagesSelectedDuration,
        flexChecked = packagesFlexChecked!!
    )
}

/**
 * Arguments are positional, so their order must match the FlightDateSelectorViewModel constructor.
 * Parameters, picker options and the calendar event are handed over unchecked and may be null.
 */
private fun DateSelectorViewModelBundle.toFlightDateSelectorViewModel(): FlightDateSelectorViewModel {
    return FlightDateSelectorViewModel(
        startDate,
        endDate,
        originalStartDate ?: 0L,
        originalEndDate ?: 0L,
        singleDateSelection,
        flightDateSelectorParameters,
        flightStartDatePickerOption,
        flightEndDatePickerOption,
        tripCalendarEvent
    )
}

/**
 * Positional like the flight builder, with hotel parameters and the calendar event passed as they
 * are, possibly null.
 */
private fun DateSelectorViewModelBundle.toHotelDateSelectorViewModel(): HotelDateSelectorViewModel {
    return HotelDateSelectorViewModel(
        startDate,
        endDate,
        originalStartDate ?: 0L,
        originalEndDate ?: 0L,
        singleDateSelection,
        hotelDateSelectorParameters,
        tripCalendarEvent
    )
}

/**
 * The car-prefixed times default to 0L, a missing form type becomes the ONEWAY key of the aliased
 * DropoffType, and a missing calendar event becomes CAR_SEARCH_FRONT_DOOR. For example, a bundle
 * with carFormType null builds a selector with searchFormType set to ONEWAY's vestigoFormTypeKey.
 */
private fun DateSelectorViewModelBundle.toCarDateSelectorViewModel() : CarDateSelector {
    return CarDateSelector(
        startDate = startDate,
        endDate = endDate,
        originalStartDate = originalStartDate ?: 0L,
        originalEndDate = originalEndDate ?: 0L,
        singleDateSelection = singleDateSelection,
        startTimeSeconds = startTimeSeconds ?: 0L,
        endTimeSeconds = carEndTimeSeconds ?: 0L,
        originalStartTimeSeconds = carOriginalStartTimeSeconds ?: 0L,
        originalEndTimeSeconds = carOriginalEndTimeSeconds ?: 0L,
        searchFormType = carFormType ?: CarSearchParamsPageType.ONEWAY.vestigoFormTypeKey,
        calendarEvent = tripCalendarEvent ?: TrackingPageType.CAR_SEARCH_FRONT_DOOR
    )
}

/**
 * Reads only the dates and the shared startTimeSeconds slot, defaulting absent originals and start
 * time to 0L.
 */
private fun DateSelectorViewModelBundle.toGroundTransferDateSelectorViewModel() : GroundTransferDateSelectorPresenter {
    return GroundTransferDateSelectorPresenter(
        startDate = startDate,
        endDate = endDate,
        originalStartDate = originalStartDate ?: 0L,
        originalEndDate = originalEndDate ?: 0L,
        startTimeSeconds = startTimeSeconds ?: 0L
    )
}


/**
 * Inside each branch this is smart-cast, so the unqualified toViewModelBundle() resolves to the
 * more specific private extension rather than recursing here. Any other subclass throws
 * IllegalArgumentException naming its class.
 */
fun DateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return when (this) {
        is TripsDateSelectorViewModel -> toViewModelBundle()
        is HotelDateSelectorViewModel -> toViewModelBundle()
        is FlightDateSelectorViewModel -> toViewModelBundle()
        is PackagesDateSelectorViewModel -> toViewModelBundle()
        is CarDateSelector -> toViewModelBundle()
        is GroundTransferDateSelectorPresenter -> toViewModelBundle()
        else -> throw IllegalArgumentException("View Model not supported: ${this.javaClass.getName()}")
    }
}

private fun TripsDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return DateSelectorViewModelBundle(
        viewModelType = ProductType.TRIPS,
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        tripsDateSelectorParameters = parameters,
        tripCalendarEvent = calendarEvent
    )
}

/**
 * The view model's hasDurationOption is stored as packagesHasDurationOption, which the packages
 * builder passes back as hasDuration.
 */
private fun PackagesDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return DateSelectorViewModelBundle(
        viewModelType = ProductType.PACKAGES,
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        packagesDateSelectorParameters = parameters,
        packagesFlexChecked = flexChecked,
        packagesStrategy = strategy,
        packagesHasDurationOption = hasDurationOption,
        packagesSelectedDuration = selectedDuration
    )
}

/**
 * The flexible-date picker options go into flightStartDatePickerOption and
 * flightEndDatePickerOption, the fields the flight builder reads.
 */
private fun FlightDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return DateSelectorViewModelBundle(
        viewModelType = ProductType.FLIGHT,
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        flightDateSelectorParameters = parameters,
        flightStartDatePickerOption = startDatePickerFlexibleDateOption,
        flightEndDatePickerOption = endDatePickerFlexibleDateOption,
        tripCalendarEvent = calendarEvent
    )
}

private fun HotelDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return DateSelectorViewModelBundle(
        viewModelType = ProductType.HOTEL,
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        hotelDateSelectorParameters = parameters,
        tripCalendarEvent = calendarEvent
    )
}

/**
 * The start time uses the shared startTimeSeconds field while the other three times use
 * car-prefixed fields. These are exactly the names the car builder reads back.
 */
private fun CarDateSelector.toViewModelBundle(): DateSelectorViewModelBundle {
    return DateSelectorViewModelBundle(
        viewModelType = ProductType.CARS,
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        startTimeSeconds = startTimeSeconds,
        carEndTimeSeconds = endTimeSeconds,
        carOriginalStartTimeSeconds = originalStartTimeSeconds,
        carOriginalEndTimeSeconds = originalEndTimeSeconds,
        carFormType = searchFormType,
        tripCalendarEvent = calendarEvent
    )
}

/**
 * Writes start time into the same startTimeSeconds field the car mapping uses, which is where the
 * ground transfer builder reads it.
 */
private fun GroundTransferDateSelectorPresenter.toViewModelBundle() : DateSelectorViewModelBundle {
    return DateSelectorViewModelBundle(
        viewModelType = ProductType.GROUND_TRANSFER,
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        startTimeSeconds = startTimeSeconds,
        tripCalendarEvent = calendarEvent
    )
}
