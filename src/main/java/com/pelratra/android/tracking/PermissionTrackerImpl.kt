/*
 * Turns each permission-flow step into its own action string and sends it through the injected
 * TrackingManager under one fixed category, with the caller's permission label as the event label.
 * Every public method goes through trackAction, so the category and argument order are set in one
 * place.
 */
package com.pelratra.android.tracking

import com.pelratra.android.tracking.analytics.TrackingManager

class PermissionTrackerImpl constructor(private val trackingManager: TrackingManager) : PermissionTracker {
    override fun trackShowExplanationDialog(permissionLabel: String) {
        trackAction(SHOW_EXPLANATION, permissionLabel)
    }

    override fun trackPermissionRequested(permissionLabel: String) {
        trackAction(PERMISSION_REQUESTED, permissionLabel)
    }

    override fun trackPermissionApproved(permissionLabel: String) {
        trackAction(PERMISSION_APPROVED, permissionLabel)
    }

    override fun trackPermissionDenied(permissionLabel: String) {
        trackAction(PERMISSION_DENIED, permissionLabel)
    }

    override fun trackPermissionDeniedPermanently(permissionLabel: String) {
        trackAction(PERMISSION_DENIED_PERMANENTLY, permissionLabel)
    }

    /**
     * The label is passed on as given; nothing here checks that it names the location permission.
     */
    override fun trackLocationDisabledDialog(permissionLabel: String) {
        trackAction(SHOW_LOCATION_DISABLED, permissionLabel)
    }

    override fun trackExternalStorageDisabledDialog(permissionLabel: String) {
        trackAction(SHOW_EXTERNAL_STORAGE_DISABLED, permissionLabel)
    }

    /**
     * The order is category, then action, then label, matching the three-argument trackGAEvent;
     * e.g. trackPermissionDenied(LABEL_CAMERA) sends ("permissions", "permission-denied",
     * "camera").
     */
    private fun trackAction(action: String, label: String) {
        trackingManager.trackGAEvent(CATEGORY, action, label)
    }

    /**
     * These strings are sent unchanged as event actions, so editing one changes what is reported.
     */
    companion object {
        private const val CATEGORY = "permissions"

        private const val PERMISSION_APPROVED = "permission-approved"
        private const val PERMISSION_DENIED = "permission-denied"
        private const val PERMISSION_DENIED_PERMANENTLY = "permission-denied-permanently"
        private const val PERMISSION_REQUESTED = "permission-requested"
        private const val SHOW_EXPLANATION = "show-explanation"
        private const val SHOW_LOCATION_DISABLED = "show-location-disabled"
        private const val SHOW_EXTERNAL_STORAGE_DISABLED = "show-externalstorage-disabled"
    }
}
