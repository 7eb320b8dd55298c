/*
 * Decides whether the secret-deals entry is shown and exposes a one-shot event for the
 * create-account button. The mediator recomputes visibility whenever the injected user or
 * feature-update live data emits, combining sign-in state, the session's auth switch and a config
 * flag. Observers get the result asynchronously because it is posted, not set.
 */
package com.pelratra.android.secretdeals

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.account.MutableBooleanLiveData
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.SessionSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SecretDealsViewModel : ViewModel(), KoinComponent {

    private val userLiveData: PreferencesLiveEvent by inject()
    private val featuresUpdateMutableLiveData: MutableBooleanLiveData by inject()
    private val sessionSettings: SessionSettings by inject()
    private val appConfig: ExtendedAppConfig by inject()
    val isSecretDealsVisible = MediatorLiveData<Boolean>()
    val createAccountButtonLiveEvent = OneShotLiveData<Unit>()
    val onCreateClickListener = View.OnClickListener { createAccountButtonLiveEvent.call() }

    init {
        isSecretDealsVisible.addSource(userLiveData) {
            updateVisibility()
        }
        isSecretDealsVisible.addSource(featuresUpdateMutableLiveData) {
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        val isUserSignedIn = userLiveData.value?.isSignedIn() == true
        // Visible only when nobody is signed in, auth is not disabled and the flag is on; a null
        // user value counts as signed out.
        val isSecretDealsEnabled = !isUserSignedIn && !sessionSettings.isAuthDisabled() && appConfig.`Feature_FD_Secret_Deals`()
        isSecretDealsVisible.postValue(isSecretDealsEnabled)
    }
}
