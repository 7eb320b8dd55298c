package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

/**
 * Represents the current state of the door.
 */
enum class DoorState {
    /**
     * Also the assumed previous state when a snapshot has none.
     */
    LOCKED,
    UNLOCKING,
    OPEN,
    FAILED,
    NO_NETWORK
}
