/*
 * Loads the trip approvers, puts the default one first, and filters them by a search query into
 * list items. fetchApprovers loads on the IO scheduler and handles the result on main.
 * handleResult stores the sorted list, and every query change reruns updateList. Each show method
 * sets one of the loading, content and explanation flags and clears the other two. The explanation
 * view serves both load errors and empty searches.
 */
package com.pelratra.android.tripapprovals

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.k4b.approval.ApprovalRepository
import com.pelratra.android.k4b.network.model.TripApproversResponse
import com.pelratra.android.k4b.network.model.TripApprover
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TripApproversViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val repository: ApprovalRepository
) : ObservableAppViewModel(app) {

    /**
     * True when the explanation shows an empty search rather than a load error; onErrorClick uses
     * it to choose between clearing the query and refetching.
     */
    private var allResultsFiltered = false

    val loadingVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(true)
    val searchViewVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val contentVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val explanationVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val explanationTitle: MutableLiveData<String> = createMutableLiveDataOf("")
    val explanationSubtitle: MutableLiveData<String> = createMutableLiveDataOf("")

    val approverSelectedEvent: OneShotLiveData<TripApprover> = OneShotLiveData()
    val adapter: ItemAdapter<AdapterItem> = ItemAdapter()

    private val approvers: MutableList<TripApprover> = mutableListOf()
    private val queryUpdateObserver = Observer<String> { updateList() }
    private val profileImageSize: Int = appContext.resources.getDimensionPixelSize(
        AppResources.Dimen.tripApproverProfilePictureSize
    )

    /**
     * observeForever has no lifecycle owner, so onCleared removes the observer. Nothing is
     * filtered until a value is set.
     */
    var query = MutableLiveData<String>().apply { observeForever(queryUpdateObserver) }

    val filteredApprovers: MutableLiveData<List<TripApproverListItem>> = MutableLiveData()

    private fun clearQuery() {
        allResultsFiltered = false
        query.value = ""
    }

    /**
     * Replaces earlier results instead of appending, so a retry does not duplicate rows.
     */
    private fun handleResult(approversResponse: TripApproversResponse) {
        approvers.clear()
        approvers.addAll(approversResponse.approvers.sortedWith(DefaultApproverComparator(approversResponse)))

        searchViewVisible.value = true
        updateList()
    }

    private fun isMatchingApprover(approver: TripApprover): Boolean {
        // A null query counts as empty, and contains("") is true, so an empty query matches every
        // approver. For example, "ann" matches the first name "Joanna" regardless of case.
        return approver.firstName?.contains(query.value ?: "", ignoreCase = true) == true
                || approver.lastName?.contains(query.value ?: "", ignoreCase = true) == true
                || approver.email.contains(query.value ?: "", ignoreCase = true)
    }

    private fun showContent() {
        contentVisible.value = true
        loadingVisible.value = false
        explanationVisible.value = false
    }

    private fun showError() {
        explanationTitle.value = getString(AppResources.StringResourceIds.TRIP_APPROVERS_LOADING_ERROR)
        explanationSubtitle.value = getString(AppResources.StringResourceIds.TRY_AGAIN)
        searchViewVisible.value = false
        showExplanation()
    }

    private fun showExplanation() {
        explanationVisible.value = true
        contentVisible.value = false
        loadingVisible.value = false
    }

    private fun showLoading() {
        loadingVisible.value = true
        contentVisible.value = false
        explanationVisible.value = false
    }

    private fun updateList() {
        // Filters the full stored list on each call, so clearing the query brings back every
        // approver.
        val filtered = approvers.filter(this::isMatchingApprover)
        // Zero matches, including when the stored list is empty, show the no-match explanation and
        // leave filteredApprovers unchanged.
        if (filtered.isEmpty()) {
            allResultsFiltered = true
            explanationTitle.value = getString(AppResources.StringResourceIds.TRIP_APPROVERS_SEARCH_NO_MATCH)
            explanationSubtitle.value = getString(AppResources.StringResourceIds.TRIP_APPROVERS_SEARCH_CLEAR_QUERY)
            showExplanation()
        } else {
            allResultsFiltered = false
            filteredApprovers.value = filtered.map {
                TripApproverListItem(appContext, it) { uid ->
                    approverSelectedEvent.postValue(approvers.find { it.encodedUid == uid })
                }
            }
            showContent()
        }
    }

    fun fetchApprovers() {
        // When offline, the error state shows at once with a no-internet dialog, and no request is
        // made.
        if (deviceIsOnline()) {
            showLoading()
            disposables.add(
                repository.getApprovers(profileImageSize)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ handleResult(it) }, {
                        // Any failure is logged and shown as the load error, which also hides the
                        // search view.
                        KayakLogger.crashlytics(it)
                        showError()
                    })
            )
        } else {
            showError()
            showNoInternetDialogCommand.call()
        }
    }

    fun onClearClick() {
        clearQuery()
    }

    override fun onCleared() {
        disposables.dispose()
        query.removeObserver(queryUpdateObserver)
        super.onCleared()
    }

    fun onErrorClick() {
        // After an empty search, the retry action clears the query and so re-filters to the full
        // list; otherwise it fetches again.
        if (allResultsFiltered) {
            clearQuery()
        } else {
            fetchApprovers()
        }
    }
}
