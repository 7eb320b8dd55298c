/*
 * Enumerates how far a search date may shift, from exact to three days either way.
 */
package com.pelratra.android.appbase.tracking

enum class FlexDateOption {
    EXACT,
    MINUS_ONE_DAY,
    PLUS_ONE_DAY,
    PLUS_MINUS_ONE_DAY,
    PLUS_MINUS_TWO_DAYS,
    PLUS_MINUS_THREE_DAYS
}
