/*
 * Pairs the SearchDisplayMessage class with the single-banner layout and a factory that wraps each
 * view in a SearchDisplayMessageBannerHolder.
 */
package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.common.model.SearchDisplayMessage

class SearchDisplayMessageBannerFactory : BindableViewDelegate<SearchDisplayMessage, SearchDisplayMessageBannerHolder>(
        R.layout.search_display_message_banner,
        SearchDisplayMessage::class.java,
        { SearchDisplayMessageBannerHolder(it) })
