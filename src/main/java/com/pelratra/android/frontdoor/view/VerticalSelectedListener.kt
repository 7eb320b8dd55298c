/*
 * Callback that FrontDoorTabsView invokes after a tab click rebinds its tabs.
 */
package com.pelratra.android.frontdoor.view

import com.pelratra.android.frontdoor.SearchVertical

interface VerticalSelectedListener {
    fun onVerticalSelected(searchVertical: SearchVertical)
}
