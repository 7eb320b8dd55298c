/*
 * Holds the first and last name being edited, seeded from the profile repository, and sends them
 * to it on request. The result becomes LiveData flags the fragment watches: success, an expected
 * error carrying a message resource, or an unexpected error. An HTTP error body is parsed and
 * matched against four known codes; any other failure is logged and reported as unexpected.
 */
package com.pelratra.android.profile.account.realname

import android.app.Application
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.error.ApiErrorResponse
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import retrofit2.HttpException
import org.koin.core.component.inject

class ChangeRealNameViewModel(app: Application) : ObservableAppViewModel(app) {

    companion object {
        const val INVALID_FIRST_NAME_FORMAT = "INVALID_FIRST_NAME_FORMAT"
        const val INVALID_LAST_NAME_FORMAT = "INVALID_LAST_NAME_FORMAT"

        const val INVALID_FIRST_NAME_LENGTH = "INVALID_FIRST_NAME_LENGTH"
        const val INVALID_LAST_NAME_LENGTH = "INVALID_LAST_NAME_LENGTH"
    }

    /**
     * Maps server error codes to message resources. mapOf keeps insertion order, so when a body
     * holds several codes the first-name format error wins.
     */
    private val errors: Map<String, Int> = mapOf(
        INVALID_FIRST_NAME_FORMAT to R.string.INVALID_FIRST_NAME_FORMAT_ERROR,
        INVALID_LAST_NAME_FORMAT to R.string.INVALID_LAST_NAME_FORMAT_ERROR,
        INVALID_FIRST_NAME_LENGTH to R.string.INVALID_FIRST_NAME_LENGTH,
        INVALID_LAST_NAME_LENGTH to R.string.INVALID_LAST_NAME_LENGTH
    )

    // looked up lazily from the component's own scope, or from the root scope otherwise
    private val userRepository: ProfileRepository by inject()
    private val schedulersProvider: SchedulerProvider by inject()

    val showUnexpectedErrorDialog = MutableLiveData(false)
    val showExpectedErrorDialog = MutableLiveData<Pair<Boolean, Int>>()
    val updateRealNameSuccess = MutableLiveData(false)

    val firstName = MutableLiveData("")

    val lastName = MutableLiveData("")

    /**
     * postValue delivers later on the main thread, so both fields read as empty until then; a null
     * repository value becomes an empty string.
     */
    init {
        firstName.postValue(userRepository.firstName ?: "")
        lastName.postValue(userRepository.lastName ?: "")
    }

    val firstNameEditTextTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // Posting only when the text differs keeps identical text from producing another
            // LiveData update.
            if (firstName.value != s.toString()) {
                firstName.postValue(s.toString())
            }
        }
    }

    val lastNameEditTextTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (lastName.value != s.toString()) {
                lastName.postValue(s.toString())
            }
        }
    }

    fun onUpdateNamesButtonClicked() {
        // Both values start as empty strings and are only ever set from non-null text, so the
        // non-null assertions hold.
        userRepository.updateRealName(firstName.value!!, lastName.value!!)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(NameUpdateObserver())
    }

    private fun handleExpectedError(error: ApiErrorResponse) {
        // If no code matches, nothing is posted, so neither dialog appears and the save button is
        // not re-enabled.
        errors.forEach {
            if (error.containsError(it.key)) {
                // Example: a body containing INVALID_LAST_NAME_LENGTH posts true paired with
                // R.string.INVALID_LAST_NAME_LENGTH.
                showExpectedErrorDialog.value = true to it.value

                return
            }
        }
    }

    private fun handleUnexpectedError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        // Setting value directly relies on the observer running on the main scheduler.
        showUnexpectedErrorDialog.value = true
    }

    private inner class NameUpdateObserver : DisposableCompletableObserver() {

        override fun onComplete() {
            // Runs on the main scheduler, where the fragment's observer sets the result and
            // finishes.
            updateRealNameSuccess.value = true
        }

        override fun onError(throwable: Throwable) {
            if (throwable is HttpException) {
                // This is null when the exception carries no response, and that case is handled as
                // unexpected.
                val error = throwable.response()?.let { ApiErrorResponse.fromResponse(it) }

                if (error != null) {
                    handleExpectedError(error)
                } else {
                    handleUnexpectedError(throwable)
                }
            } else {
                handleUnexpectedError(throwable)
            }
        }

    }
}
