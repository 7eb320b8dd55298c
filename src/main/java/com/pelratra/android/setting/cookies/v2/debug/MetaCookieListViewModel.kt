/*
 * Loads and saves meta debug cookies through the injected repository and publishes the results
 * into the base class's LiveData fields. The list goes into db, loading state into loadingVisible,
 * refresh failures into errorText and save outcomes into saveStatusEvent. Both refresh and
 * saveCookie subscribe on the io scheduler and observe on main, so the direct value writes in
 * their callbacks run on the main thread.
 */
package com.pelratra.android.setting.cookies.v2.debug

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.setting.cookies.v2.CookieListViewModel
import com.pelratra.android.setting.cookies.v2.SaveEvent
import com.pelratra.android.setting.cookies.v2.api.CookieListItem
import com.pelratra.android.setting.cookies.v2.api.CookieRepository
import com.pelratra.android.setting.cookies.v2.api.CookieType
import com.pelratra.android.setting.cookies.v2.api.MetaDebugCookie
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject

class MetaCookieListViewModel(application: Application) : CookieListViewModel<MetaDebugCookie>(application) {

    private val schedulersProvider: SchedulerProvider by inject()

    private val cookieRepository: CookieRepository by inject()

    companion object {

        // Error codes meaning the user may not manage these cookies
        private val NOT_AUTHORIZED_CODES: List<String> = listOf(
            "INVALID_LOGGED_IN_USER_SESSION",
            "ADMIN_TOOLS_ACCESS_DENIED",
            "READ_ONLY_COOKIE"
        )

    }

    private fun handleRefreshError(throwable: Throwable) {
        // One matching code anywhere in the error list is enough; for example, an error list that
        // holds READ_ONLY_COOKIE among other codes yields the not-authorized message and nothing
        // is logged.
        if (throwable is IrisErrorException && throwable.errorResponse.errors.any { NOT_AUTHORIZED_CODES.contains(it.errorCode) }) {
            errorText.value = getString(R.string.COOKIE_MANAGEMENT_ERROR_NOT_AUTHORIZED)
        } else {
            errorText.value = getString(R.string.COOKIE_MANAGEMENT_ERROR_LOADING_FAILED)
            // Only failures outside the not-authorized codes are reported to crash logging.
            KayakLogger.crashlytics(throwable)
        }
    }

    private fun handleSaveError(throwable: Throwable) {
        val errorText = if (throwable is IrisErrorException && throwable.errorResponse.errors.any { NOT_AUTHORIZED_CODES.contains(it.errorCode) }) {
            getString(R.string.COOKIE_MANAGEMENT_ERROR_NOT_AUTHORIZED)
        } else {
            KayakLogger.crashlytics(throwable)
            getString(R.string.COOKIE_MANAGEMENT_ERROR_SAVING_FAILED)
        }
        // Unlike refresh, save failures are reported through saveStatusEvent, not errorText.
        saveStatusEvent.value = errorText
    }

    override fun refresh() {
        loadingVisible.postValue(true)
        // Clears any earlier error before the new load starts.
        errorText.postValue(null)
        cookieRepository.listCookies()
            .doFinally {
                loadingVisible.postValue(false)
            }
            .observeOn(schedulersProvider.main())
            .subscribeOn(schedulersProvider.io())
            .subscribe({
                db.value = it
            }, {
                handleRefreshError(it)
            })
    }

    override fun saveCookie(saveEvent: SaveEvent) {
        loadingVisible.postValue(true)
        // Wrapping the event in Single.just lets the mapping and the repository call run on the io
        // scheduler.
        Single.just(saveEvent)
            .doFinally {
                loadingVisible.postValue(false)
            }
            .map {
                // The type is always META; only the name and value come from the event.
                MetaDebugCookie(
                    cookieType = CookieType.META,
                    name = it.cookieName,
                    value = it.cookieValue
                )
            }
            .flatMap {
                cookieRepository.saveCookie(it)
            }
            .observeOn(schedulersProvider.main())
            .subscribeOn(schedulersProvider.io())
            .subscribe({
                // The save result replaces db, so the list updates without a separate refresh.
                db.value = it
                saveStatusEvent.value = context.getString(R.string.COOKIE_MANAGEMENT_SAVED_COOKIE, saveEvent.cookieName)
            }, {
                handleSaveError(it)
            })
    }

    override fun createListItemForCookie(cookie: MetaDebugCookie): AdapterItem = CookieListItem(cookie) {
        // A read-only cookie gets a click handler that does nothing, so it cannot be opened for
        // editing.
        if (!cookie.isReadOnly) {
            editCookie(it)
        }
    }

    /**
     * A cookie is shown only if its value is not blank, its type is META and its name contains the
     * search text, ignoring case. A null search text matches every name, and "SeSs" matches
     * "session_id".
     */
    override fun filter(cookie: MetaDebugCookie, searchText: String?): Boolean = cookie.value.isNotBlank()
        && cookie.cookieType == CookieType.META
        && cookie.name.contains(searchText.orEmpty(), true)

}
