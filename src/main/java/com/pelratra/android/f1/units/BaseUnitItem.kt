/*
 * Abstract adapter item that carries a string id; each subclass supplies its own binding
 * generator.
 */
package com.pelratra.android.f1.units

import com.pelratra.android.appbase.ui.adapter.AdapterItem

abstract class BaseUnitItem(val id: String) : AdapterItem {

    abstract override fun getBindingGenerator(): AdapterItem.BindingGenerator
}
