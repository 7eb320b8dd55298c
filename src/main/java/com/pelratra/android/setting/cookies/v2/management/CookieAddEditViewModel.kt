/*
 * Holds the state of the add/edit cookie dialog. setup picks the mode from the given name, loads
 * the current session cookie names and, when editing, the chosen cookie. The public LiveData
 * fields then derive the title, visibility, editability and save permission from those private
 * sources and from the two fields bound to the text inputs. Clicks become one-shot cancel or save
 * events that the dialog observes.
 */
package com.pelratra.android.setting.cookies.v2.management

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.setting.cookies.v2.SaveEvent
import okhttp3.Cookie

internal class CookieAddEditViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Lets setup tell its first call on this instance from later ones.
     */
    private var isInitialized = false

    private val existingNames = MutableLiveData(emptySet<String>())
    private val editMode = createMutableLiveDataOf(true)
    private val cookie = MutableLiveData<Cookie?>()
    val titleResId: LiveData<Int> = Transformations.map(editMode) {
        if (it) R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_EDIT_COOKIE_REGULAR else R.string.COOKIE_MANAGEMENT_DIALOG_TITLE_ADD_COOKIE_REGULAR
    }

    /**
     * An empty or null text means no error; errorVisible and regularContentVisible are always
     * opposite, so an error replaces the form.
     */
    val errorText: LiveData<String> = createMutableLiveDataOf("")
    val errorVisible: LiveData<Boolean> = Transformations.map(errorText) { !it.isNullOrBlank() }

    val regularContentVisible: LiveData<Boolean> = Transformations.map(errorText) { it.isNullOrBlank() }

    val cookieName = createMutableLiveDataOf("")
    val cookieValue = createMutableLiveDataOf("")
    val cookieExpiration: LiveData<String> = createMutableLiveDataOf("")

    /**
     * Only new cookies get a name typed in; an edited cookie keeps its name.
     */
    val cookieNameEditable: LiveData<Boolean> = Transformations.map(editMode) { !it }

    val cookieValueEditable: LiveData<Boolean> = createMutableLiveDataOf(true)

    /**
     * Emits true when the cookie expires value can be shown and false otherwise.
     */
    val cookieExpirationVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The expiration shows only when editing with no error; missing inputs fall back to edit
        // mode and hidden content.
        fun checkCookieExpirationVisible(isEditMode: Boolean, isRegularContentVisible: Boolean) {
            value = isRegularContentVisible && isEditMode
        }
        addSource(editMode) {
            checkCookieExpirationVisible(it, regularContentVisible.value ?: false)
        }
        addSource(regularContentVisible) {
            checkCookieExpirationVisible(editMode.value ?: true, it)
        }
    }

    val saveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun checkSaveEnabled(isEditMode: Boolean, newCookie: Cookie?, newName: String?, newValue: String?, cookieNames: Set<String>) {
            // Editing needs a non-blank value that differs from the stored one, e.g. stored "1"
            // and typed "1" gives false, typed "2" gives true; adding needs a non-blank name and
            // value and an unused name, e.g. "sid" with existing names {"sid"} gives false.
            value = if (isEditMode) {
                !newValue.isNullOrBlank() && newValue != newCookie?.value
            } else {
                !newValue.isNullOrBlank() && !newName.isNullOrBlank() && !cookieNames.contains(newName)
            }
        }
        addSource(editMode) {
            // Each source recomputes with the latest values of all the others, so a change to any
            // one of them updates the result.
            checkSaveEnabled(it, cookie.value, cookieName.value, cookieValue.value, existingNames.value ?: emptySet())
        }
        addSource(cookieName) {
            checkSaveEnabled(editMode.value ?: true, cookie.value, it, cookieValue.value, existingNames.value ?: emptySet())
        }
        addSource(cookieValue) {
            checkSaveEnabled(editMode.value ?: true, cookie.value, cookieName.value, it, existingNames.value ?: emptySet())
        }
        addSource(cookie) {
            checkSaveEnabled(editMode.value ?: true, it, cookieName.value, cookieValue.value, existingNames.value ?: emptySet())
        }
        addSource(existingNames) {
            checkSaveEnabled(editMode.value ?: true, cookie.value, cookieName.value, cookieValue.value, it)
        }
    }

    val onSaveClickListener = View.OnClickListener {
        onSaveButtonClicked()
    }

    val onCancelClickListener = View.OnClickListener {
        onCancelButtonClicked()
    }

    val onCancelClicked = OneShotLiveData<Any>()

    val onSaveClicked = OneShotLiveData<SaveEvent>()

    private fun onCancelButtonClicked() {
        onCancelClicked.call()
    }

    private fun onSaveButtonClicked() {
        onSaveClicked.postValue(SaveEvent(cookieName.value.orEmpty(), cookieValue.value.orEmpty()))
    }

    /**
     * Set up the view model with the name of the cookie that is being edited, null when adding a
     * new cookie.
     */
    fun setup(cookieName: String?) {
        val isFirstInitialization = !isInitialized
        isInitialized = true

        // A null or blank name means adding a new cookie.
        editMode.value = !cookieName.isNullOrBlank()

        (errorText as MutableLiveData<String>).value = null

        val cookies = SessionCookieManager.getInstance().cookies
        // Names of all current session cookies, used by saveEnabled to reject duplicates in add
        // mode.
        existingNames.value = cookies
            .map { cookie ->
                cookie.name
            }.toSet()

        val cookie = cookies.firstOrNull { it.name == cookieName }
        // A name that matches no current cookie shows an error instead of the form.
        if (cookie == null && !cookieName.isNullOrBlank()) {
            errorText.value = getString(R.string.COOKIE_MANAGEMENT_ERROR_INVALID_SELECTION)
        } else {
            this@CookieAddEditViewModel.cookie.value = cookie
            (cookieExpiration as MutableLiveData<String>).value = cookie?.let {
                it.expirationText
            } ?: getString(R.string.COOKIE_MANAGEMENT_PERSISTENT_COOKIE)
            // The inputs are filled only once, so a repeated setup, as on dialog recreation, does
            // not overwrite edits the user already made.
            if (isFirstInitialization) {
                this@CookieAddEditViewModel.cookieName.value = cookie?.name.orEmpty()
                cookieValue.value = cookie?.value.orEmpty()
            }
        }
    }
}
