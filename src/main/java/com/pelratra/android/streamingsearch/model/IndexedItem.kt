/*
 * Contract for items that store a nullable integer index that callers read and replace.
 */
package com.pelratra.android.streamingsearch.model

interface IndexedItem {
    fun getIndex(): Int?

    fun setIndex(index: Int?)
}
