/*
 * Declares what a chat screen host must supply: a RecyclerView adapter and decorations for the
 * message list, view models for text input and media selection, and a way to refresh the chat.
 */
package com.pelratra.android.kayakhotels.chat

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.kayakhotels.chat.input.ChatInput
import com.pelratra.android.kayakhotels.chat.media.MediaActions

/** Provides the parts of a chat screen. */
interface ChatScreenHost {

    val itemsAdapter: RecyclerView.Adapter<*>
    val itemDecorations: List<RecyclerView.ItemDecoration>

    val inputViewModel: ChatInput
    val mediaSelectionViewModel: MediaActions

    fun refreshChat()
}
