/*
 * Builds the flight date picker's calendar from FlightDateSelectorParameters and carries the
 * user's flex choices through to tracking and the result. The constructors copy the dates,
 * single-date mode and departure/return flex options. createFragmentViewModel then builds a
 * FlightCalendarViewModel with a flex options panel and pushes the current selection into it.
 * Listeners registered on that panel write each new flex choice back into this object's fields.
 * trackCalendarApplied and createDoneIntent both read those fields, so they report the user's
 * latest pick. The tracking page type defaults to the flight search front door unless a
 * constructor supplies another.
 */
package com.pelratra.android.dateselector.flights;

import android.content.Intent;

import com.pelratra.android.appbase.vestigo.VestigoVertical;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorBaseViewModel;
import com.pelratra.android.dateselector.DateSelectorViewModel;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters;
import com.pelratra.android.dateselector.calendar.FlexHoursCalendarOptions;
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload;
import com.pelratra.android.tracking.calendar.TrackingPageType;

public class FlightDateSelectorViewModel extends DateSelectorViewModel {

    private String TAG = "FlightDateSelectorViewModel";

    /**
     * Passed to setMaximumDaysScope as a 365-day window; days beyond it stay enabled because
     * setDisableDaysOutsideMaximumScope(false) is applied in the same setup.
     */
    public static final int MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365;

    public FlightDateSelectorParameters parameters;
    public DatePickerFlexibleDateOption startDatePickerFlexibleDateOption;
    public DatePickerFlexibleDateOption endDatePickerFlexibleDateOption;
    public TrackingPageType calendarEvent;

    /**
     * Dates, single-date mode and both flex options all come from the parameters; the tracking
     * page type starts as FLIGHT_SEARCH_FRONT_DOOR.
     */
    public FlightDateSelectorViewModel(FlightDateSelectorParameters parameters) {
        super(parameters.getStartDate(), parameters.getEndDate());
        this.parameters = parameters;
        singleDateSelection = parameters.getSingleDateSelection();
        startDatePickerFlexibleDateOption = parameters.getDepartureFlex();
        endDatePickerFlexibleDateOption = parameters.getReturnFlex();
        calendarEvent = TrackingPageType.FLIGHT_SEARCH_FRONT_DOOR;
    }


    /**
     * Runs the parameters constructor first, then replaces the default page type; calendarEvent
     * later decides both the component id and whether the event counts as inline.
     */
    public FlightDateSelectorViewModel(FlightDateSelectorParameters parameters, TrackingPageType calendarEvent) {
        this(parameters);
        this.calendarEvent = calendarEvent;
    }

    /**
     * Takes dates, mode and flex options directly instead of from parameters, but still keeps
     * parameters because the calendar bounds, buzz request and prefilled flex values for tracking
     * are read from it.
     */
    public FlightDateSelectorViewModel(long startDate, long endDate, long prefilledStartDate, long prefilledEndDate, boolean singleDateSelection, FlightDateSelectorParameters parameters, DatePickerFlexibleDateOption startDatePickerFlexibleDateOption, DatePickerFlexibleDateOption endDatePickerFlexibleDateOption, TrackingPageType calendarEvent) {
        super(startDate, endDate, prefilledStartDate, prefilledEndDate, singleDateSelection);
        this.parameters = parameters;
        this.startDatePickerFlexibleDateOption = startDatePickerFlexibleDateOption;
        this.endDatePickerFlexibleDateOption = endDatePickerFlexibleDateOption;
        this.calendarEvent = calendarEvent;
    }

    @Override
    protected DateSelectorBaseViewModel createFragmentViewModel() {
        // The selectable range is bounded by the parameters' minimum and maximum selected dates,
        // and the buzz request is handed to the calendar along with them.
        CalendarViewModelParameters crlParams = new CalendarViewModelParameters(true, parameters.getBuzzRequest(), parameters.getMinSelectedDate(), parameters.getMaxSelectedDate());

        FlexHoursCalendarOptions calendarFlexSelectorViewModel = new FlexHoursCalendarOptions();
        calendarFlexSelectorViewModel.setInactiveOptionTitle(parameters.getInactiveOptionTitle());
        // Disabling flex options hides the whole flex panel, while single-date mode hides only the
        // return row, since there is no return date to flex.
        if (parameters.getDisableFlexOptions()) {
            calendarFlexSelectorViewModel.setFlexOptionsVisibility(false);
        }
        if (singleDateSelection) {
            calendarFlexSelectorViewModel.setReturnFlexOptionsVisibility(false);
        }
        BaseCalendarSelector calendarSelector = new FlightCalendarViewModel(crlParams, calendarFlexSelectorViewModel);
        // Runs after the selector is built around the flex panel, so that
        // getCalendarOptionsSelector inside updateCalendarViewModel returns that panel.
        updateCalendarViewModel(calendarSelector);

        // Mirrors the selector's color-coded flag into showColorCodedLegends, using the activity
        // held by activityWeakReference as the lifecycle owner of the observation.
        calendarSelector.isColorCodedCalendarEnabled().observe(activityWeakReference.get(), b -> showColorCodedLegends.postValue(b));

        return calendarSelector;
    }

    /**
     * Only the two flight search page types get a flights component id; any other calendarEvent
     * yields null, which goes into the payload unchanged.
     */
    private String getComponentId(boolean isInline) {
        if (calendarEvent == TrackingPageType.FLIGHT_SEARCH_FRONT_DOOR || calendarEvent == TrackingPageType.FLIGHT_SEARCH_INLINE) {
            return componentIdUtil.getComponentId(VestigoVertical.FLIGHTS, isInline);
        }

        return null;
    }

    private void updateCalendarViewModel(BaseCalendarSelector calendarSelector) {
        calendarSelector.setStartDate(startDate);
        // In single-date mode the end is set to the start, so the calendar holds a one-day range
        // with start and end on the same departure day.
        calendarSelector.setEndDate(singleDateSelection ? startDate : endDate);
        calendarSelector.setMaximumDaysScope(MAXIMUM_DAYS_SCOPE_ONE_YEAR);
        // Departure and return on the same day are accepted for flights.
        calendarSelector.setAllowSameTravelDates(true);
        calendarSelector.setDisableDaysOutsideMaximumScope(false);
        calendarSelector.setSingleDateSelection(singleDateSelection);

        // The cast requires the options selector to be a FlexHoursCalendarOptions; any other type
        // throws ClassCastException.
        FlexHoursCalendarOptions flexHoursCalendarViewModel = (FlexHoursCalendarOptions) calendarSelector.getCalendarOptionsSelector();

        if (flexHoursCalendarViewModel != null) {
            calendarSelector.setFlexStartOption(startDatePickerFlexibleDateOption);
            calendarSelector.setFlexEndOption(endDatePickerFlexibleDateOption);
            // Each listener updates both this object's field and the calendar, keeping the result
            // intent and tracking payload in step with what is shown.
            flexHoursCalendarViewModel.setDepartureFlexOptionListener(option -> {
                startDatePickerFlexibleDateOption = option;
                calendarSelector.setFlexStartOption(option);
            });

            flexHoursCalendarViewModel.setReturnFlexOptionListener(option -> {
                endDatePickerFlexibleDateOption = option;
                calendarSelector.setFlexEndOption(option);
            });
        }
    }

    @Override
    protected void trackCalendarApplied() {
        // Only FLIGHT_SEARCH_INLINE counts as inline; the front door and any other page type do
        // not.
        boolean isInline = calendarEvent == TrackingPageType.FLIGHT_SEARCH_INLINE;

        // Prefilled precision is read from the parameters, meaning the flex values the picker
        // opened with, while selected precision comes from the listener-updated fields, so the
        // payload records both before and after. getApiKey is called on all four flex values, so
        // none may be null.
        CalendarVestigoPayload payload = new CalendarVestigoPayload.Builder()
                .setExactPrefilledDate(originalStartDate, originalEndDate)
                .setExactPrefilledPrecision(parameters.getDepartureFlex().getApiKey(), parameters.getReturnFlex().getApiKey())
                .setExactSelectedDate(startDate, endDate)
                .setExactSelectedPrecision(startDatePickerFlexibleDateOption.getApiKey(), endDatePickerFlexibleDateOption.getApiKey())
                .setComponentId(getComponentId(isInline)).setSearchFormType(parameters.getSearchFormType()).build();

        calendarVestigoTracker.trackCalendarEvent(payload, calendarEvent);
    }

    @Override
    protected Intent createDoneIntent() {
        // The result carries the selected date range together with both current flex options.
        return DatePickerResultIntents.createFlexibleDateRangeResult(createSelectedDateRange(), startDatePickerFlexibleDateOption, endDatePickerFlexibleDateOption);
    }

    /**
     * Overridden with an empty body, so back presses trigger nothing in this view model.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Overridden with an empty body, so close clicks trigger nothing in this view model.
     */
    @Override
    public void onCloseClicked() {

    }
}
