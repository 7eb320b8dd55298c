/*
 * Stand-in for the Play services wallet API (com.google.android.gms.wallet), which no registry serves here;
 * not the real one. Billing: there is no wallet behind it. The client never connects: connect() reports
 * API_UNAVAILABLE to the connection-failed listener, and every request answers unavailable with no wallet,
 * so nothing is ever paid through it.
 */
package com.google.android.gms.wallet;

/** Reports the outcome of a wallet transaction. */
public final class NotifyTransactionStatusRequest {
    final String googleTransactionId;
    final int status;

    private NotifyTransactionStatusRequest(Builder builder) {
        googleTransactionId = builder.googleTransactionId;
        status = builder.status;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String googleTransactionId;
        private int status;

        public Builder setGoogleTransactionId(String googleTransactionId) {
            this.googleTransactionId = googleTransactionId;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public NotifyTransactionStatusRequest build() {
            return new NotifyTransactionStatusRequest(this);
        }
    }
}
