/*
 * Data a chat message layout binds to, plus a click hook. LiveData holds the parts that change
 * after creation: the timestamp text and the message once its image loads.
 */
package com.pelratra.android.kayakhotels.chat.message

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData

interface MessageViewModel {

    val author: CharSequence
    val authorInitial: String?
    val authorInitialVisible: Boolean
    val authorImageVisible: Boolean
    val authorImage: String?
    val formattedTimeStamp: LiveData<CharSequence>
    val message: LiveData<CharSequence>
    val attachmentUrl: String?

    @get:DrawableRes
    val authorPlaceholder: Int

    val authorContentDescription: String

    fun onMessageClicked()
}
