package com.pelratra.android.kayakhotels.chat.tripindication

/**
 * Item that exposes a text label, implemented by [CurrentTripIndication] and [PastTripIndication].
 */
interface LabeledItem {
    /**
     * Both implementers bind to the same trip indication layout under BR.model.
     */
    val label: CharSequence
}
