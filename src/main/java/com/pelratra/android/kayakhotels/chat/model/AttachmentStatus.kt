/*
 * Upload states of a queued attachment; new attachments start at QUEUED.
 */
package com.pelratra.android.kayakhotels.chat.model

enum class AttachmentStatus {
    QUEUED,
    SENDING,
    SENT,
    ERROR,
}
