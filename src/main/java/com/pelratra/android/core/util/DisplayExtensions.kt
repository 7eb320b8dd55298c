package com.pelratra.android.core.util

/** This many dp in pixels, with the system display metrics (see [DisplayUtils.dpToPx]). */
fun Int.dpToPx(): Float = DisplayUtils.dpToPx(this)
