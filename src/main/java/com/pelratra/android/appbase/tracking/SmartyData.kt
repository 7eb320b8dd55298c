/*
 * Describes a chosen smarty entry for tracking: its text, optional position, location type and id,
 * and a nearby flag. The five remaining boolean constructor flags are not stored; they are folded
 * at construction into a single custom type.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.appbase.tracking.SmartyCustomType.AROUND_ME
import com.pelratra.android.appbase.tracking.SmartyCustomType.EXPLORE
import com.pelratra.android.appbase.tracking.SmartyCustomType.NONE
import com.pelratra.android.appbase.tracking.SmartyCustomType.POPULAR
import com.pelratra.android.appbase.tracking.SmartyCustomType.RECENT_LOCATION
import com.pelratra.android.appbase.tracking.SmartyCustomType.RECENT_SEARCH

class SmartyData(
    val text: String,
    val pos: Int? = null,
    val locType: String?,
    val locId: String?,
    val includeNearby: Boolean = false,
    isExplore: Boolean = false,
    isPopular: Boolean = false,
    isCurrentLocation: Boolean = false,
    isRecentSearch: Boolean = false,
    isRecentLocation: Boolean = false
) {

    /**
     * The flags are checked in a fixed order and the first true one wins: isPopular and
     * isRecentSearch both true gives POPULAR, and all false gives NONE.
     */
    val custom: SmartyCustomType =
        when {
            isExplore -> EXPLORE
            isPopular -> POPULAR
            isCurrentLocation -> AROUND_ME
            isRecentSearch -> RECENT_SEARCH
            isRecentLocation -> RECENT_LOCATION
            else -> NONE
        }
}
