/*
 * Carries the verticals to show as tabs and the selected one.
 */
package com.pelratra.android.frontdoor.view

import com.pelratra.android.frontdoor.SearchVertical

class TabsViewModel(val verticals: List<SearchVertical>, val selectedVertical: SearchVertical)
