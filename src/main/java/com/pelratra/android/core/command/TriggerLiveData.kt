package com.pelratra.android.core.command

import androidx.lifecycle.MediatorLiveData

/**
 * [TriggerLiveData] zero info, it only updates [LiveData]. Sometimes we need to update only when
 * a event has happened.
 */
open class TriggerLiveData : MediatorLiveData<Boolean>() {
    fun update() {
        // This may be called from any thread. Several posts before the main thread runs collapse
        // into one notification.
        postValue(true)
    }
}
