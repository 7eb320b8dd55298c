/*
 * Holds one review row of the stay details review list and works out, once at construction, the
 * strings and visibility values that the item layout binds to. All of these come from the
 * constructor arguments except the click handler, which records a click-out through a
 * Koin-injected tracker and then opens the review's site link in a web view.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.view.View
import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.ReviewFormatter
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class StayDetailsReviewItem(
    val reviewerName: CharSequence,
    val monthYear: CharSequence?,
    val score: Double?,
    val siteUrl: String?,
    val category: CharSequence?,
    val positiveComment: CharSequence?,
    val negativeComment: CharSequence?,
    val genericComment: CharSequence?,
    private val siteName: String?,
    private val siteLink: String?,
    isInternal: Boolean?
) : AdapterItem, KoinComponent {

    /**
     * Takes the first character of the reviewer name, so an empty name makes subSequence throw
     * while the item is being built.
     */
    val reviewerInitial = reviewerName.subSequence(0, 1).toString().uppercase(Locale.getDefault())
    val reviewScore = ReviewFormatter.getFormattedReviewScore(score)
    val reviewScoreVisibility = reviewScore.toVisibility()
    val siteLogoVisibility = siteUrl.toVisibility()
    val categoryVisibility = category.toVisibility()
    val positiveCommentVisibility = positiveComment.toVisibility()
    val negativeCommentVisibility = negativeComment.toVisibility()
    val genericCommentVisibility = genericComment.toVisibility()

    /**
     * Koin's inject() is lazy, so the tracker is only resolved on the first click that has a site
     * link.
     */
    private val vestigoStaysDetailPageTracker: HotelDetailsTracker by inject()

    /**
     * Has no effect when siteLink is null. The view's context must be a BaseChromeTabsActivity, or
     * the cast throws. A missing siteName becomes an empty title.
     */
    val onReviewClicked = View.OnClickListener {
        if (siteLink != null) {
            vestigoStaysDetailPageTracker.trackReviewClickOut()
            (it.context as BaseChromeTabsActivity).showWebView(
                siteName.orEmpty(),
                siteLink,
                false
            )
        }
    }

    fun getVisibility(text: String?) = when {
        // A null or empty string gives GONE and any other text gives VISIBLE, so "" is hidden and
        // "8.5" is shown.
        text.isNullOrEmpty() -> View.GONE
        else -> View.VISIBLE
    }

    /**
     * A null isInternal counts as external, so only an explicit true makes the item not clickable.
     */
    val clickable = isInternal != true

    // 86 is the data binding variable id of the item layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(
        R.layout.stay_details_reviews_review_item,
        86
    )
}
