/*
 * Wraps a Naver Map camera update so it can be used as the app's CameraUpdate.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.CameraUpdate
import com.naver.maps.map.CameraUpdate as NaverCameraUpdate

data class NaverMapCameraUpdate(internal val original: NaverCameraUpdate) : CameraUpdate
