/*
 * Holds visibility, loading and enabled state for a login button and forwards clicks to the given
 * lambda.
 */
package com.pelratra.android.login

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel

class LoginButtonViewModel(
    application: Application,
    val visible: Boolean = false,
    var loading: Boolean = false,
    var enabled: Boolean = true,
    val onButtonClicked: () -> Unit
) : ObservableAppViewModel(application) {

    fun onLoginButtonClicked() {
        onButtonClicked()
    }

}
