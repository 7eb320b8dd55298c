package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.uicomponents.FitTextView
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * View that displays the select day of week with 2 buttons to modify the current selected value.
 */
class DayOfWeekSelectorView : ConstraintLayout {

    private val formatter: DateTimeFormatter

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so inflation
     * and formatter setup run on every construction path.
     */
    constructor(context: Context): this(context, null)

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Inflates with this view as the root, so the subtitle, decrement and increment views
        // looked up later are children of this layout.
        View.inflate(context, R.layout.day_of_week_selector_view, this)
        // The day-name pattern comes from a string resource so each locale can supply its own; it
        // is built once here and reused by every setDate call.
        formatter = DateTimeFormatter.ofPattern(context.getString(R.string.FULL_DAY_OF_WEEK))

    }

    /**
     * Sets the current selected day of week in the view.
     *
     * @param date the new selected date.
     */
    fun setDate(date: LocalDate) {
        (findViewById<View>(AppStyleables.Ids.subtitle) as FitTextView).text = formatter.format(date)
    }

    /**
     * Sets up the view with the provided listeners for the buttons.
     *
     * @param onDecrementClick the listener that will be triggered when the user clicks on the reduce date button.
     * @param onIncrementClick the listener that will be triggered when the user clicks on the increase date button.
     */
    fun setup(onDecrementClick: OnClickListener, onIncrementClick: OnClickListener) {
        // Calling setup again replaces the listeners set by the earlier call.
        findViewById<ImageView>(AppStyleables.Ids.decrement).setOnClickListener(onDecrementClick)
        findViewById<ImageView>(AppStyleables.Ids.increment).setOnClickListener(onIncrementClick)
    }

}
