/*
 * Callback that MapFacade.setOnCameraMoveCanceledListener registers for canceled camera moves.
 */
package com.pelratra.android.core.map

interface OnCameraMoveCanceledListener {
    fun onCameraMoveCanceled()
}
