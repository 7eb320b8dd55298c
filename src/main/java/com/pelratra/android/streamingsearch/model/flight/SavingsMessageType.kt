/*
 * Kinds of savings message, matched by Gson to the JSON strings "TITLE" and "DESCRIPTION".
 */
package com.pelratra.android.streamingsearch.model.flight

import com.google.gson.annotations.SerializedName

enum class SavingsMessageType {
    @SerializedName("TITLE")
    TITLE,
    @SerializedName("DESCRIPTION")
    DESCRIPTION
}
