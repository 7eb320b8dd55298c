/*
 * A started service that fetches account preferences once for each start request that carries an
 * intent, asking for the profile photo at its pixel size. The request runs on the io scheduler,
 * and its result reaches PreferencesSubscriber on the main scheduler. On success the subscriber
 * updates UserAccountRepository and ProfileRepository, sends two local broadcasts and refreshes
 * server preferences. On error it clears both repositories before broadcasting.
 * fetchAccountPreferencesIfOnline is the entry point and starts the service only when the device
 * reports being online.
 */
package com.pelratra.android.account;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.account.api.AccountPreferencesApi;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.user.models.AccountPreferences;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.serverpreferences.CurrencyCodePreference;
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceGroup;
import com.pelratra.android.profile.preferences2.ProfileRepository;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

/**
 * Service that on start command fetches the account preferences from the server, and stores the response on success.
 */
public class AccountPreferencesService extends Service {

    public static final String ACTION_UPDATE_DRAWER = "AccountPreferencesService.ACTION_UPDATE_DRAWER";
    public static final String ACTION_ACCOUNT_PREFERENCES_BROADCAST = "AccountPreferencesService.ACTION_ACCOUNT_PREFERENCES_BROADCAST";

    private UserAccountRepository accountPreferencesStorage;
    private ProfileRepository userRepository;
    private SchedulerProvider schedulersProvider;

    /**
     * Dependencies come from Koin in the constructor, so they must be registered before Android
     * instantiates the service.
     */
    public AccountPreferencesService() {
        accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);
        userRepository = KoinJavaComponent.get(ProfileRepository.class);
        schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent no request is sent, and the command still returns START_NOT_STICKY.
        if (intent != null) {
            ServiceFactory.newService(AccountPreferencesApi.class)
                .fetchAccountPreferences(getResources().getDimensionPixelSize(R.dimen.accountProfilePhotoSize))
                    .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribeWith(new PreferencesSubscriber());
        }
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed, so a lost fetch is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    private void broadcastAccountPreferencesUpdated() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_ACCOUNT_PREFERENCES_BROADCAST));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_UPDATE_DRAWER));
    }

    public static void fetchAccountPreferencesIfOnline(Context context) {
        // When offline, no service starts and the stored preferences are left as they are.
        if (NetworkUtils.deviceIsOnline(context)) {
            context.startService(new Intent(context, AccountPreferencesService.class));
        }
    }

    private class PreferencesSubscriber extends io.reactivex.rxjava3.observers.DisposableSingleObserver<AccountPreferences> {

        @Override
        public void onSuccess(AccountPreferences accountPreferences) {
            // Stores the response, then refreshes the profile data, so the broadcast that follows
            // reaches receivers after both calls.
            accountPreferencesStorage.readPreferencesResponse(accountPreferences);
            userRepository.refreshPreferences();
            broadcastAccountPreferencesUpdated();
            KoinJavaComponent.<CurrencyCodePreference>get(CurrencyCodePreference.class).postValue(accountPreferences.getHomeAirport());
            KoinJavaComponent.<ServerPreferenceGroup>get(ServerPreferenceGroup.class).update();
        }

        @Override
        public void onError(Throwable throwable) {
            // Failure wipes both repositories and still broadcasts, so listeners update to the
            // cleared state.
            accountPreferencesStorage.clear();
            userRepository.clearStorage();
            broadcastAccountPreferencesUpdated();
            KayakLogger.crashlytics(throwable);
        }
    }

}
