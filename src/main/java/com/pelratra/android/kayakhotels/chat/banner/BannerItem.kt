/*
 * Contract for one chat banner entry: unread state, display text, author picture data and a click
 * handler for a view to bind. Being Serializable, instances can be put into a Bundle or Intent.
 */
package com.pelratra.android.kayakhotels.chat.banner

import android.view.View
import androidx.annotation.DrawableRes
import java.io.Serializable

interface BannerItem : Serializable {

    val unreadMessageCount: Int
    val isRedDotVisible: Boolean
    val messageCount: CharSequence
    val messageBrief: CharSequence
    val authorImage: String?
    val authorContentDescription: String

    @get:DrawableRes
    val authorPlaceholder: Int

    fun onClicked(view: View)
}
