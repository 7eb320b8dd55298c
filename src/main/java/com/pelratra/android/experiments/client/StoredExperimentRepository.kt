/*
 * Persists the client's assignments as a set of name strings, with a per-pool timestamp of the
 * last write, and caches the server's experiment definitions. The current assignment, pool
 * membership and eligibility are all derived from that string set. Every storeAssignment call
 * refreshes the pool's timestamp, which starts the 24-hour lock that isEligibleForAssignment
 * checks. Setting a new response prunes names that it no longer defines.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment
import com.pelratra.android.core.experiments.ClientExperimentPool
import com.pelratra.android.core.experiments.ClientExperimentsResponse
import java.util.concurrent.TimeUnit

/*

IMPORTANT development notes:

Once a client is in a pool, it will not be assigned to another experiment in that pool for a
period of time (see EXPIRE_TIME_MILLIS).
*/


class StoredExperimentRepository(
    private val assignmentStorage: ClientExperimentStore,
    private val responseStorage: ClientExperimentsProvider
) : ExperimentRepository {
    companion object {
        private val EXPIRE_TIME_MILLIS = TimeUnit.HOURS.toMillis(24)
    }

    /**
     * Flattens the cached response into experiment-pool pairs; the result is empty when no
     * response is cached.
     */
    private fun allExperimentWithPools() =
        clientExperimentResponse?.let { response ->
            response.pools.flatMap { pool ->
                pool.experiments.map { Pair(it, pool) }
            }
        } ?: emptyList()

    /**
     * A control value ending with "-c" is compared by the name before it, so "Foo-c" becomes "Foo".
     */
    fun stripExperimentControlValue(value: String) =
        if (value.endsWith(EXPERIMENT_CONTROL_POSTFIX)) value.dropLast(2) else value

    override var clientExperimentResponse: ClientExperimentsResponse?
        get() = responseStorage.clientExperimentsResponse
        set(value) {
            responseStorage.clientExperimentsResponse = value
            // A null response leaves the stored assignments untouched.
            value?.let { clearStaleAssignments(it) }
        }

    override fun clearStaleAssignments(serverExperiments: List<String>) {
        // When two pools define the same experiment name, the later pair wins here, while
        // findExperimentAndPool returns the first.
        val experimentsWithPools = allExperimentWithPools().associateBy { it.first.name }

        // Values the server lists, as stored or with the "-c" suffix stripped, are kept. Others
        // are cleared only if they name an experiment in the cached response; the rest stay.
        val staleExperiments = assignmentStorage.getClientExperimentAssignmentValues()
            .filterNot { experimentValue ->
                serverExperiments.contains(experimentValue) ||
                    serverExperiments.contains(stripExperimentControlValue(experimentValue))
            }
            .mapNotNull { experimentValue ->
                experimentsWithPools[stripExperimentControlValue(experimentValue)]
            }
        // Example: stored {A, B-c, Z}, the server lists A, and the cached response defines B but
        // not Z. B is reset to unassigned and its pool timestamp is renewed, while Z is kept.
        staleExperiments.forEach { (experiment, pool) ->
            storeAssignment(ExperimentAssignment.UNASSIGNED, experiment, pool)
        }
    }

    override fun currentClientAssignment(experiment: ClientExperiment) =
        assignmentStorage.getClientExperimentAssignmentValues().let { clientExperiments ->
            when {
                // The experiment-group name is checked first, so if both names are stored the
                // result is EXPERIMENT.
                clientExperiments.contains(experiment.experimentGroupAssignmentName()) -> ExperimentAssignment.EXPERIMENT
                clientExperiments.contains(experiment.controlGroupAssignmentName()) -> ExperimentAssignment.CONTROL
                else -> ExperimentAssignment.UNASSIGNED
            }
        }

    override fun findExperimentAndPool(experimentName: String) = allExperimentWithPools().firstOrNull {
        it.first.name == experimentName
    }

    override val assignedClientExperiments: Set<String>
        get() = assignmentStorage.getClientExperimentAssignmentValues()

    override fun storeAssignment(assignment: ExperimentAssignment, experiment: ClientExperiment, pool: ClientExperimentPool) {
        // Both group names are removed before the new one is added, so switching groups leaves one
        // entry, and an assignment whose name is null leaves none.
        val assignments = assignmentStorage.getClientExperimentAssignmentValues().toMutableSet()

        assignments.remove(experiment.controlGroupAssignmentName())
        assignments.remove(experiment.experimentGroupAssignmentName())
        experiment.assignmentName(assignment)?.let { assignments.add(it) }

        assignmentStorage.setClientExperimentAssignmentValues(assignments)
        // The pool timestamp is written even when clearing, so a reset pool is locked against
        // reassignment for 24 hours.
        assignmentStorage.setPoolExperimentAssignmentTimestamp(pool.name, System.currentTimeMillis())
    }

    override fun isEligibleForAssignment(pool: ClientExperimentPool): Boolean {
        val timestamp = assignmentStorage.getPoolExperimentAssignmentTimestamp(pool.name)
        // Eligible when no timestamp was ever written or strictly more than 86,400,000 ms have
        // passed; at exactly 24 hours the pool is still locked.
        return timestamp == null || System.currentTimeMillis() - timestamp > EXPIRE_TIME_MILLIS
    }

    override fun hasAssignmentInPool(pool: ClientExperimentPool): Boolean {
        // Control values are stripped, so a stored "Foo-c" counts as membership of the pool
        // holding Foo.
        val clientExperimentNames = assignmentStorage.getClientExperimentAssignmentValues().map(this::stripExperimentControlValue)
        val experimentNamesInPool = pool.experiments.map { it.name }
        return experimentNamesInPool.intersect(clientExperimentNames).isNotEmpty()
    }

    private fun clearStaleAssignments(clientExperimentResponse: ClientExperimentsResponse) {
        // Unlike the public overload, this removes every stored value whose stripped name the new
        // response does not define, and it leaves pool timestamps alone.
        val experimentNames = clientExperimentResponse.pools
            .flatMap { it.experiments }.map { it.name }
        assignmentStorage.setClientExperimentAssignmentValues(assignmentStorage.getClientExperimentAssignmentValues().toMutableSet().apply {
            removeAll { experimentValue ->
                !experimentNames.contains(stripExperimentControlValue(experimentValue))
            }
        })
    }
}
