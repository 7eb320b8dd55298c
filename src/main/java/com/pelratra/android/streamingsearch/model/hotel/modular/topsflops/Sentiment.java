/*
 * Maps sentiment codes from review data to enum constants. Each constant carries two Android color
 * resource ids: one for the donut and one for subcategory rows. fromCode is the way from a raw
 * code to a constant, and it never returns null.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular.topsflops;

import com.pelratra.android.checkfelix.R;

public enum Sentiment {
    POSITIVE("pos",
            R.color.hotelDetailsReviewsDonutPositive,
            R.color.hotelDetailsReviewsSubcategoryPositive),
    NEUTRAL("neu",
            R.color.hotelDetailsReviewsDonutNeutral,
            R.color.hotelDetailsReviewsSubcategoryNeutral),
    NEGATIVE("neg",
            R.color.hotelDetailsReviewsDonutNegative,
            R.color.hotelDetailsReviewsSubcategoryNegative),
    UNKNOWN("",
            R.color.hotelDetailsReviewsDonutUnknown,
            R.color.hotelDetailsReviewsSubcategoryUnknown);

    private final String code;
    private final int colorResourceId;
    private final int subcategoryColorResourceId;

    Sentiment(String code, int colorResourceId, int subcategoryColorResourceId) {
        this.code = code;
        this.colorResourceId = colorResourceId;
        this.subcategoryColorResourceId = subcategoryColorResourceId;
    }

    /**
     * Compares each constant's code with the argument in declaration order and returns the first
     * match. A null or unmatched code falls through to UNKNOWN, because no constant's code equals
     * null.
     */
    public static Sentiment fromCode(String code) {
        for (Sentiment sentiment : values()) {
            if (sentiment.code.equals(code)) {
                return sentiment;
            }
        }
        return UNKNOWN;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getSubcategoryColorResourceId() {
        return subcategoryColorResourceId;
    }
}
