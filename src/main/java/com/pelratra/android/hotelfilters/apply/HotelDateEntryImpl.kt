/*
 * Pairs a previous interaction type with a date to form a date-typed search item.
 */
package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.search.hotels.model.DateTypedSearchItem
import com.pelratra.android.search.hotels.model.PreviousInteraction
import java.time.LocalDate

class HotelDateEntryImpl(
    capturedType: PreviousInteraction,
    capturedDate: LocalDate,
) : DateTypedSearchItem {
    override val type = capturedType
    override val date = capturedDate
}
