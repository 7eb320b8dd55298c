/*
 * Takes a list of Controllers, then triggers their dispatch on demand.
 */
package com.pelratra.android.core.tracking.batch.controllers

interface ControllerScheduler {
    fun setup(controllers: List<Controller>)
    fun callControllers()
}
