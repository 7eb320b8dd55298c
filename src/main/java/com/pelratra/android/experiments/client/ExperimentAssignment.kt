/*
 * Outcome of an assignment: experiment group, control group, or none.
 */
package com.pelratra.android.experiments.client

enum class ExperimentAssignment {
    EXPERIMENT, CONTROL, UNASSIGNED
}
