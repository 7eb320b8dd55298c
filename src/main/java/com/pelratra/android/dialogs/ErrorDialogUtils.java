/*
 * Builds a failure alert for an activity and queues it as a pending action on that activity rather
 * than showing it at once. The message depends on the type of the object passed and on debug mode.
 */
package com.pelratra.android.dialogs;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;

import org.koin.java.KoinJavaComponent;

@Deprecated
public class ErrorDialogUtils {

    public static final String TAG = "ErrorDialogUtils";

    private ErrorDialogUtils() {
    }

    public static void showFailureDialog(BaseDrawerActivity activity, Object object) {
        // A finishing activity gets no dialog at all.
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

        // A String is always shown as is. An Exception's message or an Integer status code is
        // shown only in debug mode; for example, 404 becomes "HTTP status code 404". Anything
        // else, including null, falls back to the generic error string.
        if (object instanceof String) {
            builder.setMessage((String) object);
        } else if (object instanceof Exception && appConfig.isDebugMode()) {
            Exception ex = (Exception) object;
            KayakLogger.error(TAG, ex.getMessage());
            builder.setMessage(ex.getMessage());
        } else if (object instanceof Integer && appConfig.isDebugMode()) {
            builder.setMessage("HTTP status code " + object);
        } else {
            builder.setMessage(R.string.TRIPS_UNEXPECTED_ERROR);
        }

        builder.setPositiveButton(R.string.OK, null);
        activity.addPendingAction(builder::show);
    }
}
