/*
 * Models one server feature as a boolean SettingItem whose mutable value holds its active state,
 * with equality and hashing by name alone.
 */
package com.pelratra.android.serverfeatures.model

import com.pelratra.android.core.SettingItem
import com.pelratra.android.core.ValueType
import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

data class ServerFeature(
    override val name: String,
    override val description: String,
    override var value: Any? = false,
    override val isBroken: Boolean = false,
) : SettingItem {

    // Features are identified by name only, regardless of their current value
    override fun equals(other: Any?): Boolean =
        other is ServerFeature && EqualityUtils.eq(name, other.name)

    override fun hashCode(): Int = HashCodeUtils.hashCode(name)

    /**
     * Always reports a boolean value type, with no extra text or colour.
     */
    override val valueType get() = ValueType.BOOL

    override val extra: String? get() = null

    override val extraColor: Int? get() = null

}
