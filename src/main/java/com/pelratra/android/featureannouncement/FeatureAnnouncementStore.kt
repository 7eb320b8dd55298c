/*
 * Declares one method that receives a Context and runs no statements.
 */
package com.pelratra.android.featureannouncement

import android.content.Context

internal class FeatureAnnouncementStore {
    fun openCOVIDTravelGuide(context: Context) {
    }
}
