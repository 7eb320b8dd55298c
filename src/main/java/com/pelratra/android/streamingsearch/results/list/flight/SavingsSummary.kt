/*
 * Base for savings summaries that exposes title, description and button text from a SavingsInfo,
 * recomputed on each read.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.streamingsearch.model.flight.SavingsInfo
import com.pelratra.android.streamingsearch.model.flight.SavingsMessageType

abstract class SavingsSummary(val savingsInfo: SavingsInfo) {

    private fun getFirstMessageForType(savingsMessageType: SavingsMessageType): String? {
        // Returns the first message of the given type, or null when none matches.
        return savingsInfo.savingsMessages.find { it.savingsMessageType === savingsMessageType }?.message
    }

    val description: String?
        get() = getFirstMessageForType(SavingsMessageType.DESCRIPTION)

    val title: String?
        get() = getFirstMessageForType(SavingsMessageType.TITLE)

    val buttonText: String?
        get() = savingsInfo.displayButtonText

}
