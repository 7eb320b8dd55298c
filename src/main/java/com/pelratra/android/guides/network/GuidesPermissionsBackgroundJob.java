package com.pelratra.android.guides.network;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.guides.GuidesPreferencesStorage;

import org.koin.java.KoinJavaComponent;

/**
 * Run after the user signs in or out: asks the server what the user may do with guides (create,
 * read, save, edit) and keeps the answer in GuidesPreferencesStorage, which the guides screens read.
 * A failure is only logged; the permissions stored before stay.
 */
public class GuidesPermissionsBackgroundJob extends BackgroundJob {

    public static final int JOB_ID = 1458;

    private GuidesPermissionsBackgroundJob() {
        super(JOB_ID);
    }

    public GuidesPermissionsBackgroundJob(JobData jobData) {
        super(JOB_ID);
    }

    public static void fetchGuidesPermissions() {
        BackgroundJobSubmitter submitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        submitter.submitJob(new GuidesPermissionsBackgroundJob());
    }

    @Override
    public void handleJob(Context context, boolean ignore) {
        GuideBookApi guideBookApi = KoinJavaComponent.get(GuideBookApi.class);
        guideBookApi.getPermissions()
                .subscribe(
                        response -> GuidesPreferencesStorage.savePermissions(context, response),
                        KayakLogger::crashlytics);
    }
}
