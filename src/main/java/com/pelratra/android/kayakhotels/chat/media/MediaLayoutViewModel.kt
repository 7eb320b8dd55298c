/*
 * Tracks whether the media picker layout is shown and runs the injected photo or gallery action.
 * Each choice also closes the layout.
 */
package com.pelratra.android.kayakhotels.chat.media

import androidx.lifecycle.MutableLiveData

class MediaLayoutViewModel(
    private val takePhotoAction: () -> Unit,
    private val browseGalleryAction: () -> Unit
) : MediaActions {

    override val mediaLayoutVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onTakePhotoClicked() {
        takePhotoAction()
        mediaLayoutVisible.value = false
    }

    override fun onBrowseLibraryClicked() {
        browseGalleryAction()
        mediaLayoutVisible.value = false
    }

    fun toggleMediaLayout() {
        // A null value counts as hidden, so toggling from null shows the layout.
        mediaLayoutVisible.value = !(mediaLayoutVisible.value ?: false)
    }
}
