package com.pelratra.android.frontdoor.base

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.pelratra.android.streamingsearch.params.DropoffType
import com.pelratra.android.streamingsearch.params.FlightTripType

/**
 * Utility object to help configure the provided [TabLayout]s.
 */
object TabLayoutConfigurator {

    /**
     * This order defines the tab positions. onTabSelected maps tab.position back through this
     * list, so it must match the order in which tabs are added.
     */
    private val orderedFlightPages = listOf(FlightTripType.ROUNDTRIP, FlightTripType.ONEWAY, FlightTripType.MULTICITY)

    private val orderedCarPages = listOf(DropoffType.ROUNDTRIP, DropoffType.ONEWAY)

    /**
     * Configures the provided [tabLayout] with proper tabs for flights. Selects the proper [FlightTripType] tab.
     * Adds a [TabLayout.OnTabSelectedListener] that will notify the provided [pageChangeListener] of any page changes.
     */
    @JvmStatic
    fun configureFlightTabLayout(tabLayout: TabLayout, selectedPage: FlightTripType, pageChangeListener: SearchTypeListener) {
        // A matching tab count is taken to mean the tabs are already built, so only the selection
        // is updated and the existing listener stays. If indexOf gives -1, getTabAt returns null
        // and nothing is selected.
        if (tabLayout.tabCount == orderedFlightPages.size) {
            tabLayout.getTabAt(orderedFlightPages.indexOf(selectedPage))?.select()
            return
        }

        // Clearing the tabs first keeps a rebuild from duplicating them.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        orderedFlightPages.forEachIndexed { index, flightTripType ->
            tabLayout.newTab()
                .setText(flightTripType.tabTitleId)
                .also {
                    tabLayout.addTab(it, flightTripType == selectedPage)
                }
            // Child 0 of the TabLayout holds the tab views in the order they were added. So
            // `index` picks the view just added, and the page's viewId is assigned to it.
            tabLayout.getChildAt(0)
                .let {
                        it as ViewGroup
                }
                .getChildAt(index)
                .id = flightTripType.viewId
        }

        // Without clearing, listeners from earlier calls would stack up and fire repeatedly. The
        // initial selection made in addTab happens before this listener exists, so it does not
        // notify pageChangeListener.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                pageChangeListener.onPageSelected(orderedFlightPages[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Do nothing.
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Do nothing.
            }

        })
    }

    /**
     * Configures the provided [tabLayout] with proper tabs for car rentals, chooses the proper [DropoffType] tab.
     * Adds a [TabLayout.OnTabSelectedListener] that will notify the provided [pageChangeListener] about page changes.
     */
    @JvmStatic
    fun configureCarTabLayout(tabLayout: TabLayout, selectedPage: DropoffType, pageChangeListener: PageTypeListener) {
        // Car tabs follow the same rebuild and selection rules as the flight tabs, using
        // orderedCarPages for positions.
        if (tabLayout.tabCount == orderedCarPages.size) {
            tabLayout.getTabAt(orderedCarPages.indexOf(selectedPage))?.select()
            return
        }

        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        orderedCarPages.forEachIndexed { index, pageType ->
            tabLayout.newTab()
                .setText(pageType.tabTitleId)
                .also {
                    tabLayout.addTab(it, pageType == selectedPage)
                }
            tabLayout.getChildAt(0)
                .let {
                        it as ViewGroup
                }
                .getChildAt(index)
                .id = pageType.viewId
        }

        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                pageChangeListener.onPageSelected(orderedCarPages[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Do nothing.
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Do nothing.
            }

        })
    }

}
