/*
 * Maps each save or remove outcome to a price-alert message resource and shows it as a Snackbar on
 * the given root view. Every overload does nothing when the root is null. The trip overloads fall
 * back to the plain short message when the trip name or id is null or empty.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.trips.details.TripDetailsActivity

internal enum class HotelSaveResultMessage constructor(private val priceAlertMessage: PriceAlertMessage) {
    SAVE_HOTEL_OK(PriceAlertMessage.SAVED_HOTEL_RESULT),
    SAVE_PROPERTY_OK(PriceAlertMessage.SAVED_PROPERTY_RESULT),
    FORGET_HOTEL_RESULT_OK(PriceAlertMessage.REMOVE_HOTEL_SUCCESS),
    FORGET_PROPERTY_RESULT_OK(PriceAlertMessage.REMOVE_PROPERTY_SUCCESS),
    FORGET_OK(PriceAlertMessage.REMOVED);

    /**
     * Short Snackbar showing the message resource with no format arguments.
     */
    fun show(viewRoot: View?) {
        if (viewRoot != null) {
            val snackbar = Snackbar.make(viewRoot, priceAlertMessage.message, Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    /**
     * The message resource is formatted with stringAddition and shown for the long duration.
     */
    fun show(viewRoot: View?, stringAddition: String) {
        if (viewRoot != null) {
            val message = viewRoot.resources.getString(priceAlertMessage.message, stringAddition)
            val snackbar = Snackbar.make(viewRoot, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    /**
     * Makes the trip name inside the message clickable, and the span passes tripId to
     * tripNameClickAction. The change-trip action button is added only when changeAction is not
     * null.
     */
    fun show(viewRoot: View?, tripName: String?, tripId: String?, changeAction: (() -> Unit)? = null, tripNameClickAction:((String) -> Unit)) {
        if (viewRoot != null && !tripName.isNullOrEmpty() && !tripId.isNullOrEmpty()) {
            val context = viewRoot.context
            val message = context.getString(priceAlertMessage.message, tripName)
            val clickableSpan = TripIdClickableSpan(tripId, tripNameClickAction)
            val span = TextViewUtils.makeSubStringClickable(context, message, tripName, clickableSpan, R.style.SaveToTrips_ChangeTrip)
            val snackbar = Snackbar.make(viewRoot, span, Snackbar.LENGTH_LONG)
            val textView = snackbar.getView().findViewById<TextView>(R.id.snackbar_text)
            // Without LinkMovementMethod, taps on the span in the Snackbar text would not reach
            // the clickable span.
            textView.movementMethod = LinkMovementMethod.getInstance()
            if (changeAction !== null) {
                snackbar.setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_CHANGE_TRIP) { changeAction.invoke() }
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.elevation_super_content_action_default))
            }
            snackbar.show()
        } else {
            show(viewRoot)
        }
    }

    /**
     * Adds a go-to-trip action that opens TripDetailsActivity for tripId from the Snackbar view's
     * context.
     */
    fun show(viewRoot: View?, tripName: String?, tripId: String?) {
        if (viewRoot != null && !tripName.isNullOrEmpty() && !tripId.isNullOrEmpty()) {
            val message = viewRoot.resources.getString(priceAlertMessage.message, tripName)
            val snackbar = Snackbar.make(viewRoot, message, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_TRIP) { view -> view.context.startActivity(TripDetailsActivity.newIntent(view.context, tripId, 0)) }
            snackbar.show()
        } else {
            show(viewRoot)
        }
    }
}
