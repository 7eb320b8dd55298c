/*
 * Turns one BagRowType into the visibility, tint, icon and text values a bag row binds to. Callers
 * reach only the public constructor, which works out every field from the row type, while the
 * large icon comes from the caller.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.flight.BagRowType.IncludedBagRowType
import com.pelratra.android.streamingsearch.results.list.flight.BagRowType.IncludedForFeeBagRowType
import com.pelratra.android.streamingsearch.results.list.flight.BagRowType.NotAvailableBagRowType
import com.pelratra.android.streamingsearch.results.list.flight.BagRowType.NotIncludedBagRowType

/**
 * smallIconTint is nullable here, yet the public constructor always passes a colour.
 */
class BagRowViewModel private constructor(val itemVisibility: Int,
                                          @ColorRes val largeIconTint: Int,
                                          @DrawableRes val largeIconResId: Int,
                                          val smallIconVisibility: Int,
                                          @ColorRes val smallIconTint: Int?,
                                          @DrawableRes val smallIconResId: Int,
                                          val currencyVisibility: Int,
                                          val currencyText: String,
                                          val feeText: String) {

    constructor(rowType: BagRowType, @DrawableRes largeIconResId: Int) : this(
        itemVisibility = if (rowType is NotAvailableBagRowType) View.GONE else View.VISIBLE,
        largeIconTint = if (rowType is NotIncludedBagRowType || rowType is IncludedForFeeBagRowType) {
            R.color.search_results_fares_and_fees_bag_text
        } else {
            R.color.text_black
        },
        largeIconResId = largeIconResId,
        smallIconVisibility = if (rowType is NotIncludedBagRowType || rowType is IncludedBagRowType) {
            View.VISIBLE
        } else {
            View.GONE
        },
        smallIconTint = when (rowType) {
            is NotIncludedBagRowType -> R.color.brand_red
            is IncludedBagRowType -> R.color.brand_green
            else -> R.color.search_results_fares_and_fees_bag_text
        },
        smallIconResId = when (rowType) {
            is IncludedBagRowType -> R.drawable.ic_check_alt2
            is IncludedForFeeBagRowType -> R.drawable.ic_currency_background_alt
            else -> R.drawable.ic_close_alt
        },
        currencyVisibility = if (rowType is IncludedForFeeBagRowType) View.VISIBLE else View.GONE,
        currencyText = if (rowType is IncludedForFeeBagRowType) rowType.currencyText else "",
        feeText = when {
            // A count of 2 gives "x2", while a count of 0 or 1 gives empty text, so a single
            // included bag shows only the check.
            rowType is IncludedBagRowType && rowType.bagCount > 1 -> "x${rowType.bagCount}"
            rowType is IncludedForFeeBagRowType -> rowType.feeText
            else -> ""
        }
    )
}
