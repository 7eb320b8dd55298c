/*
 * Formats a traveler for display as first name, one space, then last name.
 */
package com.pelratra.android.profile

import com.pelratra.android.travelers.Traveler

internal val ProfileTravelerNameFormatter: (traveler: Traveler) -> CharSequence = { traveler ->
    "${traveler.firstName} ${traveler.lastName}"
}
