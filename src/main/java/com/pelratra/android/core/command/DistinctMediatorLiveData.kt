/*
 * Ignores setValue calls whose value equals the current one, so observers skip repeats.
 */
package com.pelratra.android.core.command

import androidx.lifecycle.MediatorLiveData

class DistinctMediatorLiveData<T> : MediatorLiveData<T>() {
    override fun setValue(value: T) {
        if (getValue() != value) {
            super.setValue(value)
        }
    }
}
