/*
 * Builds a list row from an event recorded in production by reading its JSON payload. The
 * eventType property is matched against each VestigoEventType's apiKey, and that match decides the
 * displayed type name, the colour and whether the event name is shown. The payload is parsed
 * twice: once into the indented message shown in a dialog on click, and once in init for the row
 * fields.
 */
package com.pelratra.android.setting.vestigo

import android.view.View
import androidx.annotation.ColorRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.vestigo.batch.database.VestigoEventHolder
import com.pelratra.android.core.vestigo.model.VestigoEventType
import org.json.JSONObject

/**
 * Bind [VestigoEventHolder] to the [debug_vestigo_production_log.xml] layout. Displays an event
 * recorded in production, along with its type, the onClick listener to display a message dialog and
 * the format the message is displayed in.
 */
class VestigoDebugProductionLogViewModel(eventHolder: VestigoEventHolder) : AdapterItem {

    /**
     * Declared before the listener, and read only when a click happens.
     */
    private val message: String = getUiMessage(eventHolder)

    val onClickListener: View.OnClickListener = View.OnClickListener {
        VestigoMessageDialog.showDialog(it.context, message)
    }

    val eventType: CharSequence

    val eventName: CharSequence

    val eventNameVisibility: Int

    @ColorRes
    val eventTypeColor: Int

    init {
        val json = JSONObject(eventHolder.event)
        // getString requires the key, so a payload without eventType makes construction throw.
        val eventTypeApiKey = json.getString(PROPERTY_EVENT_TYPE) ?: ""
        // Takes the first enum constant whose apiKey equals the key, or null when none matches.
        val vestigoEventType = VestigoEventType.values().firstOrNull { it.apiKey == eventTypeApiKey }

        // A matched type shows its enum name, such as ACTION, and an unmatched key is shown as it
        // is.
        eventType = vestigoEventType?.name ?: eventTypeApiKey
        // A missing eventName yields an empty string rather than an exception.
        eventName = json.optString(PROPERTY_EVENT_NAME, "")
        // INVISIBLE keeps the name's layout space, unlike GONE, so rows keep the same shape for
        // VIEW and unknown types.
        eventNameVisibility = when (vestigoEventType) {
            VestigoEventType.EVENT, VestigoEventType.ACTION -> View.VISIBLE
            else -> View.INVISIBLE
        }

        eventTypeColor = when (vestigoEventType) {
            VestigoEventType.EVENT -> R.color.text_green
            VestigoEventType.ACTION -> R.color.text_blue
            VestigoEventType.VIEW -> R.color.text_red
            else -> R.color.text_black
        }
    }

    private fun getUiMessage(holder: VestigoEventHolder): String {
        val json = JSONObject(holder.event)
        return json.toString(INDENT_SPACES)
    }

    // 86 is the data binding variable id of the view model
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.debug_vestigo_production_log, 86)

    companion object {
        private const val INDENT_SPACES = 4
        private const val PROPERTY_EVENT_TYPE = "eventType"
        private const val PROPERTY_EVENT_NAME = "eventName"
    }
}
