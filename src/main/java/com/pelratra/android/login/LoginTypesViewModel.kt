/*
 * Backs the sign-in options dialog. It exposes visibility state for the email option and the
 * divider, and turns each button click into a one-shot command for the view. This means a click is
 * delivered once rather than being replayed to new observers.
 */
package com.pelratra.android.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData

class LoginTypesViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Neither visibility value is set here, so both stay null until a caller posts one.
     */
    val isEmailSignInVisible = MutableLiveData<Boolean>()
    val dividerVisible = MutableLiveData<Boolean>()

    val closeDialogCommand = OneShotLiveData<Unit>()
    val emailButtonCommand = OneShotLiveData<Unit>()
    val facebookButtonCommand = OneShotLiveData<Unit>()
    val bookingButtonCommand = OneShotLiveData<Unit>()

    fun onCancelButtonClicked() {
        closeDialogCommand.call()
    }

    fun onEmailButtonClicked() {
        emailButtonCommand.call()
    }

    fun onFacebookButtonClicked() {
        facebookButtonCommand.call()
    }

    fun onBookingButtonClicked() {
        bookingButtonCommand.call()
    }
}
