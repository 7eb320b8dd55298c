package com.pelratra.android.common

import androidx.fragment.app.Fragment
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.callback.Action0

/**
 * Location and camera permission checks and requests, with results and deferred actions handled
 * through the activity lifecycle.
 */
interface PermissionHelper {

    /**
     * Attempts to carry out the given action using the Activity context to confirm that the
     * location permission has been granted. The given explanationMessage will be used in an optional explanation dialog.
     */
    fun doWithLocationPermission(activity: BaseDrawerActivity, action: Action0, explanationMessage: String)

    /**
     * Attempts to carry out the given action using the Fragment context to confirm that the
     * location permission has been granted. The given explanationMessage will be used in an optional explanation dialog.
     */
    fun doWithLocationPermission(fragment: Fragment, action: Action0, explanationMessage: String)

    /**
     * @return whether the camera permission has been granted or is not needed.
     */
    fun hasCameraPermission(activity: BaseDrawerActivity): Boolean

    /**
     * @return whether the location permission has been granted.
     */
    fun hasLocationPermission(activity: BaseDrawerActivity): Boolean

    /**
     * Called to process the response from a request for a permission that was performed previously.
     */
    fun onRequestPermissionsResult(activity: BaseDrawerActivity, bundle: PermissionsRequestBundle)

    /**
     * Runs any action stored by a previous permission result; call when the screen resumes.
     */
    fun onResume()

    /**
     * The target is passed through untyped, and no explanation dialog is offered first.
     */
    fun requestCameraPermission(o: Any)

    /**
     * Requests immediately with no explanation dialog, unlike doWithLocationPermission.
     */
    fun requestLocationPermission(activity: BaseDrawerActivity)

}
