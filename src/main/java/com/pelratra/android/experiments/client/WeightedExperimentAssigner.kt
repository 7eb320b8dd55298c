package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment
import kotlin.random.Random

/**
 * Assigns experiments based on the weight attribute on the ClientExperiment reponses. Assigns control groups by
 * overriding the control value used for weighting when applicable.
 */
class WeightedExperimentAssigner : ExperimentAssigner {

    override fun getAssignment(experiment: ClientExperiment, matchingExperimentsInThePool: List<ClientExperiment>): ExperimentAssignment {
        // Weight 0 or below is never assigned. This also keeps Random.nextDouble from getting a
        // zero bound, which throws.
        if (experiment.weight <= 0.0) {
            return ExperimentAssignment.UNASSIGNED
        }

        // An experiment absent from its pool, by name, stays unassigned.
        if (matchingExperimentsInThePool.any { it.name == experiment.name }) {
            var totalWeight = 0.0
            for (matchingExperiment in matchingExperimentsInThePool) {
                totalWeight += matchingExperiment.weight
            }

            // Scales the pool down when its weights sum above 100, e.g. 80 + 40 = 120 turns weight
            // 80 into 66.7.
            val scalar = if (totalWeight > 100.0) (100.0 / totalWeight) else 1.0
            val weight = experiment.weight * scalar

            // check if we're included in the experiment audience
            if (weight > Random.nextDouble(100.0)) {

                // check whether we're then assigned to the control or the experiment group
                val controlWeight = (experiment.control / 100.0) * weight
                // control is a percentage of the included share, e.g. control 50 with weight 20
                // gives 10, so about half go to control.
                if (controlWeight > Random.nextDouble(weight)) {
                    return ExperimentAssignment.CONTROL
                } else {
                    return ExperimentAssignment.EXPERIMENT
                }
            }
        }

        return ExperimentAssignment.UNASSIGNED
    }
}
