/*
 * Action handler for manage-your-stay actions that picks its behaviour from the action's runtime
 * type and has a hotel details opener injected through Koin.
 */
package com.pelratra.android.kayakhotels.manageyourstay.actions

import android.content.Context
import com.pelratra.android.ads.HotelDetailsOpener
import com.pelratra.android.f1.action.Action
import com.pelratra.android.f1.action.ActionHandler
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.NotificationAction
import com.pelratra.android.f1.action.TextAction
import com.pelratra.android.f1.action.VestigoOnlyAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaceholderActionHandler : ActionHandler, KoinComponent {
    /**
     * Koin's inject() is lazy, so the opener is only resolved the first time this property is
     * read.
     */
    private val hotelDetailsLauncher: HotelDetailsOpener by inject()

    /**
     * ActionDispatcher calls this for both its handler list and its default handler, and calls
     * handle only when this returns true.
     */
    override fun canHandle(context: Context, action: Action): Boolean {
        return false
    }

    override fun handle(context: Context, action: Action) {
        // Each of the four action subtypes has its own branch.
        when (action) {
            is LinkAction -> TODO("Not yet implemented")
            is NotificationAction -> TODO("Not yet implemented")
            is TextAction -> TODO("Not yet implemented")
            is VestigoOnlyAction -> TODO("Not yet implemented")
        }
    }
}
