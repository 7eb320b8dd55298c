/*
 * Adapts a Kotlin two-argument lambda to the fragment's member rate detail click handler. Both
 * arguments are cast unchecked, so passing other types throws ClassCastException, and null is
 * always returned.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class MemberRateDialogCallback implements Function2 {
    public final HotelResultDetailsSummaryFragment fragment;

    public MemberRateDialogCallback(HotelResultDetailsSummaryFragment hotelResultDetailsSummaryFragment) {
        this.fragment = hotelResultDetailsSummaryFragment;
    }

    @Override
    public final Object invoke(Object arguments, Object context) {
        this.fragment.onMemberRateDetailClick((HotelDetailsMemberRateDialogArguments) arguments, (Context) context);
        return null;
    }
}
