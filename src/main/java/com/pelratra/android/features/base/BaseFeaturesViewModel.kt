package com.pelratra.android.features.base

import android.app.Application
import android.text.Editable
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.SettingItem
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import java.util.ArrayList
import java.util.Locale

/**
 * Base view model for viewing and managing a list of SettingItems (runtime toggleable features)
 * organized by state (Active/Inactive/Broken) as well as supporting search functionality via an edit text view
 */
abstract class BaseFeaturesViewModel<REPOSITORY : BaseSocialRepository>(app: Application) : NetworkBaseViewModel<REPOSITORY>(app), LifecycleObserver {

    // observable attributes
    val showUnexpectedErrorDialog = createMutableLiveDataOf(false)
    val showNoInternetDialog = createMutableLiveDataOf(false)
    /**
     * This is cleared whenever a canonical list arrives (see init).
     */
    val loadingViewVisible = createMutableLiveDataOf(false)
    /**
     * This is true only while the search text is non-empty. A null text leaves the previous value
     * in place.
     */
    val cancelSearchButtonVisible = MediatorLiveData<Boolean>()
    /**
     * Although this is a var, the sources registered in init keep the instance created here.
     * Assigning a new one would leave the filter and the cancel button listening to the old one.
     */
    var searchBoxText = createMutableLiveDataOf("")
    val searchEditTextTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // This fires on every keystroke. Unchanged text is dropped, and postValue delivers the
            // new text later on the main thread.
            onSearchTextChanged(s.toString())
        }
    }
    open val explanationText: String? = null
    @StringRes
    abstract fun getLoadingLabel(): Int
    open val explanationViewVisibility: Int = View.VISIBLE

    // the canonical list of features we found/loaded
    var canonicalFeaturesList = MutableLiveData<List<SettingItem>>()

    // subset of canonical, but with search criteria applied
    var intermediateFeaturesList = MediatorLiveData<List<SettingItem>>()

    // intermediate subset containing only ACTIVE features
    var activeFeaturesList = MediatorLiveData<List<SettingItem>>()

    // intermediate subset containing only INACTIVE features
    var inactiveFeaturesList = MediatorLiveData<List<SettingItem>>()

    // intermediate subset containing only BROKEN features
    var brokenFeaturesList = MediatorLiveData<List<SettingItem>>()

    /**
     * Updates flow one way: canonical list or search text, then the filtered intermediate list,
     * then the active, inactive and broken subsets. Only the intermediate list ever feeds the
     * three subsets.
     */
    init {

        // intermediate is for canonical list + search criteria
        intermediateFeaturesList.addSource(canonicalFeaturesList) {
            // first, stop loading
            loadingViewVisible.value = false

            // next, process
            onIntermediateFeaturesListUpdate(it, searchBoxText.value)
        }
        // A search change re-filters the last loaded list. Before anything is loaded the canonical
        // value is null and nothing is emitted.
        intermediateFeaturesList.addSource(searchBoxText) { onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, it) }

        // intermediates for active/inactive/broken sub-sets
        activeFeaturesList.addSource(intermediateFeaturesList) { onActiveFeaturesListUpdate(it) }
        inactiveFeaturesList.addSource(intermediateFeaturesList) { onInactiveFeaturesListUpdate(it) }
        brokenFeaturesList.addSource(intermediateFeaturesList) { onBrokenFeaturesListUpdate(it) }

        // observe for cancel search button visibility
        cancelSearchButtonVisible.addSource(searchBoxText) { value ->
            value?.let { cancelSearchButtonVisible.value = it.isNotEmpty() }
        }
    }

    /**
     * Loads the current features state.
     */
    abstract fun loadFeatures()

    /**
     * Returns TRUE if the search text is present in the provided feature's name or description, FALSE otherwise.
     */
    private fun matchesSearchCriteria(feature: SettingItem, currentSearchBoxText: String): Boolean {
        // Both sides are lowercased with Locale.ROOT, so matching is case-insensitive and does not
        // depend on the device locale. For example, "hot" matches a feature named "Hotel".
        return (feature.name.toLowerCase(Locale.ROOT).contains(currentSearchBoxText.toLowerCase(Locale.ROOT))
                || feature.description.toLowerCase(Locale.ROOT).contains(currentSearchBoxText.toLowerCase(Locale.ROOT)))
    }

    /**
     * Invoked when the user clicks the cancel search button located inside the search box.
     */
    fun onCancelSearchButtonClicked() { onSearchTextChanged("") }

    /**
     * Invoked when the canonical [SettingItem] list OR the search criteria has changed.  This function will
     * generate a derivative of the canonical list with the criteria applied.
     */
    fun onIntermediateFeaturesListUpdate(currentCanonical: List<SettingItem>?, currentSearchBoxText: String?) {
        currentCanonical?.let { processIntermediateFeaturesListUpdate(it, currentSearchBoxText) }
    }

    /**
     * Perform any business logic required to synchronously invoke upon the [SettingItem] parameter here.
     */
    abstract fun processOnFeatureClicked(feature: SettingItem)

    /**
     * Invoked when the user clicks an item in the recycler view.
     *
     * If the device is online, then process the click...otherwise present the user with a dialog indicating
     * the current Internet connection is unavailable for manipulating features.
     */
    fun onFeatureClicked(feature: SettingItem) {
        if (deviceIsOnline()) {
            processOnFeatureClicked(feature)
        } else {
            showNoInternetDialog.value = true
            // Offline clicks are not processed. Re-running the filter re-emits the intermediate
            // list and all three subsets, so the views rebind from the unchanged items.
            onIntermediateFeaturesListUpdate(canonicalFeaturesList.value, searchBoxText.value)
        }
    }

    /**
     * Invoked when the user either changes search criteria or else the canonical list of features
     * was replaced.  Essentially a method which eagerly filters the canonical
     * list according to the current search criteria.
     */
    private fun processIntermediateFeaturesListUpdate(currentCanonicalFeaturesList: List<SettingItem>, currentSearchBoxText: String?) {
        // With no search text the canonical list instance itself is emitted, unfiltered.
        if (StringUtils.isEmpty(currentSearchBoxText)) {
            intermediateFeaturesList.value = currentCanonicalFeaturesList
        } else {
            val filteredIntermediateList = mutableListOf<SettingItem>()

            currentCanonicalFeaturesList.forEach {
                if (matchesSearchCriteria(it, currentSearchBoxText!!)) filteredIntermediateList.add(it)
            }

            intermediateFeaturesList.value = filteredIntermediateList
        }
    }

    /**
     * Invoked anytime the search text has changed...will cascade an update throughout all views.
     * Text Watched fires on every key stroke.
     */
    private fun onSearchTextChanged(updatedSearchText: String) { if (updatedSearchText != this.searchBoxText.value) searchBoxText.postValue(updatedSearchText) }

    /**
     * Invoked anytime the intermediate list changes, updating the list of active [SettingItem].
     */
    private fun onActiveFeaturesListUpdate(currentIntermediateFeaturesList: List<SettingItem>?) {
        currentIntermediateFeaturesList?.let { activeFeaturesList.value = ArrayList<SettingItem>().apply { it.filter { it.value is Boolean && it.value as Boolean }.forEach { item -> add(item) } } }
    }

    /**
     * Invoked anytime the intermediate list changes, updating the list of inactive [SettingItem].
     */
    private fun onInactiveFeaturesListUpdate(currentIntermediateFeaturesList: List<SettingItem>?) {
        // This is the exact complement of the active filter. Any non-Boolean value counts as
        // inactive, so every item lands in exactly one of the two lists.
        currentIntermediateFeaturesList?.let { inactiveFeaturesList.value = ArrayList<SettingItem>().apply { it.filter { it.value !is Boolean || !(it.value as Boolean) }.forEach { item -> add(item) } } }
    }

    /**
     * Invoked anytime the intermediate list changes, updating the list of broken [SettingItem].
     */
    private fun onBrokenFeaturesListUpdate(currentIntermediateFeaturesList: List<SettingItem>?) {
        // Broken is checked independently of the value, so a broken item also appears in the
        // active or inactive list.
        currentIntermediateFeaturesList?.let { brokenFeaturesList.value = ArrayList<SettingItem>().apply { it.filter { it.isBroken }.forEach { item -> add(item) } } }
    }

    /**
     * Invoked when a request has failed.
     */
    fun handleError() {
        // This stays true until the observer shows the dialog and resets it.
        showUnexpectedErrorDialog.value = true
    }

    companion object {
        const val NOT_FOUND = -1
        const val OFFSCREEN_PAGE_LIMIT = 2
    }
}
