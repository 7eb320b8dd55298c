/*
 * Loads a styling script on the IO scheduler and publishes its text to stylingUrl on the main
 * thread; errors are only logged, so observers get no update on failure.
 */
package com.pelratra.android.streamingsearch.service.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.Rx3Utils

class ProviderStylingViewModel(private val repository: ProviderRepository, private val schedulersProvider: SchedulerProvider) : ViewModel() {
    /**
     * Writable only inside this view model; it holds the downloaded body text, not a URL.
     */
    private val stylingUrlLiveData: MutableLiveData<String> = MutableLiveData()
    val stylingUrl: LiveData<String>
        get() = stylingUrlLiveData

    fun getStylingScript(url: String) {
        repository
            .getProviderStyling(url)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ body -> stylingUrlLiveData.value = body.string() }, Rx3Utils.rx3LogExceptions())
    }
}
