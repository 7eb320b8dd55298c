/*
 * Delivery states of a queued message, including attachment and acknowledgement failures.
 */
package com.pelratra.android.kayakhotels.chat.model

enum class QueuedMessageStatus {
    QUEUED,
    SENDING,
    SENT,
    ATTACHMENTS_SENDING,
    ATTACHMENTS_ERROR,
    ERROR,
    ACKNOWLEDGEMENT_ERROR,
    ACKNOWLEDGED,
}
