/*
 * Names two flex modes; the enum carries no data or behaviour.
 */
package com.pelratra.android.dateselector.calendar

internal enum class FlexMode {
    FLEX_OPTION,
    TIME_RANGE,
}
