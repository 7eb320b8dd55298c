/*
 * Holds a component id together with an inline flag; data class equality compares both.
 */
package com.pelratra.android.appbase.vestigo

data class ComponentIdWrapper(val id: String, val isInline: Boolean)
