/*
 * Works out starting values for price-alert forms. Most helpers read the last submitted search
 * from SearchParamsStorage and fall back to fixed or SmartyDefaults values. The date helpers clamp
 * a stored date so it is never earlier than a computed lower bound, and later dates build on
 * earlier ones: checkout on check-in, return on departure. One helper adjusts dialog row dividers
 * and padding for a single app flavor.
 */
package com.pelratra.android.pricealerts.params;

import static com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.params.StaysDatesHelper;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

import java.time.LocalDate;

import java.util.ArrayList;

import kotlin.Triple;
import org.koin.java.KoinJavaComponent;

public class PriceAlertDefaults {

    /**
     * Fallback cabin class used when no submitted flight search has one.
     */
    private static final CabinClass DEFAULT_CABIN_CLASS = CabinClass.ECONOMY;

    private static final int DEFAULT_TRAVELERS_COUNT = 1;

    /**
     * Blocks instantiation, even by reflection.
     */
    private PriceAlertDefaults() {
        throw new AssertionError("static methods only");
    }

    /**
     * Acts only when FlavorChecker's flavor check returns true. The first row hides its divider
     * and gets the edge top padding. The last row, at position countSize - 1, gets the edge bottom
     * padding, and other rows use the normal vertical padding. With countSize 1, the single row
     * gets edge padding on both top and bottom.
     */
    public static void adjustDividerAndPaddingIfMomondo(int position, int countSize, View root, TextView button) {
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            View divider = root.findViewById(R.id.divider);
            divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            final int top = divider.getContext().getResources().getDimensionPixelSize(position == 0 ? R.dimen.dialog_item_padding_vertical_edge : R.dimen.dialog_item_padding_vertical);
            final int bottom = divider.getContext().getResources().getDimensionPixelSize(position == countSize - 1 ? R.dimen.dialog_item_padding_vertical_edge : R.dimen.dialog_item_padding_vertical);
            final int side = divider.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_item_padding_side);
            button.setPadding(side, top, side, bottom);
        }
    }

    public static PriceAlertCabinClass getDefaultCabinClass(Context context) {
        CabinClass cabinClass = SearchParamsStorage.getFlightCabinClass(context, SUBMITTED_REQUEST, DEFAULT_CABIN_CLASS);
        return PriceAlertCabinClass.fromFlightCabinClass(cabinClass);
    }

    /**
     * A stored check-in date is kept only if it is strictly after today + 1. Otherwise today + 1
     * is returned. Example: a stored date in the past, or equal to today + 1, yields today + 1.
     */
    public static LocalDate getDefaultCheckinDate(Context context) {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        LocalDate date = SearchParamsStorage.getHotelCheckinDate(context, SUBMITTED_REQUEST, tomorrow);
        return date.isAfter(tomorrow) ? date : tomorrow;
    }

    /**
     * The bound is the default check-in plus one day, so checkout is at least one night after it.
     * Example: check-in today + 3 makes the earliest checkout today + 4, and a stored checkout of
     * today + 2 is replaced by today + 4.
     */
    public static LocalDate getDefaultCheckoutDate(Context context) {
        LocalDate tomorrow = getDefaultCheckinDate(context).plusDays(1);
        LocalDate date = SearchParamsStorage.getHotelCheckoutDate(context, SUBMITTED_REQUEST, tomorrow);
        return date.isAfter(tomorrow) ? date : tomorrow;
    }

    /**
     * The lower bound comes from getFlightExactDateAlertEarliestDate, which depends on the
     * origin's time zone. A stored departure is kept only if it is later than that bound.
     */
    public static LocalDate getDefaultDepartDate(Context context, FlightSearchAirportParams origin) {
        LocalDate defaultDepartureDate = getFlightExactDateAlertEarliestDate(origin);
        LocalDate departureDate =
                SearchParamsStorage.getFlightDepartureDate(context, SUBMITTED_REQUEST, defaultDepartureDate);
        return departureDate.isAfter(defaultDepartureDate) ? departureDate : defaultDepartureDate;
    }

    /**
     * A stored destination is used only if it exists and has a non-empty airport code. Otherwise
     * the SmartyDefaults destination is built.
     */
    public static FlightSearchAirportParams getDefaultDestination(Context context) {
        final FlightSearchAirportParams defaultDestination =
                FlightSearchAirportParams.Builder.buildFrom(SmartyDefaults.defaultDestination(context));
        final FlightSearchAirportParams destination =
                SearchParamsStorage.getFlightDestination(context, SUBMITTED_REQUEST, null);
        return destination != null && !TextUtils.isEmpty(destination.getAirportCode()) ? destination : defaultDestination;
    }

    /**
     * Each count missing from storage comes back as -1. The result is then passed through
     * ensureConsistentState.
     */
    public static HotelsPTCData getDefaultHotelsPtcData(Context context) {
        int adultCount = SearchParamsStorage.getHotelAdults(context, SUBMITTED_REQUEST, -1);
        int childrenCount = SearchParamsStorage.getHotelChildren(context, SUBMITTED_REQUEST, -1);
        int roomCount = SearchParamsStorage.getHotelNumRooms(context, SUBMITTED_REQUEST, -1);
        return new HotelsPTCData(roomCount, adultCount, childrenCount, new ArrayList<>()).ensureConsistentState();
    }

    /**
     * Starts from the SmartyDefaults city with no stay id. A stored stays location replaces the
     * name and city id only when getCityIdForBuzz is non-null. The pinned stay id is used only in
     * that case, and it may itself be null.
     */
    public static Triple<String, String, String> getDefaultLocation(Context context) {
        SmartyResultCity defaultCity = SmartyDefaults.defaultCity(context);
        String displayName = defaultCity.getLocalizedDisplayName();
        String cityId = defaultCity.getCityId();
        String stayId = null;
        StaysSearchRequestLocation location =
            SearchParamsStorage.getStaysSearchLocation(context, SUBMITTED_REQUEST, null);
        String pinnedStayId = SearchParamsStorage.getStaysPinnedStayId(context, SUBMITTED_REQUEST, null);

        if (location != null && location.getCityIdForBuzz() != null) {
            displayName = location.getDisplayName();
            cityId = location.getCityIdForBuzz();
            stayId = pinnedStayId;
        }

        return new Triple<>(displayName, cityId, stayId);
    }

    /**
     * Unlike the destination, a stored origin is returned without checking its airport code.
     */
    public static FlightSearchAirportParams getDefaultOrigin(Context context) {
        final FlightSearchAirportParams defaultOrigin =
                FlightSearchAirportParams.Builder.buildFrom(SmartyDefaults.defaultOrigin(context));
        return SearchParamsStorage.getFlightOrigin(context, SUBMITTED_REQUEST, defaultOrigin);
    }

    /**
     * The return date is clamped to no earlier than the default departure, so it may equal it.
     */
    public static LocalDate getDefaultReturnDate(Context context, FlightSearchAirportParams origin) {
        LocalDate defaultDepartureDate = getDefaultDepartDate(context, origin);
        LocalDate defaultReturnDate =
                SearchParamsStorage.getFlightReturnDate(context, SUBMITTED_REQUEST, defaultDepartureDate);
        return defaultReturnDate.isAfter(defaultDepartureDate) ? defaultReturnDate : defaultDepartureDate;
    }

    /**
     * Falls back to one adult traveler when no flight travelers are stored.
     */
    public static PtcParams getDefaultTravelersPtcParam(Context context) {
        PtcParams ptcParams = PtcParams.withAdultsCount(DEFAULT_TRAVELERS_COUNT);
        return SearchParamsStorage.getFlightPtcParams(context, SUBMITTED_REQUEST, ptcParams);
    }

    /**
     * Returns the StaysDatesHelper minimum if it is after today, otherwise today + 1. Example: a
     * minimum of today gives today + 1, and a minimum of today + 5 gives today + 5.
     */
    public static LocalDate getEarliestAllowedDateForHotel() {
        LocalDate minDate = StaysDatesHelper.getEarliestDateAllowed();
        LocalDate tomorrow = LocalDate.now();
        if (minDate.isAfter(tomorrow)) {
            return minDate;
        }
        return tomorrow.plusDays(1);
    }

    /**
     * With no origin, returns the device date plus one day. With an origin, it takes the current
     * date in the origin's time zone plus one day and keeps whichever is later. Example: on device
     * day D with the origin already on D + 1, the result is D + 2.
     */
    public static LocalDate getFlightExactDateAlertEarliestDate(@Nullable FlightSearchAirportParams origin) {
        LocalDate defaultDate = LocalDate.now().plusDays(1);
        if (origin == null) {
            return defaultDate;
        }
        LocalDate originLocalDate = DateTimeUtils.getZonedDateTime(origin.getTimeZoneId()).toLocalDate().plusDays(1);
        return originLocalDate.isAfter(defaultDate) ? originLocalDate : defaultDate;
    }
}
