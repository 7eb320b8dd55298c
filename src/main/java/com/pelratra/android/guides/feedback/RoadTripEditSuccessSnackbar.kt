/*
 * Confirms a road trip edit with a fixed message that TextViewUtils styles with the brand text
 * colour before the snackbar gets it.
 */
package com.pelratra.android.guides.feedback

import android.content.Context

import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.guides.R

class RoadTripEditSuccessSnackbar(context: Context): GuideSnackbar(
    TextViewUtils.makeDelimitedSubstringBoldWithColor(context, context.getString(R.string.GUIDES_FD_WIDGET_ROADTRIP_EDIT_SUCCESS_SNACKBAR_MESSAGE), R.color.text_brand)
)
