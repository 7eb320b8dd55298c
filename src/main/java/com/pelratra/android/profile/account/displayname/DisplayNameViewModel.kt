/*
 * Holds the editable display name, seeded from the repository, and saves it on request. The update
 * runs on the I/O scheduler and reports on the main scheduler, where the inherited commands close
 * the screen or show an error. Each subscription goes into the injected disposable container,
 * which is disposed when the view model is cleared.
 */
package com.pelratra.android.profile.account.displayname

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DisplayNameViewModel(
    app: Application,
    private val userRepository: ProfileRepository,
    private val schedulersProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : BaseViewModel(app) {

    val displayName = MutableLiveData(userRepository.displayName)

    fun onSaveClick() {
        // A null name is sent as an empty string.
        val disposable = userRepository.updateDisplayName(displayName.value.orEmpty())
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { finishActivityCommand.call() },
                {
                    showUnexpectedErrorDialogCommand.call()
                    // The error is logged after the dialog command has been fired.
                    KayakLogger.crashlytics(it)
                })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels a save still in flight, so no command fires after the screen has gone.
        compositeDisposable.dispose()
    }

}
