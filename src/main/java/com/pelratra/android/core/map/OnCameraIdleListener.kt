/*
 * Callback that MapFacade.setOnCameraIdleListener registers for the camera's idle event.
 */
package com.pelratra.android.core.map

interface OnCameraIdleListener {
    fun onCameraIdle()
}
