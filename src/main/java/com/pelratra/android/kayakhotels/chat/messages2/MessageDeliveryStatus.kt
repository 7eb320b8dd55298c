/*
 * Models the delivery states of an outbound message and the actions a row triggers from them. By
 * default a tap does nothing and a long press is not consumed. Only the two error states override
 * the tap, passing their queued message id to the supplied handler, and only Error overrides the
 * long press.
 */
package com.pelratra.android.kayakhotels.chat.messages2

import java.time.LocalDateTime

internal sealed class MessageDeliveryStatus {
    open fun onClickAction() {}
    open fun onLongClickAction(): Boolean = false

    object ToBeSent : MessageDeliveryStatus()

    object Sending : MessageDeliveryStatus()

    data class Delivered(val timeStamp: LocalDateTime) : MessageDeliveryStatus()

    data class Error(
        val queuedMessageId: Long,
        val handlingAction: (Long) -> Unit,
        val longHandlingAction: (Long) -> Boolean
    ) : MessageDeliveryStatus() {
        override fun onClickAction() = handlingAction(queuedMessageId)
        override fun onLongClickAction(): Boolean = longHandlingAction(queuedMessageId)
    }

    data class AcknowledgementError(
        val queuedMessageId: Long,
        val handlingAction: (Long) -> Unit
    ) : MessageDeliveryStatus() {
        override fun onClickAction() = handlingAction(queuedMessageId)
    }

    object Acknowledged : MessageDeliveryStatus()
}
