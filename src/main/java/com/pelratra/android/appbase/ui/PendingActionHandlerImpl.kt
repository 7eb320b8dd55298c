package com.pelratra.android.appbase.ui

import com.pelratra.android.core.callback.Action0
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Default implementation of a [PendingActionHandler]
 *
 * @property pendingActions A [Queue] of tracked [Action0].
 * @property isCompletingPendingActions Whether the class is currently _actively_ completing pending actions.
 * @property isSafeToDisplayDialogs Whether the class is considered active and is safe to display dialogs or complete
 * windows.
 */
class PendingActionHandlerImpl : PendingActionHandler {

    private val pendingActions: Queue<Action0> = ConcurrentLinkedQueue<Action0>()

    private var isCompletingPendingActions: Boolean = false
    override var isSafeToDisplayDialogs: Boolean = false
        /**
         * Setting this flag does not drain the queue. tryCompletePendingActions() must be called
         * afterwards.
         */
        @Synchronized set

    override fun addPendingAction(pendingAction: Action0) {
        // The flag is set while the queue drains, so an action that queues another action makes
        // this throw.
        if (isCompletingPendingActions) {
            throw IllegalStateException("PendingAction tried to add another PendingAction: $pendingAction")
        }

        pendingActions.offer(pendingAction)
        // Runs at once when it is safe to display dialogs; otherwise the action waits in the
        // queue.
        tryCompletePendingActions()
    }

    @Synchronized
    override fun tryCompletePendingActions() {
        if (isSafeToDisplayDialogs) {
            try {
                isCompletingPendingActions = true
                var action: Action0? = pendingActions.poll()
                while (action != null) {
                    action.call()
                    action = pendingActions.poll()
                }
            } finally {
                // Reset even if an action throws. Actions not yet polled stay queued for the next
                // attempt.
                isCompletingPendingActions = false
            }
        }
    }
}
