/*
 * Lists the selection modes a date selector can run in.
 */
package com.pelratra.android.dateselector

enum class DateSelectorMode {
    FLEX, PACKAGES, TIME_RANGE
}
