/*
 * A text view that reads a tint colour from its XML attributes at construction. It applies that
 * colour to the text and multiplies it into the badge background drawable.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.pelratra.android.appbase.R

class TintedBadgeTextView : AppCompatTextView {

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // A view built in code without attributes gets neither a tint nor the badge background.
        if (attrs != null) {
            initViews(attrs)
        }
    }

    private fun format(textView: TextView, tintColor: Int) {
        textView.setTextColor(tintColor)
        val backgroundDrawable = AppCompatResources.getDrawable(textView.context, R.drawable.background_badge_text_view)
        // MULTIPLY scales each colour channel of the drawable by the tint. White areas take the
        // tint colour and black areas stay black.
        backgroundDrawable?.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
        textView.background = backgroundDrawable
    }

    private fun initViews(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TintedBadgeTextView)
        // When the attribute is missing the colour is 0, which is fully transparent, so both the
        // text and the multiplied background become invisible.
        val tint = a.getColor(R.styleable.TintedBadgeTextView_tint, 0)
        // The colour has already been copied into tint, so the array can be returned to the pool
        // before formatting.
        a.recycle()
        format(this, tint)
    }


}
