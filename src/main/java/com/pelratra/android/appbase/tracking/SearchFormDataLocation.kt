/*
 * Java-serializable location and location-type string pair; neither may be null.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable

data class SearchFormDataLocation(
    val location: String,
    val locationType: String
) : Serializable
