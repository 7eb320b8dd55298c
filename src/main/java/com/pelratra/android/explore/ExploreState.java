/*
 * Keeps the explore screen's state so it can survive a Parcel round trip. It holds the starting
 * query, a date window from the creation day to eleven months later, and the selected dates and
 * flexibility options. It also holds a fatal error with its dialog-shown marker, the last
 * successful response with its filter state, and the selected origin airport. The constructor
 * takes dates and mode from the query and leaves response, filters and airport empty until
 * setResponse runs. setResponse swaps in the new response's filter state, carries over the stops
 * choice and then applies deep-link values. writeToParcel and the Parcel constructor must list
 * fields in the same order.
 */
package com.pelratra.android.explore;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.explore.model.ExplorePlace;
import com.pelratra.android.explore.model.ExploreStopsFilter;
import com.pelratra.android.explore.net.ExploreDateMode;
import com.pelratra.android.explore.net.ExploreErrorType;
import com.pelratra.android.explore.net.ExploreQuery;
import com.pelratra.android.explore.net.ExploreUIState;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;

import java.time.LocalDate;

public class ExploreState implements Parcelable {

    private ExploreErrorType fatal;
    private boolean errorDialogAlreadyShown;
    private ExploreQuery query;
    private ExploreUIState.Success uiState;
    /**
     * Fixed window edges, set once at construction or restored from a Parcel, and compared with
     * the selected dates in isSelectedDateRangeIncomplete.
     */
    private final LocalDate earliestFirstMonth;
    private final LocalDate latestLastMonth;
    private LocalDate selectedFirstDate;
    private DatePickerFlexibleDateOption departureFlex;
    private LocalDate selectedLastDate;
    private DatePickerFlexibleDateOption returnFlex;
    private ExploreDateMode datesMode;
    private FlightSearchAirportParams selectedAirportParams;
    private ExploreFilterState filterState;

    public ExploreDateMode getDatesMode() {
        return datesMode;
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return departureFlex;
    }

    public LocalDate getEarliestFirstMonth() {
        return earliestFirstMonth;
    }

    public ExploreErrorType getFatal() {
        return fatal;
    }

    public ExploreFilterState getFilterState() {
        return filterState;
    }

    public String getFormattedDateString(Context context) {
        return ExploreDateFormatter.getFormattedDateString(context, datesMode, selectedFirstDate, departureFlex, selectedLastDate, returnFlex);
    }

    public LocalDate getLatestLastMonth() {
        return latestLastMonth;
    }

    public ExploreQuery getQuery() {
        return query;
    }

    public DatePickerFlexibleDateOption getReturnFlex() {
        return returnFlex;
    }

    public FlightSearchAirportParams getSelectedAirportParams() {
        return selectedAirportParams;
    }

    public LocalDate getSelectedFirstDate() {
        return selectedFirstDate;
    }

    public LocalDate getSelectedLastDate() {
        return selectedLastDate;
    }

    public ExploreUIState getUIState() {
        return uiState;
    }

    public boolean isErrorDialogAlreadyShown() {
        return errorDialogAlreadyShown;
    }

    /**
     * Only setFatal assigns a non-null value, and nothing in this class sets it back to null after
     * construction.
     */
    public boolean isFatalError() {
        return fatal != null;
    }

    public boolean isSelectedDateRangeIncomplete() {
        // True when either end of the range has moved away from the window edge. A first date one
        // day after earliestFirstMonth makes it true even if the last date is unchanged.
        return !selectedFirstDate.equals(earliestFirstMonth) || !selectedLastDate.equals(latestLastMonth);
    }

    public void setDatesMode(ExploreDateMode datesMode) {
        this.datesMode = datesMode;
    }

    public void setDepartureFlex(DatePickerFlexibleDateOption departureFlex) {
        this.departureFlex = departureFlex;
    }

    public void setErrorDialogAlreadyShown(boolean errorDialogAlreadyShown) {
        this.errorDialogAlreadyShown = errorDialogAlreadyShown;
    }

    public void setFatal(ExploreErrorType fatal) {
        if (fatal == null) {
            throw new IllegalArgumentException("fatal should not be null");
        }

        this.fatal = fatal;
        // Resetting the flag lets each new fatal error show its dialog once, even if an earlier
        // error's dialog was already shown.
        this.errorDialogAlreadyShown = false;
    }

    public void setResponse(ExploreUIState.Success response, ExploreDeepLinkParams deepLinkParams) {
        uiState = response;
        // The new response brings a fresh filter state, so the previous stops choice is saved
        // first and reapplied; getSelectedStops never returns null, so any earlier state passes
        // its choice on.
        ExploreStopsFilter stops = null;
        if(filterState != null) {
            stops = filterState.getSelectedStops();
        }
        filterState = response.getFilterState();
        if(stops != null) {
            filterState.setSelectedStops(stops);
        }

        // Deep-link values are applied last and win. Budget and duration apply only when present,
        // but stops is always set, to NONSTOP for a non-stop link and ANY otherwise, replacing the
        // carried-over choice.
        if(deepLinkParams != null) {
            if(deepLinkParams.getBudget() != null) {
                filterState.setSelectedPrice(deepLinkParams.getBudget());
            }
            if(deepLinkParams.getFlightDuration() != null) {
                filterState.setSelectedFlightLength(deepLinkParams.getFlightDuration());
            }
            filterState.setSelectedStops(deepLinkParams.isNonStop() ? ExploreStopsFilter.NONSTOP : ExploreStopsFilter.ANY);
        }

        ExplorePlace origin = response.getOrigin();
        // With no origin in the response, the earlier airport selection is kept.
        if (origin != null) {
            // The display name falls back to the short name when the origin has no full name, and
            // the short name also serves as the airport code.
            selectedAirportParams = new FlightSearchAirportParams.Builder()
                    .setDisplayName(origin.getName() != null ? origin.getName() : origin.getShortName())
                    .setSearchFormPrimary(origin.getShortName())
                    .setSearchFormSecondary(origin.getName())
                    .setAirportCode(origin.getShortName())
                    .build();
        }
    }

    public void setReturnFlex(DatePickerFlexibleDateOption returnFlex) {
        this.returnFlex = returnFlex;
    }

    public void setSelectedAirportParams(FlightSearchAirportParams selectedAirportParams) {
        this.selectedAirportParams = selectedAirportParams;
    }

    public void setSelectedFirstDate(LocalDate selectedFirstDate) {
        this.selectedFirstDate = selectedFirstDate;
    }

    public void setSelectedLastDate(LocalDate selectedLastDate) {
        this.selectedLastDate = selectedLastDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the Parcel constructor, read for read.
        ParcelUtils.writeEnum(dest, fatal);
        ParcelUtils.writeBoolean(dest, errorDialogAlreadyShown);
        ParcelUtils.writeParcelable(dest, query, flags);
        ParcelUtils.writeLocalDate(dest, earliestFirstMonth);
        ParcelUtils.writeLocalDate(dest, latestLastMonth);
        ParcelUtils.writeLocalDate(dest, selectedFirstDate);
        ParcelUtils.writeEnum(dest, departureFlex);
        ParcelUtils.writeLocalDate(dest, selectedLastDate);
        ParcelUtils.writeEnum(dest, returnFlex);
        ParcelUtils.writeEnum(dest, datesMode);
        ParcelUtils.writeParcelable(dest, selectedAirportParams, flags);
        ParcelUtils.writeParcelable(dest, uiState, flags);
        ParcelUtils.writeParcelable(dest, filterState, flags);
    }

    public ExploreState(ExploreQuery query) {
        fatal = null;
        errorDialogAlreadyShown = false;
        this.query = query;
        // The window runs from today to eleven months later; plusMonths clamps to the last valid
        // day when that month is shorter.
        earliestFirstMonth = LocalDate.now();
        latestLastMonth = earliestFirstMonth.plusMonths(11L);
        // Selections start from the query, so a query spanning exactly the window makes
        // isSelectedDateRangeIncomplete false.
        selectedFirstDate = query.getFirstDate();
        selectedLastDate = query.getLastDate();
        departureFlex = query.getDepartureFlex();
        returnFlex = query.getReturnFlex();
        datesMode = query.getDatesMode();
        selectedAirportParams = null;
        uiState = null;
        // Null until setResponse supplies the first successful response.
        filterState = null;
    }

    private ExploreState(Parcel in) {
        fatal = ParcelUtils.readEnum(in, ExploreErrorType.class);
        errorDialogAlreadyShown = ParcelUtils.readBoolean(in);
        query = ParcelUtils.readParcelable(in, ExploreQuery.CREATOR);

        earliestFirstMonth = ParcelUtils.readLocalDate(in);
        latestLastMonth = ParcelUtils.readLocalDate(in);
        selectedFirstDate = ParcelUtils.readLocalDate(in);
        departureFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);
        selectedLastDate = ParcelUtils.readLocalDate(in);
        returnFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);
        datesMode = ParcelUtils.readEnum(in, ExploreDateMode.class);

        selectedAirportParams = ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
        uiState = ParcelUtils.readParcelable(in, ExploreUIState.Success.CREATOR);
        filterState = ParcelUtils.readParcelable(in, ExploreFilterState.CREATOR);
    }

    public static final Creator<ExploreState> CREATOR = new Creator<ExploreState>() {
        @Override
        public ExploreState createFromParcel(Parcel in) {
            return new ExploreState(in);
        }

        @Override
        public ExploreState[] newArray(int size) {
            return new ExploreState[size];
        }
    };

}
