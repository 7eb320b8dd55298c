/*
 * Loads experiment configurations from an ExperimentsApi service, which the constructor builds
 * once, and returns each list sorted by name inside an RxJava Single.
 */
package com.pelratra.android.experiments;

import io.reactivex.rxjava3.core.Single;

import com.pelratra.android.core.experiments.Experiment;
import com.pelratra.android.core.experiments.ExperimentsApi;
import com.pelratra.android.core.experiments.ExperimentsConfig;
import com.pelratra.android.core.network.okhttp.ServiceFactory;

import java.util.Collections;
import java.util.List;

public class ExperimentsRepository {

    private ExperimentsApi service;

    public ExperimentsRepository() {
        service = ServiceFactory.newService(ExperimentsApi.class);
    }

    public Single<List<Experiment>> assign(String userId) {
        // Unwraps the config into its experiment list, then sorts that list by name before it
        // reaches subscribers.
        return service.assign(userId)
                .map(ExperimentsConfig::getExperiments)
                .map(experiments -> toSortedList(experiments));
    }

    public Single<List<Experiment>> getExperiments() {
        return service.getExperiments()
                .map(ExperimentsConfig::getExperiments)
                .map(experiments -> toSortedList(experiments));
    }

    /**
     * Sorts the received list in place and returns that same instance, so the list from the API
     * must be mutable and non-null.
     */
    private List<Experiment> toSortedList(List<Experiment> source) {
        Collections.sort(source, ExperimentNameComparator.INSTANCE);
        return source;
    }
}
