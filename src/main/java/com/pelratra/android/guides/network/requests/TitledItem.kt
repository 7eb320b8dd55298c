package com.pelratra.android.guides.network.requests

/**
 * Entity item that is represented by its title
 */
interface TitledItem {
    /**
     * Lets shared code read any request's title without knowing its concrete type.
     */
    val title: String
}
