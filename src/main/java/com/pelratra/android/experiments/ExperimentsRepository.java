package com.pelratra.android.experiments;

import g.b.m.b.d0;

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

    /**
     * Emits the experiments the service assigns to userId, sorted by name.
     */
    public d0<List<Experiment>> assign(String userId) {
        return service.assign(userId)
                .H(ExperimentsConfig::getExperiments)
                .H(experiments -> toSortedList(experiments));
    }

    public d0<List<Experiment>> getExperiments() {
        return service.getExperiments()
                .H(ExperimentsConfig::getExperiments)
                .H(experiments -> toSortedList(experiments));
    }

    /**
     * Sorts in place and returns the same list, so the config's own list is reordered too. Equal
     * names keep their order because Collections.sort is stable.
     */
    private List<Experiment> toSortedList(List<Experiment> source) {
        Collections.sort(source, ExperimentNameComparator.INSTANCE);
        return source;
    }
}
