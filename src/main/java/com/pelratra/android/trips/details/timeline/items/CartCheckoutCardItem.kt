/*
 * Timeline event item made through a fluent builder that adds an optional agency name to
 * EventItem's builder fields; agencyName is copied from the builder when build() creates the item.
 */
package com.pelratra.android.trips.details.timeline.items

class CartCheckoutCardItem(builder: CartCheckoutCardBuilder) : EventItem(builder) {
    var agencyName: String? = builder.agencyName

    class CartCheckoutCardBuilder : EventItem.EventItemBuilder<CartCheckoutCardBuilder>() {
        internal var agencyName: String? = null

        fun agencyName(agencyName: String?): CartCheckoutCardBuilder {
            this.agencyName = agencyName
            return getThis()
        }

        override fun build(): CartCheckoutCardItem {
            return CartCheckoutCardItem(this)
        }
    }
}
