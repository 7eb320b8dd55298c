/*
 * Runs featureRunnable when evaluationFunction returns true and defaultRunnable otherwise,
 * evaluating the condition again on every run call.
 */
package com.pelratra.android.common

interface FeatureToggleRunnable {

    fun run() =
            if (evaluationFunction()) {
                featureRunnable.run()
            } else {
                defaultRunnable.run()
            }

    val evaluationFunction: () -> Boolean
    val defaultRunnable: Runnable
    val featureRunnable: Runnable
}
