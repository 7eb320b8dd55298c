/*
 * Observable base for tabs, each supplying a title and a view id.
 */
package com.pelratra.android.appbase.ui

import androidx.databinding.BaseObservable

/**
 * Generic tab item class
 */
abstract class TabItem : BaseObservable() {
    abstract fun getTitle(): String?
    abstract fun getTabViewId(): Int
}
