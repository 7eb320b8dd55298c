/*
 * Payload of the chosen fee options: bag counts, seat-fee flag, payment methods and the
 * originating view.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View

data class FeeOptionsEvent(
    val view: View,
    val carryOnBagCount: Int,
    val checkedBagCount: Int,
    val isSeatSelectionFeesIncluded: Boolean,
    val selectedPaymentMethods: List<String>,
)
