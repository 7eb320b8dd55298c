package com.pelratra.android.core.util

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A lazy delegate to automatically return a generated ID for any View.
 * This is useful when creating views in code that need to refer to each other.
 *
 * Example:
 * var progressBarId: Int by ViewIdDelegate()
 */
class ViewIdDelegate : ReadWriteProperty<Any?, Int> {

    private var viewId: Int = View.NO_ID

    /**
     * The ID is generated on first read and then kept. Assigning NO_ID makes the next read
     * generate a new one.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        if (viewId == View.NO_ID) {
            viewId = View.generateViewId()
        }
        return viewId
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        viewId = value
    }

}
