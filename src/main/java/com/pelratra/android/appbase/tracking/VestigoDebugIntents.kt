package com.pelratra.android.appbase.tracking

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.view.BaseDrawerActivity

/**
 * Manages creating intents for the vestigo events debugging console.
 */
interface VestigoDebugIntents {
    /**
     * Returns a boolean value indicating whether or not the given [BaseDrawerActivity]
     * is an activity used for vestigo event debugging.
     *
     * @param activity the [BaseDrawerActivity] to test.
     * @return boolean value indicating if the given activity is a vestigo event debugging screen.
     */
    fun isVestigoDebugActivity(activity: BaseDrawerActivity): Boolean

    /**
     * @param context the [Context] to use for building the debug intent.
     * @return a new [Intent] for the vestigo debugging console
     */
    fun buildVestigoDebugIntent(context: Context): Intent
}
