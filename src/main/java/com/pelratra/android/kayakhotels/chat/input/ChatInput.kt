/*
 * Declares the observable state a chat input view binds to, plus handlers for its send and upload
 * clicks.
 */
package com.pelratra.android.kayakhotels.chat.input

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface ChatInput {
    /**
     * Mutable, so the bound view can write typed text back.
     */
    val inputText: MutableLiveData<CharSequence?>
    val inputTextCount: LiveData<CharSequence>
    val sendEnabled: LiveData<Boolean>
    val isSelectedPictureVisible: LiveData<Boolean>
    val isInputTextCountVisible: LiveData<Boolean>
    val selectedPicture: LiveData<PictureAttachment?>
    val selectPictureToggleBackground: LiveData<Int>
    fun onSendClick(view: View)
    fun onUploadImageClick()
}
