/*
 * A Controller that also reports whether its Vestigo request is running.
 */
package com.pelratra.android.core.tracking.batch.controllers

interface VestigoController : Controller {
    fun isRequestingSessionForVestigo(): Boolean
}
