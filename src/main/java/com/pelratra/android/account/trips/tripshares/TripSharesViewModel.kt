/*
 * Loads and deletes the email addresses that share trips with the user through a preferences web
 * service, and publishes each outcome as a ShareState on liveState. Both requests are subscribed
 * on the io scheduler and end in handleSuccess or handleError, which post a fresh state. postValue
 * is used because the callbacks can arrive off the main thread. A successful delete that also
 * removed shared trips triggers a trip summary refresh, through a job or a service depending on a
 * feature flag.
 */
package com.pelratra.android.account.trips.tripshares

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rx.SchedulerProvider
import com.pelratra.android.KAYAK
import com.pelratra.android.core.error.ApiErrorResponse
import com.pelratra.android.core.network.okhttp.RawBodies
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.trips.common.jobs.TripRefreshSummariesJob
import com.pelratra.android.trips.common.service.TripsRefreshService
import com.pelratra.android.trips.models.preferences.EmailAddressesResponse
import com.pelratra.android.trips.network.services.PreferencesService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class TripSharesViewModel : ViewModel(), KoinComponent {

    private val schedulersProvider: SchedulerProvider by inject()
    private val service = ServiceFactory.newService(PreferencesService::class.java)
    private val liveData = MutableLiveData<ShareState>()

    fun deleteEmailThatSharesTripsWithMe(email: String, deleteSharedTrips: Boolean) {
        service.deleteEmailThatSharesTripsWithMe(email, deleteSharedTrips)
                .subscribeOn(schedulersProvider.io())
                .subscribe({
                    handleSuccess(it)
                    // The refresh runs only when the caller asked for shared trips to be removed
                    // as well.
                    if (deleteSharedTrips) {
                        if (FeatureManager.get().Feature_Trip_Refresh_Jobs()) {
                            TripRefreshSummariesJob.refreshSummaries()
                        } else {
                            TripsRefreshService.refreshSummaries(KAYAK.getApp(), true)
                        }
                    }
                }, { handleError(ShareErrorType.DIALOG, it) })
    }

    val liveState: LiveData<ShareState>
        get() = liveData

    fun fetchShareTripsWithMe() {
        service.sharesTripsWithMe()
                .subscribeOn(schedulersProvider.io())
                .subscribe({ handleSuccess(it) }, { handleError(ShareErrorType.INLINE, it) })
    }

    /**
     * A success state carries the returned list, error type NONE and no message.
     */
    private fun handleSuccess(emailAddressesResponse: EmailAddressesResponse) {
        liveData.postValue(ShareState(emailAddressesResponse.emailAddresses, ShareErrorType.NONE, null))
    }

    /**
     * The failure is logged before the state is posted, and emails is null in every error state.
     */
    private fun handleError(errorType: ShareErrorType, throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        liveData.postValue(ShareState(null, errorType, getErrorMessage(throwable)))
    }

    /**
     * Gives a message only for an HTTP error that has a response; the raw body is parsed as an API
     * error. Network failures and other exceptions give null.
     */
    private fun getErrorMessage(throwable: Throwable): String? {
        var errorMessage: String? = null
        if (throwable is HttpException) {
            val response = throwable.response()
            if (response != null) {
                errorMessage = ApiErrorResponse.fromRawBody(RawBodies.extractRawBody(response)).errorMessage
            }
        }
        return errorMessage
    }

    /**
     * Exactly one of emails and errorType NONE describes success; error may be null even on
     * failure when no message could be parsed.
     */
    class ShareState(val emails: List<String>?, val errorType: ShareErrorType, val error: String?)

    /**
     * Delete failures use DIALOG and fetch failures use INLINE, which lets the UI choose how to
     * present them.
     */
    enum class ShareErrorType {
        NONE,
        DIALOG,
        INLINE
    }

}
