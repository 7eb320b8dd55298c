/*
 * Hosts CurrenciesFragment and returns the chosen currency code to the caller as an activity
 * result. The CurrencyViewModel is scoped to this activity, built with the VestigoActivityInfo
 * parcelable from the launch intent, and shared with the fragment. When the view model's
 * currencySelected emits a non-empty code, the code is written into a result intent through
 * CurrencyIntentHelper, RESULT_OK is set and the activity finishes. Leaving by back or the up
 * button instead asks the view model to track the selection.
 */
package com.pelratra.android.preferences.currency.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.models.CurrencyIntentHelper
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.preferences.currency2.CurrencyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class CurrenciesActivity : BaseDrawerActivity() {
    /**
     * The parameter lambda runs only when the view model is first created, so the intent is read
     * after the activity has it.
     */
    private val currencyViewModel: CurrencyViewModel by viewModel { parametersOf(getVestigoActivityInfo()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.currencies_activity)

        setupObservers()

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val currenciesFragment = supportFragmentManager.findFragmentByTag(CurrenciesFragment.TAG) ?: CurrenciesFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.currenciesFragment, currenciesFragment, CurrenciesFragment.TAG).commit()
        }
    }

    private fun setupObservers() {
        currencyViewModel.currencySelected.observe(this) {
            // Null or empty codes are ignored, so the caller never receives an empty result.
            if (!it.isNullOrEmpty()) onCurrencySelected(it)
        }
    }

    private fun onCurrencySelected(currencyCode: String) {
        val intent = Intent()
        KoinJavaComponent.get<CurrencyIntentHelper>(CurrencyIntentHelper::class.java).setCurrencyCode(intent, currencyCode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        currencyViewModel.trackCurrencySelected()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) currencyViewModel.trackCurrencySelected()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns null when the activity was launched without extras or without this key.
     */
    fun getVestigoActivityInfo(): VestigoActivityInfo? =
        intent.extras?.getParcelable(EXTRA_VESTIGO_ACTIVITY_INFO)

    companion object {
        private const val EXTRA_VESTIGO_ACTIVITY_INFO = "CurrenciesActivity.EXTRA_VESTIGO_ACTIVITY_INFO"

        // JvmStatic lets Java callers use CurrenciesActivity.createIntent directly.
        @JvmStatic
        fun createIntent(context: Context, info: VestigoActivityInfo?): Intent =
            Intent(context, CurrenciesActivity::class.java)
                .apply { putExtra(EXTRA_VESTIGO_ACTIVITY_INFO, info) }
    }
}
