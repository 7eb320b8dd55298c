/*
 * Base for jobs that react to a failed search step, holding the Throwable that subclasses report
 * or turn into a fatal state.
 */
package com.pelratra.android.search.hotels.job;

public abstract class FailureJob extends BaseHotelSearchJob {

    final Throwable error;

    FailureJob(Throwable error) {
        this.error = error;
    }
}
