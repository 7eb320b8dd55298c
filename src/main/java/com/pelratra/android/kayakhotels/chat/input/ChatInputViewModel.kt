package com.pelratra.android.kayakhotels.chat.input

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.kayakhotels.BindingIds
import com.pelratra.android.kayakhotels.R

/**
 * @param pictureLayoutState LiveData indicating whether the picture layout is on or off
 * @param maximumCharCountColor the color to use for highlighting the character count
 * when the text exceeds the maximum length
 * @param uploadImageAction action opening picture upload screen
 * @param sendMessageAction action sending message, accepts nullable text and a nullable pair of picture uri and mime type
 * @param openPictureAction action opening the selected picture
 * @param checkWindowOpen function perform check whether time window is open
 */
class ChatInputViewModel(
        pictureLayoutState: LiveData<Boolean>,
        private val maximumCharCountColor: Int,
        private val uploadImageAction: () -> Unit,
        private val sendMessageAction: (CharSequence?, Pair<Uri, String>?) -> Unit,
        private val openPictureAction: (Uri) -> Unit,
        private val checkWindowOpen: () -> Boolean
) : ChatInput, AdapterItem {

    override val inputText = MutableLiveData<CharSequence?>()

    /**
     * Shows "length/8000"; over 8000 the whole label is coloured (8001 chars gives "8001/8000"),
     * and null text gives "0/8000".
     */
    override val inputTextCount = MediatorLiveData<CharSequence>().apply {
        addSource(inputText) {
            value = it?.let {
                val content = "${it.length}/$MESSAGES_MAXIMUM_LENGTH"
                if (it.length > MESSAGES_MAXIMUM_LENGTH) {
                    val span = ForegroundColorSpan(maximumCharCountColor)
                    SpannableStringBuilder(content).also { spannableStringBuilder ->
                        spannableStringBuilder.setSpan(
                                span, 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                } else {
                    content
                }
            } ?: "0/$MESSAGES_MAXIMUM_LENGTH"
        }
    }

    /**
     * The counter only appears from 6000 characters; null text hides it.
     */
    override val isInputTextCountVisible:  MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(inputText) {
            value = it?.length?.let {
                it >= MESSAGES_MINIMUM_LENGTH_VISIBILITY_THRESHOLD
            } ?: false
        }
    }

    override val selectedPicture = MutableLiveData<PictureAttachment?>()

    /**
     * Recomputed when either text or picture changes, reading the other's current value; the
     * window check only reruns on those changes.
     */
    override val sendEnabled = MediatorLiveData<Boolean>().apply {
        addSource(inputText) { text ->
            onSendButtonStateUpdated(text, selectedPicture.value)
        }
        addSource(selectedPicture) { selectedPicture->
            onSendButtonStateUpdated(inputText.value, selectedPicture)
        }
    }

    override val isSelectedPictureVisible = Transformations.map(selectedPicture) {
        it != null
    }

    /**
     * Follows the picture layout state, not whether a picture is selected.
     */
    override val selectPictureToggleBackground = Transformations.map(pictureLayoutState) {
        if (it) R.drawable.bg_media_button else R.color.transparent
    }

    override fun onSendClick(view: View) {
        val message = inputText.value
        val pictureAttachment = selectedPicture.value

        // Text and picture go out in one call, the picture as (uri, mimeType) or null.
        if(message != null || pictureAttachment != null) {
            sendMessageAction.invoke(message, pictureAttachment?.let { Pair(it.pictureUri, pictureAttachment.mimeType) })
        }

        // Cleared after every click, even when nothing was sent; this also resets the counter and
        // send state through their sources.
        inputText.value = null
        selectedPicture.value = null
    }

    override fun onUploadImageClick() = uploadImageAction.invoke()

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            R.layout.view_kayak_hotels_chat_input,
            BindingIds.model
    )

    /**
     * Method grouping logic for enabling/disabling send button with the
     * action of sending message/picture
     *
     * @param text - text to be sent
     * @param selectedPicture - picture to be sent
     */
    private fun onSendButtonStateUpdated(text: CharSequence?, selectedPicture: PictureAttachment?) {
        val windowOpen = checkWindowOpen.invoke()
        val hasPicture = selectedPicture != null
        // Blank text or text over 8000 characters doesn't count, but a picture alone still enables
        // sending.
        val hasText = !text.isNullOrBlank() && text.length <= MESSAGES_MAXIMUM_LENGTH
        sendEnabled.value = windowOpen && (hasPicture || hasText)
    }

    fun onPictureSelected(selectedPictureUri: Uri, mimeType: String) {
        // A new pick replaces any earlier one; removing it sets the selection back to null.
        selectedPicture.value = SelectedPictureAttachment(
                pictureUri = selectedPictureUri,
                mimeType = mimeType,
                pictureRemoveAction = { selectedPicture.value = null },
                openPictureAction = openPictureAction
        )
    }

    companion object {
        private const val MESSAGES_MAXIMUM_LENGTH = 8000
        private const val MESSAGES_MINIMUM_LENGTH_VISIBILITY_THRESHOLD = 6000
    }
}
