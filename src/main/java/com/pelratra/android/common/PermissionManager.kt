/*
 * Handles location and camera runtime permissions on top of the core PermissionHelper utility,
 * recording each step with PermissionTracker. A caller either has its action run because location
 * is already granted, or gets an explanation dialog or a system request. Results arrive through
 * onRequestPermissionsResult, which only stores a follow-up action in one of two slots. onResume
 * later runs and clears those slots, so a result must be delivered before the next resume for its
 * action to run.
 */
package com.pelratra.android.common

import android.os.Build
import androidx.fragment.app.Fragment
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.PermissionExplanationDialogFragment
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dialogs.NoLocationPermissionDialog
import com.pelratra.android.tracking.PermissionTracker

class PermissionManager(private val tracker: PermissionTracker) : PermissionHelper {

    /**
     * Each slot holds one action; a new result overwrites an action that has not yet run, and a
     * grant does not clear a pending denied action.
     */
    private var permissionDeniedAction: (() -> Unit)? = null
    private var permissionGrantedAction: (() -> Unit)? = null

    /**
     * When an explanation is due, the dialog is deferred through addPendingAction and no system
     * request is made here; otherwise the system request goes out at once.
     */
    private fun explainOrRequestLocationPermission(activity: BaseDrawerActivity, message: String) {
        if (com.pelratra.android.core.util.PermissionHelper.shouldExplainLocationPermission(activity)) {
            tracker.trackShowExplanationDialog("location")
            val fragmentManager = activity.supportFragmentManager
            // 1 is the location permission request code
            activity.addPendingAction({
                PermissionExplanationDialogFragment.show(null, fragmentManager, R.string.PERMISSION_LOCATION_TITLE,
                        message, 1)
            })
        } else {
            com.pelratra.android.core.util.PermissionHelper.requestFineLocationPermission(activity)
            tracker.trackPermissionRequested("location")
        }
    }

    /**
     * The action runs only if permission is already held; on the request path it is not stored, so
     * it does not run after a later grant.
     */
    override fun doWithLocationPermission(activity: BaseDrawerActivity, action: Action0, explanationMessage: String) {
        if (hasLocationPermission(activity)) {
            action.call()
        } else {
            explainOrRequestLocationPermission(activity, explanationMessage)
        }
    }

    override fun doWithLocationPermission(fragment: Fragment, action: Action0, explanationMessage: String) {
        val context = fragment.context
        // A fragment without a context gets neither the action nor a request.
        if (context != null) {
            if (com.pelratra.android.core.util.PermissionHelper.hasLocationPermission(context)) {
                action.call()
            } else {
                explainOrRequestLocationPermission(fragment, explanationMessage)
            }
        }
    }

    private fun explainOrRequestLocationPermission(fragment: Fragment, message: String) {
        var activity: BaseDrawerActivity?

        try {
            // Any exception while casting is logged, and a null activity skips the whole request.
            activity = ContextUtils.castContextTo<BaseDrawerActivity>(fragment.activity, BaseDrawerActivity::class.java)

        } catch (e: Exception) {
            KayakLogger.crashlytics(e)
            activity = null
        }

        if (activity != null) {

            if (com.pelratra.android.core.util.PermissionHelper.shouldExplainLocationPermission(activity)) {
                tracker.trackShowExplanationDialog("location")

                // Unlike the activity variant, the dialog is shown with the fragment and its
                // parent fragment manager, and the request is made through the fragment.
                val fragmentManager = fragment.parentFragmentManager
                activity.addPendingAction({
                    PermissionExplanationDialogFragment.show(fragment, fragmentManager, R.string.PERMISSION_LOCATION_TITLE,
                            message, 1)
                })
            } else {
                com.pelratra.android.core.util.PermissionHelper.requestFineLocationPermission(fragment)
                tracker.trackPermissionRequested("location")
            }

        }
    }

    override fun hasCameraPermission(activity: BaseDrawerActivity): Boolean {
        // Below API 23 permissions are granted at install time, so camera access always counts as
        // granted there.
        return com.pelratra.android.core.util.PermissionHelper.hasCameraPermission(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    }

    override fun hasLocationPermission(activity: BaseDrawerActivity): Boolean {
        return com.pelratra.android.core.util.PermissionHelper.hasLocationPermission(activity)
    }

    /**
     * Request codes other than 1 and 3 are ignored, leaving both slots unchanged.
     */
    override fun onRequestPermissionsResult(activity: BaseDrawerActivity, bundle: PermissionsRequestBundle) {
        // request codes: 1 = location, 3 = camera
        when (bundle.requestCode) {
            1 -> onRequestLocationPermissionResult(activity, bundle)
            3 -> onRequestCameraPermissionResult(activity, bundle)
        }
    }

    private fun onRequestLocationPermissionResult(activity: BaseDrawerActivity, bundle: PermissionsRequestBundle) {
        // There are three outcomes: a grant stores the granted action; a denial while an
        // explanation is still due stores the bundle's denied action; any other denial counts as
        // permanent and stores an action that shows NoLocationPermissionDialog.
        if (com.pelratra.android.core.util.PermissionHelper.permissionsGranted(bundle.permissions,
                        bundle.grantResults)) {
            tracker.trackPermissionApproved("location")
            permissionGrantedAction = bundle.permissionGrantedAction
        } else if (com.pelratra.android.core.util.PermissionHelper.shouldExplainLocationPermission(activity)) {
            tracker.trackPermissionDenied("location")
            permissionDeniedAction = bundle.permissionDeniedAction
        } else {
            tracker.trackPermissionDeniedPermanently("location")
            tracker.trackLocationDisabledDialog("location")

            // The bundle's denied action runs from the dialog callback only when
            // shouldUseDeniedActionDialog is set; otherwise it is dropped and only the dialog is
            // shown.
            permissionDeniedAction = if (bundle.permissionDeniedAction != null && bundle.shouldUseDeniedActionDialog) {
                { activity.addPendingAction({
                    NoLocationPermissionDialog.showWith(activity.supportFragmentManager) { _, _ ->
                        bundle.permissionDeniedAction?.invoke()
                    }
                })
                } } else {
                { activity.addPendingAction({ NoLocationPermissionDialog.showWith(activity.supportFragmentManager) }) }
            }
        }
    }

    private fun onRequestCameraPermissionResult(activity: BaseDrawerActivity, bundle: PermissionsRequestBundle) {
        // Camera has no explanation check, so every denial is tracked as permanent.
        if (com.pelratra.android.core.util.PermissionHelper.permissionsGranted(bundle.permissions, bundle.grantResults)) {
            tracker.trackPermissionApproved("camera")
            permissionGrantedAction = bundle.permissionGrantedAction
        } else {
            tracker.trackPermissionDeniedPermanently("camera")
            tracker.trackExternalStorageDisabledDialog("camera")

            permissionDeniedAction = bundle.permissionDeniedAction
        }
    }

    override fun onResume() {
        // The granted action runs before the denied one, and each slot is cleared after its action
        // returns.
        if (permissionGrantedAction != null) {
            permissionGrantedAction!!.invoke()
            permissionGrantedAction = null
        }

        if (permissionDeniedAction != null) {
            permissionDeniedAction!!.invoke()
            permissionDeniedAction = null
        }
    }

    /**
     * Unlike the location path, this neither checks whether an explanation is due nor stores an
     * action.
     */
    override fun requestCameraPermission(o: Any) {
        com.pelratra.android.core.util.PermissionHelper.requestCameraPermission(o)
        tracker.trackPermissionRequested("camera")
    }

    override fun requestLocationPermission(activity: BaseDrawerActivity) {
        com.pelratra.android.core.util.PermissionHelper.requestFineLocationPermission(activity)
        tracker.trackPermissionRequested("location")
    }
}
