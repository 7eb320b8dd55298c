/*
 * Drives a privacy screen with three consent switches, one for each data-sharing category.
 * fetchDataSharingOptions loads the options on the io scheduler and stores the response, then
 * updateSwitchersStates posts each present option's consent and makes its switch visible. A switch
 * callback posts the new checked value and sends an update only when that value differs from the
 * stored consent. The first option returned by the update then replaces the matching entry in the
 * stored list. Until a fetch succeeds, the switch handlers do nothing and the URL getters return
 * null.
 */
package com.pelratra.android.account.privacy

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.user.models.DataSharingOption
import com.pelratra.android.core.user.models.DataSharingOptionsResponse
import com.pelratra.android.core.user.models.UpdatedDataSharingOption
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.social.base.NetworkBaseViewModel
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject

class DataSharingViewModel(app: Application) : NetworkBaseViewModel<DataSharingRemoteRepository>(app) {

    private val schedulersProvider: SchedulerProvider by inject()

    /**
     * Holds the last loaded options. It is null until the first fetch succeeds, and every URL
     * getter and switch handler checks it before acting.
     */
    private var dataSharingOptionsResponse: DataSharingOptionsResponse? = null

    val loadingViewVisibility = MutableLiveData<Int>(View.GONE)
    val givenContestForSharingWithGroupCompanies = MutableLiveData<Boolean>(false)
    val givenContestForSharingWithBusinessPartners = MutableLiveData<Boolean>(false)
    val givenContestForSharingWithTravelPartners = MutableLiveData<Boolean>(false)
    /**
     * The switches start out GONE and become VISIBLE only for categories present in the response,
     * so a missing category keeps its switch hidden.
     */
    val groupCompaniesSwitcherVisibility = MutableLiveData<Int>(View.GONE)
    val travelPartnersSwitcherVisibility = MutableLiveData<Int>(View.GONE)
    val businessPartnersSwitcherVisibility = MutableLiveData<Int>(View.GONE)

    /**
     * These commands are fired by the learn-more click handlers below, and the view observes them.
     */
    val loadLearnMoreAboutGroupCompaniesCommand = OneShotLiveData<Void>()
    val loadLearnMoreAboutTravelPartnersCommand = OneShotLiveData<Void>()
    val loadLearnMoreAboutBusinessPartnersCommand = OneShotLiveData<Void>()

    /**
     * Each URL getter returns null when nothing is loaded or its option is absent; otherwise it
     * passes the option's url through AppSettings.
     */
    val businessPartnersPrivacyPolicyUrl: String?
        get() {
            val dataSharingOption: DataSharingOption? = dataSharingOptionsResponse?.shareWithBusinessPartnersOption
            return if (null == dataSharingOption) null else AppSettings.getKayakUrl(dataSharingOption.url)
        }

    val groupCompaniesPrivacyPolicyUrl: String?
        get() {
            val dataSharingOption: DataSharingOption? = dataSharingOptionsResponse?.shareWithGroupCompaniesOption
            return if (null == dataSharingOption) null else AppSettings.getKayakUrl(dataSharingOption.url)
        }

    /**
     * This getter needs only a loaded response, not any particular option.
     */
    val overallUrl: String?
        get() = dataSharingOptionsResponse?.let { AppSettings.getKayakUrl(it.overallUrl) }

    val travelPartnersPrivacyPolicyUrl: String?
        get() {
            val dataSharingOption: DataSharingOption? = dataSharingOptionsResponse?.shareWithTravelPartnersOption
            return if (null == dataSharingOption) null else AppSettings.getKayakUrl(dataSharingOption.url)
        }

    fun fetchDataSharingOptions() {
        // The loading view is shown before the request starts and is hidden at the end of
        // updateSwitchersStates once the response has been stored.
        loadingViewVisibility.postValue(View.VISIBLE)
        val disposable: Disposable = repository.getDataSharingOptions()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { response ->
                    this.dataSharingOptionsResponse = response
                    updateSwitchersStates()
                },
                { throwable: Throwable ->
                    onError(throwable)
                }
            )
        disposables.add(disposable)
    }

    fun learnMoreAboutGroupCompaniesClick() {
        loadLearnMoreAboutGroupCompaniesCommand.call()
    }

    fun learnMoreAboutTravelPartnersClick() {
        loadLearnMoreAboutTravelPartnersCommand.call()
    }

    fun learnMoreAboutBusinessPartnersClick() {
        loadLearnMoreAboutBusinessPartnersCommand.call()
    }

    /**
     * Posts the switch state first so the UI reflects the tap right away, then syncs with the
     * server only if consent really changed. When no options are loaded, nothing is posted or
     * sent.
     */
    fun onShareWithGroupCompaniesSwitcherCheckedChanged(isChecked: Boolean) {
        val dataSharingOption: DataSharingOption? = dataSharingOptionsResponse?.shareWithGroupCompaniesOption
        if (null != dataSharingOption) {
            givenContestForSharingWithGroupCompanies.postValue(isChecked)
            updateDataShareOptionIfNeeded(isChecked, dataSharingOption)
        }
    }

    fun onShareWithTravelPartnersSwitcherCheckedChanged(isChecked: Boolean) {
        val dataSharingOption: DataSharingOption? = dataSharingOptionsResponse?.shareWithTravelPartnersOption
        if (null != dataSharingOption) {
            givenContestForSharingWithTravelPartners.postValue(isChecked)
            updateDataShareOptionIfNeeded(isChecked, dataSharingOption)
        }
    }

    fun onShareWithBusinessPartnersSwitcherCheckedChanged(isChecked: Boolean) {
        val dataSharingOption: DataSharingOption? = dataSharingOptionsResponse?.shareWithBusinessPartnersOption
        if (null != dataSharingOption) {
            givenContestForSharingWithBusinessPartners.postValue(isChecked)
            updateDataShareOptionIfNeeded(isChecked, dataSharingOption)
        }
    }

    private fun updateDataShareOptionIfNeeded(isChecked: Boolean, dataSharingOption: DataSharingOption) {
        // Returns early when the switch already matches the stored consent. For example, turning a
        // switch on whose stored isConsentGiven is already true sends no request.
        if (dataSharingOption.isConsentGiven == isChecked) {
            return
        }

        val disposable: Disposable = repository.updateDataSharingOption(
                UpdatedDataSharingOption(isChecked, dataSharingOption.key))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { onSuccess ->
                    val newOption: DataSharingOption = onSuccess.options.first()
                    // Writes the returned option back into the stored list at the position indexOf
                    // finds, so later taps compare against the new consent.
                    dataSharingOptionsResponse?.options?.let {
                        val index: Int = it.indexOf(newOption)
                        it.set(index, newOption)
                    }
                },
                { throwable ->
                    // restore the switchers to the last known state
                    updateSwitchersStates()
                    // onError runs after the revert, so the switches already show the stored
                    // values by the time the error is handled.
                    onError(throwable)
                }
        )
        disposables.add(disposable)
    }

    /**
     * Posts consent and visibility only for the options present in the response, then hides the
     * loading view. With no response loaded, it only hides the loading view. postValue delivers
     * the values on the main thread later, and several posts to one LiveData made before dispatch
     * collapse into the last one.
     */
    private fun updateSwitchersStates() {
        dataSharingOptionsResponse?.shareWithGroupCompaniesOption?.let {
            givenContestForSharingWithGroupCompanies.postValue(it.isConsentGiven)
            groupCompaniesSwitcherVisibility.postValue(View.VISIBLE)
        }
        dataSharingOptionsResponse?.shareWithBusinessPartnersOption?.let {
            givenContestForSharingWithBusinessPartners.postValue(it.isConsentGiven)
            businessPartnersSwitcherVisibility.postValue(View.VISIBLE)
        }
        dataSharingOptionsResponse?.shareWithTravelPartnersOption?.let {
            givenContestForSharingWithTravelPartners.postValue(it.isConsentGiven)
            travelPartnersSwitcherVisibility.postValue(View.VISIBLE)
        }
        loadingViewVisibility.postValue(View.GONE)
    }
}
