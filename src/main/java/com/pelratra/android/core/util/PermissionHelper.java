package com.pelratra.android.core.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Class to help handle permission checks and requests.
 */
public final class PermissionHelper {

    /**
     * Request codes select the branch in handleUserApprovedPermission and come back in
     * onRequestPermissionsResult, so each must stay distinct.
     */
    public static final int REQUEST_ACCESS_CAMERA = 3;
    public static final int REQUEST_ACCESS_FINE_LOCATION = 1;

    private PermissionHelper() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Should be called once a user approved a permission. Calls according permission getter based on the request code specified.
     *
     * @param object                should be either {@link Activity} or {@link Fragment} object, since these requesters
     *                              handle results differently
     */
    public static void handleUserApprovedPermission(int permissionRequestCode, Object object) {
        // Approval re-requests the permission that matches the code. Any code other than the two
        // constants throws.
        switch (permissionRequestCode) {
        case REQUEST_ACCESS_FINE_LOCATION:
            requestFineLocationPermission(object);
            break;
        case REQUEST_ACCESS_CAMERA:
            requestCameraPermission(object);
            break;
        default:
            throw new IllegalStateException("unknown request code: " + permissionRequestCode);
        }
    }

    /**
     * Should be called once a user rejected a permission. Calls onRequestPermissionsResult() to transfer rejecting to appropriate object.
     *
     * @param object                should be either {@link Activity} or {@link Fragment} object, since these requesters
     *                              handle results differently
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void handleUserRejectedPermission(int permissionRequestCode, Object object) {
        // This is a made-up denial. permissionsGranted reads only grantResults, so the single
        // DENIED entry is enough to make it return false even with no permission names.
        final String[] permissions = new String[0];
        final int[] grantResults = new int[] { PackageManager.PERMISSION_DENIED };
        // FragmentActivity is checked before Fragment. Any other type, including null, is ignored
        // without error, unlike in requestPermission.
        if (object instanceof FragmentActivity) {
            ((FragmentActivity) object).onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
        } else if (object instanceof Fragment) {
            ((Fragment) object).onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
        }
    }

    /**
     * Check whether the CAMERA permission has been granted.
     * @param context A context
     * @return true if the user has granted the permission
     */
    public static boolean hasCameraPermission(@Nullable Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * Check whether the location permission has been granted.
     * @param context A context
     * @return true if the user has granted the permission
     */
    public static boolean hasLocationPermission(@Nullable Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Get whether the permission has been granted.
     *
     * @param permission the permission being queried
     * @return true if the permission has been granted, false otherwise
     */
    private static boolean hasPermission(@Nullable Context context, String permission) {
        // A null context throws instead of being reported as not granted.
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }
        boolean checkPassed = true;
        // A RuntimeException from the permission check is logged and treated as denied, so callers
        // get false rather than a crash.
        try {
            checkPassed = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException re) {
            KayakLogger.crashlyticsNoContext(
                    new Exception("checkSelfPermission failed, returning permission denied", re));
            checkPassed = false;
        }
        return checkPassed;
    }

    /**
     * @param grantResults the grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */
    public static boolean permissionsGranted(String[] permissions, int[] grantResults) {
        // The permissions argument is not read. An empty grantResults array yields false.
        boolean permissionGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }
        return permissionGranted;
    }

    /**
     * Request the CAMERA permission.
     * @param object should be either {@link Activity} or {@link Fragment} object, since these requesters
     *               handle results differently
     */
    public static void requestCameraPermission(Object object) {
        requestPermission(object, REQUEST_ACCESS_CAMERA, Manifest.permission.CAMERA);
    }

    /**
     * Request the ACCESS_FINE_LOCATION permission.
     * @param object should be either {@link Activity} or {@link Fragment} object, since these requesters
     *               handle results differently
     */
    public static void requestFineLocationPermission(Object object) {
        requestPermission(object, REQUEST_ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Request the specified permission.
     * @param object should be either {@link Activity} or {@link Fragment} object, since these requesters
     *               handle results differently
     * @param code the request code.  May be used to uniquely identify your request when the callback is called
     * @param permission the permission being requested
     */
    private static void requestPermission(Object object, int code, String... permission) {
        // A FragmentActivity matches this first branch, so its request goes through ActivityCompat
        // and the result reaches the activity. A Fragment's own request delivers the result to the
        // fragment instead.
        if (object instanceof Activity) {
            final Activity activity = (Activity) object;
            ActivityCompat.requestPermissions(activity, permission, code);
        } else if (object instanceof Fragment) {
            final Fragment fragment = (Fragment) object;
            fragment.requestPermissions(permission, code);
        } else {
            // Types other than Activity and Fragment are rejected here.
            throw new IllegalStateException("unknown object type " + object.getClass().getCanonicalName());
        }
    }

    /**
     * Get whether this permission is accompanied by an explanation that should be shown to the user.
     * Apps should use this function to help determine when to show an explanation to the user.
     * @return true if the permission needs an explanation for the user, otherwise false
     */
    public static boolean shouldExplainLocationPermission(Activity activity) {
        return shouldExplainPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Get whether this permission is accompanied by an explanation that should be shown to the user.
     * Apps should use this function to help determine when to show an explanation to the user.
     * @return true if the permission needs an explanation for the user, otherwise false
     */
    private static boolean shouldExplainPermission(Activity activity, String permission) {
        // The platform returns false before the first request and after the user has chosen not to
        // be asked again. It returns true after an earlier plain denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
