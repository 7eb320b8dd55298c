package com.pelratra.android.search.hotels.model

/**
 * A stay price prediction's advice. The constant names are the wire values and match
 * PricePredictionVerdictStyle's constants.
 */
enum class HotelPriceVerdict {
    BUY,
    NEUTRAL,
    WAIT,
}
