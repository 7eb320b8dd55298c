/*
 * A filter label view that shows text taken from XML or from LiveData, and marks a changed filter
 * with a blue dot drawn at the end of the label. The dot appears only while the filter is changed
 * and the view is not selected. Both setFilterIsChanged and setFilterIsSelected recompute it from
 * the stored isFilterChanged flag and the view's isSelected state.
 */
package com.pelratra.android.explore.filters.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppStyleables.CalendarStyleables
import com.pelratra.android.AppStyleables.Ids
import com.pelratra.android.checkfelix.R

class ExploreHorizontalFilterStatesView : FrameLayout {

    /**
     * Kept so that a later selection change can redraw the dot without the caller passing the
     * changed state again.
     */
    private var isFilterChanged = false

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.explore_horizontal_filter_states_view, this)
        if (attrs != null) {
            val typedArray = context.theme
                    .obtainStyledAttributes(attrs, CalendarStyleables.ExploreHorizontalFilterStatesView, 0, 0)
            try {
                // Styleable index 2 holds the label text, index 0 the changed flag
                (findViewById<View>(Ids.filterViewText) as TextView)
                        .text = typedArray.getString(2)
                setFilterIsChanged(typedArray.getBoolean(0, false))
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun setFilterIsChanged(isFilterChanged: Boolean) {
        this.isFilterChanged = isFilterChanged
        val filterView = findViewById<View>(Ids.filterViewText) as TextView
        // Example: changed true and not selected shows circle_blue, while a 0 resource clears the
        // end drawable.
        filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isFilterChanged && !isSelected) R.drawable.circle_blue else 0, 0)
    }

    fun setFilterIsSelected(isSelected: Boolean) {
        // Must be set before the dot check below, which reads isSelected.
        this.isSelected = isSelected
        val filterView = findViewById<View>(Ids.filterViewText) as TextView
        filterView.isSelected = isSelected
        (findViewById<View>(Ids.filterViewText) as TextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        if (isFilterChanged && !isSelected) R.drawable.circle_blue else 0,
                        0)
    }

    /**
     * Reads the current value once, so later LiveData changes are not picked up, and a null value
     * leaves the label empty.
     */
    fun setFilterViewText(text: MutableLiveData<String>) {
        (findViewById<View>(Ids.filterViewText) as TextView).text = text.value
    }
}
