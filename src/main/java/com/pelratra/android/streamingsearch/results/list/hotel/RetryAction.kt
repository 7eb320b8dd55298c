/*
 * Pairs an error message with a tracking action for a failed save or removal, and shows it in a
 * snackbar that offers a retry.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.PriceAlertMessage

internal enum class RetryAction(@StringRes private val messageId: Int, private val tracking: HotelSaveTrackingAction) {
    RETRY_SAVE(PriceAlertMessage.SAVED_ERROR.message, HotelSaveTrackingAction.RETRY_SAVE), RETRY_FORGET(PriceAlertMessage.REMOVED_ERROR.message, HotelSaveTrackingAction.RETRY_FORGET);

    fun show(viewRoot: View?, onRetryAction: () -> Unit) {
        // Nothing is shown when no root view is given.
        viewRoot?.let {
            val snackbar = Snackbar.make(it, messageId, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.WATCHLIST_TRY_AGAIN_BUTTON) {
                // Tapping the action runs the retry callback first, then records the tracking
                // event.
                onRetryAction.invoke()
                tracking.track()
            }
            snackbar.show()
        }
    }
}
