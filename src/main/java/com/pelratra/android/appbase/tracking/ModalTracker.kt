/*
 * Declares the events a date-selection modal reports: being shown and viewed, its call to action
 * being shown and applied, closing, and the dates chosen.
 */
package com.pelratra.android.appbase.tracking

import java.time.LocalDate

interface ModalTracker {
    fun trackModalSelectDatesOneWay(departDate: LocalDate)
    /**
     * Round-trip selection reports both dates, while the one-way call takes only the departure
     * date.
     */
    fun trackModalSelectDatesRoundTrip(departDate: LocalDate, returnDate: LocalDate)
    fun trackModalShow()
    fun trackModalView()
    fun trackCTAShow()
    fun trackCTAApply()
    fun trackModalClose()
}
