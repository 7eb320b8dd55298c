package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

/**
 * Shows the confirmation message in a [Snackbar] that the Discover guide was successfully liked.
 * @param context
 * @param guideTitle
 */
class DiscoverLikedSnackbar(context: Context, guideTitle: String): GuideSnackbar(
    context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_LIKED_SNACKBAR_MESSAGE, guideTitle)
)
