/*
 * Maps price-prediction verdicts onto one of three display styles and supplies each style's
 * localized titles and background color. Verdicts can arrive as a ScoreVerdict's text, a plain key
 * string or a HotelPriceVerdict constant. All three lookups fall back to NEUTRAL when the input is
 * null or matches no style. NEUTRAL holds no resources, so its title getters return null and its
 * background uses the default color. Titles come from formatting a string resource with a
 * confidence or score value.
 */
package com.pelratra.android.searchui;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.hotels.model.HotelPricePrediction;
import com.pelratra.android.search.hotels.model.HotelPriceVerdict;
import com.pelratra.android.search.hotels.model.ScoreVerdict;

/**
 * Represents the different styles that price prediction verdicts can have.
 */
public enum PricePredictionVerdictStyle {

    BUY(
            R.string.HOTEL_PRICE_PREDICTION_VERDICT_BOOK_NOW_HRP,
            R.string.HOTEL_PRICE_PREDICTION_VERDICT_BOOK_NOW_HDP,
            R.color.brand_green),

    /**
     * Null resource ids mark this style as having no title and no color of its own.
     */
    NEUTRAL(
            null,
            null,
            null),

    WAIT(
            R.string.HOTEL_PRICE_PREDICTION_VERDICT_WAIT_HRP,
            R.string.HOTEL_PRICE_PREDICTION_VERDICT_WAIT_HDP,
            R.color.brand_yellow);

    /**
     * Used by getBackgroundColor for any style whose own color id is null, which here means
     * NEUTRAL.
     */
    private static final int DEFAULT_BACKGROUND_COLOR_RES_ID = R.color.brand_black;

    /**
     * Boxed Integer so that null can stand for "no resource"; the title getters test for it before
     * formatting.
     */
    private final Integer resultsPageTitleResId;
    private final Integer detailsPageTitleResId;
    private final Integer backgroundColorResId;

    PricePredictionVerdictStyle(Integer resultsPageTitleResId, Integer detailsPageTitleResId, Integer backgroundColorResId) {
        this.resultsPageTitleResId = resultsPageTitleResId;
        this.detailsPageTitleResId = detailsPageTitleResId;
        this.backgroundColorResId = backgroundColorResId;
    }

    /**
     * Compares each constant name with getVerdict() ignoring case, so "buy" resolves to BUY. A
     * null verdict object, a null verdict text (equalsIgnoreCase returns false) or unmatched text
     * all keep NEUTRAL.
     */
    public static PricePredictionVerdictStyle fromPrediction(ScoreVerdict priceVerdict) {
        PricePredictionVerdictStyle verdictStyle = NEUTRAL;
        if (priceVerdict != null) {
            for (PricePredictionVerdictStyle style : PricePredictionVerdictStyle.values()) {
                if (style.name().equalsIgnoreCase(priceVerdict.getVerdict())) {
                    verdictStyle = style;
                    break;
                }
            }
        }
        return verdictStyle;
    }

    /**
     * valueOf is case-sensitive, so "BUY" gives BUY but "buy" gives NEUTRAL. Unknown names throw
     * IllegalArgumentException and null throws NullPointerException; both are caught here.
     */
    public static PricePredictionVerdictStyle fromPredictionVerdictText(String localKeyText) {
        PricePredictionVerdictStyle verdictStyle = NEUTRAL;
        try {
            verdictStyle = valueOf(localKeyText);
        } catch (Exception ignored) {
            // all good, use the fallback
        }
        return verdictStyle;
    }

    /**
     * Matches by constant name, so any HotelPriceVerdict constant without a same-named style
     * yields NEUTRAL.
     */
    public static PricePredictionVerdictStyle fromPricePredictionVerdict(HotelPriceVerdict priceVerdict) {
        if (priceVerdict == null) {
            return NEUTRAL;
        }
        try {
            return valueOf(priceVerdict.name());
        } catch (Exception ignored) {
            return NEUTRAL;
        }
    }

    /**
     * Resolves the color resource to a packed ARGB int through the given context.
     */
    @ColorInt
    public int getBackgroundColor(Context context) {
        if (backgroundColorResId == null) {
            return ContextCompat.getColor(context, DEFAULT_BACKGROUND_COLOR_RES_ID);
        } else {
            return ContextCompat.getColor(context, backgroundColorResId);
        }
    }

    public Integer getBackgroundColorResId() {
        return backgroundColorResId;
    }

    /**
     * The confidence level is passed as the format argument of the title string; NEUTRAL returns
     * null without reading the prediction.
     */
    public CharSequence getDetailsPageTitle(Context context, HotelPricePrediction hotelPricePrediction) {
        if (detailsPageTitleResId == null) {
            return null;
        }
        return context.getString(detailsPageTitleResId, hotelPricePrediction.getConfidenceLevel());
    }

    public Integer getDetailsPageTitleResId() {
        return detailsPageTitleResId;
    }

    public CharSequence getResultsPageTitle(Context context, HotelPricePrediction hotelPricePrediction) {
        if (resultsPageTitleResId == null) {
            return null;
        }
        return context.getString(resultsPageTitleResId, hotelPricePrediction.getConfidenceLevel());
    }

    public Integer getResultsPageTitleResId() {
        return resultsPageTitleResId;
    }

    public CharSequence getDetailsPageTitle(Context context, int confidence) {
        if (detailsPageTitleResId == null) {
            return null;
        }
        return context.getString(detailsPageTitleResId, confidence);
    }

    /**
     * Unlike the other title overloads, this one formats with the verdict's score rather than a
     * confidence level.
     */
    public CharSequence getResultsPageTitle(Context context, ScoreVerdict hotelFlightPackagePricePrediction) {
        if (resultsPageTitleResId == null) {
            return null;
        }
        return context.getString(resultsPageTitleResId, hotelFlightPackagePricePrediction.getScore());
    }
}
