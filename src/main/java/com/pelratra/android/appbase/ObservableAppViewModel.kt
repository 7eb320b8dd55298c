/*
 * View model that is also a data-binding Observable, keeping bound callbacks in a
 * PropertyChangeRegistry and letting subclasses notify one property or all of them.
 */
package com.pelratra.android.appbase

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class ObservableAppViewModel(val app: Application) : BaseViewModel(app), Observable {

    private val registry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.remove(callback)
    }

    // Property id 0 notifies all properties
    fun notifyChange() {
        registry.notifyCallbacks(this, 0, null)
    }

    /**
     * Callers pass a generated binding property id so that only views bound to that property
     * refresh.
     */
    fun notifyPropertyChanged(propertyId: Int) {
        registry.notifyCallbacks(this, propertyId, null)
    }
}
