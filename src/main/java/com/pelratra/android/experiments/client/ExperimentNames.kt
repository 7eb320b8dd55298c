/*
 * Builds the names reported for assignments: the experiment group uses the experiment's name,
 * control appends "-c", and the name sent to the server adds a dot and the pool name.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperiment
import com.pelratra.android.core.experiments.ClientExperimentPool

const val EXPERIMENT_CONTROL_POSTFIX = "-c"

fun ClientExperiment.assignmentName(assignment: ExperimentAssignment): String? {
    return when (assignment) {
        ExperimentAssignment.EXPERIMENT -> experimentGroupAssignmentName()
        ExperimentAssignment.CONTROL -> controlGroupAssignmentName()
        ExperimentAssignment.UNASSIGNED -> null
    }
}

fun ClientExperiment.controlGroupAssignmentName(): String {
    return name + EXPERIMENT_CONTROL_POSTFIX
}

fun ClientExperiment.experimentGroupAssignmentName(): String {
    return name
}

/**
 * For example, experiment "a" assigned to control in pool "p" yields "a-c.p"; UNASSIGNED yields
 * null.
 */
fun ClientExperiment.serverNotifyName(assignment: ExperimentAssignment, pool: ClientExperimentPool): String? {
    return assignmentName(assignment)?.let { "$it.${pool.name}" }
}
