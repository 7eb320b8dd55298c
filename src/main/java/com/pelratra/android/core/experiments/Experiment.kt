/*
 * Experiment entry presented as a boolean setting item, with its on/off state read from
 * "isExperimentOn".
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.SettingItem
import com.pelratra.android.core.ValueType

data class Experiment(
    @SerializedName("name") override val name: String = "",
    @SerializedName("description") override val description: String = "",
    @SerializedName("experimentId") val experimentId: String = "",
    @SerializedName("groupName") val groupName: String? = "",
    @SerializedName("control") val control: String? = "",
    @SerializedName("propertyNames") val propertyNames: List<String>? = null,
    @SerializedName("isExperimentOn") override var value: Any? = false,
    @SerializedName("isBroken") override var isBroken: Boolean = false
) : SettingItem {

    override val valueType: ValueType
        get() = ValueType.BOOL

    /**
     * This item shows no extra text or colour.
     */
    override val extra: String? get() = null

    override val extraColor: Int? get() = null
}
