/*
 * Parcelable savings message whose text and type Gson reads from the "message" and "type" fields;
 * both default to null.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavingsMessage(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("type")
    val savingsMessageType: SavingsMessageType? = null
) : Parcelable
