/*
 * Click callbacks and visibility state that a media picker layout binds to.
 */
package com.pelratra.android.kayakhotels.chat.media

import androidx.lifecycle.LiveData

interface MediaActions {
    val mediaLayoutVisible: LiveData<Boolean>
    fun onTakePhotoClicked()
    fun onBrowseLibraryClicked()
}
