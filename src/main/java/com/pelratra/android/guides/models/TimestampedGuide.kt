/*
 * A Guide that adds lastUpdate, in epoch milliseconds, set at creation unless the JSON supplies
 * one.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

class TimestampedGuide : Guide() {

    @SerializedName("lastUpdate")
    var lastUpdate: Long = System.currentTimeMillis()
}
