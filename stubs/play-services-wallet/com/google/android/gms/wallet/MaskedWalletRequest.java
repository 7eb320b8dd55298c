/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

/** A request for a masked wallet. */
public final class MaskedWalletRequest {
    final String merchantName;
    final boolean phoneNumberRequired;
    final String currencyCode;
    final Cart cart;
    final String estimatedTotalPrice;

    private MaskedWalletRequest(Builder builder) {
        merchantName = builder.merchantName;
        phoneNumberRequired = builder.phoneNumberRequired;
        currencyCode = builder.currencyCode;
        cart = builder.cart;
        estimatedTotalPrice = builder.estimatedTotalPrice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String merchantName;
        private boolean phoneNumberRequired;
        private String currencyCode;
        private Cart cart;
        private String estimatedTotalPrice;

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setPhoneNumberRequired(boolean phoneNumberRequired) {
            this.phoneNumberRequired = phoneNumberRequired;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setCart(Cart cart) {
            this.cart = cart;
            return this;
        }

        public Builder setEstimatedTotalPrice(String estimatedTotalPrice) {
            this.estimatedTotalPrice = estimatedTotalPrice;
            return this;
        }

        public MaskedWalletRequest build() {
            return new MaskedWalletRequest(this);
        }
    }
}
