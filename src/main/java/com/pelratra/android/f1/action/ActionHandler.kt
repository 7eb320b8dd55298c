package com.pelratra.android.f1.action

import android.content.Context

/**
 * Handles the actions it reports it can handle.
 */
interface ActionHandler {
    fun canHandle(context: Context, action: Action): Boolean
    /**
     * Call only for actions that canHandle accepted with the same context.
     */
    fun handle(context: Context, action: Action)
}
