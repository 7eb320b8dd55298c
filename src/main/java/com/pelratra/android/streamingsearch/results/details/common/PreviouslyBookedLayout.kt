/*
 * Shows a line saying a result was booked before, with a formatted date, or hides the whole layout
 * when there is nothing to show. At construction it inflates one of two layouts chosen by a
 * feature flag from the app config, then reads the divider flag and the text format from styled
 * attributes. configure and setPersonalizedRanking build the text from a ranking and set both the
 * text and this view's visibility. The text exists only for a PREVIOUSLY_BOOKED event with a date,
 * and the date is compared with today to pick the future or the default format.
 */
package com.pelratra.android.streamingsearch.results.details.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking
import org.koin.java.KoinJavaComponent
import java.time.LocalDate

class PreviouslyBookedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val previouslyBookedInfo: TextView
    private val divider: View
    private var defaultPreviouslyBookedText: String = ""
    private var previouslyBookedFutureText: String = ""

    init {
        inflate(
            context,
            if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Fares_And_Fees_Revamp()) R.layout.previously_booked_item_revamp else R.layout.previously_booked_item,
            this
        )
        orientation = VERTICAL
        previouslyBookedInfo = findViewById(R.id.previouslyBookedInfo)
        divider = findViewById(R.id.previouslyBookedDivider)
        val styledAttributes =
            context.obtainStyledAttributes(attrs, com.pelratra.android.R.styleable.PreviouslyBookedLayout)
        // Index 1 holds the divider flag, index 0 the text format used for both texts
        setDividerVisibility(styledAttributes.getBoolean(1, false))
        // Attribute 0 must be set: a null from getString makes this cast throw, and construction
        // fails.
        defaultPreviouslyBookedText = styledAttributes.getString(0) as String
        previouslyBookedFutureText = styledAttributes.getString(0) as String
        // The TypedArray is recycled only after every value has been read from it.
        styledAttributes.recycle()
    }

    /**
     * Returns null when the ranking is null, the event type is not PREVIOUSLY_BOOKED, or eventDate
     * is null, because run on a null receiver yields null. Example: a date of tomorrow takes the
     * future format, while a date of today fails isBefore and takes the default one.
     */
    private fun getPersonalizedRankingText(personalizedRanking: SearchResultPersonalizedRanking?): String? {
        return if (personalizedRanking != null && hasBeenBooked(personalizedRanking)) {
            personalizedRanking.eventDate?.run {
                if (LocalDate.now().isBefore(this)) String.format(
                    previouslyBookedFutureText,
                    DateTimeUtils.formatSimpleDate(context, this)
                ) else String.format(
                    defaultPreviouslyBookedText,
                    DateTimeUtils.formatSimpleDate(context, this)
                )
            }
        } else null
    }

    private fun hasBeenBooked(personalizedRanking: SearchResultPersonalizedRanking) =
        personalizedRanking.eventType == SearchResultPersonalizedRanking.EventType.PREVIOUSLY_BOOKED

    private fun setDividerVisibility(shouldShowDivider: Boolean) {
        divider.visibility = if (shouldShowDivider) VISIBLE else GONE
    }

    /**
     * A null text hides this whole layout, divider included, not only the TextView.
     */
    private fun setText(personalizedRankingText: String?) {
        run {
            previouslyBookedInfo.text = personalizedRankingText
            visibility = if (personalizedRankingText != null) VISIBLE else GONE
        }
    }

    /**
     * Returns true only when text was produced, read back from the visibility that setText just
     * set.
     */
    fun configure(personalizedRanking: SearchResultPersonalizedRanking?): Boolean {
        setText(getPersonalizedRankingText(personalizedRanking))
        return visibility == VISIBLE
    }

    fun setPersonalizedRanking(personalizedRanking: SearchResultPersonalizedRanking?) {
        configure(personalizedRanking)
    }

}
