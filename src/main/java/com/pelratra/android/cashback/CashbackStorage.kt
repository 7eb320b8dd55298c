/*
 * Keeps two separate flags in a private shared-preferences file. They record whether each cashback
 * onboarding has been shown, and both read false until set.
 */
package com.pelratra.android.cashback

import android.content.Context
import android.content.SharedPreferences

class CashbackStorage(private val context: Context) {

    /**
     * The preferences are looked up from the context on every access rather than kept in a field.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var cashbackOnboardingShown: Boolean
        get() = preferences.getBoolean(CASHBACK_ONBOARDING_WAS_SHOWN, false)
        set(isShown) {
            // apply() writes in the background. Later reads see the new value at once, but the
            // disk write may finish afterwards.
            preferences.edit().putBoolean(CASHBACK_ONBOARDING_WAS_SHOWN, isShown).apply()
        }

    var cashbackOnboardingShownRP: Boolean
        get() = preferences.getBoolean(CASHBACK_ONBOARDING_WAS_SHOWN_RP, false)
        set(isShown) {
            preferences.edit().putBoolean(CASHBACK_ONBOARDING_WAS_SHOWN_RP, isShown).apply()
        }

    companion object {
        private const val PREFERENCES_NAME = "CASHBACK_STORAGE"
        private const val CASHBACK_ONBOARDING_WAS_SHOWN = "CASHBACK_ONBOARDING_WAS_SHOWN"
        private const val CASHBACK_ONBOARDING_WAS_SHOWN_RP = "CASHBACK_ONBOARDING_WAS_SHOWN_RP"
    }
}
