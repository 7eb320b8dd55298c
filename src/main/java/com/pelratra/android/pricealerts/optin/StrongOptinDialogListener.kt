/*
 * Callbacks the host activity gets when the opt-in dialog closes, optionally with search-result
 * context.
 */
package com.pelratra.android.pricealerts.optin

interface StrongOptinDialogListener {
    fun onStrongOptinDialogClosed()
    fun onStrongOptinDialogClosedWithResult(searchId: String, resultId: String, resultPosition: Int?)
}
