/*
 * Declares the view contract for a stays search form. updateUi sets destination, check-in and
 * check-out dates, adults and rooms together, and the other methods each refresh one part.
 */
package com.pelratra.android.streamingsearch.params.view;

import android.view.View;

import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;

import java.time.LocalDate;

public interface StaysSearchFormView {

    void updateUi(StaysSearchRequestLocation location,
                  LocalDate checkInDate, LocalDate checkOutDate,
                  int adults, int rooms);

    void updateDestination(StaysSearchRequestLocation location);

    void updateDates(LocalDate checkInDate, LocalDate checkOutDate);

    void updateSearchOptions(int adults, int rooms);

    View getSearchButtonTransitioningView();

}
