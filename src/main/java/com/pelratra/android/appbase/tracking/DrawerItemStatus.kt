/*
 * Drawer item statuses, each paired with its lowercase string value.
 */
package com.pelratra.android.appbase.tracking

enum class DrawerItemStatus(val value: String) {
    EXPIRED("expired"),
    UNAVAILABLE("unavailable")
}
