/*
 * Handles a silent trip-update push, so nothing is shown to the user. When someone is signed in,
 * the modification type decides whether a trip edit or delete job is scheduled.
 */
package com.pelratra.android.push.notifications;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.jobs.JobSubmitHelper;
import com.pelratra.android.trips.common.TripsPreferences;
import org.koin.java.KoinJavaComponent;

/**
 * Silent GCM notification: a trip of the signed-in user was edited or deleted.
 */
public class TripUpdatedPayload extends BaseGcmNotification {

    public static final String GCM_TYPE = "tripUpdated";

    private static final String EDIT = "edit";
    private static final String DELETE = "delete";

    @SerializedName("content-available")
    private String contentAvailable;

    @SerializedName("tripId")
    private String tripId;

    /**
     * "edit" or "delete"
     */
    @SerializedName("mtype")
    private String modificationType;

    @SerializedName("mtime")
    private Long modificationTime;

    /**
     * Returns false for every trip-update payload, whatever its fields hold.
     */
    @Override
    public boolean isPayloadBlockable() {
        return false;
    }

    @Override
    public void buildNotification(Context context, Bitmap smallIcon, Bitmap largeIcon) {
        // The login service comes from the Koin container. With no current user, or a signed-out
        // one, the message is dropped without scheduling anything.
        UserInfo userInfo = ((LoginService) KoinJavaComponent.get(LoginService.class)).getCurrentUser();
        if (userInfo == null || !userInfo.isSignedIn()) {
            return;
        }
        // Types other than edit and delete match neither case and do nothing.
        switch (modificationType) {
            case EDIT:
                // Only edits are recorded in TripsPreferences. Deletes just schedule the job.
                TripsPreferences.addTripUpdatedFromSilentNotification(context, tripId);
                // The modification time is passed on unchanged and may be null, because the field
                // is a boxed Long.
                JobSubmitHelper.submitTripEditJob(tripId, modificationTime);
                break;
            case DELETE:
                JobSubmitHelper.submitTripDeleteJob(tripId);
                break;
        }
    }

}
