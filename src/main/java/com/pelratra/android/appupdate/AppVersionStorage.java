/*
 * Persists the minimum and newest app version codes and the newest version name in a private
 * SharedPreferences file, and tracks a prompt count and last-prompt time for each version name so
 * optional upgrade prompts are rate limited. recordVersionCodeInfo supplies the version data.
 * isMyVersionOlderThanMinimum gates the forced update and shouldShowUpdateDialog gates the
 * optional one. recordUpdatePromptShown must run after each optional prompt so the count and
 * cooldown advance. Counters are keyed by the newest version name, so a new name starts again at
 * zero prompts.
 */
package com.pelratra.android.appupdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.preferences.IntegerPreference;
import com.pelratra.android.preferences.StringPreference;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

/**
 * Stores version info to determine if and when to prompt users to upgrade.
 */
public class AppVersionStorage {
    /**
     * Cooldown between optional prompts for one version name: 7 days, which is 604,800,000 ms.
     */
    private static final long MINIMUM_TIME_BETWEEN_PROMPTS = TimeUnit.DAYS.toMillis(7L);
    /**
     * With a cap of 2, the prompt shown while the stored count is 1 is the final one for that
     * version name.
     */
    private static final int MAXIMUM_UPDATE_PROMPT_COUNT = 2;

    private static final String NAME_APP_VERSION_STORAGE = "AppVersionStorage.NAME_APP_VERSION_STORAGE";

    private static final String KEY_MINIMUM_VERSION_CODE = "AppVersionStorage.KEY_MINIMUM_VERSION_CODE";
    private static final String KEY_NEWEST_VERSION_CODE = "AppVersionStorage.KEY_NEWEST_VERSION_CODE";
    private static final String KEY_NEWEST_VERSION_NAME = "AppVersionStorage.KEY_NEWEST_VERSION_NAME";
    /**
     * Joined with the newest version name; a null name concatenates to the text null, so prompts
     * recorded before any name is stored share that one counter.
     */
    private static final String KEY_UPDATE_PROMPT_COUNT_PREFIX = "AppVersionStorage.KEY_UPDATE_PROMPT_COUNT_PREFIX-";
    private static final String KEY_LAST_PROMPT_TIMESTAMP_PREFIX = "AppVersionStorage.KEY_LAST_PROMPT_TIMESTAMP-";

    private volatile static AppVersionStorage instance;
    private SharedPreferences sharedPreferences;
    private MutableLiveData<Integer> minimumVersionCodeLiveData;
    private MutableLiveData<Integer> newestVersionCodeLiveData;
    private MutableLiveData<String> newestVersionNameLiveData;

    private AppVersionStorage(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME_APP_VERSION_STORAGE, Context.MODE_PRIVATE);
        // These wrappers use the same keys and defaults as the direct reads below; the
        // Integer.MIN_VALUE default means that before recordVersionCodeInfo runs, any installed
        // version code compares as at least the minimum and newest, so neither dialog is
        // triggered.
        minimumVersionCodeLiveData = new IntegerPreference(sharedPreferences, KEY_MINIMUM_VERSION_CODE, Integer.MIN_VALUE);
        newestVersionCodeLiveData = new IntegerPreference(sharedPreferences, KEY_NEWEST_VERSION_CODE, Integer.MIN_VALUE);
        newestVersionNameLiveData = new StringPreference(sharedPreferences, KEY_NEWEST_VERSION_NAME, null);
    }

    /**
     * The constructor keeps only the preferences obtained through the application context, so the
     * context passed here is not retained.
     */
    public static AppVersionStorage getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AppVersionStorage(context);
        }
        return instance;
    }

    public MutableLiveData<Integer> getMinimumVersionCodeLiveData() {
        return minimumVersionCodeLiveData;
    }

    public MutableLiveData<Integer> getNewestVersionCodeLiveData() {
        return newestVersionCodeLiveData;
    }

    /**
     * Reads preferences directly rather than through the LiveData, and supplies the key suffix for
     * the per-version counters.
     */
    public String getNewestVersionName() {
        return sharedPreferences.getString(KEY_NEWEST_VERSION_NAME, null);
    }

    public MutableLiveData<String> getNewestVersionNameLiveData() {
        return newestVersionNameLiveData;
    }

    public boolean isLastPromptForThisVersion() {
        int updatePromptCount = sharedPreferences.getInt(KEY_UPDATE_PROMPT_COUNT_PREFIX + getNewestVersionName(), 0);
        // True when exactly one prompt has been recorded for this name; callers read this before
        // recordUpdatePromptShown raises the count.
        return updatePromptCount == MAXIMUM_UPDATE_PROMPT_COUNT - 1;
    }

    public boolean isMyVersionOlderThanMinimum() {
        final int minimumVersionCode = sharedPreferences.getInt(KEY_MINIMUM_VERSION_CODE, Integer.MIN_VALUE);
        final AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        // Compares the installed code from AppConfig with the stored minimum: installed 40 against
        // a minimum of 42 gives true.
        return appConfig.getVersionCode() < minimumVersionCode;
    }

    public void recordUpdatePromptShown() {
        // Read, add one, write back: a count of 1 becomes 2, and the timestamp stored beside it
        // restarts the 7-day cooldown for this name.
        int updatePromptCount = sharedPreferences.getInt(KEY_UPDATE_PROMPT_COUNT_PREFIX + getNewestVersionName(), 0) + 1;
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_UPDATE_PROMPT_COUNT_PREFIX + getNewestVersionName(), updatePromptCount);
        editor.putLong(KEY_LAST_PROMPT_TIMESTAMP_PREFIX + getNewestVersionName(), now);
        // apply persists asynchronously, but the in-memory preferences change at once, so a
        // following shouldShowUpdateDialog already sees the new count.
        editor.apply();
    }

    /**
     * Overwrites all three values in one edit; prompt counters and timestamps are left as they
     * are.
     */
    public void recordVersionCodeInfo(int minimumVersionCode, int newestVersionCode, String newestVersionName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_MINIMUM_VERSION_CODE, minimumVersionCode);
        editor.putInt(KEY_NEWEST_VERSION_CODE, newestVersionCode);
        editor.putString(KEY_NEWEST_VERSION_NAME, newestVersionName);
        editor.apply();
    }

    public boolean shouldShowUpdateDialog(BaseDrawerActivity activity) {
        final int newestVersionCode = sharedPreferences.getInt(KEY_NEWEST_VERSION_CODE, Integer.MIN_VALUE);
        final AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        // An installed code at or above the newest stored code, including the MIN_VALUE default,
        // means there is no update to offer.
        if (appConfig.getVersionCode() >= newestVersionCode) {
            return false;
        }

        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (playStoreIntent.resolveActivity(activity.getPackageManager()) == null) {
            // Nothing on the device can open the Play Store listing.
            return false;
        }

        int updatePromptCount = sharedPreferences.getInt(KEY_UPDATE_PROMPT_COUNT_PREFIX + getNewestVersionName(), 0);
        if (updatePromptCount >= MAXIMUM_UPDATE_PROMPT_COUNT) {
            // The user has already been prompted the maximum number of times for this version.
            return false;
        }

        // Defaults to 0 when never prompted, so now minus 0 far exceeds 7 days and the first
        // prompt passes; prompted on day 0, a check on day 6 returns false and one on day 7
        // returns true.
        long lastPromptTimestamp = sharedPreferences.getLong(KEY_LAST_PROMPT_TIMESTAMP_PREFIX + getNewestVersionName(), 0);
        long now = System.currentTimeMillis();
        return now - lastPromptTimestamp >= MINIMUM_TIME_BETWEEN_PROMPTS;
    }
}
