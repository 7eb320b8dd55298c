/*
 * Maps ErrorItem entries to the smarty_error layout and wraps each row view in a new
 * ErrorViewHolder.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.model.ErrorItem

class ErrorAdapter : BindableViewDelegate<ErrorItem, ErrorViewHolder>(
    R.layout.smarty_error, ErrorItem::class.java, { ErrorViewHolder(it) }
)
