/*
 * Runtime exception for a failed search poll. Its message is "Search Failed", followed by a colon
 * and a detail text when the error info yields any.
 */
package com.pelratra.android.search.hotels.model

import com.pelratra.android.streamingsearch.model.ErrorInfo

class SearchPollException(pollError: ErrorInfo?, cause: Throwable?) : RuntimeException(buildMessageDetail(pollError), cause) {

    companion object {
        private fun buildMessageDetail(pollError: ErrorInfo?): String {
            val detail = pollError?.let {
                var messages = collectResponseMessages(pollError)
                // When errorDetails exists, the text becomes "id=…, code=…, messages=a;b" in place
                // of the bare joined messages.
                pollError.errorDetails?.run {
                    val vmId = id
                    val vmCode = code
                    "id=$vmId, code=$vmCode, messages=$messages"
                }?.let {
                    messages = it
                }
                messages
            } ?: ""
            // Null error info, or no messages and no details, gives just "Search Failed".
            return if (detail.isEmpty()) "Search Failed" else "Search Failed: $detail"
        }

        private fun collectResponseMessages(pollError: ErrorInfo): String {
            // An insertion-ordered set drops duplicates and keeps errorMessage first, then the
            // list, then the details message.
            val messages = LinkedHashSet<String>()
            pollError.errorMessage?.let(messages::add)
            messages.addAll(pollError.errorMessages)
            pollError.errorDetails
                    ?.message
                    ?.let(messages::add)
            return messages.joinToString(";")
        }
    }
}
