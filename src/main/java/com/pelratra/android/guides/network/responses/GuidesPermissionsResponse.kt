/*
 * Gson-mapped permission flags for guides; the JSON key canUpdateDelete fills the canEdit
 * property, so the Kotlin name differs from the wire name.
 */
package com.pelratra.android.guides.network.responses

import com.google.gson.annotations.SerializedName

data class GuidesPermissionsResponse (

    @SerializedName("canCreate")

    val canCreate: Boolean,

    @SerializedName("canDoSomething")

    val canDoSomething: Boolean,

    @SerializedName("canRead")

    val canRead: Boolean,

    @SerializedName("canSave")

    val canSave: Boolean,

    @SerializedName("canUpdateDelete")

    val canEdit: Boolean

)
