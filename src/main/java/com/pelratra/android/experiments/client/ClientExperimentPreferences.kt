/*
 * Persists client experiment state in one private SharedPreferences file: a Long timestamp for
 * each pool, keyed by the pool name itself, and a single string set of assignment values under a
 * fixed key.
 */
package com.pelratra.android.experiments.client

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ClientExperimentPreferences(private val context: Context) : ClientExperimentStore {

    companion object {
        private const val PREFERENCES_NAME = "CLIENT_EXPERIMENT_PREFERENCES"
        private const val KEY_CLIENT_EXPERIMENT_VALUES = "KEY_CLIENT_EXPERIMENT_VALUES"
    }

    override fun setPoolExperimentAssignmentTimestamp(poolName: String, timestamp: Long) {
        getPreferences().edit {
            putLong(poolName, timestamp)
        }
    }

    override fun getPoolExperimentAssignmentTimestamp(poolName: String): Long? {
        // A stored 0 reads back as null, the same as a missing key.
        val value = getPreferences().getLong(poolName, 0)
        return if (value == 0L) null else value
    }

    override fun setClientExperimentAssignmentValues(values: Set<String>) {
        getPreferences().edit {
            putStringSet(KEY_CLIENT_EXPERIMENT_VALUES, values)
        }
    }

    override fun getClientExperimentAssignmentValues(): Set<String> {
        // Falls back to an empty set when no set has been stored.
        return getPreferences().getStringSet(KEY_CLIENT_EXPERIMENT_VALUES, emptySet())!!
    }

    /**
     * The preferences are looked up on each call rather than held in a field.
     */
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
