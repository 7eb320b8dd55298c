/*
 * Wraps a message for display as one adapter row, bound to the unit_action_message layout through
 * the viewModel binding variable. The secondary constructor turns network ActionMessageContent
 * into styled text via DynamicStyles and passes its actions through unchanged. The primary
 * constructor takes text that is already styled, along with the tracking callback and link
 * handler.
 */
package com.pelratra.android.f1.units

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.UnitResources
import com.pelratra.android.dynamicunits.network.model.ActionMessageContent
import com.pelratra.android.dynamicunits.network.model.panel.TapAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.koin.core.component.KoinComponent

class ActionMessageUnit(
    val message: CharSequence?,
    private val actions: TapAction?,
    private val trackVestigoEvent: (VestigoInstruction) -> Unit,
    private val actionManager: LinkActionHandler
) : AdapterItem, KoinComponent {
    /**
     * LinkMovementMethod is the platform singleton that lets clickable spans in a TextView respond
     * to touches. It is exposed here for the layout binding.
     */
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    constructor(
        context: Context,
        actionMessage: ActionMessageContent,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
        actionManager: LinkActionHandler
    ) : this(actionMessage.message?.let { with(DynamicStyles) { it.getStyled(context) } }, actionMessage.actions, trackVestigoEvent, actionManager)

    /**
     * Pairs the layout with BR.viewModel so data binding sets this object as the layout's
     * viewModel variable.
     */
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(UnitResources.LayoutIds.unit_action_message, BR.viewModel)

    fun onClick(view: View) {
        // No click handling.
    }
}
