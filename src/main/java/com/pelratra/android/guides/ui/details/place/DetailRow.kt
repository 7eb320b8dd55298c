/*
 * Base for observable adapter rows that wrap one item; each subclass supplies a string id and its
 * binding generator.
 */
package com.pelratra.android.guides.ui.details.place

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem

abstract class DetailRow<out T : Any>(val item: T) : BaseObservable(), AdapterItem {

    abstract val id: String
    abstract override fun getBindingGenerator(): AdapterItem.BindingGenerator

}
