/*
 * Custom button that inflates its layout, then sets its text from a styled string attribute, which
 * may embed an icon drawable. It also switches between an idle state and a loading state with a
 * spinner.
 */
package com.pelratra.android.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils

class LoginTypeHighlightedOptionButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val highlightedOptionText: TextView
    private val progress: ProgressBar

    companion object {
        /**
         * Resource id 0 means "not set" for both the icon and the string attribute.
         */
        private const val NO_ICON = 0
    }

    init {
        inflate(context, R.layout.bdc_login_type_highlighted_option_button_layout, this)
        highlightedOptionText = findViewById<TextView>(R.id.highlightedOptionText)!!
        progress = findViewById<ProgressBar>(R.id.progress)!!
        val loginTypeHighlightedOptionButton = context.obtainStyledAttributes(attrs, com.pelratra.android.R.styleable.LoginTypeHighlightedOptionButton)
        val iconRes = loginTypeHighlightedOptionButton.getResourceId(1, NO_ICON)
        val stringRes = loginTypeHighlightedOptionButton.getResourceId(0, NO_ICON)
        // The attribute array is recycled once both ids are read, before they are used.
        loginTypeHighlightedOptionButton.recycle()
        // Without a string attribute the text is left as the layout defines it, and any icon is
        // ignored.
        if (stringRes != NO_ICON) {
            if (iconRes != NO_ICON) {
                highlightedOptionText.text = StringUtils.replaceArgumentWithDrawable(getContext(), stringRes, iconRes)
            } else            /* no icon for the argument drawable */ {
                highlightedOptionText.setText(stringRes)
            }
        }
    }

    /**
     * While loading, the whole button is disabled and the progress spinner is shown; leaving
     * loading re-enables it and removes the spinner from the layout.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            isEnabled = false
            progress.visibility = View.VISIBLE
        } else {
            isEnabled = true
            progress.visibility = View.GONE
        }
    }
}
