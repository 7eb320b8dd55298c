package com.pelratra.android.jobs;

import android.content.Context;

import com.pelratra.android.appupdate.AppVersionStorage;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.preferences.AppSettings;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Job to check the app's newest and minimum version codes.
 * <p>
 * The job reads the version file of the server ("key=value" lines, as the version controller reads it:
 * versionCode, versionName, minimumVersionCode) and stores them for the update dialogs.
 */
public class DailyVersionCheckJob extends BackgroundJob {

    /**
     * A unique job ID for the daily version check job.
     */
    private static final int JOB_ID = 1000;

    private static final String VERSION_FILE_PATH = "/downloads/android/androidversion.txt";

    DailyVersionCheckJob() {
        super(JOB_ID);
    }

    /**
     * A failed request or an unreadable file leaves the stored version info as it was.
     */
    @Override
    public void handleJob(Context context, boolean networkAvailable) {
        final AppVersionStorage appVersionStorage = AppVersionStorage.getInstance(context);
        Integer minimumVersionCode = appVersionStorage.getMinimumVersionCodeLiveData().getValue();
        int newestVersionCode = Integer.MIN_VALUE;
        String newestVersionName = null;

        Request request = new Request.Builder().url(AppSettings.getKayakUrl(VERSION_FILE_PATH)).build();
        try (Response response = ServiceFactory.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            for (String line : response.body().string().split("\n")) {
                String[] array = line.trim().split("=");
                if (array.length > 1) {
                    if (array[0].equalsIgnoreCase("versionCode")) {
                        newestVersionCode = Integer.parseInt(array[1]);
                    } else if (array[0].equalsIgnoreCase("versionName")) {
                        newestVersionName = array[1];
                    } else if (array[0].equalsIgnoreCase("minimumVersionCode")) {
                        minimumVersionCode = Integer.parseInt(array[1]);
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            KayakLogger.crashlytics(e);
            return;
        }
        appVersionStorage.recordVersionCodeInfo(minimumVersionCode == null ? Integer.MIN_VALUE : minimumVersionCode,
                newestVersionCode, newestVersionName);
    }

    /**
     * Constructor to make this job from {@link JobData}.
     *
     * @param jobData job data which was previously saved by calling {@link #storeAttributes(JobData)}.
     */
    public DailyVersionCheckJob(JobData jobData) {
        super(JOB_ID);
    }

}
