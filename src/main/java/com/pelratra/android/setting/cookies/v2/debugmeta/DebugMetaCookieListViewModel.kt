/*
 * Loads, filters and saves debug cookies for a list screen through the injected repository.
 * Repository work runs on the io scheduler and results arrive on the main scheduler. Each
 * successful load or save replaces db, while loadingVisible, errorText and saveStatusEvent carry
 * progress and messages. Authorization failures get their own message and are not sent to crash
 * reporting.
 */
package com.pelratra.android.setting.cookies.v2.debugmeta

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.setting.cookies.v2.SaveEvent
import com.pelratra.android.setting.cookies.v2.api.CookieListItem
import com.pelratra.android.setting.cookies.v2.api.CookieRepository
import com.pelratra.android.setting.cookies.v2.api.CookieType
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookie
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject

class DebugMetaCookieListViewModel(application: Application) : com.pelratra.android.setting.cookies.v2.CookieListViewModel<MetaDebugCookie>(application) {

    private val schedulersProvider by inject<SchedulerProvider>()
    private val cookieRepository by inject<CookieRepository>()

    override fun refresh() {
        loadingVisible.postValue(true)
        errorText.postValue(null)

        cookieRepository.listCookies()
            .doFinally { loadingVisible.postValue(false) }
            .observeOn(schedulersProvider.main())
            .subscribeOn(schedulersProvider.io())
            .subscribe({
                // observeOn(main) keeps this direct value assignment on the main thread.
                db.value = it
            }, {
                handleRefreshError(it)
            })
    }

    override fun saveCookie(saveEvent: SaveEvent) {
        loadingVisible.postValue(true)

        Single.just(saveEvent)
            .doFinally { loadingVisible.postValue(false) }
            .map {
                // Saves are always built as DEBUG cookies from the event's name and value.
                MetaDebugCookie(
                    CookieType.DEBUG, it.cookieName, it.cookieValue
                )
            }
            .flatMap {
                cookieRepository.saveCookie(it)
            }
            .observeOn(schedulersProvider.main())
            .subscribeOn(schedulersProvider.io())
            .subscribe({
                // The saved result replaces db, just as a refresh result does.
                db.value = it
                saveStatusEvent.value = context.getString(R.string.COOKIE_MANAGEMENT_SAVED_COOKIE, saveEvent.cookieName)
            }, {
                handleSaveError(it)
            })
    }

    /**
     * Null search text becomes an empty string, which every name contains. For example, a DEBUG
     * cookie named SessionToken with value x passes for null or "token", but fails once its value
     * is blank.
     */
    override fun filter(cookie: MetaDebugCookie, searchText: String?) =
        cookie.value.isNotBlank() && cookie.cookieType == CookieType.DEBUG && cookie.name.contains(searchText ?: "", ignoreCase = true)

    override fun createListItemForCookie(cookie: MetaDebugCookie): AdapterItem = CookieListItem(cookie) {
        // Read-only cookies still show in the list, but tapping them does nothing.
        if (!cookie.isReadOnly) {
            editCookie(it)
        }
    }

    private fun handleRefreshError(throwable: Throwable) {
        when {
            // A single matching code among the returned errors is enough to pick the authorization
            // message.
            throwable is IrisErrorException && throwable.errorResponse.errors.any { it.errorCode in NOT_AUTHORIZED_CODES } -> {
                errorText.value = getString(R.string.COOKIE_MANAGEMENT_ERROR_NOT_AUTHORIZED)
            }
            else -> {
                errorText.value = getString(R.string.COOKIE_MANAGEMENT_ERROR_LOADING_FAILED)
                KayakLogger.crashlytics(throwable)
            }
        }
    }

    private fun handleSaveError(throwable: Throwable) {
        val message = when {
            throwable is IrisErrorException && throwable.errorResponse.errors.any { it.errorCode in NOT_AUTHORIZED_CODES } -> {
                getString(R.string.COOKIE_MANAGEMENT_ERROR_NOT_AUTHORIZED)
            }
            else -> {
                KayakLogger.crashlytics(throwable)
                getString(R.string.COOKIE_MANAGEMENT_ERROR_SAVING_FAILED)
            }
        }
        saveStatusEvent.value = message
    }

    companion object {

        /**
         * Error codes treated as a lack of access rather than as a failure worth reporting.
         */
        private val NOT_AUTHORIZED_CODES = listOf(
            "INVALID_LOGGED_IN_USER_SESSION",
            "ADMIN_TOOLS_ACCESS_DENIED",
            "READ_ONLY_COOKIE"
        )
    }
}
