/*
 * Abstracts how assignment timestamps for each pool and the set of assigned client experiment
 * values are saved, so callers need not know the storage.
 */
package com.pelratra.android.experiments.client

/**
 * Stores info about which experiments are set
 */
interface ClientExperimentStore {

    fun setPoolExperimentAssignmentTimestamp(poolName: String, timestamp: Long)
    fun getPoolExperimentAssignmentTimestamp(poolName: String): Long?
    fun setClientExperimentAssignmentValues(values: Set<String>)
    fun getClientExperimentAssignmentValues(): Set<String>
}
