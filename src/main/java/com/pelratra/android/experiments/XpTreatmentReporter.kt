/*
 * Declares a single call that reports an experiment treatment by name.
 */
package com.pelratra.android.experiments

interface XpTreatmentReporter {
    fun reportXpTreatment(xpName: String)
}
