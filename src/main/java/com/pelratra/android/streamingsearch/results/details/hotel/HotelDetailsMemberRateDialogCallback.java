/*
 * Binds a rates fragment into a two-argument Kotlin function that forwards dialog arguments and a
 * context to showMemberRateDialog and returns null.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class HotelDetailsMemberRateDialogCallback implements Function2 {
    public final HotelRatesFragment hotelRatesFragment;

    public HotelDetailsMemberRateDialogCallback(HotelRatesFragment hotelRatesFragment) {
        this.hotelRatesFragment = hotelRatesFragment;
    }

    @Override
    public final Object invoke(Object arguments, Object context) {
        // Both casts are unchecked, so the arguments must be passed in this order and with these
        // types.
        hotelRatesFragment.showMemberRateDialog((HotelDetailsMemberRateDialogArguments) arguments, (Context) context);
        return null;
    }
}
