/*
 * Shows one attachment row made of an icon, a display name and a separator, inflated into this
 * frame when it is built; callers then fill it with initRow.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.pelratra.android.checkfelix.R

class AttachmentRowView : FrameLayout {
    /**
     * The shorter constructors delegate to the three-argument one, so the layout is inflated
     * exactly once whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.trips_booking_emails_row_view, this)
    }

    fun initRow(iconResId: Int, displayName: String?, isLastRow: Boolean) {
        // Hiding the separator on the last row keeps a divider from showing below the final entry.
        findViewById<View>(R.id.separator).visibility = if (isLastRow) View.GONE else View.VISIBLE
        val drawable = AppCompatResources.getDrawable(getContext(), iconResId)
        // The icon and name are set only when the resource resolves to a drawable; otherwise the
        // row keeps whatever its layout shows by default.
        if (drawable != null) {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(iconResId)
            findViewById<TextView>(R.id.tvAttachmentName).text = displayName
        }
    }
}
