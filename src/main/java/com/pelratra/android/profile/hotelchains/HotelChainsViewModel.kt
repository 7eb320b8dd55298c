/*
 * Keeps a profile screen where the user marks hotel or property chains as preferred or avoided,
 * with suggested chains shown beside them. fetchHotelChains zips three repository loads on the io
 * scheduler and fills three private lists. It then rebuilds the three adapters from those lists on
 * the main scheduler. A chain picked in the search activity comes back through onActivityResult.
 * It is rejected if its id is already preferred or avoided; otherwise it is written to the
 * repository and to the local list, and dropped from suggestions. Item view models report removals
 * back through callbacks, and every subscription goes into the shared CompositeDisposable that
 * onCleared disposes.
 */
package com.pelratra.android.profile.hotelchains

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.user.models.HotelChain
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyHotelChain
import com.pelratra.android.smarty.model.SmartyResultBase
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class HotelChainsViewModel(app: Application, private val schedulersProvider: SchedulerProvider, private val disposables: CompositeDisposable, private val userRepository: ProfileRepository, appConfig: ExtendedAppConfig, private val vestigoSmartyBundle: VestigoIntent) : ObservableAppViewModel(app) {

    /**
     * Starts true so the loading view shows until the first fetch succeeds.
     */
    val loadingViewVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Set by updateSuggestedHotelChainsAdapter, false whenever the suggestion list is empty.
     */
    val suggestedHotelChainsVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * When the renaming feature is on, the label, title and description use the property wording;
     * otherwise they use the hotel wording.
     */
    val preferredHotelChainsText: String = app.getString(if (appConfig.Feature_Stay_Renaming()) R.string.SEARCH_PROPERTY_CHAINS else R.string.SEARCH_HOTEL_CHAINS)
    val pageTitle: String = getString(if (appConfig.Feature_Stay_Renaming()) R.string.PROFILE_PREFERENCES_PROPERTY_CHAINS else R.string.PROFILE_PREFERENCES_HOTEL_CHAINS)
    val pageDescription: String = app.getString(if (appConfig.Feature_Stay_Renaming()) R.string.PROPERTY_CHAINS_PAGE_DESCRIPTION else R.string.HOTEL_CHAINS_PAGE_DESCRIPTION)
    val preferredHotelChainsAdapter: ItemAdapter<PreferredHotelChainViewModel> = ItemAdapter()
    val suggestedHotelChainsAdapter: ItemAdapter<SuggestedHotelChainItem> = ItemAdapter()
    val avoidedHotelChainsAdapter: ItemAdapter<AvoidedHotelChainItem> = ItemAdapter()
    var avoidSectionVisible: Boolean = false
        private set
    /**
     * These lists are the source for the adapters, and every change to them is followed by the
     * matching update method.
     */
    private val preferredHotelChains: MutableList<HotelChain> = ArrayList()
    private val suggestedHotelChains: MutableList<HotelChain> = ArrayList()
    private val avoidedHotelChains: MutableList<HotelChain> = ArrayList()

    /**
     * The request code passed here is a resource id that launchSmartyActivity resolves later.
     * onActivityResult resolves the same resource to route the result.
     */
    fun preferredHotelChainsSearchViewClick(view: View) {
        val baseDrawerActivity: BaseDrawerActivity? = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        launchSmartyActivity(baseDrawerActivity, R.integer.REQUEST_SEARCH_PREFERRED_HOTEL_CHAINS)
    }

    fun avoidHotelChainsSearchViewClick(view: View) {
        val baseDrawerActivity: BaseDrawerActivity? = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        launchSmartyActivity(baseDrawerActivity, R.integer.REQUEST_SEARCH_AVOIDED_HOTEL_CHAINS)
    }

    fun fetchHotelChains() {
        // Posted, not set, so the call is allowed from any thread.
        loadingViewVisibility.postValue(true)
        // Loads all three lists together and fills the local copies before the adapters are refreshed
        val disposable: Disposable = Single.zip(userRepository.preferredHotelChains, userRepository.avoidedHotelChains, userRepository.suggestedHotelChains,
                { preferredHotelChains, avoidedHotelChains, suggestedHotelChains ->
                    this.preferredHotelChains.addAll(preferredHotelChains)
                    this.avoidedHotelChains.addAll(avoidedHotelChains)
                    this.suggestedHotelChains.addAll(suggestedHotelChains)
                    Unit
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // Runs on the main scheduler only after all three loads succeed, so the
                    // adapters never show a partly loaded state.
                    updatePreferredHotelChainsAdapter()
                    updateSuggestedHotelChainsAdapter()
                    updateAvoidedHotelChainsAdapter()
                    loadingViewVisibility.postValue(false)
                }, { this.onError(it) })
        // Kept in the shared container so that onCleared can dispose the load.
        disposables.addAll(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled searches, empty results and results that are not a hotel chain are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val smartyResultBase: SmartyResultBase? = SmartyResultIntents.getSmartyItem(data)
            if (smartyResultBase is SmartyHotelChain) {
                // A chain may only appear once, either as preferred or as avoided
                val alreadyAddedAsPreferred: Boolean = preferredHotelChains.any { it.id == smartyResultBase.getBid() }
                val alreadyAddedAsAvoided: Boolean = avoidedHotelChains.any { it.id == smartyResultBase.getBid() }
                // Example: a chain with bid 7 is already preferred and the user picks it again
                // from the avoid search. The error dialog is posted and nothing is added to either
                // list.
                if (alreadyAddedAsPreferred || alreadyAddedAsAvoided) {
                    showExpectedErrorDialogCommand.postValue(R.string.ALREADY_ADDED_THIS_BRAND_ERROR)
                    return
                }
                // Any other request code passes through without adding anything.
                when (requestCode) {
                    getInteger(R.integer.REQUEST_SEARCH_PREFERRED_HOTEL_CHAINS) -> {
                        addNewPreferredHotelChain(HotelChain(smartyResultBase.getBid(), smartyResultBase.getLocalizedDisplayName()))
                    }
                    getInteger(R.integer.REQUEST_SEARCH_AVOIDED_HOTEL_CHAINS) -> {
                        addNewAvoidedHotelChain(HotelChain(smartyResultBase.getBid(), smartyResultBase.getLocalizedDisplayName()))
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // This disposes the container that the item view models also use, so their pending
        // removals end with this view model.
        disposables.dispose()
        super.onCleared()
    }

    private fun launchSmartyActivity(activity: BaseDrawerActivity?, requestCode: Int) {
        val smartyIntent = SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.HOTEL_CHAINS)
                .setVestigoDataBundle(vestigoSmartyBundle.fromProfileDestination())
                .build()
        // If the cast gave a null activity, the safe call means no search screen is started.
        activity?.startActivityForResult(smartyIntent, getInteger(requestCode))
    }

    private fun onPreferredHotelChainRemoved(hotelChain: HotelChain) {
        // Keeps every entry whose id differs, so all copies of the removed id go. The list is then
        // refilled in place because it is a val.
        val remainingHotelChains: List<HotelChain> = preferredHotelChains.filter { hotelChain.id != it.id }
        preferredHotelChains.clear()
        preferredHotelChains.addAll(remainingHotelChains)
        updatePreferredHotelChainsAdapter()
    }

    private fun onAvoidedHotelChainRemoved(hotelChain: HotelChain) {
        val remainingHotelChains: List<HotelChain> = avoidedHotelChains.filter { hotelChain.id != it.id }
        avoidedHotelChains.clear()
        avoidedHotelChains.addAll(remainingHotelChains)
        updateAvoidedHotelChainsAdapter()
    }

    private fun addNewAvoidedHotelChain(hotelChain: HotelChain) {
        // The repository write runs in the background. The local list is updated at once below,
        // without waiting for the write to complete; a failed write only reaches onError.
        disposables.add(userRepository.addNewAvoidedHotelChain(hotelChain.id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING) { onError(it) })
        onNewAvoidedHotelChainAdded(hotelChain)
    }

    private fun onNewAvoidedHotelChainAdded(hotelChain: HotelChain) {
        // A chain that is now avoided no longer appears among the suggestions, and both affected
        // adapters are refreshed.
        val remainingSuggestions: List<HotelChain> = suggestedHotelChains.filter { hotelChain.id != it.id }
        suggestedHotelChains.clear()
        suggestedHotelChains.addAll(remainingSuggestions)
        avoidedHotelChains.add(hotelChain)
        updateSuggestedHotelChainsAdapter()
        updateAvoidedHotelChainsAdapter()
    }

    private fun addNewPreferredHotelChain(hotelChain: HotelChain) {
        // Same pattern as the avoided case. Suggestion taps also arrive here through
        // updateSuggestedHotelChainsAdapter.
        disposables.add(userRepository.addNewPreferredHotelChain(hotelChain.id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING) { onError(it) })
        onNewPreferredHotelChainAdded(hotelChain)
    }

    private fun onNewPreferredHotelChainAdded(hotelChain: HotelChain) {
        // Example: if suggestions hold ids 3, 5 and 9 and chain 5 is added, suggestions become 3
        // and 9 and chain 5 is appended to the preferred list.
        val remainingSuggestions: List<HotelChain> = suggestedHotelChains.filter { hotelChain.id != it.id }
        suggestedHotelChains.clear()
        suggestedHotelChains.addAll(remainingSuggestions)
        preferredHotelChains.add(hotelChain)
        updatePreferredHotelChainsAdapter()
        updateSuggestedHotelChainsAdapter()
    }

    private fun updatePreferredHotelChainsAdapter() {
        val adapterItems: List<PreferredHotelChainViewModel> = preferredHotelChains.map {
            // Items are rebuilt from scratch on each update. Each one gets the removal callback
            // that edits the preferred list and the shared error handler.
            PreferredHotelChainViewModel(it, schedulersProvider, disposables, userRepository, this::onPreferredHotelChainRemoved, this::onError)
        }
        preferredHotelChainsAdapter.updateItems(adapterItems)
    }

    private fun updateAvoidedHotelChainsAdapter() {
        val adapterItems: List<AvoidedHotelChainItem> = avoidedHotelChains.map {
            AvoidedHotelChainItem(it, schedulersProvider, disposables, userRepository, this::onAvoidedHotelChainRemoved, this::onError)
        }
        avoidedHotelChainsAdapter.updateItems(adapterItems)
    }

    private fun updateSuggestedHotelChainsAdapter() {
        // Tapping a suggestion adds it as a preferred chain.
        val adapterItems: List<SuggestedHotelChainItem> = suggestedHotelChains.map { SuggestedHotelChainItem(it, this::addNewPreferredHotelChain) }
        suggestedHotelChainsAdapter.updateItems(adapterItems)
        // Posted after the adapter update so the section hides once the last suggestion is taken.
        suggestedHotelChainsVisibility.postValue(suggestedHotelChains.isNotEmpty())
    }
}
