package com.pelratra.android.guides.ui.frontdoor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity

/**
 * The guides front door: the discover, own (and liked) guides and road trips tabs of
 * [GuidesFrontDoorFragment]. An intent from [getGuideFrontDoorWithLikedTabSelected] or
 * [getRoadTripsFrontDoor] opens it on that tab.
 */
class GuidesFrontDoorActivity : BaseDrawerActivity() {

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.GUIDES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the toolbar shows the fragment's create action
        setContentView(R.layout.guides_front_door_activity)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = GuidesFrontDoorFragment()
            if (intent.getBooleanExtra(EXTRA_SELECT_LIKED_TAB, false)) {
                fragment.setSelectLikedTabOnLoad()
            }
            if (intent.getBooleanExtra(EXTRA_SELECT_ROAD_TRIPS_TAB, false)) {
                fragment.focusRoadTripsTab()
            }
            supportFragmentManager.beginTransaction()
                    .replace(R.id.guidesFrontDoorContainer, fragment, FRAGMENT_TAG)
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_SELECT_LIKED_TAB = "GuidesFrontDoorActivity.EXTRA_SELECT_LIKED_TAB"
        private const val EXTRA_SELECT_ROAD_TRIPS_TAB = "GuidesFrontDoorActivity.EXTRA_SELECT_ROAD_TRIPS_TAB"
        private const val FRAGMENT_TAG = "GuidesFrontDoorActivity.FRAGMENT_TAG"

        /** Opens the front door on the own guides tab, where the liked guides are. */
        @JvmStatic
        fun getGuideFrontDoorWithLikedTabSelected(context: Context): Intent =
                Intent(context, GuidesFrontDoorActivity::class.java).putExtra(EXTRA_SELECT_LIKED_TAB, true)

        /** Opens the front door on the road trips tab. */
        @JvmStatic
        fun getRoadTripsFrontDoor(context: Context): Intent =
                Intent(context, GuidesFrontDoorActivity::class.java).putExtra(EXTRA_SELECT_ROAD_TRIPS_TAB, true)
    }
}
