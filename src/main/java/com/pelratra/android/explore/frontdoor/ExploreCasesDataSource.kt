/*
 * Builds legend rows from case ranges, each with a localized min-to-max label and a scale that
 * shrinks down the list; onCancelClick fires the one-shot command that the bottom sheet observes
 * to dismiss itself.
 */
package com.pelratra.android.explore.frontdoor

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.explore.net.CasesRange
import java.text.NumberFormat

class ExploreCasesDataSource(
        app: Application,
        casesRange:
        List<CasesRange>
        ):
        BaseViewModel(app) {

    private val step = 1f / casesRange.size
    val closeDialogCommand = OneShotLiveData<Unit>()
    private val numberFormat = NumberFormat.getInstance()

    val listItems: List<ExploreLabelViewModel>
    init {
        // Reversed so the last range gets scale 1; with 4 ranges step is 0.25, giving scales 1,
        // 0.75, 0.5 and 0.25.
        listItems = casesRange.reversed().mapIndexed { index, casesInterval ->
            val min = numberFormat.format(casesInterval.min)
            val max = numberFormat.format(casesInterval.max)
            ExploreLabelViewModel(
                    scale = 1 - (step * index),
                    label = getString(R.string.EXPLORE_COVID_19_CASES_RANGE, min, max)
            )
        }
    }

    fun onCancelClick() {
        closeDialogCommand.call()
    }
}
