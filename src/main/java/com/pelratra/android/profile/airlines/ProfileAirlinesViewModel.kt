/*
 * Backs a profile screen where the user keeps preferred and avoided airlines and can pick from
 * suggested ones. updateUI loads all three lists at once, and each private list is the only source
 * for its ItemAdapter: every change rebuilds that adapter in full from the list. New airlines come
 * from a search activity launched for a result; onActivityResult rejects duplicates and sends the
 * add to the repository. Each repository call is subscribed on the io scheduler, observed on the
 * main scheduler and kept in disposables until onCleared.
 */
package com.pelratra.android.profile.airlines

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.user.models.AirlinePreference
import com.pelratra.android.core.user.models.AirlinesResponse
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultAirline
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

class ProfileAirlinesViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val userRepository: ProfileRepository,
) : ObservableAppViewModel(app) {

    /**
     * Starts true so loading shows until all three updateUI requests succeed. Only that success
     * path sets it false.
     */
    val loadingViewVisibility = MutableLiveData(true)
    val launchSelectHomeAirportPageCommand = OneShotLiveData<Unit>()
    /**
     * Both start visible. updateSuggestedAirlinesAdapter hides them whenever the suggested list is
     * empty.
     */
    val suggestedAirlinesTitleVisibility = MutableLiveData(true)
    val suggestedAirlinesVisibility = MutableLiveData(true)

    /**
     * Local copies matched by airlineId. They change only after the matching repository call
     * succeeds, except that a tapped suggestion leaves suggestedAirlines at once.
     */
    private val preferredAirlines = mutableListOf<AirlinePreference>()
    private val avoidAirlines = mutableListOf<AirlinePreference>()
    private val suggestedAirlines = mutableListOf<AirlinePreference>()

    val preferredAirlinesAdapter = ItemAdapter<PreferredAirlineItem>()
    val avoidAirlinesAdapter = ItemAdapter<AvoidAirlineItem>()
    val suggestedAirlinesAdapter = ItemAdapter<SuggestedAirlineItem>()

    /**
     * Sends the picked airline's code to the repository. Only on success does it append a
     * preference built from the search result's code, square logo and name, so the row shows
     * without a reload.
     */
    private fun addNewAvoidAirline(airline: SmartyResultAirline) {
        val airlineCode = airline.airlineCode
        disposables.add(
            userRepository.addAvoidAirline(
                airlineName = airlineCode,
            ).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        avoidAirlines.add(
                            AirlinePreference(
                                airlineId = airlineCode,
                                airlineLogo = airline.squareLogoPath,
                                airlineName = airline.airlineName
                            )
                        )
                        updateAvoidAirlinesAdapter()
                    }, { onError(it) }
                )
        )
    }

    /**
     * Takes plain fields so both a search result and a tapped suggestion can use it. The code is
     * the value sent to the repository.
     */
    private fun addNewPreferredAirline(
        airlineCode: String,
        airlineName: String,
        airlineLogo: String?,
    ) {
        disposables.add(
            userRepository.addPreferredAirline(
                airlineName = airlineCode,
            ).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        preferredAirlines.add(
                            AirlinePreference(
                                airlineId = airlineCode,
                                airlineLogo = airlineLogo,
                                airlineName = airlineName
                            )
                        )
                        updatePreferredAirlinesAdapter()
                    }, { onError(it) }
                )
        )
    }

    /**
     * requestCode is an integer resource id, which getInteger turns into the value that
     * onActivityResult later compares against. If activity is null, the intent is still built but
     * nothing is started.
     */
    private fun launchSmartyActivity(
        activity: BaseDrawerActivity?,
        requestCode: Int,
    ) {
        val smartyIntent = SmartyIntentBuilder(activity)
            .setSmartyKind(SmartyVertical.AIRLINES)
            .setVestigoDataBundle(KoinJavaComponent.get<VestigoIntent>(VestigoIntent::class.java).fromPreferedAirlines())
            .build()
        activity?.startActivityForResult(smartyIntent, getInteger(requestCode))
    }

    /**
     * The same repository delete serves both lists. The airline is dropped locally only after the
     * delete succeeds.
     */
    private fun onRemoveAvoidAirlineClicked(airline: AirlinePreference) {
        disposables.add(
            userRepository.deleteAirlineFromPreferredOrAvoidList(
                airlineCode = airline.airlineId,
            ).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        // Filtering by airlineId drops every entry with that id, not just the
                        // tapped object. clear then addAll keeps the same list instance.
                        val updatedAirlines =
                            avoidAirlines.filter { it.airlineId != airline.airlineId }
                        avoidAirlines.clear()
                        avoidAirlines.addAll(updatedAirlines)
                        updateAvoidAirlinesAdapter()
                    }, { onError(it) }
                )
        )
    }

    private fun onRemovePreferredAirlineClicked(airline: AirlinePreference) {
        disposables.add(
            userRepository.deleteAirlineFromPreferredOrAvoidList(
                airlineCode = airline.airlineId,
            ).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        val updatedAirlines =
                            preferredAirlines.filter { it.airlineId != airline.airlineId }
                        preferredAirlines.clear()
                        preferredAirlines.addAll(updatedAirlines)
                        updatePreferredAirlinesAdapter()
                    }, { onError(it) }
                )
        )
    }

    /**
     * Requests the add, then drops the suggestion at once without waiting for the result. If the
     * add fails, the airline is in neither list until the next load.
     */
    private fun onSuggestedAirlineClicked(airline: AirlinePreference) {
        addNewPreferredAirline(
            airline.airlineId, airline.airlineName, airline.airlineLogo
        )
        val updatedAirlines =
            suggestedAirlines.filter { it.airlineId != airline.airlineId }
        suggestedAirlines.clear()
        suggestedAirlines.addAll(updatedAirlines)
        updateSuggestedAirlinesAdapter()
    }

    private fun updateAvoidAirlinesAdapter() {
        // Fresh item objects are made for every entry on each change, each bound to its own list's
        // removal handler.
        val adapterItems = avoidAirlines.map {
            AvoidAirlineItem(
                airline = it,
                onRemoveAvoidArlineClicked = ::onRemoveAvoidAirlineClicked
            )
        }
        avoidAirlinesAdapter.updateItems(adapterItems)
    }

    private fun updatePreferredAirlinesAdapter() {
        val adapterItems = preferredAirlines.map {
            PreferredAirlineItem(
                airline = it, onRemovePreferredArlineClicked = ::onRemovePreferredAirlineClicked
            )
        }
        preferredAirlinesAdapter.updateItems(adapterItems)
    }

    private fun updateSuggestedAirlinesAdapter() {
        val adapterItems = suggestedAirlines.map {
            SuggestedAirlineItem(
                airline = it, onSuggestedAirlineClicked = ::onSuggestedAirlineClicked
            )
        }
        suggestedAirlinesAdapter.updateItems(adapterItems)
        // Example: tapping the only remaining suggestion empties the list, so both the title and
        // the list are hidden.
        suggestedAirlinesTitleVisibility.postValue(!suggestedAirlines.isEmpty())
        suggestedAirlinesVisibility.postValue(!suggestedAirlines.isEmpty())
    }

    fun avoidAirlinesSearchViewClick(view: View) {
        launchSmartyActivity(
            ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java), R.integer.REQUEST_ADD_AVOID_AIRLINE
        )
    }

    /**
     * Acts only on a successful result that carries data and matches one of the two airline
     * request codes. Any other result is passed to the superclass and otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null &&
            (requestCode == getInteger(R.integer.REQUEST_ADD_PREFERRED_AIRLINE) ||
                requestCode == getInteger(R.integer.REQUEST_ADD_AVOID_AIRLINE))
        ) {
            val smartyItem = SmartyResultIntents.getSmartyItem(data) as SmartyResultAirline
            // An airline may sit in only one list. If its code is already preferred or avoided,
            // for either request, an error dialog is shown and nothing is sent. For example,
            // picking an avoided airline from the preferred search is refused.
            if (preferredAirlines.any { it.airlineId == smartyItem.airlineCode } ||
                avoidAirlines.any { it.airlineId == smartyItem.airlineCode }
            ) {
                showExpectedErrorDialogCommand.postValue(R.string.ALREADY_ADDED_THIS_BRAND_ERROR)
                return
            }
            // By this point requestCode equals one of the two values, so exactly one branch runs.
            if (requestCode == getInteger(R.integer.REQUEST_ADD_PREFERRED_AIRLINE)) {
                addNewPreferredAirline(
                    smartyItem.airlineCode,
                    smartyItem.airlineName,
                    smartyItem.squareLogoPath
                )
            } else if (requestCode == getInteger(R.integer.REQUEST_ADD_AVOID_AIRLINE)) {
                addNewAvoidAirline(smartyItem)
            }
        }
    }

    /**
     * Disposing stops pending repository callbacks from touching the lists and adapters after the
     * view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun preferredAirlinesSearchViewClick(view: View) {
        launchSmartyActivity(
            ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java),
            R.integer.REQUEST_ADD_PREFERRED_AIRLINE
        )
    }

    /**
     * zip waits for all three requests and fills the lists in its combiner. If any request fails,
     * onError runs, no adapter is rebuilt and loading stays visible. The lists are appended to,
     * not replaced, so this expects them to start empty.
     */
    fun updateUI() {
        disposables.add(
            Single.zip(
                userRepository.avoidAirlines,
                userRepository.preferredAirlines,
                userRepository.suggestedAirlines
            ) { avoidAirlinesResponse: AirlinesResponse,
                preferredAirlinesResponse: AirlinesResponse,
                suggestedAirlinesResponse: AirlinesResponse ->
                avoidAirlines.addAll(avoidAirlinesResponse.airlinesList)
                preferredAirlines.addAll(preferredAirlinesResponse.airlinesList)
                suggestedAirlines.addAll(suggestedAirlinesResponse.airlinesList)
            }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main()).subscribe({
                    // All three adapters are rebuilt only after every list is filled. Hiding the
                    // loading view comes last.
                    updatePreferredAirlinesAdapter()
                    updateAvoidAirlinesAdapter()
                    updateSuggestedAirlinesAdapter()
                    loadingViewVisibility.postValue(false)
                }, { onError(it) })
        )
    }
}
