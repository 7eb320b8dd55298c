package com.pelratra.android.experiments.client

import com.pelratra.android.core.session.SessionResponse

/**
 * Per the KDoc, a user in the control group is not counted by hasExperimentEnabled.
 */
interface ClientExperimentManager {

    /**
     * Triggered when session is received.
     */
    fun update(session: SessionResponse)

    /**
     * Returns true if the server has selected the user for the given experiment and they are assigned to an experiment group.
     */
    fun hasExperimentEnabled(experimentName: String): Boolean

    /**
     * Returns the set of all client experiments this experiment manager has identified the user as having
     */
    val assignedClientExperiments: Set<String>
}
