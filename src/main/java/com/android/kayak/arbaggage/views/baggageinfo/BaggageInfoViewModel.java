package com.android.kayak.arbaggage.views.baggageinfo;

/**
 * What a row of the airline carry-on limits list shows (layout baggage_info_list_item).
 */
public interface BaggageInfoViewModel {

    String getAirlineName();

    String getLogoImageURL();

    String getDimensionText();
}
