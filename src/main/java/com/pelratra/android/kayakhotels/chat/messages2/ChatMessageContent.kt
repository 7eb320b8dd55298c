/*
 * Defines what a chat message row exposes to its layout binding: observable status line and text,
 * optional attachment image settings, and tap and long-press handling.
 */
package com.pelratra.android.kayakhotels.chat.messages2

import android.view.View
import androidx.lifecycle.LiveData
import com.squareup.picasso.Transformation

internal interface ChatMessageContent {
    val formattedTimeStampDeliveryStatus: LiveData<CharSequence>
    val message: LiveData<CharSequence>
    val attachmentTransformation: Transformation?
    val attachmentPlaceholderResource: Int
    val attachmentUrl: String?
    val longClickListener: View.OnLongClickListener

    fun messageClicked()
}
