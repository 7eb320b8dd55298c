/*
 * Reports a failed tag change, choosing the add or delete error message by adding and formatting
 * the tag into it.
 */
package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

class GuideTagErrorSnackbar(context: Context, tag: String, adding: Boolean): GuideSnackbar(
    context.getString(
        if (adding) R.string.GUIDES_FD_WIDGET_GUIDE_TAG_ADD_ERROR_SNACKBAR_MESSAGE
        else R.string.GUIDES_FD_WIDGET_GUIDE_TAG_DELETE_ERROR_SNACKBAR_MESSAGE, tag
    )
)
