/*
 * Holds the state of the email sign-in option button: a mutable enabled flag and title for
 * binding, and a click handler that forwards to the supplied action.
 */
package com.pelratra.android.login

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.core.callback.Action0

class EmailLoginTypeViewModel(
    application: Application,
    var enabled: Boolean = true,
    var title: String,
    val onButtonClicked: Action0,
    val altSignInVisible: Boolean = false
) : ObservableAppViewModel(application) {
    fun disable() {
        enabled = false
        // disable notifies a single property id, while enable uses notifyChange to refresh every
        // bound property.
        notifyPropertyChanged(15)
    }

    fun enable() {
        enabled = true
        notifyChange()
    }

    fun onEmailLoginTypeButtonClicked() {
        onButtonClicked.call()
    }
}
