package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

/**
 * Shows an error message in a [Snackbar] in the event that we cannot clone
 * a guide to the user's account
 * @param context
 * @param guideTitle
 */
class GuideCloneErrorSnackbarCopy(context: Context, guideTitle: String): GuideSnackbar(
    context.getString(R.string.GUIDES_FD_WIDGET_GUIDE_CLONE_ERROR_SNACKBAR_MESSAGE, guideTitle)
)
