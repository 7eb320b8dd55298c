/*
 * Contract for reporting each step of a runtime permission flow, from explanation dialog to
 * request, approval or denial, with a label naming the permission.
 */
package com.pelratra.android.tracking

interface PermissionTracker {

    fun trackShowExplanationDialog(permissionLabel: String)

    fun trackPermissionRequested(permissionLabel: String)

    fun trackPermissionApproved(permissionLabel: String)

    fun trackPermissionDenied(permissionLabel: String)

    fun trackPermissionDeniedPermanently(permissionLabel: String)

    fun trackLocationDisabledDialog(permissionLabel: String)

    fun trackExternalStorageDisabledDialog(permissionLabel: String)

    companion object {
        // Shared labels that callers pass as permissionLabel.
        const val LABEL_CAMERA = "camera"
        const val LABEL_LOCATION = "location"
    }

}
