package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment

/**
 * The pool list is used both to check that the experiment is in the pool and to scale weights.
 */
interface ExperimentAssigner {

    /**
     * Given an experiment and a list of possible experiments, get an assignment based on if there is a match and which
     * group we assign.
     */
    fun getAssignment(experiment: ClientExperiment, matchingExperimentsInThePool: List<ClientExperiment>): ExperimentAssignment
}
