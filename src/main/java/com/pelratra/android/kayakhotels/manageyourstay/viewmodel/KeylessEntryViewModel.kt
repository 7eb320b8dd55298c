/*
 * Drives a keyless door-entry screen from one door state kept in a SavedStateHandle, and derives
 * the title, subtitle and the visibility flags for the retry, help, phone and chat controls from
 * it through LiveData maps. State changes made here go through switchToState, which records the
 * prior state, sets the new one and emits a one-shot snapshot of both. The previous state is read
 * from and written to the same handle, so both states survive process death. The chat, phone and
 * retry handlers only show a short snackbar.
 */
package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.kayakhotels.KayakHotelsResources

class KeylessEntryViewModel(private val savedStateHandle: SavedStateHandle, app: Application) : BaseViewModel(app) {

    // Read back from the saved state so it survives process death.
    private var lastDoorState: DoorState? = null

        set(value) {
            field = value
            if (value == null) {
                savedStateHandle.remove<DoorState>(KEY_LAST_DOOR_STATE)
            } else {
                savedStateHandle.set(KEY_LAST_DOOR_STATE, value)
            }
        }
        get() {
            return savedStateHandle[KEY_LAST_DOOR_STATE]
        }

    val doorStateUpdateCommand = OneShotLiveData<DoorStateSnapshot>()

    /**
     * When no door state is saved yet, the last door state seeds it, and that can be null.
     */
    private val doorState = savedStateHandle.getLiveData(KEY_DOOR_STATE, lastDoorState)

    val title: LiveData<CharSequence> = Transformations.map(doorState) {
        // A null door state falls to the else branch and gives a null title.
        when (it) {
            DoorState.UNLOCKING -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_UNLOCKING)
            DoorState.LOCKED -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_LOCKED)
            DoorState.OPEN -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_UNLOCKED)
            DoorState.FAILED -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_FAILED)
            DoorState.NO_NETWORK -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_NO_NETWORK)
            else -> null
        }
    }

    val subtitle: LiveData<CharSequence> = Transformations.map(doorState) {
        when (it) {
            DoorState.OPEN -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_SUBTITLE_UNLOCKED)
            DoorState.NO_NETWORK -> getString(KayakHotelsResources.Strings.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_SUBTITLE_NO_NETWORK)
            else -> null
        }
    }

    val subtitleVisible: LiveData<Boolean> = Transformations.map(subtitle) { !it.isNullOrBlank() }

    val tryAgainVisible: LiveData<Boolean> = Transformations.map(doorState) { it == DoorState.FAILED }

    val helpVisible: LiveData<Boolean> = Transformations.map(doorState) { it == DoorState.FAILED || it == DoorState.NO_NETWORK }

    val phoneNumber: LiveData<CharSequence> = MutableLiveData<CharSequence>("1-800-123-4567")

    /**
     * Shows the phone only when the number is non-blank and help is visible; either source
     * changing recomputes the flag from the other's current value.
     */
    val phoneVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(phoneNumber) { onPhoneVisibleUpdate(it, helpVisible.value) }
        addSource(helpVisible) { onPhoneVisibleUpdate(phoneNumber.value, it) }
    }

    val chatVisible: LiveData<Boolean> = helpVisible

    fun getCurrentStateSnapshot(): DoorStateSnapshot {
        // With no state set, a snapshot reports LOCKED, while its previous state may still be
        // null.
        val currentState = doorState.value ?: DoorState.LOCKED
        return DoorStateSnapshot(
            currentState = currentState,
            previousState = lastDoorState
        )
    }

    fun onChatClick(view: View) {
        Snackbar.make(view, "Chat", Snackbar.LENGTH_SHORT).show()
    }

    fun onPhoneClick(view: View) {
        Snackbar.make(view, "Phone", Snackbar.LENGTH_SHORT).show()
    }

    // Cycles through the door states for testing.
    fun onTestClick() {
        // Steps LOCKED → UNLOCKING → OPEN → NO_NETWORK → FAILED → LOCKED, and null starts at
        // UNLOCKING.
        val nextState = when (doorState.value) {
            DoorState.UNLOCKING -> DoorState.OPEN
            DoorState.OPEN -> DoorState.NO_NETWORK
            DoorState.LOCKED -> DoorState.UNLOCKING
            DoorState.FAILED -> DoorState.LOCKED
            DoorState.NO_NETWORK -> DoorState.FAILED
            else -> DoorState.UNLOCKING
        }
        switchToState(nextState)
    }

    fun onTryAgainClick(view: View) {
        Snackbar.make(view, "Trying again...", Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Makes the previous state equal the current one, so a later snapshot shows no transition.
     */
    fun resetLastDoorState() {
        lastDoorState = doorState.value ?: DoorState.LOCKED
    }

    /**
     * The cast holds because phoneVisible is built as a MediatorLiveData, which is a
     * MutableLiveData.
     */
    private fun onPhoneVisibleUpdate(phoneNumber: CharSequence?, helpVisible: Boolean?) {
        (phoneVisible as MutableLiveData<Boolean>).value = !phoneNumber.isNullOrBlank() && helpVisible == true
    }

    private fun switchToState(newState: DoorState) {
        val currentState = doorState.value
        // The previous state must be saved before doorState is overwritten; a null current state
        // is recorded as LOCKED. For example, going from OPEN to NO_NETWORK stores OPEN here and
        // then emits the snapshot (NO_NETWORK, OPEN).
        lastDoorState = currentState ?: DoorState.LOCKED
        doorState.value = newState
        doorStateUpdateCommand.value = DoorStateSnapshot(
            currentState = newState,
            previousState = lastDoorState
        )
    }


    companion object {
        /**
         * These keys name the current and previous door states in the saved state handle.
         */
        private const val KEY_DOOR_STATE = "KeylessEntryViewModel.KEY_DOOR_STATE"
        private const val KEY_LAST_DOOR_STATE = "KeylessEntryViewModel.KEY_LAST_DOOR_STATE"
    }
}
