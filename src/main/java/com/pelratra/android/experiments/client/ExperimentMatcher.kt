/*
 * Decides whether the client may take part in an experiment.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment

interface ExperimentMatcher {
    fun matches(experiment: ClientExperiment): Boolean
}
