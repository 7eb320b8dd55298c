/*
 * Tags whether a setting's value holds a string, integer or boolean.
 */
package com.pelratra.android.core

enum class ValueType {
    STRING, INT, BOOL
}
