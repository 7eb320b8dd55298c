/*
 * Says that guide details failed to load, with a try-again button whose tap runs the given action.
 */
package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.guides.R

class GuideDetailLoadErrorSnackbar(context: Context, action: () -> Unit): GuideSnackbar(
    context.getString(R.string.GUIDE_DETAIL_ERROR_LOADING_SNACKBAR),
    context.getString(R.string.TRY_AGAIN),
    action
)
