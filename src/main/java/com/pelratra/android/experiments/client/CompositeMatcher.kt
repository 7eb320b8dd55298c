/*
 * Accepts an experiment only if all targeting matchers accept its name and targeting string; an
 * empty list accepts any.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment

class CompositeMatcher(private val matchers: List<TargetingMatcher>) : ExperimentMatcher {
    override fun matches(experiment: ClientExperiment): Boolean {
        return matchers.all { it.matches(experiment.name, experiment.targetingString) }
    }
}
