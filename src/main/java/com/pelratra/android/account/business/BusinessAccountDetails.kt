/*
 * Holds business account details that Gson builds from JSON, plus typed getters that read single
 * entries out of the free-form accountInfo map by fixed label keys. Every constructor value
 * defaults to null, so a field missing from the JSON stays null. Each getter returns null when the
 * map itself is null or lacks its key.
 */
package com.pelratra.android.account.business

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.ZonedDateTimeTypeAdapter
import java.time.ZonedDateTime

/**
 * The JSON name updatedDate is bound to the property updateDate and parsed by
 * ZonedDateTimeTypeAdapter instead of Gson's default handling.
 */
data class BusinessAccountDetails(
    @SerializedName("accountInfo") val accountInfo: Map<String, String>? = null,
    @SerializedName("employeeId") val employeeId: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("updatedDate")
    @JsonAdapter(value = ZonedDateTimeTypeAdapter::class)
    val updateDate: ZonedDateTime? = null
) {

    /**
     * These getters look up the map on every access and cache nothing, so a label that differs
     * from the map key in case or spacing silently yields null.
     */
    val assignedWorkOffice: String?
        get() = accountInfo?.get(ACCOUNT_INFO_ASSIGNED_WORK_OFFICE)

    val employeeType: String?
        get() = accountInfo?.get(ACCOUNT_INFO_EMPLOYEE_TYPE)

    val lineOfService: String?
        get() = accountInfo?.get(ACCOUNT_INFO_LOS)

    val premiumLevelIndicator: String?
        get() = accountInfo?.get(ACCOUNT_INFO_PREMIUM_LEVEL_INDICATOR)

    val staffClass: String?
        get() = accountInfo?.get(ACCOUNT_INFO_STAFF_CLASS)

    val travelClassName: String?
        get() = accountInfo?.get(ACCOUNT_INFO_TRAVEL_CLASS_NAME)

    val vipUSLTIndicator: String?
        get() = accountInfo?.get(ACCOUNT_INFO_VIP_USLT_INDICATOR)

    /**
     * Map lookups are exact string matches, so each label must equal the key in the received
     * accountInfo map character for character.
     */
    companion object {
        private const val ACCOUNT_INFO_ASSIGNED_WORK_OFFICE = "Assigned work office"
        private const val ACCOUNT_INFO_EMPLOYEE_TYPE = "Employee type"
        private const val ACCOUNT_INFO_LOS = "Los"
        private const val ACCOUNT_INFO_PREMIUM_LEVEL_INDICATOR = "Premium level indicator"
        private const val ACCOUNT_INFO_STAFF_CLASS = "Staff class"
        private const val ACCOUNT_INFO_TRAVEL_CLASS_NAME = "Travel class name"
        private const val ACCOUNT_INFO_VIP_USLT_INDICATOR = "VIP USLT indicator"
    }
}
