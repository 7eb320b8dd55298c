/*
 * Builds a long-duration snackbar saying that unliking a Discover guide failed, naming the guide.
 */
package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

class DiscoverGuideUnlikeErrorSnackbar(context: Context, guideTitle: String): GuideSnackbar(
    context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_GUIDE_UNLIKE_ERROR_SNACKBAR_MESSAGE, guideTitle)
)
