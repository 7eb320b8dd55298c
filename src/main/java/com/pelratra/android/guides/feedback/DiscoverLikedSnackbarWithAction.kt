/*
 * Shows the same liked message as DiscoverLikedSnackbar, naming the guide, plus a view button
 * whose tap runs viewAction.
 */
package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

class DiscoverLikedSnackbarWithAction(context: Context, guideTitle: String, viewAction: () -> Unit): GuideSnackbar(
    context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_LIKED_SNACKBAR_MESSAGE, guideTitle),
    context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_LIKED_SNACKBAR_VIEW_ACTION),
    viewAction
)
