/*
 * Manages the change-currency action in a search results menu. configureCurrencyItem must run
 * first: it titles the menu entry with the current currency symbol and code, wires the action view
 * to open the currency picker, and caches the results frame that showSuccessSnackBar later anchors
 * its message to. The picker is started for a result, so the chosen currency comes back through
 * the activity, which can then call showSuccessSnackBar.
 */
package com.pelratra.android.streamingsearch.params.currency

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.decorations.RxViewClicks
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity
import com.pelratra.android.tracking.analytics2.SearchResultTracker
import java.util.concurrent.TimeUnit

class CurrencyItemController(
    private val applicationSettings: AppConfig,
    private val i18NUtils: LocalizedStrings,
    private val vestigoActivityInfo: VestigoActivityInfo?
) {

    /**
     * Set only by configureCurrencyItem; while it is null, showSuccessSnackBar shows nothing.
     */
    private var searchResultsFrame: View? = null

    private fun setListener(activity: BaseDrawerActivity, currencyActionView: View) {
        // throttleFirst passes the first click and drops the rest for 1500 ms, so taps at 0, 800
        // and 1600 ms open the picker twice, not three times. The subscription is handed to the
        // activity rather than kept here.
        activity.addSubscription(RxViewClicks.clicks(currencyActionView)
                .throttleFirst(THROTTLE_DURATION_MS, TimeUnit.MILLISECONDS)
                .subscribe({ openCurrencySelector(activity) }, Rx3Utils.rx3LogExceptions()))
    }

    private fun setupContextMenuItem(activity: BaseDrawerActivity, changeCurrencyItem: MenuItem, menu: Menu) {
        changeCurrencyItem.title = String.format(i18NUtils.getString(
                R.string.SEARCH_RESULTS_CURRENCY_CHANGE_SEARCH_MENU_TITLE_NEW,
                CurrencyUtils.getSymbol(applicationSettings.selectedCurrencyCode),
                applicationSettings.selectedCurrencyCode
        ))
        // Also swaps the icon of the menu's clearFilters item, so both items need to be in the
        // same menu.
        menu.findItem(R.id.clearFilters).apply {
            icon = activity.getDrawable(R.drawable.r9toolbar_options_clear)
        }
    }

    private fun setupMenuItem(changeCurrencyItem: MenuItem, activity: BaseDrawerActivity, enabled: Boolean) {
        val actionView = changeCurrencyItem.actionView
        setListener(activity, actionView)
        actionView.isEnabled = enabled
        actionView.findViewById<TextView>(R.id.changeCurrencyText).text = applicationSettings.selectedCurrencyCode
        changeCurrencyItem.isVisible = true
    }

    /**
     * Call this each time the menu is built, before showSuccessSnackBar is expected to work.
     */
    fun configureCurrencyItem(menu: Menu, enabled: Boolean, activity: BaseDrawerActivity) {
        val item = menu.findItem(R.id.changeCurrency)
        setupContextMenuItem(activity, item, menu)
        setupMenuItem(item, activity, enabled)
        searchResultsFrame = activity.findViewById(R.id.searchResultsFrame)
    }

    fun openCurrencySelector(activity: BaseDrawerActivity) {
        activity.startActivityForResult(
            CurrenciesActivity.createIntent(activity, vestigoActivityInfo),
            activity.getIntResource(R.integer.REQUEST_CHANGE_CURRENCY)
        )
        // Logged after the launch, tagged with the calling activity's simple class name.
        SearchResultTracker.onCurrencyPickerClick(activity.javaClass.simpleName)
    }

    fun showSuccessSnackBar(currencyCode: String, context: Context) {
        val currencyName = CurrencyUtils.getName(context, currencyCode)
        val currencySymbol = CurrencyUtils.getSymbol(currencyCode)
        val snackBarText = i18NUtils.getString(
            R.string.CURRENCY_CHANGED_SNACKBAR,
            currencyName,
            currencySymbol,
            currencyCode
        )
        // Nothing is shown if configureCurrencyItem has not run or the layout has no
        // searchResultsFrame.
        searchResultsFrame?.let {
            Snackbar.make(it, snackBarText, Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        const val THROTTLE_DURATION_MS = 1500L
    }

}
