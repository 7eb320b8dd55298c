/*
 * Filters a fixed list of booking sites by name prefix as the user types, and pushes the result
 * into an adapter that the screen binds to. Text edits reach onSearchTextChanged through the
 * watcher. Blank text empties the list, and text with no match shows a single placeholder item
 * instead.
 */
package com.pelratra.android.profile.bookingsites.search

import android.app.Application
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem
import com.pelratra.android.profile.bookingsites.search.items.NoMatchingItem

class SearchBookingSitesViewModel(app: Application, val bookingSites: ArrayList<BookingSite>) : BaseViewModel(app) {

    val searchAdapter = ItemAdapter<AdapterItem>()

    val searchText = MutableLiveData<String?>("")
    val searchTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            onSearchTextChanged(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    fun onClearSearchClick() {
        // postValue delivers the empty text on the main thread at a later point, not immediately.
        searchText.postValue("")
    }

    /**
     * Matching is a case-insensitive prefix test on the name, so typing "ha" keeps "Harbor Stays"
     * but not "The Harbor".
     */
    private fun onSearchTextChanged(searchText: String) {
        if (searchText.isBlank()) {
            searchAdapter.updateItems(emptyList())
            return
        }

        val filteredBookingSites = bookingSites.filter { it.name.startsWith(searchText, ignoreCase = true) }
        val items = filteredBookingSites.map { BookingSiteItem(it) }

        if (items.isEmpty()) {
            searchAdapter.updateItems(listOf(NoMatchingItem()))
        } else {
            searchAdapter.updateItems(items)
        }
    }
}
