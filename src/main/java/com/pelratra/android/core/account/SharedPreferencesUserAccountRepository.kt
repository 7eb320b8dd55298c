/*
 * Keeps the user's account profile in a private SharedPreferences file and serves it through
 * UserAccountRepository. readPreferencesResponse copies a server AccountPreferences into the file,
 * splitting the home airport text into city and code, and each getter then reads its key back on
 * every access. Changes to user type, public name, a newly stored XP user type, the whole profile,
 * or a clear fire accountPreferencesLiveEvent so observers can re-read. The data-sharing opt-out
 * lives in SessionSettings instead, and the home airport getters return null whenever AppConfig
 * sets isFeatureServerNoPersonalData.
 */
package com.pelratra.android.core.account

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.user.models.RewardsStatus
import java.util.regex.Pattern

class SharedPreferencesUserAccountRepository(
        private val context: Context,
        override val applicationSettings: AppConfig,
        private val sessionSettings: SessionSettings,
        private val accountPreferencesLiveEvent: AccountPreferencesLiveEvent
) : UserAccountRepository {

    /**
     * Fetched anew on each access, so nothing is cached here; every write uses apply(), which
     * updates the in-memory values at once and saves to disk in the background.
     */
    private val accountStorage: SharedPreferences
        get() = context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE)

    override fun clear() {
        // The user type survives clearing the account storage
        val userType = userType
        accountStorage.edit().clear().apply()
        // The re-write comes after the clear, so the userType getter returns the saved type rather
        // than its NEW default; per-XP entries and cashback status are not restored.
        accountStorage.edit().putString(KEY_USER_TYPE, userType.name).apply()
        accountPreferencesLiveEvent.call()
    }

    override var cashBackStatus: RewardsStatus?
        get() = accountStorage.getString(CASHBACK_STATUS, null)?.let {
            Gson().fromJson(it, RewardsStatus::class.java)
        }
        set(value) {
            accountStorage.edit().putString(CASHBACK_STATUS, value?.let { Gson().toJson(it) }).apply()
        }

    override val firstName: String?
        get() {
            return accountStorage.getString(KEY_FIRST_NAME, null)
        }

    override val lastName: String?
        get() {
            return accountStorage.getString(KEY_LAST_NAME, null)
        }

    override var publicName: String?
        get() {
            return accountStorage.getString(KEY_PUBLIC_NAME, null)
        }
        set(value) {
            accountStorage.edit().putString(KEY_PUBLIC_NAME, value).apply()
            accountPreferencesLiveEvent.call()
        }

    override val profilePhoto: String?
        get() {
            return accountStorage.getString(KEY_PROFILE_PHOTO, null)
        }

    override val socialPhoto: String?
        get() {
            return accountStorage.getString(KEY_SOCIAL_PHOTO, null)
        }

    override val companyName: String?
        get() {
            return accountStorage.getString(KEY_COMPANY_NAME, null)
        }

    override val dataSharingOptOut: Boolean
        get() {
            return sessionSettings.isDataSharingOptOut
        }

    override var userType: UserType
        get() {
            // The NEW default covers an absent key, so the !! does not throw there; a stored
            // string that is not an enum name makes valueOf throw IllegalArgumentException.
            return accountStorage.getString(KEY_USER_TYPE, UserType.NEW.name).let { UserType.valueOf(it!!) }
        }
        set(value) {
            accountStorage.edit().putString(KEY_USER_TYPE, value.name).apply()
            accountPreferencesLiveEvent.call()
        }

    /**
     * Uses the XP name itself as a key in the same file and stores the current userType the first
     * time a name is asked for. For example, with userType NEW, a first call for "x" stores NEW;
     * after userType becomes REPEAT, "x" still returns NEW. The event fires only on that first
     * store.
     */
    override fun getUserTypeForXP(xpName: String) : UserType {
        return accountStorage.getString(xpName, null)?.let { UserType.valueOf(it) } ?: run {
            accountStorage.edit().putString(xpName, userType.name).apply()
            accountPreferencesLiveEvent.call()
            userType
        }
    }

    /**
     * True when any one of the five name and photo strings is stored; company name and home
     * airport are not counted.
     */
    override fun hasUserData(): Boolean {
        return firstName != null ||
                lastName != null ||
                publicName != null ||
                profilePhoto != null ||
                socialPhoto != null
    }

    override val isBusinessMode: Boolean
        get() {
            return accountStorage.getBoolean(KEY_BUSINESS_MODE, false)
        }

    override val isBusinessModeSupported: Boolean
        get() {
            return accountStorage.getBoolean(KEY_BUSINESS_MODE_SUPPORTED, false)
        }

    override val isColorCalendarEnabledInBusinessMode: Boolean
        get() {
            // The color calendar and K4BPTC flags default to true when no profile was read, while
            // both business flags default to false.
            return accountStorage.getBoolean(KEY_COLOR_CALENDAR_ENABLED_IN_BUSINESS_MODE, true)
        }

    override val isK4BPTCAllowed: Boolean
        get() {
            return accountStorage.getBoolean(KEY_PTC_ALLOWED, true)
        }

    override val homeAirportCode: String?
        get() {
            // With the flag set, stored airport values are hidden but not deleted.
            if (!applicationSettings.isFeatureServerNoPersonalData) {
                return accountStorage.getString(KEY_AIRPORT_CODE, null)
            }
            return null
        }

    override val homeAirportImagePath: String?
        get() {
            if (!applicationSettings.isFeatureServerNoPersonalData) {
                return accountStorage.getString(KEY_IMAGE_PATH, null)
            }
            return null
        }

    override val homeAirportCity: String?
        get() {
            if (!applicationSettings.isFeatureServerNoPersonalData) {
                return accountStorage.getString(KEY_CITY, null)
            }
            return null
        }

    override fun readPreferencesResponse(response: AccountPreferences) {
        response.homeAirport?.let {
            if (!applicationSettings.isFeatureServerNoPersonalData) {
                // For "Paris (CDG)", group 1 is "Paris" and group 2 is "CDG"; text without the
                // space, parentheses or three capital letters leaves the stored airport untouched.
                val matcher = AIRPORT_CODE_PATTERN.matcher(it)
                if (matcher.matches()) {
                    val airportCode = matcher.group(2)
                    // City and image path are written only when the code changes, so a new image
                    // path for the same airport is not stored.
                    if (airportCode != homeAirportCode) {
                        accountStorage.edit()
                                .putString(KEY_AIRPORT_CODE, airportCode)
                                .putString(KEY_CITY, matcher.group(1))
                                .putString(KEY_IMAGE_PATH, response.homeAirportImagePath)
                                .apply()
                    }
                }
            }
        }
        // Every profile field is overwritten, and a null response field removes its key. Business
        // mode counts as supported only for a non-blank company name: "  " gives false, "A" gives
        // true.
        accountStorage.edit()
                .putString(KEY_FIRST_NAME, response.firstName)
                .putString(KEY_LAST_NAME, response.lastName)
                .putString(KEY_PUBLIC_NAME, response.publicName)
                .putString(KEY_PROFILE_PHOTO, response.profilePictureUrl)
                .putString(KEY_COMPANY_NAME, response.companyName)
                .putBoolean(KEY_BUSINESS_MODE_SUPPORTED, response.companyName.let { it != null && !it.isBlank() })
                .putBoolean(KEY_PTC_ALLOWED, response.isK4BPTCSelectionAllowed)
                .putString(KEY_SOCIAL_PHOTO, response.socialPictureUrl)
                .putBoolean(KEY_COLOR_CALENDAR_ENABLED_IN_BUSINESS_MODE, response.isColorCalendarEnabledInBusinessMode)
                .putBoolean(KEY_BUSINESS_MODE, response.isBusinessMode)
                .apply()
        // Fires once after both edits, whether or not the airport part wrote anything.
        accountPreferencesLiveEvent.call()
    }

    override fun setSharingOptOut(isOptOut: Boolean) {
        // Goes to SessionSettings and fires no account event.
        sessionSettings.setDataSharingOutOut(isOptOut)
    }

    /**
     * Writes code and city directly, without the pattern or the personal-data flag, leaves the
     * image path as it is and fires no event.
     */
    override fun updateHomeAirport(airportCode: String, airportCity: String) {
        accountStorage.edit()
                .putString(KEY_AIRPORT_CODE, airportCode)
                .putString(KEY_CITY, airportCity)
                .apply()
    }

    /**
     * All keys except CASHBACK_STATUS share one prefix; XP names from getUserTypeForXP are stored
     * in the same file as they are given.
     */
    companion object {
        private const val CASHBACK_STATUS = "CASHBACK_STATUS"
        private const val NAME_PREFERENCES = "HomeAirportStorage.NAME_PREFERENCES"
        private const val KEY_FIRST_NAME = "HomeAirportStorage.KEY_FIRST_NAME"
        private const val KEY_LAST_NAME = "HomeAirportStorage.KEY_LAST_NAME"
        private const val KEY_PUBLIC_NAME = "HomeAirportStorage.KEY_PUBLIC_NAME"
        private const val KEY_PROFILE_PHOTO = "HomeAirportStorage.KEY_PROFILE_PHOTO"
        private const val KEY_SOCIAL_PHOTO = "HomeAirportStorage.KEY_SOCIAL_PHOTO"
        private const val KEY_USER_TYPE = "HomeAirportStorage.KEY_USER_TYPE"
        private const val KEY_AIRPORT_CODE = "HomeAirportStorage.KEY_AIRPORT_CODE"
        private const val KEY_COMPANY_NAME = "HomeAirportStorage.KEY_COMPANY_NAME"
        private const val KEY_PTC_ALLOWED = "HomeAirportStorage.KEY_PTC_ALLOWED"
        private const val KEY_BUSINESS_MODE = "HomeAirportStorage.KEY_BUSINESS_MODE"
        private const val KEY_BUSINESS_MODE_SUPPORTED = "HomeAirportStorage.KEY_BUSINESS_MODE_SUPPORTED"
        private const val KEY_COLOR_CALENDAR_ENABLED_IN_BUSINESS_MODE = "HomeAirportStorage.KEY_COLOR_CALENDAR_ENABLED_IN_BUSINESS_MODE"
        private const val KEY_CITY = "HomeAirportStorage.KEY_CITY"
        private const val KEY_IMAGE_PATH = "HomeAirportStorage.KEY_IMAGE_PATH"
        // Matches "City (ABC)" and captures the city and the three-letter airport code
        private val AIRPORT_CODE_PATTERN = Pattern.compile("^(.*) \\(([A-Z]{3})\\)$")
    }

}
