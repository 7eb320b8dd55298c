package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment
import com.pelratra.android.core.experiments.ClientExperimentPool

/**
 * WorkManagerAssignmentNotifier skips UNASSIGNED assignments, because they have no notify name.
 */
interface ExperimentAssignmentNotifier {

    /**
     * Notify the app that the given experiment in the given pool has been assigned.
     */
    fun notifyAssignment(assignment: ExperimentAssignment, experiment: ClientExperiment, pool: ClientExperimentPool)

    /**
     * Return true if we're in the middle of doing work still, return false if we're done.
     */
    fun isRunning(): Boolean
}
