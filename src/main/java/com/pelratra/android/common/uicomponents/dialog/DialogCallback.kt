package com.pelratra.android.common.uicomponents.dialog

/**
 * Implemented by a fragment that opens an input dialog with [InputDialogBuilder]: receives the
 * text that the user confirmed, with the request code the dialog was built with.
 */
interface DialogCallback {
    fun onPositiveDialogButtonClicked(dialogId: Int, result: String)

    /** The user cancelled the dialog built with [dialogId]; a fragment that keeps state for it may drop it. */
    fun onNegativeDialogButtonClicked(dialogId: Int) {}
}
