package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.os.Build

/**
 * Holds a snapshot of the [DoorState] at the point in time that this
 * object is created.  currentState will reflect the door's current state but previousState
 * will contain the door's previous state at creation of this object.
 */
data class DoorStateSnapshot(val currentState: DoorState, val previousState: DoorState? = null) {
    fun isStateChanged(): Boolean {
        // With no previous state, LOCKED is assumed, so a first LOCKED snapshot is unchanged.
        val previousState = previousState ?: DoorState.LOCKED

        // Always false below API 24.
        return currentState != previousState && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }
}
