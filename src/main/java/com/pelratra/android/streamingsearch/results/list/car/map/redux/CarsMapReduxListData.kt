/*
 * Bundles a car search request, an optional search id, optional agency logos keyed by provider
 * code, and the selected map pin.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.results.list.car.cluster.CarMapItem

data class CarsMapReduxListData(
    val request: StreamingCarSearchRequest,
    val searchId: String?,
    val agencyLogosByProviderCode: Map<String, String>?,
    val pin: CarMapItem
)
