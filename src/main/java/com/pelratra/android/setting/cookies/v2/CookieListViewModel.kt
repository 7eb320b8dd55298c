/*
 * Keeps a cookie list and a search text, and republishes the cookies that match the text whenever
 * either one changes. Subclasses supply the match rule, the list rows, refresh and save. The db
 * LiveData is the source, and visibleCookies merges it with searchText through onDBUpdate and is
 * exposed as cookies. updateCookies builds the adapter rows separately: mandatory rows come first,
 * then one row per cookie.
 */
package com.pelratra.android.setting.cookies.v2

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.command.OneShotLiveData

abstract class CookieListViewModel<COOKIE> internal constructor(application: Application) : BaseViewModel(application) {

    protected val db = MutableLiveData<List<COOKIE>>()
    val loadingVisible = createMutableLiveDataOf(false)
    val errorText = createMutableLiveDataOf("")

    /**
     * Shows the error only when the text has a non-whitespace character, so an error text of " "
     * keeps it hidden.
     */
    val errorVisible: LiveData<Boolean> = Transformations.map(errorText) { errorText -> errorText.orEmpty().isNotBlank() }
    val searchText = MutableLiveData<String>()
    private val visibleCookies: MediatorLiveData<List<COOKIE>> = MediatorLiveData()
    internal val cookies: LiveData<List<COOKIE>> = visibleCookies
    internal val onSearchTextChangeListener: SearchView.OnQueryTextListener = SearchQueryListener()
    val cookiesListAdapter = ItemAdapter<AdapterItem>()
    /**
     * Carries the name passed to editCookie as a one-shot event.
     */
    internal val editCookieClicked = OneShotLiveData<String>()
    internal val saveStatusEvent = OneShotLiveData<String>()

    init {
        // Each source filters with the other's current value, so a change to either one refilters.
        // Until a search is typed, the text is null and filter receives null.
        visibleCookies.addSource(db) { cookies -> onDBUpdate(cookies, searchText.value) }
        visibleCookies.addSource(searchText) { text -> onDBUpdate(db.value, text) }
    }

    fun editCookie(cookieName: String) {
        editCookieClicked.postValue(cookieName)
    }

    inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            // postValue delivers on the main thread later, so fast typing may collapse into only
            // the latest text.
            searchText.postValue(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            searchText.postValue(query)
            return true
        }
    }

    private fun onDBUpdate(latestDB: List<COOKIE>?, text: String?) {
        // A null list is treated as empty, so the result is an empty list, not null.
        visibleCookies.value = (latestDB ?: emptyList()).filter { cookie -> filter(cookie, text) }
    }

    internal fun updateCookies(newCookies: List<COOKIE>?) {
        val items: MutableList<AdapterItem> = ArrayList()

        items.addAll(getMandatoryListItems())

        // mapNotNull drops cookies that have no row, so three cookies with one null row give two
        // cookie rows after the mandatory ones.
        items.addAll((newCookies ?: emptyList()).mapNotNull { cookie -> createListItemForCookie(cookie) })

        cookiesListAdapter.updateItems(items)
    }

    protected open fun getMandatoryListItems(): List<AdapterItem> {
        return emptyList()
    }

    protected abstract fun filter(cookie: COOKIE, searchText: String?): Boolean

    internal abstract fun refresh()

    protected abstract fun createListItemForCookie(cookie: COOKIE): AdapterItem?

    internal abstract fun saveCookie(saveEvent: SaveEvent)
}
