package com.pelratra.android.kayakhotels.chat.typing

import androidx.lifecycle.LiveData

/**
 * Display info of a typing indicator: its author and the alpha of its three animated bubbles.
 */
interface TypingMessageInfo {

    val author: CharSequence

    val authorContentDescription: String

    val authorImage: String?

    val authorPlaceholder: Int

    val firstBubbleAlpha: LiveData<Float>

    val secondBubbleAlpha: LiveData<Float>

    val thirdBubbleAlpha: LiveData<Float>

    /**
     * A string resource id, not text, unlike authorContentDescription.
     */
    val bubblesContentDescription: Int
}
