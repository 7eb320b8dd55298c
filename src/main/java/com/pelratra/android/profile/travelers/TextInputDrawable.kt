package com.pelratra.android.profile.travelers

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Icon of a text input field, with an optional content description and click listener.
 */
data class TextInputDrawable(@DrawableRes val drawableResourceId: Int,
                             val contentDescription: String? = null,
                             val clickListener: ((View) -> Unit)? = null
)
