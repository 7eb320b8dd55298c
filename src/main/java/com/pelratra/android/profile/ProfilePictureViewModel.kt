/*
 * Holds the load state of the crop screen and uploads the cropped picture through
 * ProfileRepository. handleState turns each state into a command: RECEIVED finishes, REFRESHING
 * shows progress, and any other state shows the error dialog. Upload subscriptions are collected
 * in the injected CompositeDisposable, which is disposed in onCleared.
 */
package com.pelratra.android.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.common.loading.LoadState
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

class ProfilePictureViewModel(
    app: Application,
    private val userRepository: ProfileRepository,
    private val schedulersProvider: SchedulerProvider,
    private val disposables: CompositeDisposable
) : ObservableAppViewModel(app) {

    private val loadStateLiveData = MutableLiveData<LoadState>()

    val showProgressDialogCommand = OneShotLiveData<Unit>()

    val loadState: LiveData<LoadState>
        get() = loadStateLiveData

    fun handleState(state: LoadState) {
        when (state) {
            LoadState.RECEIVED -> finishActivityCommand.call()
            LoadState.REFRESHING -> showProgressDialogCommand.call()
            else -> showUnexpectedErrorDialogCommand.call()
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * postValue can be called from any thread. If several values are posted before the main thread
     * handles them, only the latest one is delivered.
     */
    fun postState(state: LoadState) = loadStateLiveData.postValue(state)

    /**
     * The upload runs on the io scheduler and reports on main. Success posts RECEIVED, which
     * finishes the screen; an error is logged and then FAILED is posted.
     */
    fun uploadProfilePicture(file: File) {
        val disposable = userRepository.uploadProfilePicture(file)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { loadStateLiveData.postValue(LoadState.RECEIVED) },
                { t: Throwable ->
                    KayakLogger.crashlytics(t)
                    loadStateLiveData.postValue(LoadState.FAILED)
                }
            )
        disposables.add(disposable)
    }
}
