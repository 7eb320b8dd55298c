/*
 * Drives a confirmation-code screen for a phone number. The user's code lives in confirmationCode,
 * and onDoneClick first validates it and checks connectivity, then sends the phone number and code
 * through the repository on the io scheduler and handles the result on main. On success,
 * closeCommand emits the phone number. On failure, loading is hidden and the user sees either the
 * first server error description or an unexpected-error dialog. A forever observer hides the error
 * whenever the code changes; onCleared removes that observer and clears pending subscriptions.
 */
package com.pelratra.android.login.magiclink.phone

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.preferences2.ProfileRepository
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Verifies the entered confirmation code and facilitates editing the user's phone number.
 */
class MagicLinkPhoneViewModel(
    app: Application,
    private val phoneNumber: String,
    val editType: AccountPhoneNumberEditType,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val userRepository: ProfileRepository
) : BaseViewModel(app) {
    val loadingVisible = MutableLiveData(false)
    val errorText = MutableLiveData<String?>("")
    val errorVisible = MutableLiveData(false)
    val confirmationCode = MutableLiveData<String?>()
    val closeCommand = OneShotLiveData<String>()
    val resendCodeCommand = OneShotLiveData<Pair<String, AccountPhoneNumberEditType>>()

    /**
     * Runs on every confirmationCode change, so a validation or server error disappears as soon as
     * the user edits the code.
     */
    private val codeUpdateObserver = Observer<String?> {
        errorVisible.value = false
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        confirmationCode.observeForever(codeUpdateObserver)
    }

    override fun onCleared() {
        confirmationCode.removeObserver(codeUpdateObserver)
        // Disposes any in-flight updatePhoneNumber call so its callbacks no longer fire after the
        // view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun onDoneClick() {
        val code = confirmationCode.value
        // A null, empty or whitespace-only code such as "  " stops here with an inline error and
        // never reaches the repository.
        if (code.isNullOrBlank()) {
            errorText.value = getString(R.string.ENTER_PHONE_CONFIRMATION_CODE_ERROR)
            errorVisible.value = true
            return
        }

        if (isDeviceOnline()) {
            hideKeyboardCommand.call()
            // Loading is reset only in the error branch; on success it stays on while closeCommand
            // is emitted.
            loadingVisible.value = true
            disposables.add(
                userRepository.updatePhoneNumber(phoneNumber, confirmationCode.value!!)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                        {
                            closeCommand.value = phoneNumber
                        },
                        {
                            KayakLogger.crashlytics(it)
                            loadingVisible.value = false
                            // Only an IrisErrorException with at least one error gets an inline
                            // message; an empty error list or any other exception falls back to
                            // the dialog.
                            if (it is IrisErrorException && it.errorResponse.errors.isNotEmpty()) {
                                errorText.value = it.errorResponse.errors.first().errorDescription
                                errorVisible.value = true
                            } else {
                                showUnexpectedErrorDialogCommand.call()
                            }
                        }
                    )
            )
        } else {
            showNoInternetDialogCommand.call()
        }
    }

    fun onResendCodeClick() {
        // Passes the current phone number and edit type to whatever observes resendCodeCommand.
        resendCodeCommand.value = Pair(phoneNumber, editType)
    }
}
