/*
 * Checks that BackgroundJobService keeps a system-started job open until the job's work has run.
 * The test writes a HeldJob's attributes into the extras of hand-built JobParameters, starts the
 * service with them, and holds the work on a static TestScheduler. After the main looper idles the
 * job must still be open; only after the scheduler's actions are triggered and the looper idles
 * again may the service report it finished.
 */
package com.pelratra.android.core.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.ClipData;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import com.pelratra.android.AppOnThisMachine;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A job that the system starts keeps the service's job open until its work has run on the job's scheduler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class BackgroundJobServiceTest {

    @Test
    public void startedJobIsFinishedOnlyWhenItsWorkHasRun() {
        PersistableBundle extras = new PersistableBundle();
        // The service gets the job only through these extras; the HeldJob made here serves only to
        // write its attributes.
        new HeldJob(null).storeAttributes(new PersistableJobData(extras));
        // JobParameters has no public constructor, so its hidden one is called by reflection with
        // the extras and job id 1; the parameter list must match the platform's constructor at the
        // test's SDK, or the call throws.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, 1), ClassParameter.from(PersistableBundle.class, extras),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
        BackgroundJobService service = Robolectric.setupService(BackgroundJobService.class);

        // Returning true tells the system that the job goes on after onStartJob returns.
        assertTrue(service.onStartJob(params));
        shadowOf(Looper.getMainLooper()).idle();
        // The work is queued on SCHEDULER, which has not run, so the job must still be open.
        assertFalse(shadowOf(service).getIsJobFinished());

        // A TestScheduler runs nothing until triggered; this runs the queued work at its current
        // virtual time.
        HeldJob.SCHEDULER.triggerActions();
        // Idling again lets any main-thread step that follows the work run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    /** A job whose work waits on a scheduler that the test runs. */
    public static class HeldJob extends BackgroundJob {
        /**
         * Static, so any HeldJob instance, not only the one the test made, queues its work on the
         * scheduler the test triggers.
         */
        static final TestScheduler SCHEDULER = new TestScheduler();

        public HeldJob(JobData data) {
            super(1);
        }

        @Override
        protected Scheduler getPreferredBackgroundThreadScheduler() {
            return SCHEDULER;
        }

        @Override
        protected boolean isNetworkRequired() {
            return false;
        }

        /**
         * Left empty: the test checks when the job finishes, not what its work does.
         */
        @Override
        public void handleJob(Context applicationContext, boolean fromIntentService) {
        }
    }
}
