/*
 * Turns an explore result and an optional travel advisory into LiveData for a COVID info card.
 * update looks up the affected area, then fills the active case count, its label, the source line,
 * the warning list and the more-info link, each with its own visibility flag. findAffectedArea
 * tries a region key before a country key, and the link it stores is later opened by
 * onShowMoreClick.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.net.AffectedArea
import com.pelratra.android.explore.net.ExploreTravelAdvisory
import com.pelratra.android.web.WebViewActivity
import java.text.NumberFormat

class CovidInfoViewModel(app: Application) : BaseViewModel(app) {

    val activeCasesNumber = MutableLiveData("")
    val activeCasesLabel = MutableLiveData("")
    val sourceLabel = MutableLiveData("")
    val visible = MutableLiveData(false)
    val listVisible = MutableLiveData(false)
    val showMoreVisible = MutableLiveData(false)
    val sourceVisible = MutableLiveData(false)
    val listItems = MutableLiveData(emptyList<CovidInfoItem>())

    private var showMoreLinkUrl: String? = null

    val decorations = listOf(
        SpacingItemDecoration(
            0, context.resources.getDimensionPixelSize(R.dimen.gap_large), 0, 0,
            0, 0, 0, 0,
            0, 0
        )
    )

    private fun findAffectedArea(
        result: ExploreResult,
        travelAdvisory: ExploreTravelAdvisory?
    ): AffectedArea? {
        // Returns null when there is no advisory. Region keys carry REGION_SUFFIX, so region id 42
        // is looked up as "42r". If that entry is missing, or the result has no region, the plain
        // country id is tried, and null comes back when both miss.
        return travelAdvisory?.let {
            val regionId = result.region?.id
            var areaInfo = if (regionId != null) travelAdvisory.affectedAreas[regionId + REGION_SUFFIX] else null
            if (areaInfo == null) {
                val countryId = result.country?.id
                if (countryId != null) {
                    areaInfo = travelAdvisory.affectedAreas[countryId]
                }
            }
            areaInfo
        }
    }

    /**
     * Opens the stored link in a WebViewActivity titled with the brand name. When update found no
     * link it returns null and does nothing.
     */
    fun onShowMoreClick(view: View): Unit? {
        return showMoreLinkUrl?.let {
            view.context.startActivity(
                WebViewActivity.getIntent(
                    context,
                    getString(R.string.BRAND_NAME),
                    it,
                    true
                )
            )
        }
    }

    fun update(
        showCovidInfo: Boolean, result: ExploreResult, travelAdvisory: ExploreTravelAdvisory?
    ) {
        val affectedArea = findAffectedArea(result, travelAdvisory)
        // The card shows only when the caller allows it and an affected area with a display name
        // exists. Otherwise only visible is cleared, and the other values keep what the last shown
        // area set.
        if (showCovidInfo && affectedArea?.displayName != null) {
            // Uses the default locale's number format, so in an English locale 12345 shows as
            // "12,345".
            activeCasesNumber.value = NumberFormat.getInstance().format(affectedArea.activeCases)
            activeCasesLabel.value =
                getString(R.string.EXPLORE_COVID_19_ACTIVE_CASES_LABEL, affectedArea.displayName!!)
            visible.value = true
            with(affectedArea.travelWarning?.source) {
                sourceLabel.value = this
                sourceVisible.value = this.isNullOrEmpty().not()
            }
            // Null warnings are dropped. A missing warnings list gives a null list value and hides
            // the list.
            with(affectedArea.travelWarning?.warnings?.filterNotNull()?.map {
                CovidInfoItem(it.title, it.text)
            }) {
                listItems.value = this
                listVisible.value = this.isNullOrEmpty().not()
            }
            with(affectedArea.travelWarning?.moreInfoLink) {
                showMoreVisible.value = this.isNullOrEmpty().not()
                showMoreLinkUrl = this
            }
        } else {
            visible.value = false
        }
    }

    companion object {
        private const val REGION_SUFFIX = "r"
    }

}
