/*
 * Listens to login state changes for the whole process and runs side effects on login, signup and
 * logout. init registers the single enum instance on the shared ObjectLiveData with
 * observeForever, and unsubscribe removes it. A successful login or signup refreshes the push
 * token, account preferences, guides permissions, currencies, the last selected currency and the
 * cash-back status. Logout refetches guides permissions and currencies, resets the server list
 * cache, and deletes trips, expired-email popup preferences and stored guides. The Rx work is
 * fire-and-forget, with errors only logged.
 */
package com.pelratra.android.login2;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.pelratra.android.KAYAK;
import com.pelratra.android.account.AccountPreferencesBackgroundJob;
import com.pelratra.android.account.AccountPreferencesService;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.core.account.CashBackStatusLiveEvent;
import com.pelratra.android.core.v.login.LoginState;
import com.pelratra.android.core.v.login.ObjectLiveData;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.guides.database.GuidesRoomDatabase;
import com.pelratra.android.guides.network.GuidesPermissionsBackgroundJob;
import com.pelratra.android.preferences.currency.network.CurrencyBackgroundJob;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.push.RegistrationIntentService;
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.preferences.ExpiredEmailPopupPreferences;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;

import org.koin.java.KoinJavaComponent;

/**
 * Reacts on {@link LoginState} live data changes.<br/>
 * Must be initialized.
 */
public enum LoginStateObserver implements Observer<LoginState> {
    /**
     * This one constant is both the observer handed to LiveData and the instance that init and
     * unsubscribe add and remove.
     */
    INSTANCE;

    /**
     * observeForever is not tied to any lifecycle, so the observer stays registered until
     * unsubscribe is called. ObjectLiveData must be available from Koin when this runs.
     */
    public void init() {
        final ObjectLiveData eventLiveData = KoinJavaComponent.get(ObjectLiveData.class);
        eventLiveData.observeForever(INSTANCE);
    }

    public void unsubscribe() {
        final ObjectLiveData eventLiveData = KoinJavaComponent.get(ObjectLiveData.class);
        eventLiveData.removeObserver(INSTANCE);
    }

    @Override
    public void onChanged(@Nullable LoginState loginState) {
        // A null value is ignored. Any state other than the three cases below is also ignored,
        // because the switch has no default branch.
        if (loginState == null) {
            return;
        }

        switch (loginState.getState()) {
            case LOGIN_SUCCESS:
            // Signup falls through to the same handler as login.
            case SIGNUP_SUCCESS:
                onSuccessfulLogin();
                break;
            case LOGOUT_SUCCESS:
                onLogout();
                break;
        }
    }

    /**
     * Each step only starts work. The three deletions run asynchronously on the io scheduler, so
     * this returns before they finish.
     */
    private void onLogout() {
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        final Context context = KAYAK.getApp();

        GuidesPermissionsBackgroundJob.fetchGuidesPermissions();

        final ServerListCache serverListCache = KoinJavaComponent.get(ServerListCache.class);
        serverListCache.clearK4BProServerListCacheTime();
        serverListCache.setPreferredK4BServer(null);

        CurrencyBackgroundJob.fetchCurrencies();
        deleteAllTripsAndTripsTrackedFlights(context, schedulerProvider);
        deletePreferences(context, schedulerProvider);
        deleteGuidesFromRoomDatabase(context, schedulerProvider);
        ((CashBackStatusLiveEvent) KoinJavaComponent.get(CashBackStatusLiveEvent.class)).postValue(null);
    }

    /**
     * Both subscription and delivery happen on io. The emitted value is dropped and errors are
     * logged. No Disposable is kept, so the deletion cannot be cancelled from here.
     */
    private static void deleteAllTripsAndTripsTrackedFlights(Context context, SchedulerProvider schedulerProvider) {
        final TripsAdapterItemsProvider instance = TripsAdapterItemsProvider.newInstance(context);

        instance.deleteAllTripsAndTripsTrackedFlights()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions());
    }

    /**
     * The clear is wrapped in a Completable so it runs on io instead of the calling thread.
     */
    private static void deletePreferences(Context context, SchedulerProvider schedulerProvider) {
        Completable.fromAction(() -> ExpiredEmailPopupPreferences.clear(context))
                .subscribeOn(schedulerProvider.io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Room rejects database access on the main thread by default, so the DAO delete runs inside a
     * Completable on io.
     */
    private static void deleteGuidesFromRoomDatabase(Context context, SchedulerProvider schedulerProvider) {
        Completable.fromAction(() -> GuidesRoomDatabase.Companion.getDatabase(context).guidesDao().deleteAllGuides())
                .subscribeOn(schedulerProvider.io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }

    private void onSuccessfulLogin() {
        // One of three push-token paths is taken: the background job when the flag is on,
        // otherwise the instance send on API 26 (O) and above, otherwise the static update below
        // API 26.
        if (FeatureManager.get().Feature_Services_Background_Jobs()) {
            UpdatePushTokenBackgroundJob.updatePushToken();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new RegistrationIntentService().sendPushToken(KAYAK.getApp());
        } else {
            RegistrationIntentService.updatePushToken(KAYAK.getApp());
        }

        // The same flag chooses between the background job and the service for fetching account
        // preferences.
        if (FeatureManager.get().Feature_Services_Background_Jobs()) {
            AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline();
        } else {
            AccountPreferencesService.fetchAccountPreferencesIfOnline(KAYAK.getApp());
        }

        GuidesPermissionsBackgroundJob.fetchGuidesPermissions();
        CurrencyBackgroundJob.fetchCurrencies();

        // Both chains below subscribe on io and observe on main. The last-selected-currency result
        // and the cash-back status are discarded, and only errors reach a handler, which logs
        // them.
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);

        ((CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class))
                .fetchLastSelectedCurrency()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());

        ((ProfileRepository) KoinJavaComponent.get(ProfileRepository.class))
                .getCashbackStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(status -> {
                }, Rx3Utils.rx3LogExceptions());
    }
}
