/*
 * List item that passes SavingsInfo straight to SavingsSummary and adds nothing of its own.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.streamingsearch.model.flight.SavingsInfo

class SavingsInfoItem(savingsInfo: SavingsInfo) : SavingsSummary(savingsInfo)
