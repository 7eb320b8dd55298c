/*
 * Adapter item for one provider badge row, holding the message and an optional icon. Its icon
 * alpha and text colour come from the restriction flag.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

@SuppressLint("SupportAnnotationUsage")
class FlightProviderBadgeItem(
    val message: String,
    val iconVisible: Boolean,
    val iconUrl: String?,
    isRestricted: Boolean
) : AdapterItem {

    /**
     * isRestricted is not stored. A restricted badge gets alpha 0.5 and the disabled colour, and
     * any other badge stays fully opaque (1.0).
     */
    val iconAlpha: Float? = if (isRestricted) LOW_OPACITY else NO_OPACITY

    @ColorRes
    val textColor = if (isRestricted) R.color.foreground_disabled else R.color.foreground_neutral_default

    companion object {
        const val LOW_OPACITY = 0.5f
        const val NO_OPACITY = 1.0f
    }

    /**
     * A new generator is created on each call.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.flight_provider_badge_adapter_item, 86)
    }
}
