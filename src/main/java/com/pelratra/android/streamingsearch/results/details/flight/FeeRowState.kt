/*
 * Maps a flight fee state to the visibility values, colour and drawable resource ids, and texts of
 * one fee row. Each property is worked out once, at construction, by checking which
 * `FlightFeeState` subtype was passed. Only `FeeIncluded`, `FeeNotAllowed` and
 * `FeeIncludedForAFee` carry their own icon and text. Any other state falls back to fixed
 * defaults.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.View
import com.pelratra.android.checkfelix.R

class FeeRowState(rowType: FlightFeeState) {

    /**
     * Only `FeeHidden` removes the row; every other state shows it.
     */
    val itemVisibility = if (rowType is FlightFeeState.FeeHidden) View.GONE else View.VISIBLE

    val largeIconTint = if (rowType is FlightFeeState.FeeNotAllowed || rowType is FlightFeeState.FeeIncludedForAFee) {
        R.color.search_results_fares_and_fees_bag_text
    } else {
        R.color.text_black
    }

    /**
     * States without their own large icon, such as `FeeHidden`, get the checked-bag icon.
     */
    val largeIconResId = when {
        rowType is FlightFeeState.FeeIncluded -> rowType.largeIconResId
        rowType is FlightFeeState.FeeNotAllowed -> rowType.largeIconResId
        rowType is FlightFeeState.FeeIncludedForAFee -> rowType.largeIconResId
        else -> R.drawable.ic_bag_checked
    }

    /**
     * `FeeIncludedForAFee` has a small icon id and tint below, but the small icon stays hidden for
     * it because only `FeeNotAllowed` and `FeeIncluded` are visible here.
     */
    val smallIconVisibility = if (rowType is FlightFeeState.FeeNotAllowed || rowType is FlightFeeState.FeeIncluded) View.VISIBLE else View.GONE

    /**
     * Although declared nullable, every branch returns a colour id.
     */
    val smallIconTint: Int? = when {
        rowType is FlightFeeState.FeeNotAllowed -> R.color.brand_red
        rowType is FlightFeeState.FeeIncluded -> R.color.brand_green
        else -> R.color.search_results_fares_and_fees_bag_text
    }

    val smallIconResId = when {
        rowType is FlightFeeState.FeeIncluded -> R.drawable.ic_check_alt2
        rowType is FlightFeeState.FeeNotAllowed -> R.drawable.ic_close_alt
        rowType is FlightFeeState.FeeIncludedForAFee -> R.drawable.ic_currency_background_alt
        else -> R.drawable.ic_close_alt
    }

    /**
     * The currency shows only for `FeeIncludedForAFee`, which is also the only state that supplies
     * currency text.
     */
    val currencyVisibility = if (rowType is FlightFeeState.FeeIncludedForAFee) View.VISIBLE else View.GONE

    val currencyText = if (rowType is FlightFeeState.FeeIncludedForAFee) rowType.currencyText else ""

    /**
     * States without fee text, such as `FeeHidden`, get an empty string.
     */
    val feeText = when {
        rowType is FlightFeeState.FeeIncluded -> rowType.feeText
        rowType is FlightFeeState.FeeNotAllowed -> rowType.feeText
        rowType is FlightFeeState.FeeIncludedForAFee -> rowType.feeText
        else -> ""
    }
}
