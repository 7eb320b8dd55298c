/*
 * Declares the view contract for a car search form. updateUi redraws every field in one call,
 * while the narrower methods refresh only the locations, the dates, the driver-age row or the
 * layout for a dropoff type.
 */
package com.pelratra.android.streamingsearch.params.view;

import android.view.View;

import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.params.DropoffType;

import java.time.LocalDate;
import java.time.LocalTime;

public interface CarSearchFormView {

    void updateUi(DropoffType dropoffType,
                  boolean shouldDisplayAge, Integer driverAge, int minAge, int maxAge,
                  CarSearchLocationParams pickupParams, CarSearchLocationParams dropoffParams,
                  LocalDate pickupDate, LocalDate dropoffDate,
                  LocalTime pickupTime, LocalTime dropoffTime);

    void updatePickup(CarSearchLocationParams params);

    void updateDropoff(CarSearchLocationParams params);

    void updateDates(LocalDate pickupDate, LocalDate dropoffDate, LocalTime pickupTime, LocalTime dropoffTime);

    /**
     * driverAge is a boxed Integer, so by its type it can be null; minAge and maxAge are given
     * alongside it.
     */
    void updateDriverAgeUi(boolean shouldDisplayAge, Integer driverAge, int minAge, int maxAge);

    void applyPageType(DropoffType dropoffType);

    void showHidePageSpecificViews(DropoffType nowDropoffType, DropoffType prevDropoffType, boolean animate);

    View getSearchButtonTransitioningView();

}
