package com.pelratra.android.kayakhotels.chat

import android.content.Context

interface ChatTimestampUpdater {
    /**
     * Updates the timestamp.
     *
     * @param context the context to use.
     */
    fun updateTimestamp(context: Context)
}
