/*
 * Wraps a Google Maps CameraUpdate as the shared CameraUpdate type.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.CameraUpdate

data class GoogleMapCameraUpdate(internal val original: CameraUpdate): com.pelratra.android.core.map.CameraUpdate
