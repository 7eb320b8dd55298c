package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [liveData] forever from construction on and forwards every change to [realObserver].
 */
class ForeverObserverWrapper<T>(
    private val liveData: LiveData<T>,
    private val realObserver: Observer<T>
) : Observer<T> {

    init {
        // Registration starts in the constructor, so each instance stays attached until remove()
        // is called.
        liveData.observeForever(this)
    }

    override fun onChanged(value: T) {
        realObserver.onChanged(value)
    }

    /**
     * Detaches only this wrapper; realObserver receives no further values from liveData
     * afterwards.
     */
    fun remove() {
        liveData.removeObserver(this)
    }
}
