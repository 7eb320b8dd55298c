/*
 * Choices for how far a date may shift, from exact to plus-minus three.
 */
package com.pelratra.android.flights.filter.model

enum class DateFlexibility {
    EXACT, PLUS_ONE, MINUS_ONE, PLUS_MINUS_ONE, PLUS_MINUS_TWO, PLUS_MINUS_THREE
}
