/*
 * RecyclerView adapter for the badges in the hotel details summary. It delegates HotelBadge,
 * TrustYouBadge and CategoryBadge items to three adapters, all styled with
 * SEARCH_RESULT_DETAILS_SUMMARY. Badges enter the shared dataObjects list through the addBadge
 * overloads. storeState and fillState save that list to a Bundle and rebuild it from one.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.os.Bundle
import com.pelratra.android.adapter.AdapterDelegateManager
import com.pelratra.android.adapter.DelegatingRecyclerAdapter
import com.pelratra.android.search.hotels.model.HotelBadge
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge
import com.pelratra.android.streamingsearch.results.list.hotel.badge.CategoryBadge
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeAdapter
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeStyle
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadge
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadgeAdapter
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouCategoryBadgeAdapter

class SummaryBadges : DelegatingRecyclerAdapter<Any>() {
    fun addBadge(badge: HotelBadge) {
        dataObjects.add(badge)
    }

    fun clearBadges() {
        dataObjects.clear()
    }

    /**
     * Restores in a fixed order (free cancellation, then TrustYou texts, then category texts), so
     * the rebuilt order can differ from the saved one. FreeCancellationBadge is the only
     * HotelBadge restored. A null bundle adds nothing, and existing items are not cleared first,
     * so calling this on a filled adapter appends duplicates.
     */
    fun fillState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                KEY_BADGE_FREE_CANCELLATION,
                false
            )
        ) {
            addBadge(FreeCancellationBadge)
        }
        val trustYouBadges = savedInstanceState?.getStringArrayList(KEY_BADGES_TRUSTYOU)
        if (trustYouBadges != null) {
            for (badgeText: String in trustYouBadges) {
                addBadge(TrustYouBadge(badgeText))
            }
        }
        val trustYouCategoryBadges = savedInstanceState?.getStringArrayList(KEY_BADGES_TRUSTYOU_CATEGORY)
        if (trustYouCategoryBadges != null) {
            for (badgeText: String in trustYouCategoryBadges) {
                addBadge(CategoryBadge(badgeText))
            }
        }
    }

    /**
     * Only three kinds are kept: a boolean for FreeCancellationBadge and text lists for
     * TrustYouBadge and CategoryBadge. Both lists are always written, and they are empty when
     * there are no such badges.
     */
    fun storeState(state: Bundle) {
        state.putBoolean(KEY_BADGE_FREE_CANCELLATION, dataObjects.any { it is FreeCancellationBadge })
        val trustYouTexts = mutableListOf<String>()
        val trustYouCategoryTexts = mutableListOf<String>()
        for (o in dataObjects) {
            if (o is TrustYouBadge) {
                trustYouTexts.add(o.text)
            }
            if (o is CategoryBadge) {
                trustYouCategoryTexts.add(o.text)
            }
        }
        state.putStringArrayList(KEY_BADGES_TRUSTYOU, ArrayList(trustYouTexts))
        state.putStringArrayList(KEY_BADGES_TRUSTYOU_CATEGORY, ArrayList(trustYouCategoryTexts))
    }

    /**
     * Category badges are dropped when the summary style skips TrustYou category badges. fillState
     * also goes through this overload, so restored badges follow the same rule.
     */
    fun addBadge(badge: CategoryBadge) {
        if (!HotelBadgeStyle.SEARCH_RESULT_DETAILS_SUMMARY.isSkipTrustYouCategoryBadges) {
            dataObjects.add(badge)
        }
    }

    fun addBadge(badge: TrustYouBadge) {
        dataObjects.add(badge)
    }

    companion object {
        private const val KEY_BADGE_FREE_CANCELLATION =
            "HotelResultDetailsSummaryFragment.KEY_BADGE_FREE_CANCELLATION"
        private const val KEY_BADGES_TRUSTYOU =
            "HotelResultDetailsSummaryFragment.KEY_BADGES_TRUSTYOU"
        private const val KEY_BADGES_TRUSTYOU_CATEGORY =
            "HotelResultDetailsSummaryFragment.KEY_BADGES_TRUSTYOU_CATEGORY"
    }

    /**
     * The manager and dataObjects are set up here, before any addBadge or fillState call can use
     * the list.
     */
    init {
        val badgeStyle = HotelBadgeStyle.SEARCH_RESULT_DETAILS_SUMMARY
        manager = AdapterDelegateManager<Any>()
        manager.addDelegate(HotelBadgeAdapter(badgeStyle))
        manager.addDelegate(TrustYouBadgeAdapter(badgeStyle))
        manager.addDelegate(TrustYouCategoryBadgeAdapter(badgeStyle))
        dataObjects = arrayListOf()
    }
}
