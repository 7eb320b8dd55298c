package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.tracking.TripEventCategory
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.details.TripEventIntentVisitor
import org.koin.java.KoinJavaComponent

/**
 * Launches the saved event of a [SavedEventViewModel]
 */
class SavedItemAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: SavedEventViewModel<*>) : ItemAction<SavedEventViewModel<*>> {

    // Returns null when the wrapped event has no search response with results, and then nothing is
    // tracked and no screen opens.
    private fun getIntent(context: Context): Intent? {
        val response: StreamingPollResponse? = item.eventWrapper.response
        var intent: Intent? = null
        if (response != null && response.rawResultsCount > 0) {
            // Both tracking calls run as soon as a response exists, before the visitor runs, so
            // they are recorded even if the visitor returns no intent.
            TripEventCategory.SAVE_FOR_LATER.trackEvent("view-saved-item", TripEventUtils.getTrackingLabel(item.eventWrapper.event))
            KoinJavaComponent.get<PriceAlertTracker>(PriceAlertTracker::class.java).trackViewEventResults()
            val visitor = TripEventIntentVisitor(
                    context,
                    response,
                    item.alert,
                    KoinJavaComponent.get<VestigoActivityInfoExtractor>(VestigoActivityInfoExtractor::class.java))
            // The event calls back the visitor for its own type, and the result may be null, which
            // show treats as a no-op.
            intent = item.eventWrapper.event.accept(visitor)
        }
        return intent
    }

    override fun show(context: Context, itemView: View?) {
        val intent = getIntent(context)
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    override fun getItem(): SavedEventViewModel<*> {
        return item
    }
}
