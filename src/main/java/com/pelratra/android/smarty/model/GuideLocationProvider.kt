/*
 * Exposes an object's guide location identifier as a non-null String.
 */
package com.pelratra.android.smarty.model

interface GuideLocationProvider {

    fun getGuideLocationId(): String
}
