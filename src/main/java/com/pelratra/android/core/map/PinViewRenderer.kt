/*
 * Renders an inflated layout, holding a text view and an optional icon, into a bitmap. The layout
 * is inflated once at construction. Each toBitmap call rewrites the text and description, tints or
 * hides the icon, measures to content or to fixed dimensions, lays out, and draws into a new
 * ARGB_8888 bitmap. Because one view is reused, each call overwrites the state left by the
 * previous one.
 */
package com.pelratra.android.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import com.pelratra.android.core.R

internal class PinViewRenderer(context: Context,
                                @LayoutRes layoutId: Int,
                                private val desiredDimensions: Rect? = null
) {

    private val rootView = LayoutInflater.from(context).inflate(layoutId, null)
    private val icon: View? = rootView.findViewById(R.id.icon)
    /**
     * The layout must contain a TextView with id text, or construction fails here; the icon view
     * may be absent.
     */
    private val textView = rootView.findViewById<TextView>(R.id.text)!!

    @UiThread
    fun toBitmap(iconText: CharSequence, @ColorRes coloreRestId: Int?): Bitmap {
        textView.text = iconText
        icon?.apply {
            // GONE rather than INVISIBLE, so a hidden icon takes no space when the view measures
            // to its content.
            if (coloreRestId == null) {
                visibility = View.GONE
            } else {
                ViewCompat.setBackgroundTintList(this, AppCompatResources.getColorStateList(rootView.context, coloreRestId))
                visibility = View.VISIBLE
            }
        }
        rootView.contentDescription = iconText

        // An empty Rect (a size that fell back to 0) also matches content, as it did before.
        if (desiredDimensions == null || desiredDimensions.isEmpty) {//Match content
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        } else {
            // With EXACTLY mode the bitmap takes the size of desiredDimensions.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(desiredDimensions.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(desiredDimensions.height(), View.MeasureSpec.EXACTLY))
        }

        val measuredWidth = rootView.measuredWidth
        val measuredHeight = rootView.measuredHeight
        // Layout must run before draw so children get their positions; the measured size becomes
        // the bitmap size.
        rootView.layout(0, 0, measuredWidth, measuredHeight)
        // createBitmap throws if either measured size is 0.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        rootView.draw(Canvas(bitmap))
        return bitmap
    }
}
