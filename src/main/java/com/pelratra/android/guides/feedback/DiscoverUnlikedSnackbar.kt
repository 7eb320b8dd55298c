package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

/**
 * Shows the confirmation message in a [Snackbar] that the Discover guide was successfully unliked.
 * @param context
 * @param guideTitle
 */
class DiscoverUnlikedSnackbar(context: Context, guideTitle: String): GuideSnackbar(
    context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_UNLIKED_SNACKBAR_MESSAGE, guideTitle)
)
