package com.pelratra.android.search.hotels.model

/**
 * A named link with optional tags; every property is nullable.
 */
interface SearchResultLink {
    val name: String?
    val url: String?
    val tagList: List<String>?
}
