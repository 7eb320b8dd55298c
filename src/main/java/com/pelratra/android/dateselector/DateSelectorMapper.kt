/*
 * Converts in both directions between the six calendar view-model classes and the flat
 * DateSelectorFragmentViewModelBundle. toBundle picks a writer by runtime class. Each writer
 * stamps a CalendarType tag, stores dates as epoch-day counts and fills one type-specific options
 * field. fromBundle switches on that tag to pick the matching reader, which rebuilds the
 * LocalDates, supplies defaults for missing flags and rebuilds the options object. The two
 * directions share no state and agree only on field names and tags, so a new calendar needs a
 * branch in both dispatchers plus a matching writer and reader.
 */
package com.pelratra.android.dateselector

import com.pelratra.android.dateselector.calendar.FlexHoursCalendarOptions
import com.pelratra.android.dateselector.calendar.CalendarTimeSelectorViewModel
import com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions
import com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions
import com.pelratra.android.dateselector.cars.CarsCalendarViewModel
import com.pelratra.android.dateselector.flights.FlightCalendarViewModel
import com.pelratra.android.dateselector.groundtransfer.GroundTransferCalendarViewModel
import com.pelratra.android.dateselector.hotels.HotelCalendarViewModel
import com.pelratra.android.dateselector.packages.PackagesCalendarViewModel
import com.pelratra.android.dateselector.trips.TripsCalendarViewModel
import java.time.LocalDate

/**
 * Routes only on the stored viewModelType tag, never on which options field happens to be filled.
 * The when is an expression with no else branch, so the compiler demands a branch for every tag
 * value and will flag any new one.
 */
internal fun DateSelectorFragmentViewModelBundle.fromBundle(): DateSelectorBaseViewModel {
    return when (viewModelType) {
        CalendarType.CARS_CALENDAR -> toCarsViewModel()
        CalendarType.FLIGHTS_CALENDAR -> toFlightsViewModel()
        CalendarType.HOTELS_CALENDAR -> toHotelViewModel()
        CalendarType.PACKAGES_CALENDAR -> toPackagesViewModel()
        CalendarType.TRIPS_CALENDAR -> toTripsViewModel()
        CalendarType.GROUND_TRANSFER_CALENDAR ->toGroundTransferViewModel()
    }
}

/**
 * Chooses the writer by runtime class, and each writer sets the tag that fromBundle later switches
 * on. Any other DateSelectorBaseViewModel subclass reaches else and throws
 * IllegalArgumentException naming the class, so an unsupported type fails when saving rather than
 * on restore.
 */
internal fun DateSelectorBaseViewModel.toBundle(): DateSelectorFragmentViewModelBundle =
    when (this) {
        is FlightCalendarViewModel -> toViewModelBundle()
        is CarsCalendarViewModel -> toViewModelBundle()
        is HotelCalendarViewModel -> toViewModelBundle()
        is PackagesCalendarViewModel -> toViewModelBundle()
        is TripsCalendarViewModel -> toViewModelBundle()
        is GroundTransferCalendarViewModel -> toViewModelBundle()
        else -> throw IllegalArgumentException("View Model not supported: ${this.javaClass.name}")
    }

/**
 * Cars reader. It needs calendarStartDate, calendarMinStartDate, calendarMaxEndDate,
 * calendarMaximumDaysScope and timeRangeOptionsSelectorBundle; if any of them is null, !! throws
 * NullPointerException.
 */
private fun DateSelectorFragmentViewModelBundle.toCarsViewModel(): CarsCalendarViewModel {
    // Dates travel as epoch-day counts, and ofEpochDay turns each back into a LocalDate. A min
    // start stored as 100 and a start stored as 103 come back exactly three days apart.
    val startDate = LocalDate.ofEpochDay(calendarStartDate!!)
    val calendarMinStartDate = LocalDate.ofEpochDay(calendarMinStartDate!!)
    // A null end date stays null, so a selection with only a start survives the round trip. It is
    // the only optional date.
    val calendarEndDate = calendarEndDate?.let {
        LocalDate.ofEpochDay(it.toLong())
    }
    val calendarMaxEndDate = LocalDate.ofEpochDay(calendarMaxEndDate!!)
    // Missing flags get defaults here: buzzShown, showColorCodedLegend, singleDateSelection and
    // allowSameTravelDates become false, and disableDaysOutsideMaximumScope becomes true.
    // buzzRequest and isColorCodedCalendarEnabled are passed through unchanged, null included.
    return CarsCalendarViewModel(
            startDate = startDate,
            minStartDate = calendarMinStartDate,
            endDate = calendarEndDate,
            maxEndDate = calendarMaxEndDate,
            buzzRequest = calendarBuzzRequest,
            buzzShown = calendarBuzzShown ?: false,
            isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
            showColorCodedLegend = calendarShowColorCodedLegend ?: false,
            maximumDaysScope = calendarMaximumDaysScope!!,
            disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
            singleDateSelection = calendarSingleDateSelection ?: false,
            allowSameTravelDates = calendarAllowSameTravelDates ?: false,
            calendarOptionsSelector = TimeRangeCalendarOptions(
                    timeRangeOptionsSelectorBundle!!.timeRangeSelectorShowDates,
                    timeRangeOptionsSelectorBundle!!.timeRangeSelectorLayoutId
            )
    )
}

/**
 * Flights reader, with the same required fields and defaults as cars, but its options bundle is
 * optional.
 */
private fun DateSelectorFragmentViewModelBundle.toFlightsViewModel(): FlightCalendarViewModel {
    val startDate = LocalDate.ofEpochDay(calendarStartDate!!)
    val calendarMinStartDate = LocalDate.ofEpochDay(calendarMinStartDate!!)
    val calendarEndDate = calendarEndDate?.let {
        LocalDate.ofEpochDay(it.toLong())
    }
    val calendarMaxEndDate = LocalDate.ofEpochDay(calendarMaxEndDate!!)
    return FlightCalendarViewModel(
            startDate = startDate,
            minStartDate = calendarMinStartDate,
            endDate = calendarEndDate,
            maxEndDate = calendarMaxEndDate,
            buzzRequest = calendarBuzzRequest,
            buzzShown = calendarBuzzShown ?: false,
            isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
            showColorCodedLegend = calendarShowColorCodedLegend ?: false,
            maximumDaysScope = calendarMaximumDaysScope!!,
            disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
            singleDateSelection = calendarSingleDateSelection ?: false,
            allowSameTravelDates = calendarAllowSameTravelDates ?: false,
            calendarOptionsSelector = flexOptionSelectorBundle?.let {
                // Built only when flexOptionSelectorBundle is present; otherwise
                // calendarOptionsSelector is null. The five values are passed by position, so
                // their order must match the FlexHoursCalendarOptions constructor.
                FlexHoursCalendarOptions(
                        it.flexOptionSelectorShowDates,
                        it.flexOptionSelectorLayoutId,
                        it.flexOptionSelectorInactiveOptionTitle,
                        it.flexOptionSelectorReturnVisibility,
                        it.flexOptionSelectorFlexOptionsVisibility
                )
            }
    )
}

/**
 * Ground transfer reads the same timeRangeOptionsSelectorBundle field as cars but wraps it in
 * CalendarTimeSelectorViewModel. The bundle is required here too.
 */
private fun DateSelectorFragmentViewModelBundle.toGroundTransferViewModel(): GroundTransferCalendarViewModel {
    // Start, min start and max end are required here as in every reader, and only the end date may
    // be absent.
    val startDate = LocalDate.ofEpochDay(calendarStartDate!!)
    val calendarMinStartDate = LocalDate.ofEpochDay(calendarMinStartDate!!)
    val calendarEndDate = calendarEndDate?.let {
        LocalDate.ofEpochDay(it.toLong())
    }
    val calendarMaxEndDate = LocalDate.ofEpochDay(calendarMaxEndDate!!)
    // The two time-range values go to CalendarTimeSelectorViewModel by position, show-dates first
    // and layout id second, the same order the cars reader uses.
    return GroundTransferCalendarViewModel(
            startDate = startDate,
            minStartDate = calendarMinStartDate,
            endDate = calendarEndDate,
            maxEndDate = calendarMaxEndDate,
            buzzRequest = calendarBuzzRequest,
            buzzShown = calendarBuzzShown ?: false,
            isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
            showColorCodedLegend = calendarShowColorCodedLegend ?: false,
            maximumDaysScope = calendarMaximumDaysScope!!,
            disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
            singleDateSelection = calendarSingleDateSelection ?: false,
            allowSameTravelDates = calendarAllowSameTravelDates ?: false,
            calendarOptionsSelector = CalendarTimeSelectorViewModel(
                    timeRangeOptionsSelectorBundle!!.timeRangeSelectorShowDates,
                    timeRangeOptionsSelectorBundle!!.timeRangeSelectorLayoutId
            )
    )
}

/**
 * Hotels reader, the same shape as flights. The three dates other than the end date, and
 * calendarMaximumDaysScope, are required, and the flex options are optional.
 */
private fun DateSelectorFragmentViewModelBundle.toHotelViewModel(): HotelCalendarViewModel {
    val startDate = LocalDate.ofEpochDay(calendarStartDate!!)
    val calendarMinStartDate = LocalDate.ofEpochDay(calendarMinStartDate!!)
    val calendarEndDate = calendarEndDate?.let {
        LocalDate.ofEpochDay(it.toLong())
    }
    val calendarMaxEndDate = LocalDate.ofEpochDay(calendarMaxEndDate!!)
    return HotelCalendarViewModel(
            startDate = startDate,
            minStartDate = calendarMinStartDate,
            endDate = calendarEndDate,
            maxEndDate = calendarMaxEndDate,
            buzzRequest = calendarBuzzRequest,
            buzzShown = calendarBuzzShown ?: false,
            isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
            showColorCodedLegend = calendarShowColorCodedLegend ?: false,
            maximumDaysScope = calendarMaximumDaysScope!!,
            disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
            singleDateSelection = calendarSingleDateSelection ?: false,
            allowSameTravelDates = calendarAllowSameTravelDates ?: false,
            calendarOptionsSelector = flexOptionSelectorBundle?.let {
                // A missing bundle gives a null selector. That is what the hotel writer produces
                // for any selector that is not FlexHoursCalendarOptions.
                FlexHoursCalendarOptions(
                        it.flexOptionSelectorShowDates,
                        it.flexOptionSelectorLayoutId,
                        it.flexOptionSelectorInactiveOptionTitle,
                        it.flexOptionSelectorReturnVisibility,
                        it.flexOptionSelectorFlexOptionsVisibility
                )
            }
    )
}

/**
 * Packages reader. It reads packagesFlexOptionSelectorBundle, a separate field from the flex
 * bundle that flights and hotels use, so a packages-tagged bundle ignores any
 * flexOptionSelectorBundle.
 */
private fun DateSelectorFragmentViewModelBundle.toPackagesViewModel(): PackagesCalendarViewModel {
    val startDate = LocalDate.ofEpochDay(calendarStartDate!!)
    val calendarMinStartDate = LocalDate.ofEpochDay(calendarMinStartDate!!)
    val calendarEndDate = calendarEndDate?.let {
        LocalDate.ofEpochDay(it.toLong())
    }
    val calendarMaxEndDate = LocalDate.ofEpochDay(calendarMaxEndDate!!)
    return PackagesCalendarViewModel(
            startDate = startDate,
            minStartDate = calendarMinStartDate,
            endDate = calendarEndDate,
            maxEndDate = calendarMaxEndDate,
            buzzRequest = calendarBuzzRequest,
            buzzShown = calendarBuzzShown ?: false,
            isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
            showColorCodedLegend = calendarShowColorCodedLegend ?: false,
            maximumDaysScope = calendarMaximumDaysScope!!,
            disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
            singleDateSelection = calendarSingleDateSelection ?: false,
            allowSameTravelDates = calendarAllowSameTravelDates ?: false,
            calendarOptionsSelector = packagesFlexOptionSelectorBundle?.let {
                // Three positional values: show-dates, layout id and the range, which the packages
                // writer takes from dateRange.
                PackageOptionsCalendarOptions(
                        it.packagesFlexOptionSelectorShowDates,
                        it.packagesFlexOptionSelectorLayoutId,
                        it.packagesFlexOptionSelectorRange
                )
            }
    )
}

/**
 * Trips reader. It builds no options selector; instead it requires tripsContentDescription and
 * throws NullPointerException if that is absent.
 */
private fun DateSelectorFragmentViewModelBundle.toTripsViewModel(): TripsCalendarViewModel {
    val startDate = LocalDate.ofEpochDay(calendarStartDate!!)
    val calendarMinStartDate = LocalDate.ofEpochDay(calendarMinStartDate!!)
    val calendarEndDate = calendarEndDate?.let {
        LocalDate.ofEpochDay(it.toLong())
    }
    val calendarMaxEndDate = LocalDate.ofEpochDay(calendarMaxEndDate!!)
    return TripsCalendarViewModel(
            startDate = startDate,
            minStartDate = calendarMinStartDate,
            endDate = calendarEndDate,
            maxEndDate = calendarMaxEndDate,
            buzzRequest = calendarBuzzRequest,
            buzzShown = calendarBuzzShown ?: false,
            isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
            showColorCodedLegend = calendarShowColorCodedLegend ?: false,
            maximumDaysScope = calendarMaximumDaysScope!!,
            disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
            singleDateSelection = calendarSingleDateSelection ?: false,
            allowSameTravelDates = calendarAllowSameTravelDates ?: false,
            contentDescription = tripsContentDescription!!
    )
}

/**
 * Cars writer. The minimum and maximum are taken from minSelectedDate and maxSelectedDate, which
 * the reader passes back as minStartDate and maxEndDate. For isColorCodedCalendarEnabled, only the
 * current .value is stored, so the reader receives a plain value rather than the holder.
 */
private fun CarsCalendarViewModel.toViewModelBundle() = DateSelectorFragmentViewModelBundle(
        viewModelType = CalendarType.CARS_CALENDAR,
        calendarStartDate = startDate.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = endDate?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzRequest = buzzRequest,
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        timeRangeOptionsSelectorBundle = calendarOptionsSelector?.let {
            // Written whenever any selector is present, using only showDates and layoutId. A null
            // selector leaves the field null, and the cars reader then throws on its !!.
            TimeRangeCalendarOptionsBundle(
                    timeRangeSelectorShowDates = it.showDates,
                    timeRangeSelectorLayoutId = it.layoutId
            )
        }
)

/**
 * Flights writer. It maps the scalar fields the same way as cars, but fills
 * flexOptionSelectorBundle instead of the time-range field.
 */
private fun FlightCalendarViewModel.toViewModelBundle() = DateSelectorFragmentViewModelBundle(
        viewModelType = CalendarType.FLIGHTS_CALENDAR,
        calendarStartDate = startDate.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = endDate?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzRequest = buzzRequest,
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        flexOptionSelectorBundle = (calendarOptionsSelector as? FlexHoursCalendarOptions)?.let {
            // The safe cast turns a selector of any other type into null instead of failing, so
            // the selector is lost on restore. returnFlexOptionsVisibility is stored under
            // flexOptionSelectorReturnVisibility, and the reader relies on these names and on its
            // positional order.
            FlexCalendarOptionsBundle(
                    flexOptionSelectorShowDates = it.showDates,
                    flexOptionSelectorLayoutId = it.layoutId,
                    flexOptionSelectorInactiveOptionTitle = it.inactiveOptionTitle,
                    flexOptionSelectorReturnVisibility = it.returnFlexOptionsVisibility,
                    flexOptionSelectorFlexOptionsVisibility = it.flexOptionsVisibility
            )
        }
)

/**
 * Hotels writer. Its fields match flights exactly, so the HOTELS_CALENDAR tag is the only thing
 * that sends the restore through the hotel reader.
 */
private fun HotelCalendarViewModel.toViewModelBundle() = DateSelectorFragmentViewModelBundle(
        viewModelType = CalendarType.HOTELS_CALENDAR,
        calendarStartDate = startDate.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = endDate?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzRequest = buzzRequest,
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        flexOptionSelectorBundle = (calendarOptionsSelector as? FlexHoursCalendarOptions)?.let {
            // Same flex mapping as the flights writer, and a selector that is not flex is dropped
            // in the same silent way.
            FlexCalendarOptionsBundle(
                    flexOptionSelectorShowDates = it.showDates,
                    flexOptionSelectorLayoutId = it.layoutId,
                    flexOptionSelectorInactiveOptionTitle = it.inactiveOptionTitle,
                    flexOptionSelectorReturnVisibility = it.returnFlexOptionsVisibility,
                    flexOptionSelectorFlexOptionsVisibility = it.flexOptionsVisibility
            )
        }
)

/**
 * Packages writer. It fills only the packages options field, under the PACKAGES_CALENDAR tag.
 */
private fun PackagesCalendarViewModel.toViewModelBundle() = DateSelectorFragmentViewModelBundle(
        viewModelType = CalendarType.PACKAGES_CALENDAR,
        calendarStartDate = startDate.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = endDate?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzRequest = buzzRequest,
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        packagesFlexOptionSelectorBundle = (calendarOptionsSelector as? PackageOptionsCalendarOptions)?.let {
            // The cast to PackageOptionsCalendarOptions means a null selector, or one of another
            // type, leaves the field null and restores as no selector.
            PackagesFlexCalendarOptionsBundle(
                    packagesFlexOptionSelectorShowDates = it.showDates,
                    packagesFlexOptionSelectorLayoutId = it.layoutId,
                    packagesFlexOptionSelectorRange = it.dateRange
            )
        }
)

/**
 * Trips writer. It carries contentDescription instead of an options bundle, and the trips reader
 * requires tripsContentDescription, so a restore only works if this value is non-null.
 */
private fun TripsCalendarViewModel.toViewModelBundle() = DateSelectorFragmentViewModelBundle(
        viewModelType = CalendarType.TRIPS_CALENDAR,
        calendarStartDate = startDate.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = endDate?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzRequest = buzzRequest,
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        tripsContentDescription = contentDescription
)

/**
 * This writes the same timeRangeOptionsSelectorBundle field as cars. Only viewModelType tells the
 * reader to rebuild CalendarTimeSelectorViewModel rather than TimeRangeCalendarOptions.
 */
private fun GroundTransferCalendarViewModel.toViewModelBundle() = DateSelectorFragmentViewModelBundle(
        viewModelType = CalendarType.GROUND_TRANSFER_CALENDAR,
        calendarStartDate = startDate.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = endDate?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzRequest = buzzRequest,
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        timeRangeOptionsSelectorBundle = calendarOptionsSelector?.let {
            // A null selector writes no bundle, and the ground transfer reader then throws on its
            // !! for timeRangeOptionsSelectorBundle.
            TimeRangeCalendarOptionsBundle(
                    timeRangeSelectorShowDates = it.showDates,
                    timeRangeSelectorLayoutId = it.layoutId
            )
        }
)
