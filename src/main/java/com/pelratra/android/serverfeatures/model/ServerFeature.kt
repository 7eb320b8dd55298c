package com.pelratra.android.serverfeatures.model

import com.pelratra.android.core.SettingItem
import com.pelratra.android.core.ValueType
import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashUtils2

data class ServerFeature(
    private val name: String,
    private val description: String,
    override var value: Any? = false,
    private val isBroken: Boolean = false,
) : SettingItem {

    // Features are identified by name only, regardless of their current value
    override fun equals(other: Any?): Boolean =
        other is ServerFeature && EqualityUtils.eq(getName(), other.getName())

    /**
     * Hashes the name only, consistent with equals, so a feature is still found in sets or by
     * contains() after its value changes.
     */
    override fun hashCode(): Int = HashUtils2.hashCode(getName())

    /**
     * Every feature is a boolean toggle.
     */
    override fun getValueType() = ValueType.BOOL

    override fun getName() = name

    override fun getDescription() = description

    override fun isBroken() = isBroken

    override fun getExtra(): String? = null

    override fun getExtraColor(): Int? = null

}
