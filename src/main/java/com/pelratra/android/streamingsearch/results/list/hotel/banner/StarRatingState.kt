/*
 * Computes fixed view state for a hotel star rating: how many icons show, which drawable they use,
 * and extra spacing when the white layout uses circles. Every value is set at construction except
 * the content description. That one needs a Context and stays empty until updateContentDescription
 * is called.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils

class StarRatingState @JvmOverloads constructor(
    private val starCount: Int,
    private val isStarsProhibited: Boolean,
    isWhiteLayout: Boolean = false
) {

    val starsVisibility: Int = (starCount > 0).toVisibility()

    /**
     * Order matters: the white circle case must be checked before plain white, or prohibited
     * ratings would show white stars.
     */
    val starImage: Int = when {
        isWhiteLayout && isStarsProhibited -> R.drawable.ic_circle_white
        isWhiteLayout -> R.drawable.ic_star_white
        isStarsProhibited -> R.drawable.ic_review_circle
        else -> R.drawable.ic_review_star
    }

    /**
     * Margin and padding are only set for white-layout circles and are null in every other case.
     */
    val pictureStartMargin: Int? = if (isWhiteLayout && isStarsProhibited) {
        TextViewUtils.dpToPx(WHITE_LAYOUT_CIRCLES_START_MARGIN_DP).toInt()
    } else null

    val picturePadding: Int? = if (isWhiteLayout && isStarsProhibited) {
        TextViewUtils.dpToPx(WHITE_LAYOUT_CIRCLES_PADDING_DP).toInt()
    } else null

    val starsContentDescription: LiveData<CharSequence> = MutableLiveData()

    /**
     * Picks the rating or the star-count string and passes starCount as its format argument.
     */
    fun updateContentDescription(context: Context) {
        (starsContentDescription as MutableLiveData<CharSequence>).value = context.getString(
            if (isStarsProhibited) R.string.HOTELS_RATING_DESCRIPTION else R.string.HOTELS_STAR_COUNT_DESCRIPTION, starCount
        )
    }

    /**
     * The first icon follows starsVisibility. For example, starCount 3 shows icons 1 to 3 and
     * hides 4 and 5.
     */
    val star2Visibility: Int = (starCount >= TWO_STARS).toVisibility()

    val star3Visibility: Int = (starCount >= THREE_STARS).toVisibility()

    val star4Visibility: Int = (starCount >= FOUR_STARS).toVisibility()

    val star5Visibility: Int = (starCount >= FIVE_STARS).toVisibility()

    companion object {
        private const val TWO_STARS = 2
        private const val THREE_STARS = 3
        private const val FOUR_STARS = 4
        private const val FIVE_STARS = 5
        private const val WHITE_LAYOUT_CIRCLES_START_MARGIN_DP = 1
        private const val WHITE_LAYOUT_CIRCLES_PADDING_DP = 2
    }
}
