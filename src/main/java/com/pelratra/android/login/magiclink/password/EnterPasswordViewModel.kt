/*
 * Holds the password form state and runs the sign-in. onSignInClick starts the login and sets
 * waitingForLogin; the login service's success callback closes the step, and errors arrive
 * separately through the shared loginStateLiveData. Both observers are registered forever in init
 * and removed in onCleared, because no lifecycle owner is available here.
 */
package com.pelratra.android.login.magiclink.password

import android.app.Application
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.v.login.LoginState
import com.pelratra.android.core.v.login.ObjectLiveData

/**
 * The password step of the email sign-in for [email]. Signing in with an empty password shows the
 * error instead of calling the server; otherwise the email and password go to the login service,
 * and its answer ends the step: success closes it, a login error it posts shows the server's
 * message (or the generic error dialog).
 */
class EnterPasswordViewModel(
    app: Application,
    private val loginController: LoginService,
    private val loginStateLiveData: ObjectLiveData,
    val email: String,
    private val tracker: SignInTracker
) : BaseViewModel(app) {

    val password: MutableLiveData<String> = MutableLiveData("")
    /**
     * Built once, from the email given at construction.
     */
    val explanationText: String = getString(R.string.LOGIN_ENTER_PASSWORD_EXPLANATION, email)
    val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    private val passwordShown = MutableLiveData(false)
    val showPasswordText: LiveData<String> = Transformations.map(passwordShown) {
        getString(if (it) R.string.LOGIN_HIDE_PASSWORD else R.string.LOGIN_SHOW_PASSWORD)
    }
    val transformationMethod: LiveData<TransformationMethod> = Transformations.map(passwordShown) {
        if (it) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    }
    /**
     * Hides the show/hide toggle while the field is empty or null.
     */
    val showPasswordVisible: LiveData<Boolean> = Transformations.map(password) { !it.isNullOrEmpty() }

    val closeCommand = OneShotLiveData<Unit>()
    val showErrorDialogCommand = OneShotLiveData<String>()
    /** Carries the email to the reset-password screen. */
    val forgotPasswordCommand = OneShotLiveData<String>()

    /**
     * loginStateObserver reacts only while this is true. Login states posted for other screens,
     * and the current value delivered when the observer is registered, are therefore ignored.
     */
    private var waitingForLogin = false

    /**
     * Any edit clears the empty-password error, and so does the initial empty value delivered on
     * registration.
     */
    private val passwordObserver = Observer<String> { errorVisible.value = false }

    private val loginStateObserver = Observer<LoginState?> { state ->
        if (state == null || !waitingForLogin) {
            return@Observer
        }
        when (state.state) {
            LoginState.StateType.LOGIN_ERROR -> {
                waitingForLogin = false
                loadingVisible.value = false
                val message = state.errorMessage
                // A null or empty server message falls back to the generic error dialog. State
                // types other than LOGIN_ERROR are ignored.
                if (message.isNullOrEmpty()) showUnexpectedErrorDialogCommand.call() else showErrorDialogCommand.value = message
            }
            else -> Unit
        }
    }

    init {
        password.observeForever(passwordObserver)
        loginStateLiveData.observeForever(loginStateObserver)
    }

    fun onSignInClick() {
        val enteredPassword = password.value.orEmpty()
        when {
            enteredPassword.isEmpty() -> errorVisible.value = true
            isDeviceOnline() -> {
                hideKeyboardCommand.call()
                loadingVisible.value = true
                waitingForLogin = true
                // The callback uses postValue rather than setValue, so it may run off the main
                // thread.
                loginController.loginUsingKayak(email, enteredPassword) {
                    waitingForLogin = false
                    loadingVisible.postValue(false)
                    closeCommand.postValue(Unit)
                }
            }
            else -> showNoInternetDialogCommand.call()
        }
    }

    fun onShowPasswordClick() {
        // A null value counts as hidden, so the first click shows the password.
        passwordShown.value = passwordShown.value != true
    }

    fun onForgotPasswordClick() {
        tracker.trackForgotPasswordClick()
        forgotPasswordCommand.value = email
    }

    /**
     * Forever observers are not removed by any lifecycle. Without this the shared
     * loginStateLiveData would keep calling into a cleared view model.
     */
    override fun onCleared() {
        password.removeObserver(passwordObserver)
        loginStateLiveData.removeObserver(loginStateObserver)
        super.onCleared()
    }
}
