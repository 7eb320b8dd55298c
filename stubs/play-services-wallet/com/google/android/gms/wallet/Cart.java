/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A shopping cart: currency, total and line items. */
public final class Cart {
    final String currencyCode;
    final String totalPrice;
    final List<LineItem> lineItems;

    private Cart(Builder builder) {
        currencyCode = builder.currencyCode;
        totalPrice = builder.totalPrice;
        lineItems = Collections.unmodifiableList(new ArrayList<>(builder.lineItems));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String currencyCode;
        private String totalPrice;
        private final List<LineItem> lineItems = new ArrayList<>();

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder addLineItem(LineItem lineItem) {
            lineItems.add(lineItem);
            return this;
        }

        public Cart build() {
            return new Cart(this);
        }
    }
}
