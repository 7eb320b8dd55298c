/*
 * Passes a chosen currency code through an Intent extra. setCurrencyCode writes it,
 * isCurrencyHasChanged checks that a result came back OK for the change-currency request with the
 * extra present, and getCurrencyCode then reads it.
 */
package com.pelratra.android.common.models

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.pelratra.android.appbase.AppResources

class CurrencyIntentHelper(private val app: Application) {

    companion object {
        private const val EXTRA_SELECTED_CURRENCY_CODE = "EXTRA_SELECTED_CURRENCY_CODE"
    }

    /**
     * Returns an empty string when the extra is missing, so an absent result and an empty code
     * look alike here.
     */
    fun getCurrencyCode(intent: Intent) = intent.getStringExtra(EXTRA_SELECTED_CURRENCY_CODE) ?: ""

    fun isCurrencyHasChanged(requestCode: Int, resultCode: Int, intent: Intent) =
        resultCode == Activity.RESULT_OK &&
                requestCode == app.resources.getInteger(AppResources.RequestCodes.REQUEST_CHANGE_CURRENCY) &&
                intent.hasExtra(EXTRA_SELECTED_CURRENCY_CODE)

    fun setCurrencyCode(intent: Intent, currencyCode: String) {
        intent.putExtra(EXTRA_SELECTED_CURRENCY_CODE, currencyCode)
    }
}
