/*
 * Defines the guide tabs the front door can show and how each one builds its view model.
 * Declaration order sets tab order, and a null result leaves the tab out. Each view model gets the
 * constant's name as its tabName, which FrontDoorAdapter uses to find the tab again. Discover is
 * always built, while Road trips and Own guides depend on app configuration flags.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.content.Context
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.guides.GuidesPreferencesStorage
import com.pelratra.android.guides.GuideResources

enum class GuideTab {

    DISCOVER {
        override fun createTabViewModel(context: Context, createGuideCallback: OneShotLiveData<Any>, appConfig: ExtendedAppConfig): GuideTabViewModel? {
            val title = context.getString(GuideResources.Strings.GUIDES_DISCOVER_TAB_TITLE)
            val description = context.getString(GuideResources.Strings.GUIDES_ONBOARDING_OWN_GUIDES_DESCRIPTION, context.getString(GuideResources.Strings.BRAND_NAME))
            val imageResId = GuideResources.Drawables.saved_guides_onboarding
            // Passes no message, no create button and a null callback, so Discover never shows the
            // message and its create click does nothing.
            return GuideTabViewModel(title, GuideResources.GuideIds.guideFrontDoorTab_Discover, null, description, imageResId, false, name, null)
        }
    },
    ROAD_TRIPS {
        override fun createTabViewModel(context: Context, createGuideCallback: OneShotLiveData<Any>, appConfig: ExtendedAppConfig): GuideTabViewModel? {
            // Shown only while this feature flag is on; otherwise the tab is dropped.
            if (appConfig.Feature_Road_Trips_V1()) {
                val title = context.getString(GuideResources.Strings.ROAD_TRIPS_TITLE)
                val message = context.getString(GuideResources.Strings.GUIDES_EXPLANATION_TITLE)
                val description = context.getString(GuideResources.Strings.GUIDES_ONBOARDING_OWN_GUIDES_DESCRIPTION, context.getString(GuideResources.Strings.BRAND_NAME))
                val imageResId = GuideResources.Drawables.my_guides_onboarding
                // Read once here, so the button state stays fixed for the lifetime of the view
                // model.
                val showCreateTripButton = GuidesPreferencesStorage.canCreate(context)
                return GuideTabViewModel(title, GuideResources.GuideIds.guideFrontDoorTab_RoadTrips, message, description, imageResId, showCreateTripButton, name, createGuideCallback)
            } else {
                return null
            }
         }
    },
    OWN {
        override fun createTabViewModel(context: Context, createGuideCallback: OneShotLiveData<Any>, appConfig: ExtendedAppConfig): GuideTabViewModel? {
            // The tab is dropped when this flag is on, the opposite sense to the Road trips check.
            if (appConfig.Feature_Server_NoPersonalData()) {
                return null
            } else {
                val title = context.getString(GuideResources.Strings.GUIDES_TITLE)
                val message = context.getString(GuideResources.Strings.GUIDES_EXPLANATION_TITLE)
                val description = context.getString(GuideResources.Strings.GUIDES_ONBOARDING_OWN_GUIDES_DESCRIPTION, context.getString(GuideResources.Strings.BRAND_NAME))
                val imageResId = GuideResources.Drawables.my_guides_onboarding
                val showCreateTripButton = GuidesPreferencesStorage.canCreate(context)
                // Same message, description, image and callback as Road trips; only the title and
                // the view id differ.
                return GuideTabViewModel(title, GuideResources.GuideIds.guideFrontDoorTab_OwnGuides, message, description, imageResId, showCreateTripButton, name, createGuideCallback)
            }
        }
    };

    /**
     * This method needs to return a non-null valued ViewModel if the tab is going to be added in the front door.
     */
    abstract fun createTabViewModel(context: Context, createGuideCallback: OneShotLiveData<Any>, appConfig: ExtendedAppConfig): GuideTabViewModel?
}
