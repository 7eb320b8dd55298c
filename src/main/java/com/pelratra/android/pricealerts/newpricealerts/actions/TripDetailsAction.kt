package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel
import com.pelratra.android.trips.details.TripDetailsActivity

/**
 * Launches the trip details for a [SavedEventViewModel]
 */
class TripDetailsAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: SavedEventViewModel<*>?) : ItemAction<SavedEventViewModel<*>?> {

    private fun getIntent(context: Context?): Intent {
        val intent = Intent(context, TripDetailsActivity::class.java)
        // A null item puts a null trip ID in the extra, and the activity is still started.
        intent.putExtra("KEY_TRIP_ID", item?.getTripId())
        return intent
    }

    // Always starts the activity, unlike the other actions, which first check the context or the
    // request.
    override fun show(context: Context, itemView: View?) {
        val intent = getIntent(context)
        context.startActivity(intent)
    }

    override fun getItem(): SavedEventViewModel<*>? {
        return item
    }

}
