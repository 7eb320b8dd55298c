/*
 * Static getters that each return the Parcelable CREATOR of NamesFilter, HotelMemberRateDetails or
 * HotelProviderCashBack, so all three creators can be reached through one class.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcelable;

import com.pelratra.android.search.filters.model.NamesFilter;

public class HotelParcelCreators {

    public static Parcelable.Creator<NamesFilter> getHotelNamesFilterCreator() {
        return NamesFilter.CREATOR;
    }

    public static Parcelable.Creator<HotelMemberRateDetails> getHotelMemberRateDetailsCreator() {
        return HotelMemberRateDetails.CREATOR;
    }

    public static Parcelable.Creator<HotelProviderCashBack> getHotelProviderCashBackCreator() {
        return HotelProviderCashBack.CREATOR;
    }

}
