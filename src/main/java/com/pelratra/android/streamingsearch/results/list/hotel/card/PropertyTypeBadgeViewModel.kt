/*
 * Builds the property type badge for a hotel card from a property type key. The public constructor
 * looks the key up among the selected server's stays property types to find a title. The private
 * constructor then shows the badge only when the feature flag is on, a title was found and the key
 * is not "hotel". A missing title becomes an empty string.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.card

import android.view.View
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import org.koin.java.KoinJavaComponent

class PropertyTypeBadgeViewModel(val visibility: Int = View.GONE, val title: String? = null) {
    constructor(propertyType: String?) : this(propertyType, propertyType?.let { key ->
        KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer
                .staticProperties?.staysPropertyTypes.orEmpty()
                .find { type -> type.filterKey == key }
                ?.title
    })

    private constructor(propertyType: String?, title: String?) : this(
            visibility = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Hrp_Property_Type_Badge() && title != null && propertyType != PROPERTY_TYPE_HOTEL) View.VISIBLE else View.GONE,
            title = title.orEmpty()
    )

    companion object {
        private const val PROPERTY_TYPE_HOTEL = "hotel"
    }

}
