package com.pelratra.android.jobs;

import android.content.Context;
import android.os.Build;

import com.pelratra.android.common.location.DeviceIds;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.push.PushService;
import com.pelratra.android.push.RegistrationIntentService;
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

/**
 * Job to register the device for push notifications.
 * <p>
 * The job stores the 'push ID'; below Android O it sends that ID together with the device ID to the server.
 */
public class PingDeviceIdJob extends BackgroundJob {

    /**
     * A unique job ID for the Ping DeviceId job.
     */
    private static final int JOB_ID = 2000;
    /**
     * Key under which pushId survives being stored and restored with the job.
     */
    private static final String KEY_PUSH_ID = "PingDeviceIdJob.pushId";

    private String pushId;

    PingDeviceIdJob(String pushId) {
        super(JOB_ID);

        this.pushId = pushId;
    }

    /**
     * On Android O and above, pushId is not read here; only the push token is sent. Below O the
     * device ID and pushId go out together. In each case the feature flag chooses between the
     * background-job path and RegistrationIntentService.
     */
    @Override
    public void handleJob(Context context, boolean networkAvailable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (FeatureManager.get().Feature_Services_Background_Jobs()) {
                new UpdatePushTokenBackgroundJob().handleJob(context, networkAvailable);
            } else {
                new RegistrationIntentService().sendPushToken(context);
            }
        } else {
            if (FeatureManager.get().Feature_Services_Background_Jobs()) {
                final String deviceID = DeviceIds.getDeviceID(context);
                // Errors are only logged and success is ignored, so a failed send is not retried
                // from here.
                ServiceFactory.newService(PushService.class)
                        .sendDeviceId(deviceID, pushId)
                        .subscribeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).io())
                        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
            } else {
                RegistrationIntentService.sendDeviceId(context, pushId);
            }
        }
    }

    /**
     * Store job attributes.
     *
     * @param jobData where the job stores it attributes
     */
    @Override
    public void storeAttributes(JobData jobData) {
        // The base attributes are stored first, then pushId under its key, which the JobData
        // constructor reads back.
        super.storeAttributes(jobData);
        jobData.putString(KEY_PUSH_ID, pushId);
    }

    /**
     * Constructor to make this job from {@link JobData}.
     *
     * @param jobData job data which was previously saved by calling {@link #storeAttributes(JobData)}.
     */
    public PingDeviceIdJob(JobData jobData) {
        super(JOB_ID);
        pushId = jobData.getString(KEY_PUSH_ID);
    }

}
