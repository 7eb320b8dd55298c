/*
 * Orders experiments by name with String.compareTo, which compares case-sensitively, so "Zeta"
 * sorts before "alpha"; both names must be non-null.
 */
package com.pelratra.android.experiments;

import com.pelratra.android.core.experiments.Experiment;

import java.util.Comparator;

/**
 * Comparator used for sorting experiments by name.
 */
public final class ExperimentNameComparator implements Comparator<Experiment> {

    /**
     * One shared instance, because the comparator holds no state.
     */
    public static final ExperimentNameComparator INSTANCE = new ExperimentNameComparator();

    private ExperimentNameComparator() {
        // singleton
    }

    @Override
    public int compare(Experiment o1, Experiment o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
