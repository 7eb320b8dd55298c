/*
 * Loads travelers together with a reward program map, turns each traveler into a display item, and
 * exposes the list plus loading and empty-state flags as LiveData for the screen. A fetch starts
 * in init and runs again when the edit screen returns under REQUEST_TRAVELER_UPDATE; a
 * REQUEST_TRAVELER_CREATE_REWARD result patches one traveler in place, and a confirmed delete
 * drops one locally once the server call succeeds. travelerList holds the current travelers, and
 * every path ends in handleTravelerList, which rebuilds adapterItems and clears the loading flag.
 * Subscriptions go into the injected CompositeDisposable, which onCleared disposes.
 */
package com.pelratra.android.profile.travelers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.FlavorChecker
import com.pelratra.android.account.traveler.TravelerEditActivity
import com.pelratra.android.account.traveler.model.RewardProgram
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.profile.api.RewardProgramApi
import com.pelratra.android.profile.api.TravelerApi
import com.pelratra.android.profile.travelers.item.TravelerItem
import com.pelratra.android.trips.models.AccountTraveler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale

class AccountTravelersViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val travelersRetrofitService: TravelerApi,
    private val rewardProgramsService: RewardProgramApi,
    private val i18NUtils: LocalizedStrings,
    buildConfigHelper: FlavorChecker,
) : BaseViewModel(app) {

    val adapterItems = MutableLiveData<List<TravelerItem>>(mutableListOf())
    val loadingViewVisible = MutableLiveData(true)

    /**
     * Recomputed only when loadingViewVisible changes, reading adapterItems at that moment; a null
     * list counts as empty, so an empty or null list with loading false gives true.
     */
    val emptyStateViewsVisible: LiveData<Boolean> = Transformations.map(loadingViewVisible) { isLoading ->
        !isLoading && adapterItems.value?.isEmpty() ?: true
    }

    /**
     * A null list counts as empty, so the list stays hidden.
     */
    val travelerListVisible: LiveData<Boolean> = Transformations.map(adapterItems) { it?.isNotEmpty() ?: false }

    /**
     * The description is shown whenever the traveler list is visible.
     */
    val travelerListDescriptionVisible: LiveData<Boolean> = Transformations.map(travelerListVisible) { it }

    /**
     * The flavor check runs once at construction, so image and bias are fixed for this instance.
     */
    val emptyStateImage = if (buildConfigHelper.isKayak) R.drawable.ic_family else R.drawable.ic_user_multi
    val emptyStateImageVerticalBias = if (buildConfigHelper.isKayak) VERTICAL_BIAS_KAYAK else VERTICAL_BIAS_WHITELABEL

    private val travelerList: MutableList<AccountTraveler> = mutableListOf()
    /**
     * Replaced wholesale on each successful reward fetch.
     */
    private val rewardProgramsMap: MutableMap<String, RewardProgram> = mutableMapOf()

    companion object {
        const val VERTICAL_BIAS_KAYAK = .2f
        const val VERTICAL_BIAS_WHITELABEL = .4f
    }

    /**
     * loadingViewVisible starts true, so the spinner shows until this first fetch finishes.
     */
    init {
        fetchTravelerList()
    }

    /**
     * Clearing before putAll keeps keys from an earlier fetch from surviving into the new map.
     */
    private fun createFetchRewardMapSingle(): Single<MutableMap<String, RewardProgram>> {
        return rewardProgramsService.loyaltyList()
            .doOnSuccess { programsMap ->
                rewardProgramsMap.clear()
                rewardProgramsMap.putAll(programsMap)
            }
    }

    private fun fetchTravelerList() {
        // zipWith waits for both calls and keeps only the travelers; the reward map is kept
        // through its doOnSuccess side effect, and a failure in either call goes to the error
        // branch.
        val disposable = travelersRetrofitService.fetchTravelers()
            .zipWith(createFetchRewardMapSingle()) { t1, _ ->
                t1
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSubscribe {
                // The spinner shows only when there are no items yet, so a refetch after an edit
                // keeps the current list on screen.
                loadingViewVisible.value = adapterItems.value?.isEmpty()
            }
            .subscribe({ travelerList ->
                handleTravelerList(travelerList)
            }, {
                // Hiding the spinner lets emptyStateViewsVisible recompute against the current
                // list.
                loadingViewVisible.value = false
                onError(it)
            })

        disposables.add(disposable)
    }

    /**
     * Callers pass a copy (toList or filter), because clearing travelerList first would empty the
     * argument if it were the same list.
     */
    private fun handleTravelerList(updatedTravelerList: List<AccountTraveler>) {
        travelerList.clear()
        travelerList.addAll(updatedTravelerList)

        val mappedItem = travelerList.map {
            val firstName = it.firstName
            val middleName = it.middleName
            val lastName = it.lastName

            // A blank middle name picks the two-part format, otherwise the three-part one.
            val displayName = if (StringUtils.isEmpty(middleName)) {
                i18NUtils.getString(R.string.ACCOUNT_TRAVELERS_DISPLAYED_NAME_FORMAT, firstName, lastName)
            } else {
                i18NUtils.getString(R.string.ACCOUNT_TRAVELERS_DISPLAYED_NAME_WITH_MIDDLENAME_FORMAT, firstName, middleName, lastName)
            }

            // Expects a non-empty first name; substring(0, 1) takes its first character, so
            // "maria" gives the initial "M".
            TravelerItem(
                it.firstName.substring(0, 1).uppercase(Locale.getDefault()),
                displayName,
                it.emailAddress,
                it.isPreferredTraveler,
                it
            )
        }.toMutableList()
        // Items are set before loading goes false so the empty-state mapping reads the new list.
        adapterItems.value = mappedItem
        loadingViewVisible.value = false
    }

    private fun updateTraveler(updatedTraveler: AccountTraveler) {
        // Replace old item with updated one
        val travelerIndex = travelerList.indexOfFirst {
            it.travelerId == updatedTraveler.travelerId
        }
        // A traveler id not in the list is ignored.
        if (travelerIndex >= 0) {
            travelerList[travelerIndex] = updatedTraveler
            handleTravelerList(travelerList.toList())
        }
    }

    fun addTravelerClick(view: View) {
        // Nothing starts unless the view's context resolves to a BaseDrawerActivity; the request
        // code makes the result trigger a full refetch.
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            it.startActivityForResult(
                TravelerEditActivity.buildCreateIntent(it, travelerList.isEmpty()),
                getInteger(R.integer.REQUEST_TRAVELER_UPDATE)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // The traveler extra is required for both request codes, even though the update path
        // refetches instead of using it.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("TravelersActivity.TRAVELER_EXTRA")) {
            val updatedTraveler: AccountTraveler? = data.getParcelableExtra("TravelersActivity.TRAVELER_EXTRA")
            if (requestCode == getInteger(R.integer.REQUEST_TRAVELER_UPDATE)) {
                fetchTravelerList()
            } else if (requestCode == getInteger(R.integer.REQUEST_TRAVELER_CREATE_REWARD) && updatedTraveler != null) {
                updateTraveler(updatedTraveler)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun onDeleteTravelerConfirmed(traveler: AccountTraveler) {

        // On success the traveler is removed locally without a refetch; on failure the list stays
        // unchanged.
        val disposable = travelersRetrofitService.delete(traveler.travelerId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                val list = travelerList.filter { it.travelerId != traveler.travelerId }
                handleTravelerList(list)
            }) {
                onError(it)
            }

        disposables.add(disposable)
    }
}
