/*
 * Describes the user's account profile as a mix of read-only values and a few writable ones (user
 * type, cashback status, public name). Callers fill it from a server AccountPreferences via
 * readPreferencesResponse and empty it with clear.
 */
package com.pelratra.android.core.account

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.user.models.RewardsStatus

interface UserAccountRepository {

    val applicationSettings: AppConfig

    var userType: UserType

    var cashBackStatus: RewardsStatus?

    val firstName: String?

    val lastName: String?

    var publicName: String?

    val profilePhoto: String?

    val socialPhoto: String?

    val companyName: String?

    val dataSharingOptOut: Boolean

    val isK4BPTCAllowed: Boolean

    val isBusinessMode: Boolean

    val isBusinessModeSupported: Boolean

    val homeAirportCode: String?

    val homeAirportImagePath: String?

    val homeAirportCity: String?

    val isColorCalendarEnabledInBusinessMode: Boolean

    fun hasUserData(): Boolean

    /**
     * Returns the user type recorded for the named XP; the shared-preferences implementation
     * stores the current userType on first request and keeps it.
     */
    fun getUserTypeForXP(xpName: String): UserType

    fun readPreferencesResponse(response: AccountPreferences)

    fun setSharingOptOut(isOptOut: Boolean)

    fun updateHomeAirport(airportCode: String, airportCity: String)

    fun clear()

}
