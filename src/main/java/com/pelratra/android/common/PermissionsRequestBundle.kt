package com.pelratra.android.common

/**
 * Data class to hold the parameters needed to process the result of a permissions request.
 * @property permissionGrantedAction Action to perform in case permission is granted.
 * @property permissionDeniedAction Action to perform in case permission is denied.
 * @property requestCode Request code for a permission request.
 * @property permissions An array with the list of permissions requested.
 * @property grantResults An array with the grant results for the corresponding permission.
 * @property shouldUseDeniedActionDialog A boolean to indicate whether or not the permission denied
 * action should be wrapped in a dialog.
 */
data class PermissionsRequestBundle @JvmOverloads constructor(
    val permissionGrantedAction: (() -> Unit)? = null,
    val permissionDeniedAction: (() -> Unit)? = null,
    val requestCode: Int,
    val permissions: Array<String>,
    val grantResults: IntArray,
    val shouldUseDeniedActionDialog: Boolean = false
)
