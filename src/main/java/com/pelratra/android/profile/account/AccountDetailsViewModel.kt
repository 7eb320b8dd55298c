/*
 * A view model that fetches business account details on request and exposes each field as a
 * display item for a profile screen. loadAccountDetails hides the regular content, which also
 * shows loading through the derived flag. It then fetches the details on the io scheduler, stores
 * the result on the main scheduler and shows the content again whether or not the call succeeded.
 * Every field item is a mapping of one shared accountDetails value, so a single store updates all
 * of them. On failure the value is cleared to null, and every item falls back to its default.
 * Subscriptions live in the injected CompositeDisposable until onCleared.
 */
package com.pelratra.android.profile.account

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.account.business.BusinessAccountApi
import com.pelratra.android.account.business.BusinessAccountDetails
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.profile.ProfileContentItem
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.format.DateTimeFormatter
import org.koin.java.KoinJavaComponent

/**
 * The disposable container and scheduler provider come from the constructor, so the threading in
 * loadAccountDetails is decided by whatever provider is passed.
 */
class AccountDetailsViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider
) : BaseViewModel(app) {

    /**
     * The getter asks Koin again on each access rather than holding one instance.
     */
    val accountService: BusinessAccountApi
        get() = KoinJavaComponent.get<BusinessAccountApi>(BusinessAccountApi::class.java)

    /**
     * Built once at construction from a localized pattern resource, then reused by updateDate for
     * every load.
     */
    private val updateDateFormatter = DateTimeFormatter.ofPattern(getString(R.string.FULL_DATE_TIME_FORMAT))

    val regularContentVisible: LiveData<Boolean> = MutableLiveData(true)
    /**
     * In the shown code the source is only ever set to true or false, so the !! does not throw
     * here; loading shows exactly when content is hidden.
     */
    val loadingVisible: LiveData<Boolean> = Transformations.map(regularContentVisible) { !it!! }

    // Cleared to null when loading fails, so the mappings below also handle a missing value
    private val accountDetails = MutableLiveData<BusinessAccountDetails?>()

    val employeeId: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        // Null and blank count as missing, so "  " gives the default ProfileContentItem() just
        // as null does.
        it?.employeeId?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_EMPLOYEE_ID),
                content = it
            )
        } ?: ProfileContentItem()
    }

    val emailAddress: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.email?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_EMAIL_ADDRESS),
                content = it
            )
        } ?: ProfileContentItem()
    }

    val country: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.country?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_COUNTRY),
                content = it
            )
        } ?: ProfileContentItem()
    }

    val staffClass: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.staffClass?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_STAFF_CLASS),
                content = it
            )
        } ?: ProfileContentItem()
    }

    val lineOfService: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.lineOfService?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_LINE_OF_SERVICE),
                content = it
            )
        } ?: ProfileContentItem()
    }

    val assignedWorkOffice: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.assignedWorkOffice?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_ASSIGNED_WORK_OFFICE),
                content = it
            )
        } ?: ProfileContentItem()
    }

    /**
     * Each field mapping follows the same shape, so a new field needs its own map over
     * accountDetails plus a title resource.
     */
    val travelClassName: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.travelClassName?.takeIf { it.isNotBlank() }?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_TRAVEL_CLASS_NAME),
                content = it
            )
        } ?: ProfileContentItem()
    }

    /**
     * Unlike the text fields there is no blank check, because only a missing date counts as absent
     * before it is formatted.
     */
    val updateDate: LiveData<ProfileContentItem> = Transformations.map(accountDetails) {
        it?.updateDate?.let {
            ProfileContentItem(
                isVisible = true,
                title = getString(R.string.ACCOUNT_PWC_UPDATE_DATE),
                content = it.format(updateDateFormatter)
            )
        } ?: ProfileContentItem()
    }

    fun loadAccountDetails() {
        // The first step runs on main because LiveData.value may only be set on the main thread.
        // andThen starts the API call only after content is hidden, on the io scheduler.
        disposables.add(Completable.fromAction {
            (regularContentVisible as MutableLiveData).value = false
        }
            .subscribeOn(schedulersProvider.main())
            .observeOn(schedulersProvider.io())
            .andThen(accountService.getBusinessAccountDetails())
            .observeOn(schedulersProvider.main())
            .doAfterTerminate {
                (regularContentVisible as MutableLiveData).value = true
            }
            .subscribe({
                // Delivered on main because of the second observeOn, so assigning value directly
                // is allowed.
                accountDetails.value = it
            }, {
                // The error goes to the base class first, then the details are cleared so stale
                // fields from an earlier load are hidden.
                onError(it)
                accountDetails.value = null
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops an in-flight load so its callbacks no longer touch LiveData, and the
        // container then disposes anything added afterwards.
        disposables.dispose()
    }

}
