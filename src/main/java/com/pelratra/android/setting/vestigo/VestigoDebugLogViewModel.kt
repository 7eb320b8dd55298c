/*
 * Turns one stored debugging event into display-ready values for a list row: a formatted
 * timestamp, the event JSON pretty-printed with four-space indentation, the raw type string and a
 * colour picked from the parsed type. Every value is computed once in init, so a change in
 * selection or checkbox visibility needs a new instance. The optional long-click callback drives
 * both the checkbox click and the long-press listener, and a null callback also turns
 * long-clicking off.
 */
package com.pelratra.android.setting.vestigo

import android.view.View
import androidx.annotation.ColorRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.vestigo.batch.database.VestigoDebuggingEventHolder
import com.pelratra.android.core.vestigo.model.VestigoEventType
import java.time.format.DateTimeFormatter
import org.json.JSONObject

/**
 * Bind [VestigoDebuggingEventHolder] to the [debug_vestigo_log.xml] layout.
 */
class VestigoDebugLogViewModel(
    eventHolder: VestigoDebuggingEventHolder,
    val isLogSelected: Boolean,
    isCheckboxVisible: Boolean,
    onLongClick: ((View) -> Unit)?,
) : AdapterItem {

    val date: CharSequence
    val message: CharSequence
    val eventType: CharSequence

    @ColorRes
    val eventTypeColor: Int

    val selectionVisibility: Int = if (isCheckboxVisible) View.VISIBLE else View.GONE

    val checkboxClickListener: View.OnClickListener
    val longClickListener: View.OnLongClickListener
    val isLongClickable: Boolean

    init {
        date = eventHolder.timeStamp.format(DATE_FORMATTER)
        message = getUiMessage(eventHolder)
        eventType = eventHolder.eventType

        // valueOf throws for any name that is not an enum constant, and the catch turns that into
        // null, so an unknown type string still builds the row.
        val vestigoEventType = try {
            VestigoEventType.valueOf(eventHolder.eventType)
        } catch (e: Exception) {
            null
        }
        // For example, "ACTION" maps to blue, while an unrecognised string such as "custom"
        // becomes null and falls to black.
        eventTypeColor = when (vestigoEventType) {
            VestigoEventType.EVENT -> R.color.text_green
            VestigoEventType.ACTION -> R.color.text_blue
            VestigoEventType.VIEW -> R.color.text_red
            else -> R.color.text_black
        }

        // A checkbox tap runs the same callback as a long press, so both toggle the same way; with
        // no callback the tap does nothing.
        checkboxClickListener = View.OnClickListener { view -> onLongClick?.invoke(view) }

        // Returns true only when a callback ran, which consumes the long press; false leaves the
        // view's default handling in place.
        longClickListener = View.OnLongClickListener { view ->
            if (onLongClick != null) {
                onLongClick.invoke(view)
                return@OnLongClickListener true
            }

            false
        }

        isLongClickable = onLongClick != null
    }

    private fun getUiMessage(holder: VestigoDebuggingEventHolder): String {
        // The JSONObject constructor throws JSONException when the stored event is not a JSON
        // object, which makes constructing this item fail.
        val json = JSONObject(holder.event)
        return json.toString(INDENT_SPACES)
    }

    // 86 is the data binding variable id of the view model
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.debug_vestigo_log, 86)

    companion object {
        private const val INDENT_SPACES = 4
        private val DATE_FORMATTER = DateTimeFormatter.ISO_DATE_TIME
    }
}
