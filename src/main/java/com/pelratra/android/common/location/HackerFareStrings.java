/*
 * Builds branded Hacker Fare texts from string resources, inserting the BRAND_NAME resource as the
 * first format argument. The booking hint also takes the price as a second argument. The
 * annotations silence lint's format-argument check for these resources.
 */
package com.pelratra.android.common.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelratra.android.checkfelix.R;

public final class HackerFareStrings {

    private HackerFareStrings() {
        // static class
        throw new UnsupportedOperationException("This class should have no instances");
    }

    @SuppressLint("StringFormatInvalid")
    public static String getHackerFareBadge(Context context) {
        return context.getString(R.string.HACKER_FARE_BADGE_BRANDED, context.getString(R.string.BRAND_NAME));
    }

    @SuppressLint("StringFormatInvalid")
    public static String getHackerFareHintTextWithPrice(Context context, String price) {
        return context.getString(R.string.HACKER_FARE_BODY_BOOKING_HINT_BRANDED, context.getString(R.string.BRAND_NAME), price);
    }

    @SuppressLint("StringFormatInvalid")
    public static String getHackerFareProvider(Context context) {
        return context.getString(R.string.FLIGHT_PROVIDER_HACKER_FARE_BRANDED, context.getString(R.string.BRAND_NAME));
    }

    @SuppressLint("StringFormatInvalid")
    public static String getTwoLineHackerFareBadge(Context context) {
        return context.getString(R.string.SBL_TWO_LINE_HACKER_FARE_BADGE, context.getString(R.string.BRAND_NAME));
    }
}
