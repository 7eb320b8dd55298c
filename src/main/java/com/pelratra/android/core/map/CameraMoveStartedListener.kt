package com.pelratra.android.core.map

/** Interface used to receive a callback when a camera move occurs. */
interface CameraMoveStartedListener {
    /**
     * Called when camera movement has started. The reason for the movement is supplied to the
     * listener.
     *
     * @param reason The reason for the camera change.
     */
    fun onCameraMoveStarted(reason: CameraMoveReason)
}
