/*
 * Backs the notification settings screen with LiveData flags for its loading, loaded, empty and
 * refreshing states and for the visibility of three entries: push, emails and flight status SMS.
 * loadContent resets the flags and fetches user preferences on the io scheduler. It then shows the
 * entries on the main thread and settles the state flags. The single request is held in
 * preferencesFetch, which is disposed before each new load and in onCleared. The click handlers
 * forward the clicked view through one-shot events.
 */
package com.pelratra.android.notifications

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.core.SimpleOptional
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.preferences.TripPreferencesRepository
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.Disposable

class NotificationSettingsViewModel(
    application: Application,
    private val tripPreferencesController: TripPreferencesRepository,
    private val schedulersProvider: SchedulerProvider,
    private val loginController: LoginService,
) : ObservableAppViewModel(application) {
    /**
     * The flags are exposed read-only and cast back to MutableLiveData internally; loading starts
     * true so a spinner shows until the first load settles.
     */
    val loading: LiveData<Boolean> = MutableLiveData(true)
    val loaded: LiveData<Boolean> = MutableLiveData(false)
    val empty: LiveData<Boolean> = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = MutableLiveData(false)
    /**
     * A swipe refresh reloads with isRefreshing true, which keeps content marked loaded instead of
     * showing the full loading state.
     */
    val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadContent(true) }
    val pushNotificationsVisible: LiveData<Boolean> = MutableLiveData(false)
    val emailsVisible: LiveData<Boolean> = MutableLiveData(false)
    val flightStatusSMSVisible: LiveData<Boolean> = MutableLiveData(false)
    val pushNotificationsEvent = OneShotLiveData<View>()
    val emailsEvent = OneShotLiveData<View>()
    val flightStatusSMSEvent = OneShotLiveData<View>()

    // Shows the notification entries and returns whether the content is empty.
    private fun createContentList(isTripStatusEnabled: Boolean): Boolean {
        (pushNotificationsVisible as MutableLiveData<Boolean>).value = true
        (emailsVisible as MutableLiveData<Boolean>).value = loginController.isUserSignedIn
        (flightStatusSMSVisible as MutableLiveData<Boolean>).value = isTripStatusEnabled
        // Always false, so a successful load never reports an empty screen.
        return false
    }

    private val isUserSignedIn: Boolean
        get() = loginController.isUserSignedIn

    /**
     * Holds the in-flight preferences request so a new load or onCleared can dispose it.
     */
    private var preferencesFetch: Disposable? = null

    /**
     * A first load sets loading true and loaded false, while a refresh sets loading false with
     * loaded and refreshing true; all three entries are hidden until the fetch returns.
     */
    fun loadContent(isRefreshing: Boolean = false) {
        (loading as MutableLiveData<Boolean>).value = !isRefreshing
        (loaded as MutableLiveData<Boolean>).value = isRefreshing
        (empty as MutableLiveData<Boolean>).value = false
        (refreshing as MutableLiveData<Boolean>).value = isRefreshing
        (pushNotificationsVisible as MutableLiveData<Boolean>).value = false
        (emailsVisible as MutableLiveData<Boolean>).value = false
        (flightStatusSMSVisible as MutableLiveData<Boolean>).value = false
        // Disposing the earlier request keeps a slower earlier response from overwriting the newer
        // load's state.
        preferencesFetch?.dispose()
        // Yields true only when preferences are present, trip status alerts are on and the user is
        // signed in; a fetch error becomes false, so it hides the SMS row instead of failing the
        // load.
        preferencesFetch = tripPreferencesController.getUserPreferences(false)
            .map { p: SimpleOptional<PreferencesOverviewResponse> -> p.isPresent && p.get().overview.isTripStatusAlertsEnabled && isUserSignedIn }
            .onErrorReturn { false }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .map { showSMSNotifications: Boolean -> createContentList(showSMSNotifications) }
            .subscribe({ isEmpty: Boolean ->
                loading.value = false
                // With createContentList returning false, this ends with empty false and loaded
                // true.
                empty.value = isEmpty
                loaded.value = !isEmpty
                refreshing.value = false
            }) { throwable ->
                KayakLogger.crashlytics(throwable)
                // Reached only by errors raised after onErrorReturn, such as in createContentList;
                // it logs the error and shows the empty state.
                loading.value = false
                loaded.value = false
                empty.value = true
                refreshing.value = false
            }
    }

    override fun onCleared() {
        // Stops pending callbacks from writing LiveData after the view model is cleared.
        preferencesFetch?.dispose()
        preferencesFetch = null
        super.onCleared()
    }

    /**
     * Each click hands its view to a one-shot event, so the observer acts on it once.
     */
    fun onEmailsClicked(view: View) {
        emailsEvent.value = view
    }

    fun onFlightStatusSMSClicked(view: View) {
        flightStatusSMSEvent.value = view
    }

    fun onPushNotificationsClicked(view: View) {
        pushNotificationsEvent.value = view
    }
}
