/*
 * Declares the flight-specific part of a price alert's details, traveler counts per category and a
 * nonstop flag, alongside the sorting members from PriceAlertDetails.
 */
package com.pelratra.android.pricealerts.model

import java.time.LocalDate

interface FlightsPriceAlertDetails : PriceAlertDetails {
    val adultCount: Int
    val studentCount: Int
    val seniorCount: Int
    val youthCount: Int
    val childCount: Int
    val seatInfantCount: Int
    val lapInfantCount: Int
    val nonstopOnly: Boolean
    override fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate?
    override val sortableDestination: String?
}
