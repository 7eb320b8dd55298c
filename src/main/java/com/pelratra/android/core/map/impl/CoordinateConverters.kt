/*
 * Converts the app's LatLng and LatLngBounds into Naver SDK types, and a Naver LatLng back, by
 * copying latitude and longitude; bounds are converted corner by corner.
 */
@file:JvmName("CoordinateConverters")

package com.pelratra.android.core.map.impl

import com.naver.maps.geometry.LatLng
import com.naver.maps.geometry.LatLngBounds

internal fun com.pelratra.android.core.map.LatLngBounds.toNaver() = LatLngBounds(southwest.toNaver(), northeast.toNaver())

internal fun com.pelratra.android.core.map.LatLng.toNaver() = LatLng(latitude, longitude)

internal fun LatLng.toKayak() = com.pelratra.android.core.map.LatLng(latitude, longitude)
