/*
 * Binds CurrentLocationItem entries to the smarty_current_location_row layout. It gives
 * BindableViewDelegate the layout, the item class and a CurrentLocationViewHolder factory.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.model.CurrentLocationItem

class CurrentLocationAdapter : BindableViewDelegate<CurrentLocationItem, CurrentLocationViewHolder>(
    R.layout.smarty_current_location_row, CurrentLocationItem::class.java, { CurrentLocationViewHolder(it) }
)
