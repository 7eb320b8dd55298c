/*
 * Fetches the user's account preferences in a background job and applies them, asking for the
 * profile photo at its pixel dimension. On success the response goes to UserAccountRepository,
 * listeners get two local broadcasts, and the currency code and server preference groups are
 * refreshed. On failure the repository is cleared, the same two broadcasts go out, and the error
 * is logged. The static submit method is the entry point; handleJob runs later, when the submitter
 * executes the job.
 */
package com.pelratra.android.account;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.account.api.AccountPreferencesApi;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.serverpreferences.CurrencyCodePreference;
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceGroup;

import org.koin.java.KoinJavaComponent;

public class AccountPreferencesBackgroundJob extends BackgroundJob {

    /**
     * Both action strings equal those in AccountPreferencesService, so a receiver registered for
     * either one gets broadcasts from both sources.
     */
    public static final String ACTION_UPDATE_DRAWER = "AccountPreferencesService.ACTION_UPDATE_DRAWER";
    public static final String ACTION_ACCOUNT_PREFERENCES_BROADCAST = "AccountPreferencesService.ACTION_ACCOUNT_PREFERENCES_BROADCAST";

    public static final int JOB_ID = 1456;

    /**
     * Resolved from Koin when the job object is built, so UserAccountRepository must be registered
     * before any job is created.
     */
    private UserAccountRepository accountPreferencesStorage = KoinJavaComponent.get(UserAccountRepository.class);

    private AccountPreferencesBackgroundJob() {
        super(JOB_ID);
    }

    /**
     * The passed JobData is not read; both constructors give the same JOB_ID.
     */
    public AccountPreferencesBackgroundJob(JobData jobData) {
        super(JOB_ID);
    }

    private void broadcastAccountPreferencesUpdated(Context context) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(new Intent(ACTION_ACCOUNT_PREFERENCES_BROADCAST));
        localBroadcastManager.sendBroadcast(new Intent(ACTION_UPDATE_DRAWER));
    }

    /**
     * Builds a new job and hands it to the submitter resolved from Koin; nothing here looks at
     * connectivity.
     */
    public static void fetchAccountPreferencesIfOnline() {
        BackgroundJobSubmitter submitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        submitter.submitJob(new AccountPreferencesBackgroundJob());
    }

    private int getProfilePictureSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.accountProfilePhotoSize);
    }

    @Override
    public void handleJob(Context context, boolean ignore) {
        Context applicationContext = context.getApplicationContext();
        ServiceFactory.newService(AccountPreferencesApi.class)
                .fetchAccountPreferences(getProfilePictureSize(context))
                .subscribe(accountPreferences -> {
                    accountPreferencesStorage.readPreferencesResponse(accountPreferences);
                    // Broadcast only after storing, so receivers that reread the repository see
                    // the new values.
                    broadcastAccountPreferencesUpdated(applicationContext);
                    KoinJavaComponent.<CurrencyCodePreference>get(CurrencyCodePreference.class).postValue(accountPreferences.getHomeAirport());
                    KoinJavaComponent.<ServerPreferenceGroup>get(ServerPreferenceGroup.class).update();
                }, throwable -> {
                    accountPreferencesStorage.clear();
                    broadcastAccountPreferencesUpdated(applicationContext);
                    KayakLogger.crashlytics(throwable);
                });
    }
}
