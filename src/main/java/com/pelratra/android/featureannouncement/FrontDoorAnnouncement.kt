/*
 * Enumerates front-door announcements, each holding string and drawable resource ids, a
 * preferences key, an enabled flag, a max version, a priority and an optional click action.
 */
package com.pelratra.android.featureannouncement

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal enum class FrontDoorAnnouncement(
    @StringRes
    val title: Int,
    @DrawableRes
    val image: Int,
    @StringRes
    val description: Int,
    @StringRes
    val buttonText: Int,
    val key: String,
    val isEnabled: Boolean,
    val maxVersion: Int,
    val priority: Int,
    val clickAction: ((Context) -> Unit)?,
)
