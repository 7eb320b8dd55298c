package com.pelratra.android.account.traveler

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.api.TravelerApi
import com.pelratra.android.trips.models.AccountTraveler
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Saves an edited traveler of the account. The saved traveler, as the server answers it, is handed
 * back through [finishWithResultCommand]; a failure shows the update-failed message.
 */
class TravelerUpdateViewModel(
    app: Application,
    private val travelerApi: TravelerApi,
    private val schedulersProvider: SchedulerProvider,
    private val disposables: CompositeDisposable
) : BaseViewModel(app) {

    val finishWithResultCommand = OneShotLiveData<AccountTraveler>()

    fun updateTraveler(traveler: AccountTraveler) {
        disposables.add(
            travelerApi.update(traveler)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { saved -> finishWithResultCommand.value = saved },
                    { throwable ->
                        KayakLogger.crashlytics(throwable)
                        showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_UPDATE_FAILED
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
