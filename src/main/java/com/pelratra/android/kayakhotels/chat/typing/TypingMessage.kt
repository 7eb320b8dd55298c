/*
 * Chat row showing that an author is typing, animated by three dots whose opacities cycle. One
 * private four-state LiveData drives all three alpha LiveData values through Transformations.map,
 * so the layout bound as model only needs to observe them. Each updateTimestamp call moves the
 * state forward by one and wraps from the fourth state back to the first.
 */
package com.pelratra.android.kayakhotels.chat.typing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.ChatTimestampUpdater

class TypingMessage(
    override val authorImage: String? = null,
    authorName: String = "",
    context: Context
) : TypingMessageInfo, ChatTimestampUpdater, AdapterItem {

    override val authorPlaceholder = R.drawable.ic_kayak_hotels_chat_inbound_anonymous

    /**
     * Both this and author are built from the same string resource formatted with authorName.
     */
    override val authorContentDescription = context.getString(R.string.KAYAK_HOTELS_TYPING_MESSAGE_AUTHOR, authorName)

    override val author = context.getString(R.string.KAYAK_HOTELS_TYPING_MESSAGE_AUTHOR, authorName)

    /**
     * Starts at the first state, so the first dot is fully opaque before any tick.
     */
    private val bubblesState = MutableLiveData(BubblesState.STATE_1)

    /**
     * Per state, the first, second and third dot opacities are: state 1 is 1.0, 0.6, 0.3; state 2
     * is 0.6, 1.0, 0.6; state 3 is 0.3, 0.6, 1.0; state 4 is 0.6, 1.0, 0.6. The bright dot
     * therefore travels right and then back. The else branch only covers a null value.
     */
    override val firstBubbleAlpha = Transformations.map(bubblesState) { state ->
        when (state) {
            BubblesState.STATE_1 -> FULL_OPACITY
            BubblesState.STATE_2 -> AVERAGE_OPACITY
            BubblesState.STATE_3 -> LOW_OPACITY
            BubblesState.STATE_4 -> AVERAGE_OPACITY
            else -> TRANSPARENT
        }
    }

    override val secondBubbleAlpha = Transformations.map(bubblesState) { state ->
        when (state) {
            BubblesState.STATE_1 -> AVERAGE_OPACITY
            BubblesState.STATE_2 -> FULL_OPACITY
            BubblesState.STATE_3 -> AVERAGE_OPACITY
            BubblesState.STATE_4 -> FULL_OPACITY
            else -> TRANSPARENT
        }
    }

    override val thirdBubbleAlpha = Transformations.map(bubblesState) { state ->
        when (state) {
            BubblesState.STATE_1 -> LOW_OPACITY
            BubblesState.STATE_2 -> AVERAGE_OPACITY
            BubblesState.STATE_3 -> FULL_OPACITY
            BubblesState.STATE_4 -> AVERAGE_OPACITY
            else -> TRANSPARENT
        }
    }

    override val bubblesContentDescription = R.string.KAYAK_HOTELS_TYPING_MESSAGE_BUBBLES_CONTENT_DESCRIPTION

    override fun getBindingGenerator() = BindingGenerator(R.layout.view_kayak_hotels_chat_typing_message, BR.model)

    // Advances the bubble animation by one step on every tick.
    override fun updateTimestamp(context: Context) {
        // Assigns value directly, so it must run on the main thread. A null current value falls to
        // else and resets the cycle to the first state.
        bubblesState.value = when (bubblesState.value) {
            BubblesState.STATE_1 -> BubblesState.STATE_2
            BubblesState.STATE_2 -> BubblesState.STATE_3
            BubblesState.STATE_3 -> BubblesState.STATE_4
            else -> BubblesState.STATE_1
        }
    }

    private enum class BubblesState {
        STATE_1, STATE_2, STATE_3, STATE_4
    }

    companion object {
        private const val TRANSPARENT = 0.0f
        private const val LOW_OPACITY = 0.3f
        private const val AVERAGE_OPACITY = 0.6f
        private const val FULL_OPACITY = 1f
    }
}
