/*
 * Four plain highlight constants with no fields or mapping annotations.
 */
package com.pelratra.android.streamingsearch.model.car

enum class CarHighlight {
    GREAT_DEAL,
    FREE_CANCELLATION,
    ENHANCED_CLEANING,
    HYBRID;
}
