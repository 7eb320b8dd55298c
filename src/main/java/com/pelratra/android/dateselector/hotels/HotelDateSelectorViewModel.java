/*
 * Builds the hotel date picker's calendar: a HotelCalendarViewModel whose flex panel shows only an
 * inactive-option title, with this object's start and end dates and same-day stays refused.
 * getSelectedEndDate supplies a checkout one day after the start when in single-date mode or when
 * no end is set. trackCalendarApplied reports the prefilled and selected dates under a hotels
 * component id chosen from calendarEvent.
 */
package com.pelratra.android.dateselector.hotels;

import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.dateselector.DateSelectorBaseViewModel;
import com.pelratra.android.dateselector.DateSelectorViewModel;
import com.pelratra.android.dateselector.DateSelectorUtils;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters;
import com.pelratra.android.dateselector.calendar.FlexHoursCalendarOptions;
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;

public class HotelDateSelectorViewModel  extends DateSelectorViewModel {

    public HotelDateSelectorParameters parameters;
    public TrackingPageType calendarEvent;

    /**
     * The tracking page type defaults to HOTEL_SEARCH_FRONT_DOOR; the two-argument constructor can
     * replace it.
     */
    public HotelDateSelectorViewModel(HotelDateSelectorParameters parameters) {
        super(parameters.getStartDate(), parameters.getEndDate());
        this.parameters = parameters;
        calendarEvent = TrackingPageType.HOTEL_SEARCH_FRONT_DOOR;
    }


    public HotelDateSelectorViewModel(HotelDateSelectorParameters parameters, TrackingPageType calendarEvent) {
        this(parameters);
        this.calendarEvent = calendarEvent;
    }

    /**
     * Takes dates and mode explicitly; parameters is still needed for the calendar bounds, buzz
     * request and inactive-option title.
     */
    public HotelDateSelectorViewModel(long startDate, long endDate, long prefilledStartDate, long prefilledEndDate, boolean singleDateSelection, HotelDateSelectorParameters parameters, TrackingPageType calendarEvent) {
        super(startDate, endDate, prefilledStartDate, prefilledEndDate, singleDateSelection);
        this.parameters = parameters;
        this.calendarEvent = calendarEvent;
    }

    @Override
    protected DateSelectorBaseViewModel createFragmentViewModel() {
        // The selectable range is bounded by the parameters' earliest and latest dates.
        CalendarViewModelParameters crlParams = new CalendarViewModelParameters(true, parameters.getBuzzRequest(), parameters.getEarliestDate(), parameters.getLatestDate());
        BaseCalendarSelector calendarSelector = new HotelCalendarViewModel(crlParams, new FlexHoursCalendarOptions());
        updateCalendarViewModel(calendarSelector);
        return calendarSelector;
    }

    /**
     * Only the two hotel search page types get a hotels component id; any other page type yields
     * null.
     */
    private String getComponentId(boolean isInline) {
        if (calendarEvent == TrackingPageType.HOTEL_SEARCH_FRONT_DOOR || calendarEvent == TrackingPageType.HOTEL_SEARCH_INLINE) {
            return componentIdUtil.getComponentId(VestigoVertical.HOTELS, isInline);
        }

        return null;
    }

    @Override
    protected LocalDate getSelectedEndDate() {
        // An endDate of 0 is treated as unset; for example, start day D with endDate 0 gives day
        // D+1 as checkout, the same as single-date mode.
        if (singleDateSelection || (endDate == 0)) {
            return DateSelectorUtils.localDateFromEpochMillis(startDate).plusDays(1);
        } else {
            return DateSelectorUtils.localDateFromEpochMillis(endDate);
        }
    }

    private void updateCalendarViewModel(BaseCalendarSelector calendarSelector) {
        calendarSelector.setStartDate(startDate);
        // The end date is passed unchanged even in single-date mode, and no maximum days scope is
        // set here.
        calendarSelector.setEndDate(endDate);
        // Check-in and check-out may not fall on the same day, which fits the one-day default in
        // getSelectedEndDate.
        calendarSelector.setAllowSameTravelDates(false);
        calendarSelector.setDisableDaysOutsideMaximumScope(false);
        calendarSelector.setSingleDateSelection(singleDateSelection);

        FlexHoursCalendarOptions flexHoursCalendarOptions = (FlexHoursCalendarOptions) calendarSelector.getCalendarOptionsSelector();

        if (flexHoursCalendarOptions != null) {
            // The panel keeps only the inactive-option title; its flex options are always hidden
            // for hotels.
            flexHoursCalendarOptions.setInactiveOptionTitle(parameters.getInactiveOptionTitle());
            flexHoursCalendarOptions.setFlexOptionsVisibility(false);
        }
    }

    @Override
    protected void trackCalendarApplied() {
        boolean isInline = calendarEvent == TrackingPageType.HOTEL_SEARCH_INLINE;

        // Only dates and component id go into the payload: no flex precision and no search form
        // type.
        CalendarVestigoPayload payload = new CalendarVestigoPayload.Builder()
                .setExactPrefilledDate(originalStartDate, originalEndDate)
                .setExactSelectedDate(startDate, endDate)
                .setComponentId(getComponentId(isInline)).build();

        calendarVestigoTracker.trackCalendarEvent(payload, calendarEvent);
    }
}
