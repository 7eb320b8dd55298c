/*
 * Keeps the dialog's state in LiveData and recomputes the derived flags whenever one of their
 * sources changes. setup chooses edit or add mode from the cookie name, shows loading and requests
 * every cookie on the IO scheduler. The result arrives on the main scheduler in
 * handleCookieListUpdate or handleCookieListError, and loading is hidden when the stream ends
 * either way. Subclasses supply the titles and decide which cookies are eligible, while button
 * clicks become one-shot events for the view to handle.
 */
package com.pelratra.android.setting.cookies.v2.api

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.setting.cookies.v2.SaveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.inject

// Shared state and logic of the dialogs that add a new cookie value or edit an existing one.
abstract class CookieEditViewModel(application: Application) : BaseViewModel(application) {
    private val schedulersProvider: SchedulerProvider by inject()
    private val cookieRepository: CookieRepository by inject()

    val loadingVisible: LiveData<Boolean> = MutableLiveData(false)

    val errorText: LiveData<String?> = MutableLiveData("")
    /**
     * Null and whitespace-only text both count as no error, so setup resetting it to null hides
     * the error view.
     */
    val errorVisible: LiveData<Boolean> = Transformations.map(errorText) { it.orEmpty().isNotBlank() }

    private val editMode = MutableLiveData(true)
    private val cookie = MutableLiveData<MetaDebugCookie?>()

    val titleResId: LiveData<Int> = Transformations.map(editMode) { if (it) getEditModeDialogTitle() else getAddModeDialogTitle() }
    val allCookieNames: LiveData<Array<String>> = MutableLiveData(arrayOf())
    val cookieNameSelection: MutableLiveData<Int?> = MutableLiveData()
    val cookieValue: MutableLiveData<String?> = MutableLiveData("")
    val cookieNameEditable: LiveData<Boolean> = Transformations.map(editMode) { !it }
    val cookieValueEditable: LiveData<Boolean> = MutableLiveData(true)

    val clearEnabled: LiveData<Boolean> = Transformations.map(cookieValue) { it.orEmpty().isNotBlank() }

    /**
     * Each source passes in only its own new value, and checkSaveEnabled's default arguments read
     * the other inputs from their current values.
     */
    val saveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(cookie) { checkSaveEnabled(newCookie = it) }
        addSource(cookieNameSelection) { checkSaveEnabled(newNameSelection = it) }
        addSource(cookieValue) { checkSaveEnabled(newValue = it) }
    }

    /**
     * Same pattern as saveEnabled: the content shows only while neither the error nor the loading
     * indicator is visible.
     */
    val regularContentVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(errorVisible) { checkRegularContentVisible(isErrorVisible = it) }
        addSource(loadingVisible) { checkRegularContentVisible(isLoadingVisible = it) }
    }

    /**
     * Guards the first-time initialisation of the value field in setup.
     */
    private var isInitialized = false

    private val subscriptions = CompositeDisposable()

    val onClearClickListener = View.OnClickListener { onClearButtonClicked() }
    val onSaveClickListener = View.OnClickListener { onSaveButtonClicked() }
    val onCancelClickListener = View.OnClickListener { onCancelButtonClicked() }

    val onCancelClicked = OneShotLiveData<Any>()
    val onSaveClicked = OneShotLiveData<SaveEvent>()
    val onClearClicked = OneShotLiveData<Any>()

    protected abstract fun getEditModeDialogTitle(): Int

    protected abstract fun getAddModeDialogTitle(): Int

    protected abstract fun filterAllCookies(allCookies: List<MetaDebugCookie>): List<MetaDebugCookie>

    private fun checkRegularContentVisible(
        isErrorVisible: Boolean = errorVisible.value ?: false,
        isLoadingVisible: Boolean = loadingVisible.value ?: false
    ) {
        (regularContentVisible as MutableLiveData<Boolean>).value = !isErrorVisible && !isLoadingVisible
    }

    /**
     * In edit mode, save is enabled only when the value differs from the loaded cookie's, with
     * null read as empty. For example, loaded "a" and typed "a" gives false, while typed "" gives
     * true. In add mode, a name must be chosen and the value must be non-blank.
     */
    private fun checkSaveEnabled(
        isEditMode: Boolean = editMode.value ?: true,
        newCookie: MetaDebugCookie? = cookie.value,
        newNameSelection: Int? = cookieNameSelection.value,
        newValue: String? = cookieValue.value
    ) {
        (saveEnabled as MutableLiveData<Boolean>).value = if (isEditMode) {
            newCookie?.value.orEmpty() != newValue.orEmpty()
        } else {
            newNameSelection != null && newValue.orEmpty().isNotBlank()
        }
    }

    /**
     * Returns the name at the selected index, or an empty string when nothing is selected or no
     * names are loaded.
     */
    private fun getSelectedCookieName() = cookieNameSelection.value?.let { allCookieNames.value?.get(it) } ?: ""

    private fun handleCookieListError(throwable: Throwable) {
        if (throwable is IrisErrorException) {
            // Only these codes produce the not-authorized text, and that path returns before
            // logging. Every other failure shows the generic loading error and is sent to the
            // logger.
            val isNotAuthorized = throwable.errorResponse.errors.any { NOT_AUTHORIZED_CODES.contains(it.errorCode) }

            if (isNotAuthorized) {
                (errorText as MutableLiveData<String?>).value = getString(R.string.COOKIE_MANAGEMENT_ERROR_NOT_AUTHORIZED)
                return
            }
        }

        (errorText as MutableLiveData<String?>).value = getString(R.string.COOKIE_MANAGEMENT_ERROR_LOADING_FAILED)
        KayakLogger.crashlytics(throwable)
    }

    private fun handleCookieListUpdate(allCookies: List<MetaDebugCookie>, cookieName: String?, isInitNecessary: Boolean) {
        val isEditMode = editMode.value ?: true
        val filteredCookies = filterAllCookies(allCookies)
        // A null name yields null without searching the list.
        val selectedCookieToEdit = cookieName?.let { filteredCookies.firstOrNull { it.name == cookieName } }

        // In edit mode the name must match an eligible cookie, and in add mode it must not match
        // one. Otherwise only the error is shown and the rest of the state is left unchanged.
        if (selectedCookieToEdit == null && isEditMode || selectedCookieToEdit != null && !isEditMode) {
            (errorText as MutableLiveData<String?>).value = getString(R.string.COOKIE_MANAGEMENT_ERROR_INVALID_SELECTION)
        } else {
            cookie.value = selectedCookieToEdit
            // In add mode the picker lists only eligible cookies whose value is blank.
            val cookies = if (isEditMode) filteredCookies else filteredCookies.filter { it.value.isBlank() }
            val cookieNames = cookies.map { it.name }
            (this.allCookieNames as MutableLiveData<Array<String>>).value = cookieNames.toTypedArray()

            // In edit mode this is the cookie's index in the name list. In add mode it is null, so
            // the user must pick a name before save enables.
            cookieNameSelection.value = selectedCookieToEdit?.let { cookieNames.indexOf(it.name) }

            // Runs only on the first setup, so a later reload keeps whatever value the user has
            // typed.
            if (isInitNecessary) {
                cookieValue.value = selectedCookieToEdit?.value ?: ""
            }
        }
    }

    private fun onCancelButtonClicked() {
        onCancelClicked.call()
    }

    private fun onClearButtonClicked() {
        onClearClicked.call()
    }

    private fun onSaveButtonClicked() {
        // The event carries the selected name (empty if none) and the current value, with null
        // sent as empty.
        onSaveClicked.postValue(SaveEvent(getSelectedCookieName(), cookieValue.value.orEmpty()))
    }

    fun clearCookie() {
        cookieValue.postValue("")
    }

    fun setup(cookieName: String?) {
        // True on the first call only, since the flag is set immediately afterwards.
        val isInitNecessary = !isInitialized
        isInitialized = true

        // A null or blank name selects add mode.
        editMode.value = cookieName.orEmpty().isNotBlank()

        (loadingVisible as MutableLiveData<Boolean>).value = true
        (errorText as MutableLiveData<String?>).value = null

        // doFinally runs on success, error and disposal, so loading always clears. postValue is
        // used because this callback may run off the main thread.
        subscriptions.add(cookieRepository.listCookies()
            .doFinally { loadingVisible.postValue(false) }
            .observeOn(schedulersProvider.main())
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                { handleCookieListUpdate(it, cookieName, isInitNecessary) },
                { handleCookieListError(it) }
            ))
    }

    /**
     * Disposing drops any pending list request, so its callbacks never reach a cleared model.
     */
    override fun onCleared() {
        subscriptions.dispose()
        super.onCleared()
    }

    companion object {
        private val NOT_AUTHORIZED_CODES = listOf("INVALID_LOGGED_IN_USER_SESSION", "ADMIN_TOOLS_ACCESS_DENIED")
    }
}
