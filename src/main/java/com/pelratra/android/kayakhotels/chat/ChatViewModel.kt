/*
 * Supplies the chat screen title. setup loads the trip event's place name from the chat repository
 * and publishes it on the main thread, falling back to a localized default title.
 */
package com.pelratra.android.kayakhotels.chat

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.kayakhotels.KayakHotelsResources
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import org.koin.core.component.inject

class ChatViewModel(application: Application) : BaseViewModel(application) {
    private val schedulersProvider: SchedulerProvider by inject()
    private val kayakHotelsChatRepository: ChatRepository by inject()
    /**
     * Exposed read-only; setup casts it back to MutableLiveData to write it.
     */
    val chatTitle: LiveData<CharSequence> = MutableLiveData()

    fun setup(tripEventId: String) {
        val defaultTitle = getString(KayakHotelsResources.Strings.KAYAK_HOTELS_CHAT_TITLE)
        // defaultIfEmpty covers a load that finishes without a value. The error handler logs the
        // error and then sets the same default, so chatTitle receives a title in both cases.
        kayakHotelsChatRepository.loadEventPlaceName(tripEventId)
                .defaultIfEmpty(defaultTitle)
                .observeOn(schedulersProvider.main()).subscribe({
            (chatTitle as MutableLiveData<CharSequence>).value = it
        }, { throwable -> KayakLogger.crashlytics(throwable)
            (chatTitle as MutableLiveData<CharSequence>).value = defaultTitle
        })
    }
}
