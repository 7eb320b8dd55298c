/*
 * Common adapter type for push list rows, each supplying its own binding generator.
 */
package com.pelratra.android.notifications.push.viewmodel

import com.pelratra.android.appbase.ui.adapter.AdapterItem

interface PushListItem : AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator
}
