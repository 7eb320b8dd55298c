/*
 * Declares what a stay result's price area binds to: text, color and visibility for the main,
 * struck-through, treatment, unit and sites texts, a few display flags, a mutable item position
 * and a click handler.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View

interface StayPriceDisplay {
    val priceText: CharSequence?
    val priceTextColor: Int
    val isPriceTextVisible: Boolean
    val isStrikeThroughPriceVisible: Boolean
    val strikeThroughPriceText: CharSequence?
    val strikeThroughPriceTextColor: Int
    val isStrikeLineVisible: Boolean
    val isPVPriceVisible: Boolean
    val priceTreatmentText: CharSequence?
    val priceTreatmentTextColor: Int
    val isPriceTreatmentVisible: Boolean
    val isPriceTreatmentStrikeThroughVisible: Boolean
    val priceUnitText: CharSequence?
    val isPriceUnitTextVisible: Boolean
    val sitesText: CharSequence?
    val isSitesVisible: Boolean
    val isDealPriceVisible: Boolean
    /**
     * This is the only writable property, so the position can be updated after the object is
     * built.
     */
    var itemPosition: Int

    fun onStayPriceAreaClicked(view: View)
}
