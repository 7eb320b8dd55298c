/*
 * Generic view model that holds a repository, which must be assigned before first use, and a
 * CompositeDisposable whose subscriptions are cleared when the view model is cleared.
 */
package com.pelratra.android.preferences.social.base

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.pelratra.android.appbase.ObservableAppViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class NetworkBaseViewModel<T : BaseSocialRepository>(app: Application) : ObservableAppViewModel(app), LifecycleObserver {

    lateinit var repository: T

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
