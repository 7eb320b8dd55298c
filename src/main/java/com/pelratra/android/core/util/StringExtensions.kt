package com.pelratra.android.core.util

import android.text.Spanned

/** This string's HTML rendered into styled text, as [StringUtils.fromHtml] does. */
fun String.fromHtml(): Spanned = StringUtils.fromHtml(this)
