/*
 * Builds a long-duration snackbar saying that liking a Discover guide failed, naming the guide.
 */
package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

class DiscoverGuideLikeErrorSnackbar(context: Context, guideTitle: String): GuideSnackbar(
    context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_GUIDE_LIKE_ERROR_SNACKBAR_MESSAGE, guideTitle)
)
