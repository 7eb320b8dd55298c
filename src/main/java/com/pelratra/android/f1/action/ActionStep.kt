/*
 * One step in a chain of actions: a type tag, its action, and the next step to run on success or
 * on error.
 */
package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName

class ActionStep(
    @SerializedName("actionType")
    val actionType: ActionType? = null,
    @SerializedName("action")
    val action: Action? = null,
    @SerializedName(value = "onSuccess")
    val onSuccess: ActionStep? = null,
    @SerializedName(value = "onError")
    val onError: ActionStep? = null,
)
