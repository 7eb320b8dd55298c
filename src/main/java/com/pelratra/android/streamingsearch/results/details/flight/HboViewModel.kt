/*
 * Holds the HBO provider for flight details and records its ad impression. readDetailsResponse
 * posts the provider into hboProvider. tryRecordImpression then reads the current value, so it
 * does nothing until that post has been delivered. Requests run on the io scheduler.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.ads.InlineAdUrlTemplates
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.model.flight.HBOProvider
import java.io.EOFException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HboViewModel(appContext: Application) : AndroidViewModel(appContext), KoinComponent {

    private val schedulersProvider: SchedulerProvider by inject()

    var isRevampEnabled = false

    /**
     * Turns false only when a request succeeds, so a failed request leaves it true and a later
     * call retries.
     */
    private var shouldRecordImpression = true

    val hboProvider: MutableLiveData<HBOProvider> by lazy {
        MutableLiveData<HBOProvider>()
    }

    val launchWebViewForAdCommand = OneShotLiveData<HBOProvider>()

    fun readDetailsResponse(response: FlightDetailsResponse, isRevampEnabled: Boolean) {
        // A response without a provider leaves the earlier value in place.
        response.hboProvider?.let { hboProvider.postValue(it) }
        this@HboViewModel.isRevampEnabled = isRevampEnabled
    }

    fun tryRecordImpression() {
        with(hboProvider.value?.impressionPathUrl) {
            // Skips the request when recording is already done, the url is null or blank, or the
            // device is offline. Two calls made before the first completes can both send a
            // request.
            if (shouldRecordImpression && !isNullOrBlank() && NetworkUtils.deviceIsOnline(getApplication())) {
                ServiceFactory.newService(ImpressionService::class.java)
                    .recordImpression(InlineAdUrlTemplates.cleanupUnknownPlaceholders(this!!))
                    .subscribeOn(schedulersProvider.io())
                    .subscribe({
                        shouldRecordImpression = false
                    }, {
                        // EOFException failures go unreported, while any other error is sent to
                        // crashlytics. In both cases the flag stays true.
                        if (it !is EOFException) {
                            KayakLogger.crashlytics(it)
                        }
                    })
            }
        }
    }
}
