/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

/** A request for the full wallet of an earlier masked wallet. */
public final class FullWalletRequest {
    final String googleTransactionId;
    final Cart cart;

    private FullWalletRequest(Builder builder) {
        googleTransactionId = builder.googleTransactionId;
        cart = builder.cart;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String googleTransactionId;
        private Cart cart;

        public Builder setGoogleTransactionId(String googleTransactionId) {
            this.googleTransactionId = googleTransactionId;
            return this;
        }

        public Builder setCart(Cart cart) {
            this.cart = cart;
            return this;
        }

        public FullWalletRequest build() {
            return new FullWalletRequest(this);
        }
    }
}
