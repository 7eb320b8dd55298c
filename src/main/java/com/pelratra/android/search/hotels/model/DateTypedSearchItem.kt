package com.pelratra.android.search.hotels.model

import java.time.LocalDate

/**
 * An interface for items that have both a date and a [PreviousInteraction] value.
 */
interface DateTypedSearchItem {
    /**
     * Both values are non-null, so every item has a date and an interaction type.
     */
    val date: LocalDate
    val type: PreviousInteraction
}
