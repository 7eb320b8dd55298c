/*
 * Keeps the app's launcher shortcuts in line with the account state and the Trips and Watchlist
 * feature flags on API 25 and later. Feature changes, seen by a forever observer on the features
 * LiveData, and locale changes both lead to updateShortcuts. That method first disables every
 * pinned shortcut of this app with a known id and re-enables the ones still allowed. It then
 * replaces all dynamic shortcuts with the currently allowed set, capped at the platform's
 * per-activity limit. Below API 25 both callbacks do nothing.
 */
package com.pelratra.android.shortcuts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.pelratra.android.Splash
import com.pelratra.android.account.AccountUtils
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.account.BooleanLiveData
import com.pelratra.android.core.util.KayakLogger

/**
 * featuresLiveData is used only to register the observer and is not stored.
 */
class AppShortcutsManager(
        private val context: Context,
        private val appConfig: ExtendedAppConfig,
        featuresLiveData: BooleanLiveData
) : DeviceChangeListener {

    init {
        // The observer is never removed, and the emitted Boolean is ignored. If the LiveData
        // already holds a value, it is delivered at once, so the shortcuts are rebuilt during
        // construction.
        featuresLiveData.observeForever {
            onFeaturesChanged()
        }
    }

    override fun onDeviceLocaleChanged() {
        // Shortcut APIs exist only from API 25 (N_MR1). Rebuilding re-reads every label from the
        // string resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updateShortcuts()
        }
    }

    override fun onFeaturesChanged() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updateShortcuts()
        }
    }

    /**
     * The lint suppression covers ShortcutManager calls that are guarded by the runtime SDK check
     * below.
     */
    @SuppressLint("NewApi")
    private fun updateShortcuts() {
        val shortcutManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        } else {
            null
        }

        // The manager is null only below API 25, where nothing is done.
        if (shortcutManager != null) {
            try {
                // Pinned shortcuts can't be removed here, only disabled or enabled. Their state is
                // settled before the dynamic list is rebuilt.
                updatePinnedShortcutsState(shortcutManager)

                // Everything is removed and then re-added, so a shortcut whose feature is now off
                // simply drops out of the dynamic set.
                shortcutManager.removeAllDynamicShortcuts()
                // List order sets priority under the cap. With the account enabled and both
                // features on, the list is search, price alert, flight tracker, trips. With the
                // account disabled, only search remains.
                val shortcutInfoList = listOfNotNull(
                        getSearchShortcut(),
                        getPriceAlertOrWatchlistShortcut(),
                        getFlightTrackerShortcut(),
                        getTripsShortcut())
                // subList(0, min(size, max)) drops trailing entries when the list is over the
                // limit. For example, 4 shortcuts and a limit of 3 keep the first three and lose
                // trips.
                shortcutManager.addDynamicShortcuts(shortcutInfoList.subList(0,
                        Math.min(shortcutInfoList.size, shortcutManager.maxShortcutCountPerActivity)))
            } catch (e: IllegalStateException) {
                KayakLogger.crashlytics(e)
            }

        }
    }

    /**
     * For pinned shortcuts we need to make sure they are enabled/disabled upon feature flags:
     * Call disable for all shortcuts -> call enable for the ones that should be enabled.
     *
     * @param shortcutManager shortcuts manager
     */
    @SuppressLint("NewApi")
    private fun updatePinnedShortcutsState(shortcutManager: ShortcutManager) {
        shortcutManager.disableShortcuts(
                getPinnedShortcuts(shortcutManager)
                        .map { it.id }
        )

        // Whether a pinned shortcut is enabled is decided per id by isShortcutEnabled, not by
        // which dynamic shortcuts get built.
        shortcutManager.enableShortcuts(
                getPinnedShortcuts(shortcutManager)
                        .filter { isShortcutEnabled(it) }
                        .map { it.id }
        )
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun isShortcutEnabled(shortcutInfo: ShortcutInfo): Boolean {
        // SHORTCUT_ID_WATCHLIST has no dynamic builder but still has a rule here, so pinned
        // shortcuts with that id follow the Watchlist flag. Unknown ids are reported as disabled.
        return when (shortcutInfo.id) {
            SHORTCUT_ID_TRIPS -> AccountUtils.isAccountEnabled() && appConfig.Feature_Trips()
            SHORTCUT_ID_WATCHLIST -> AccountUtils.isAccountEnabled() && appConfig.Feature_Watchlist()
            SHORTCUT_ID_SEARCH -> true
            SHORTCUT_ID_FLIGHT_TRACKER -> AccountUtils.isAccountEnabled() && appConfig.Feature_Trips()
            SHORTCUT_ID_PRICE_ALERT -> AccountUtils.isAccountEnabled() && appConfig.Feature_Watchlist()
            else -> false
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getPinnedShortcuts(shortcutManager: ShortcutManager): List<ShortcutInfo> {
        // Only shortcuts from the hard-coded package with an id in SHORTCUTS_IDS are kept, so any
        // other pinned shortcut is never disabled or enabled here.
        return shortcutManager.pinnedShortcuts
                .filter {
                    it.`package` == "com.pelratra.android.checkfelix"
                }
                .filter {
                    SHORTCUTS_IDS.contains(it.id)
                }
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getSearchShortcut(): ShortcutInfo {
        // Each shortcut launches Splash with its own action plus the origin extra set to the
        // shortcut value.
        val intent = Intent(context, Splash::class.java)
        intent.action = Intent.ACTION_SEARCH
        intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)

        return ShortcutInfo.Builder(context, SHORTCUT_ID_SEARCH)
                .setIntent(intent)
                .setCategories(setOf(CATEGORIES))
                .setLongLabel(context.getString(R.string.APPLICATION_SHORTCUT_SEARCH_LONG_LABEL))
                .setShortLabel(context.getString(R.string.APPLICATION_SHORTCUT_SEARCH_SHORT_LABEL))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_search))
                .build()
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private fun getTripsShortcut(): ShortcutInfo? {
        // Trips and flight tracker share this one condition, so they appear or vanish together.
        if (isTripsSupported()) {
            val intent = Intent(context, Splash::class.java)
            intent.action = "com.pelratra.android.intent.action.TRIPS"
            intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)

            return ShortcutInfo.Builder(context, SHORTCUT_ID_TRIPS)
                    .setIntent(intent)
                    .setCategories(setOf(CATEGORIES))
                    .setLongLabel(context.getString(R.string.APPLICATION_SHORTCUT_TRIPS_LONG_LABEL))
                    .setShortLabel(context.getString(R.string.APPLICATION_SHORTCUT_TRIPS_SHORT_LABEL))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_trips))
                    .build()
        } else {
            return null
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getPriceAlertOrWatchlistShortcut(): ShortcutInfo? {
        // This is the same condition isShortcutEnabled applies to SHORTCUT_ID_PRICE_ALERT, so the
        // dynamic and pinned states agree.
        return if (AccountUtils.isAccountEnabled() && appConfig.Feature_Watchlist()) {
            getPriceAlertShortcut()
        } else {
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getPriceAlertShortcut(): ShortcutInfo {
        val intent = Intent(context, Splash::class.java)
        intent.action = "com.pelratra.android.intent.action.PRICE_ALERT"
        intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)

        return ShortcutInfo.Builder(context, SHORTCUT_ID_PRICE_ALERT)
                .setIntent(intent)
                .setCategories(setOf(CATEGORIES))
                .setLongLabel(context.getString(R.string.MM_APPLICATION_SHORTCUT_PRICE_ALERT_LONG_LABEL))
                .setShortLabel(context.getString(R.string.MM_APPLICATION_SHORTCUT_PRICE_ALERT_SHORT_LABEL))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_watchlist))
                .build()
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getFlightTrackerShortcut(): ShortcutInfo? {
        if (isTripsSupported()) {
            val intent = Intent(context, Splash::class.java)
            intent.action = "com.pelratra.android.intent.action.FLIGHT_TRACKER"
            intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)

            return ShortcutInfo.Builder(context, SHORTCUT_ID_FLIGHT_TRACKER)
                    .setIntent(intent)
                    .setCategories(setOf(CATEGORIES))
                    .setLongLabel(context.getString(R.string.APPLICATION_SHORTCUT_TRACKER_LONG_LABEL))
                    .setShortLabel(context.getString(R.string.APPLICATION_SHORTCUT_TRACKER_SHORT_LABEL))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_app_shortcut_tracker))
                    .build()
        } else {
            return null
        }
    }

    /**
     * Both checks are evaluated again on every call, so the result follows the current account and
     * flag state.
     */
    private fun isTripsSupported(): Boolean {
        return (AccountUtils.isAccountEnabled() && appConfig.Feature_Trips())
    }

    companion object {
        /**
         * This matches the platform's conversation shortcut category string, and each shortcut
         * gets only this one category.
         */
        private val CATEGORIES = "android.shortcut.conversation"

        private val EXTRA_INTENT_ORIGIN = "intent_origin"
        private val EXTRA_INTENT_ORIGIN_VALUE = "app_shortcut"

        private val SHORTCUT_ID_SEARCH = "SHORTCUT_SEARCH"
        private val SHORTCUT_ID_WATCHLIST = "SHORTCUT_WATCHLIST"
        private val SHORTCUT_ID_PRICE_ALERT = "SHORTCUT_PRICE_ALERT"
        private val SHORTCUT_ID_FLIGHT_TRACKER = "SHORTCUT_TRACKER"
        private val SHORTCUT_ID_TRIPS = "SHORTCUT_TRIPS"

        /**
         * These are the ids this class manages among pinned shortcuts. SHORTCUT_ID_WATCHLIST is
         * listed even though no dynamic shortcut uses it.
         */
        private val SHORTCUTS_IDS = listOf(SHORTCUT_ID_SEARCH, SHORTCUT_ID_WATCHLIST,
                SHORTCUT_ID_PRICE_ALERT, SHORTCUT_ID_FLIGHT_TRACKER, SHORTCUT_ID_TRIPS)
    }
}
