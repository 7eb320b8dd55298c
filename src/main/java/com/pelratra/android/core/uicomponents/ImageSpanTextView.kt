/*
 * TextView whose text is built by StringUtils.replaceArgumentWithDrawable from a string resource
 * and a drawable resource. The two ids come either from XML attributes during construction or from
 * setContent with an ImageSpanTextModel. Each attribute setter rebuilds the text only once the
 * other id is known, so whichever is read second produces the text. An optional highlight span is
 * then applied on top of that built text.
 */
package com.pelratra.android.core.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.TextViewUtils

class ImageSpanTextView : TextView {

    /**
     * -1 means no resource is set, and getResourceId returns -1 below when the attribute is
     * missing from the XML.
     */
    private var contentTextId: Int = -1
    private var contentDrawableId: Int = -1

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, AppResources.Styleable.ImageSpanTextView)
            setContentText(attributes.getResourceId(AppResources.Styleable.ImageSpanTextView_contentText, -1))
            setContentDrawable(attributes.getResourceId(AppResources.Styleable.ImageSpanTextView_contentDrawable, -1))
            // Runs after both content setters, so the highlight is applied to the text they built;
            // if either highlight attribute is missing, the text is left as it is.
            setContentHighlightedText(
                attributes.getResourceId(AppResources.Styleable.ImageSpanTextView_contentHighlightedText, -1),
                attributes.getResourceId(AppResources.Styleable.ImageSpanTextView_contentHighlightedStyle, -1)
            )
            attributes.recycle()
        }
    }

    private fun setContentDrawable(drawableId: Int) {
        contentDrawableId = drawableId
        if (contentTextId != -1) {
            text = StringUtils.replaceArgumentWithDrawable(context, contentTextId, contentDrawableId)
        }
    }

    private fun setContentHighlightedText(resourceId: Int, styleResId: Int) {
        if (resourceId != -1 && styleResId != -1) {
            val spannableHighlightText = TextViewUtils.getHighlightSpannable(
                context,
                text,
                context.getString(resourceId),
                styleResId
            )
            text = spannableHighlightText
        }
    }

    private fun setContentText(contentId: Int) {
        contentTextId = contentId
        if (contentDrawableId != -1) {
            text = StringUtils.replaceArgumentWithDrawable(context, contentTextId, contentDrawableId)
        }
    }

    fun setContent(model: ImageSpanTextModel) {
        contentTextId = model.textId
        contentDrawableId = model.drawableId
        // Unlike the attribute path, this rebuilds the text unconditionally, even when either id
        // in the model is -1.
        text = StringUtils.replaceArgumentWithDrawable(context, contentTextId, contentDrawableId)
    }
}
