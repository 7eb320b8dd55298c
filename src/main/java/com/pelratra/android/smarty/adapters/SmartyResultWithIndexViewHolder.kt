/*
 * Binds a result row that knows its list position. Icon and texts come from
 * SmartyResultViewHolder's companion helpers, using the flight flag from the shared
 * SmartyInputState, and the typed input is then highlighted in the title, subtitle and airport
 * code. Highlighting reads back the strings the helpers just wrote, so it has to run after
 * bindTextView. A click reports the result together with its index to the listener obtained from
 * the view's context.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.frontdoor.base.decorateSmartyIcon
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.model.SmartyResultBase
import org.koin.core.component.KoinComponent

class SmartyResultWithIndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {
    private val icon: ImageView = itemView.findViewById(R.id.smarty_location_icon)
    private val titleText: TextView = itemView.findViewById(R.id.smarty_title_text)
    private val subtitleText: TextView = itemView.findViewById(R.id.smarty_subtitle_text)
    private val airportCodeText: TextView = itemView.findViewById(R.id.smarty_airport_code)

    init {
        decorateSmartyIcon(icon)
        decorateSmartyTextView(titleText)
        decorateSmartyTextView(subtitleText)
        decorateSmartyTextView(airportCodeText)
    }

    /**
     * With blank input the plain string is set; otherwise highlightSubstring builds the text from
     * the raw string, the input and the brand_blue color resolved for the view's context.
     */
    private fun highlightMatchingText(itemView: TextView, displayTextRaw: String, matchingText: String) {
        itemView.text =
            if (matchingText.isNotBlank()) TextViewUtils.highlightSubstring(
                displayTextRaw,
                matchingText,
                ContextCompat.getColor(itemView.context, R.color.brand_blue)
            ) else displayTextRaw
    }

    fun bindTo(data: SmartyResultWithIndex, smartySearchInfo: SmartyInputState) {
        val result: SmartyResultBase = data.smartyResult

        // An unset input value counts as empty, which turns highlighting off for the row.
        val matchingText: String = smartySearchInfo.inputText.value ?: ""

        val binder: SmartyResultViewHolder.Companion = SmartyResultViewHolder.Companion
        binder.bindIconView(icon, result, smartySearchInfo.isFlightKind)
        binder.bindTextView(
            titleText,
            subtitleText,
            airportCodeText,
            result,
            smartySearchInfo.isFlightKind
        )
        // Each view is highlighted against its own text, so a match in the subtitle is marked even
        // when the title has none.
        highlightMatchingText(titleText, titleText.text.toString(), matchingText)
        highlightMatchingText(subtitleText, subtitleText.text.toString(), matchingText)
        highlightMatchingText(airportCodeText, airportCodeText.text.toString(), matchingText)
        itemView.setOnClickListener {
            // The !! throws if no SmartyActionListener can be obtained from the view's context.
            // Unlike SmartyResultViewHolder, this passes the result's list index and false.
            ContextUtils.castContextTo(
                it.context,
                SmartyActionListener::class.java
            )!!.onSmartyLocationItemClicked(data.smartyResult, SmartyActivity.LoggingMode.LIST_ITEM, data.index, false)
        }
    }
}
