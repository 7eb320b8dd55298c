/*
 * Lists three past user actions on a result: booked, clicked and saved.
 */
package com.pelratra.android.search.hotels.model

enum class PreviousInteraction {
    PREVIOUSLY_BOOKED,
    PREVIOUSLY_CLICKED,
    PREVIOUSLY_SAVED,
}
