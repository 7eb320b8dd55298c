/*
 * Maps ground transport keys to icons. fromApiKey gives null for a null key or for any key other
 * than exactly "train" or "bus".
 */
package com.pelratra.android.streamingsearch.results.list.flight

import androidx.annotation.DrawableRes
import com.pelratra.android.checkfelix.R

enum class GroundTransportType(val id: String, @DrawableRes val icon: Int) {
    TRAIN("train", R.drawable.ic_train),
    BUS("bus", R.drawable.ic_bus_small);

    companion object {
        @JvmStatic
        fun fromApiKey(key: String?): GroundTransportType? = values().find { it.id == key }
    }
}
