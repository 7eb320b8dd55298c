/*
 * Pairs SearchDisplayMessageList with the stacked-banner layout and builds each holder with the
 * covidMode flag, which picks its icon, title and collapsing behavior.
 */
package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

class SearchDisplayMessageStackedBannerFactory(covidMode: Boolean) : BindableViewDelegate<SearchDisplayMessageList, SearchDisplayMessageStackedBannerHolder>(
        R.layout.search_display_message_stacked_banner,
        SearchDisplayMessageList::class.java,
        ({ SearchDisplayMessageStackedBannerHolder(it, covidMode) })
)
