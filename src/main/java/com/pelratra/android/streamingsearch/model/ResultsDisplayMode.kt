/*
 * Gson maps the JSON strings OPAQUE and CORE to these two modes.
 */
package com.pelratra.android.streamingsearch.model

import com.google.gson.annotations.SerializedName

enum class ResultsDisplayMode {
    @SerializedName("OPAQUE")
    Opaque,

    @SerializedName("CORE")
    Core
}
