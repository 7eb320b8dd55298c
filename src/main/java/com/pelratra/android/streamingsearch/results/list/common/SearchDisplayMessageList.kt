/*
 * Groups several messages so that one stacked banner row shows them all.
 */
package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.search.common.model.SearchDisplayMessage

data class SearchDisplayMessageList(
        val messages: List<SearchDisplayMessage>)
