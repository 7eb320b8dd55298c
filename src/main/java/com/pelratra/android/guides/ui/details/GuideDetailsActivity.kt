package com.pelratra.android.guides.ui.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.guides.PoiFilterType
import com.pelratra.android.guides.GuideResources

/**
 * One guide: its sections as a list ([GuideDetailsFragment]) and, from the map menu item, its places
 * on a map ([GuideDetailsMapFragment]); the list menu item or back returns to the list. The guide
 * comes from the extras of [getGuideDetailIntent], which the fragments read from this activity's
 * intent.
 */
class GuideDetailsActivity : BaseDrawerActivity(), PoiFilterHandler {

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    private val guideKey: String?
        get() = intent.getStringExtra(EXTRA_GUIDE_BOOK_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a guide there is nothing to show.
        if (guideKey == null) {
            finish()
            return
        }
        intent.getStringExtra(EXTRA_GUIDE_BOOK_TITLE)?.takeIf { it.isNotEmpty() }?.let { title = it }
        // After recreation the fragment manager restores the fragments and the back stack.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, GuideDetailsFragment(), LIST_FRAGMENT_TAG)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        GuideResources.GuideIds.guideDetailMap -> {
            showMap()
            true
        }
        GuideResources.GuideIds.guideDetailList -> {
            supportFragmentManager.popBackStack()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showMap() {
        val key = guideKey ?: return
        if (supportFragmentManager.findFragmentByTag(GuideDetailsMapFragment.TAG) != null) {
            return
        }
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GuideDetailsMapFragment.createFragment(key), GuideDetailsMapFragment.TAG)
                .addToBackStack(GuideDetailsMapFragment.TAG)
                .commit()
    }

    override fun onPoiFilterTypeSelected(filterType: PoiFilterType) {
        (supportFragmentManager.findFragmentByTag(GuideDetailsMapFragment.TAG) as? GuideDetailsMapFragment)
                ?.onPoiFilterSelected(filterType)
    }

    companion object {
        // The fragments read these keys literally.
        private const val EXTRA_GUIDE_BOOK_KEY = "com.pelratra.android.guides.detail.EXTRA_GUIDE_BOOK_KEY"
        private const val EXTRA_GUIDE_BOOK_IS_ROAD_TRIP = "com.pelratra.android.guides.detail.EXTRA_GUIDE_BOOK_IS_ROAD_TRIP"
        private const val EXTRA_GUIDE_BOOK_TITLE = "com.pelratra.android.guides.detail.EXTRA_GUIDE_BOOK_TITLE"
        private const val LIST_FRAGMENT_TAG = "GuideDetailsActivity.LIST_FRAGMENT_TAG"

        @JvmStatic
        fun getGuideDetailIntent(context: Context, guideKey: String, title: String?, isRoadTrip: Boolean): Intent =
                Intent(context, GuideDetailsActivity::class.java)
                        .putExtra(EXTRA_GUIDE_BOOK_KEY, guideKey)
                        .putExtra(EXTRA_GUIDE_BOOK_TITLE, title)
                        .putExtra(EXTRA_GUIDE_BOOK_IS_ROAD_TRIP, isRoadTrip)
    }
}
