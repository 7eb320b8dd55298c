/*
 * Builds login and search intents from a given context.
 */
package com.pelratra.android.appbase

import android.content.Context
import android.content.Intent

interface IntentFactory {
    fun buildLoginIntent(context: Context): Intent
    fun buildSearchFDIntent(context: Context): Intent
}
