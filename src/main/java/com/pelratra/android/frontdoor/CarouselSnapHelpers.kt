/*
 * Chooses the snap helper for a carousel from a per-device integer resource, so snapping follows
 * how many cards fit on one page.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.ui.component.StartSnapHelper

object CarouselSnapHelpers {

    fun getCarouselSnapHelper(context: Context, isTallCard: Boolean = false): SnapHelper {
        val itemsPerPageKey = if (isTallCard) {
            AppResources.Integers.cheddar_tall_carousel_items_per_page
        } else {
            AppResources.Integers.cheddar_carousel_items_per_page
        }
        val itemsPerPage = context.resources.getInteger(itemsPerPageKey)
        // Only a value of exactly 1 gets PagerSnapHelper. For example, 2 or 3 gets
        // StartSnapHelper, and so do 0 and negative values.
        return if (itemsPerPage == 1) {
            PagerSnapHelper()
        } else {
            StartSnapHelper()
        }
    }
}
