/*
 * Inflates a button and a progress bar into this ConstraintLayout, so callers set the label, the
 * click handling and a busy state on one view. Each method looks its child up by id on every call
 * instead of caching it.
 */
package com.pelratra.android.preferences.social.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R

class ButtonWithProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.button_with_progress_bar, this)

        // Index 0 of the styleable array gives the initial label, and an unset value yields null,
        // which shows no text. The array is recycled at once because TypedArray instances are
        // pooled.
        attrs?.also { attr ->
            val array = context.obtainStyledAttributes(attr, AppStyleables.CalendarStyleables.ButtonWithProgressBar)
            findViewById<Button>(AppStyleables.Ids.button).text = array.getString(0)
            array.recycle()
        }
    }

    /**
     * While busy, taps are ignored but the button stays visible. GONE makes the idle spinner take
     * no layout space.
     */
    fun inProgress(inProgress: Boolean) {
        findViewById<Button>(AppStyleables.Ids.button).isClickable = !inProgress
        findViewById<ProgressBar>(AppStyleables.Ids.progress).visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    fun setButtonText(text: String) {
        findViewById<Button>(AppStyleables.Ids.button).text = text
    }

    fun setButtonText(textRes: Int) {
        findViewById<Button>(AppStyleables.Ids.button).setText(textRes)
    }

    /**
     * Forwards the listener to the inner button rather than keeping it on this container.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        findViewById<Button>(AppStyleables.Ids.button).setOnClickListener(clickListener)
    }
}
