/*
 * Declares a per-type RecyclerView adapter delegate: it decides whether it handles a data object,
 * creates a view holder, binds untyped data, and casts it to T.
 */
package com.pelratra.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<T, V : RecyclerView.ViewHolder> {

    fun handlesDataObject(data: Any?): Boolean

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    val layoutId: Int

    fun onBindViewHolderInternal(holder: RecyclerView.ViewHolder, data: Any?, dataObjectsSize: Int)

    fun cast(data: Any?): T
}
