/*
 * A named setting whose untyped value is tagged with a ValueType.
 */
package com.pelratra.android.core

interface SettingItem {
    val name: String
    var value: Any?
    val description: String
    val valueType: ValueType
    val extra: String?
    val extraColor: Int?
    val isBroken: Boolean
}
