/*
 * A LinearLayout that inflates an icon and a label, takes the label text and an
 * icon-only-when-selected flag from XML attributes, and updates both whenever its selected state
 * changes.
 */
package com.pelratra.android.streamingsearch.params.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils

/**
 * View that can be highlighted
 */
class SelectableButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: View
    private val label: TextView
    private var showIconOnlyIfSelected: Boolean

    init {
        inflate(context, R.layout.search_option_selectable_button, this)
        image = findViewById(com.facebook.stetho.R.id.image)
        label = findViewById(R.id.label)

        // Attributes are read by index within the SelectableButton styleable, and the array is
        // recycled as soon as the values are copied out.
        val typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.SelectableButton)
        val text = typedArray.getString(1)
        showIconOnlyIfSelected = typedArray.getBoolean(0, false)
        typedArray.recycle()
        label.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Without the flag the icon keeps its laid-out visibility, while the label's weight
        // follows the selection in either case.
        if (showIconOnlyIfSelected) {
            image.visibility = if (selected) View.VISIBLE else View.GONE
        }

        TextViewUtils.makeSelectedTextViewBold(label, selected)
    }
}
