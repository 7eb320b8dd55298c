/*
 * Timeline event item with no fields beyond EventItem; its builder only supplies build().
 */
package com.pelratra.android.trips.details.timeline.items

class CheckoutItem(builder: CheckoutItemBuilder) : EventItem(builder) {

    class CheckoutItemBuilder : EventItem.EventItemBuilder<CheckoutItemBuilder>() {

        override fun build(): CheckoutItem {
            return CheckoutItem(this)
        }
    }
}
