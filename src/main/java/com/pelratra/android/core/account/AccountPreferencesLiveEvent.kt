package com.pelratra.android.core.account

import com.pelratra.android.core.command.OneShotLiveData

class AccountPreferencesLiveEvent : OneShotLiveData<Unit?>() {

    /**
     * The null argument is ignored because postValue re-posts the current value instead.
     */
    override fun call() {
        postValue(null)
    }

    // Marks the event as pending and re-posts the current value so observers fire again
    override fun postValue(value: Unit?) {
        pending.set(true)
        super.postValue(this.value)
    }
}
