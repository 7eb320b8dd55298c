/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

/** One line of a cart. */
public final class LineItem {
    public interface Role {
        int REGULAR = 0;
        int TAX = 1;
        int SHIPPING = 2;
    }

    final String description;
    final String quantity;
    final String unitPrice;
    final String totalPrice;
    final String currencyCode;
    final int role;

    private LineItem(Builder builder) {
        description = builder.description;
        quantity = builder.quantity;
        unitPrice = builder.unitPrice;
        totalPrice = builder.totalPrice;
        currencyCode = builder.currencyCode;
        role = builder.role;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String description;
        private String quantity;
        private String unitPrice;
        private String totalPrice;
        private String currencyCode;
        private int role = Role.REGULAR;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setRole(int role) {
            this.role = role;
            return this;
        }

        public LineItem build() {
            return new LineItem(this);
        }
    }
}
