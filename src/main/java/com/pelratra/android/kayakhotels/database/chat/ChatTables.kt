package com.pelratra.android.kayakhotels.database.chat

// Table names of the brand-hotel chat database, as KayakHotelsRoomDatabase_Impl creates them and
// ChatDaoImpl queries them.

/** Received messages, one row a message. */
const val TABLE_CHAT_MESSAGES_BODY = "chatMessages"

/** Attachments of received messages, linked by messageBodyId. */
const val TABLE_CHAT_ATTACHMENTS = "attachments"

/** Messages written on this device and not yet acknowledged by the server. */
const val TABLE_CHAT_QUEUED_MESSAGES_BODY = "chatMessagesSendQueue"

/** Attachments of queued messages, linked by queuedMessageBodyId. */
const val TABLE_CHAT_QUEUED_ATTACHMENTS = "queuedAttachments"
