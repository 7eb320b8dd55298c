package com.pelratra.android.account.traveler

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.account.traveler.model.RewardProgram
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.profile.api.RewardProgramApi
import com.pelratra.android.trips.models.AccountTraveler
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The loyalty programs a traveler can add, read from the server and kept in their natural order,
 * and the traveler they are added to. [onRewardProgramsReceivedCommand] tells that the list is
 * there; a failure shows the unexpected-error dialog.
 */
class RewardProgramsViewModel(
    app: Application,
    private val rewardProgramApi: RewardProgramApi,
    private val schedulersProvider: SchedulerProvider,
    private val disposables: CompositeDisposable
) : BaseViewModel(app) {

    @JvmField
    var accountTraveler: AccountTraveler? = null

    val rewardProgramList: MutableList<RewardProgram> = mutableListOf()

    val onRewardProgramsReceivedCommand = OneShotLiveData<Unit>()

    fun getAccountTraveler(): AccountTraveler? = accountTraveler

    fun fetchRewardMap() {
        disposables.add(
            rewardProgramApi.loyaltyList()
                .map { programs -> programs.values.sorted() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { programs ->
                        rewardProgramList.clear()
                        rewardProgramList.addAll(programs)
                        onRewardProgramsReceivedCommand.call()
                    },
                    { throwable -> onError(throwable) }
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
