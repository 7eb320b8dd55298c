/*
 * Contract for the client's stored experiment assignments and cached server experiment
 * definitions, which ExperimentClient queries to decide and record pool assignments.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment
import com.pelratra.android.core.experiments.ClientExperimentPool
import com.pelratra.android.core.experiments.ClientExperimentsResponse

interface ExperimentRepository {

    val assignedClientExperiments: Set<String> // names of the assigned experiments

    fun clearStaleAssignments(serverExperiments: List<String>)
    /**
     * Returns null when no cached pool defines the name, which ExperimentClient treats as not
     * enabled.
     */
    fun findExperimentAndPool(experimentName: String): Pair<ClientExperiment, ClientExperimentPool>?
    var clientExperimentResponse: ClientExperimentsResponse?

    fun hasAssignmentInPool(pool: ClientExperimentPool): Boolean
    fun isEligibleForAssignment(pool: ClientExperimentPool): Boolean

    fun currentClientAssignment(experiment: ClientExperiment): ExperimentAssignment

    fun storeAssignment(assignment: ExperimentAssignment, experiment: ClientExperiment, pool: ClientExperimentPool)
}
