/*
 * Base class for directory jobs that call the directory API; it creates the Retrofit service on
 * first use and reuses it for the rest of the job instance's life.
 */
package com.pelratra.android.directory.jobs;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.network.okhttp.ServiceFactory;

abstract class AbsDirectoryBackgroundJob extends BackgroundJob {

    private DirectoryApi directoryRetrofitService;

    AbsDirectoryBackgroundJob(int jobId) {
        super(jobId);
    }

    final DirectoryApi getDirectoryService() {
        if (directoryRetrofitService == null) {
            directoryRetrofitService = ServiceFactory.newService(DirectoryApi.class);
        }
        return directoryRetrofitService;
    }
}
