/*
 * Enumerates passenger categories used as keys for per-type counts in flight form data.
 */
package com.pelratra.android.appbase.tracking

enum class PassengerType {
    ADULTS_NO_SENIORS,
    ADULTS,
    STUDENTS,
    SENIORS,
    YOUTHS,
    CHILDREN,
    SEAT_INFANTS,
    LAP_INFANTS
}
