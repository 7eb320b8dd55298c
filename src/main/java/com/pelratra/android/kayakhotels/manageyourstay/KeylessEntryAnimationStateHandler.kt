/*
 * Drives the padlock image of the keyless entry view from door state snapshots. For a fresh change
 * it picks an animation, and otherwise a static drawable. As a lifecycle observer it replays the
 * current snapshot on start and calls the supplied reset callback on stop. Callers push new
 * snapshots through setState.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.databinding.KeylessEntryBinding
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.DoorState
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.DoorStateSnapshot

class KeylessEntryAnimationStateHandler(
        private val binding: KeylessEntryBinding,
        private val provideSnapshot: () -> DoorStateSnapshot,
        private val resetLastDoorState: () -> Unit) : LifecycleObserver {

    /**
     * Only animated vector drawables, platform or compat, are started, and any other drawable is
     * left unchanged.
     */
    private fun startAnimation(drawable: Drawable) {
        when (drawable) {
            is AnimatedVectorDrawable -> drawable.start()
            is AnimatedVectorDrawableCompat -> drawable.start()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // (Re)start the animation for the current state
        setState(provideSnapshot())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        resetLastDoorState()
    }

    fun setState(snapshot: DoorStateSnapshot) {
        // UNLOCKING and NO_NETWORK ignore isStateChanged. The other three states animate only when
        // the snapshot reports a change: a new OPEN plays the success animation, while an
        // unchanged OPEN shows the static unlocked image.
        val resId = when (snapshot.currentState) {
            DoorState.UNLOCKING -> R.drawable.keyless_entry_padlock_animation_waiting
            DoorState.LOCKED -> when {
                snapshot.isStateChanged() -> R.drawable.keyless_entry_padlock_animation_locking
                else -> R.drawable.keyless_entry_padlock_locked
            }
            DoorState.OPEN -> when {
                snapshot.isStateChanged() -> R.drawable.keyless_entry_padlock_animation_succeeded
                else -> R.drawable.keyless_entry_padlock_unlocked
            }
            DoorState.FAILED -> when {
                snapshot.isStateChanged() -> R.drawable.keyless_entry_padlock_animation_failed
                else -> R.drawable.keyless_entry_padlock_failed
            }
            DoorState.NO_NETWORK -> R.drawable.keyless_entry_padlock_no_network
        }

        binding.animation.apply {
            setImageResource(resId)
            // Reads back the drawable that setImageResource just installed, so an animated
            // resource starts playing at once.
            startAnimation(drawable)
        }
    }

}
