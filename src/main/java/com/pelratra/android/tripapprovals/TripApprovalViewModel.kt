/*
 * Sends a trip approval request for one booking option to one chosen approver, and exposes the
 * approver's details and request progress as LiveData. init must run first: it fills the lateinit
 * identifiers and the approver fields. Both click handlers then send the request through
 * requestApproval. That method looks up the trip id off the main thread, builds the request and
 * calls the repository. The result comes back on the main thread, where it either fires
 * requestCompetedEvent or shows the error state.
 */
package com.pelratra.android.tripapprovals

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.trips.SearchResultTripLookup
import com.pelratra.android.k4b.approval.ApprovalRepository
import com.pelratra.android.k4b.network.model.BookingOptionIdentifier
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import com.pelratra.android.k4b.network.model.TripApprover
import com.pelratra.android.k4b.tracking.ApprovalTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

class TripApprovalViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val repository: ApprovalRepository,
    private val tripsDatabaseDelegate: SearchResultTripLookup
) : ObservableAppViewModel(app) {

    /**
     * These four identifiers are lateinit and set only by init. Clicking before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchId: String
    private lateinit var resultId: String
    private lateinit var bookingId: String
    private lateinit var approverUid: String

    val name: MutableLiveData<String> = createMutableLiveDataOf("")
    val email: MutableLiveData<String> = createMutableLiveDataOf("")
    val initial: MutableLiveData<String> = createMutableLiveDataOf("")
    val profilePictureUrl: MutableLiveData<String> = createMutableLiveDataOf("")
    val nameVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val loadingVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val errorVisible: MutableLiveData<Boolean> = createMutableLiveDataOf(false)
    val requestCompetedEvent: OneShotLiveData<Unit> = OneShotLiveData()
    val profilePictureTransformation = ProfilePictureTransformation()

    private fun requestApproval() {
        // When offline, no request is sent and the inherited no-internet dialog command is fired
        // instead.
        if (deviceIsOnline()) {
            showLoading()
            disposables.add(
                Single.fromCallable { tripsDatabaseDelegate.findTripIdBySearchResultId(resultId) }
                    .map {
                        RequestTripApprovalRequest(
                            BookingOptionIdentifier(
                                searchId, resultId, bookingId
                            ),
                            approverUid,
                            it.orElse(null)
                        )
                    }
                    .flatMapCompletable { repository.requestApproval(it) }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                        { requestCompetedEvent.call() }
                    ) { throwable ->
                        KayakLogger.crashlytics(throwable)
                        // Failures are logged to Crashlytics, then the error flag is raised and
                        // the loading flag cleared so the retry UI can show.
                        showError()
                    }
            )
        } else {
            showNoInternetDialogCommand.call()
        }
        // The click is tracked whether or not the device is online. The tracker is resolved from
        // Koin on every call.
        KoinJavaComponent.get<ApprovalTracker>(ApprovalTracker::class.java).trackRequestApprovalClick()
    }

    /**
     * showError and showLoading each set one flag and clear the other, so the loading and error
     * views are never both visible.
     */
    private fun showError() {
        errorVisible.value = true
        loadingVisible.value = false
    }

    private fun showLoading() {
        loadingVisible.value = true
        errorVisible.value = false
    }

    fun init(approver: TripApprover, searchId: String, resultId: String, bookingId: String) {
        this.searchId = searchId
        this.resultId = resultId
        this.bookingId = bookingId
        approverUid = approver.encodedUid
        nameVisible.value = approver.hasDisplayName()
        name.value = approver.getDisplayName(appContext)
        profilePictureUrl.value = approver.profilePictureUrl
        email.value = approver.email
        initial.value = approver.initials
    }

    /**
     * clear() disposes any request still in flight, so its callbacks do not touch LiveData after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun onRequestApprovalClick() = requestApproval()

    /**
     * Retry repeats the same path as the first request, including the online check and the
     * tracking call.
     */
    fun onRetryClick() = requestApproval()
}
