/*
 * Derives a display state for an event from its cancel flag and its order status. PROCESSING and
 * CANCEL_PENDING also carry the order's provider name, which is read back through getProviderName
 * on the returned constant.
 */
package com.pelratra.android.trips.models.details.events;

public enum EventState {
    PROCESSING, CANCELED, CANCEL_PENDING;

    /**
     * Stored on the enum constant, and each constant is one shared instance, so it holds whatever
     * the most recent getState call set there. CANCELED never has it set by this code.
     */
    private String providerName;

    /**
     * The event's own cancel flag wins first. After that come processing, cancelled, then
     * cancel-pending. The result is null when there is no order detail, no status, or a status
     * matching none of the three.
     */
    public static EventState getState(EventDetails event) {

        if (event.isCanceled()) {
            return CANCELED;
        }

        if (event.getEventOrderDetail() != null && event.getEventOrderDetail().getOrderStatus() != null) {

            final EventOrderStatus orderStatus = event.getEventOrderDetail().getOrderStatus();
            final String providerName = event.getEventOrderDetail().getProviderName();

            if (orderStatus.isProcessing()) {
                return PROCESSING.withProviderName(providerName);
            }
            else if (orderStatus.isCancelled()) {
                return CANCELED;
            }
            else if (orderStatus.isCancelPending()) {
                return CANCEL_PENDING.withProviderName(providerName);
            }
        }

        return null;
    }

    public String getProviderName() {
        return providerName;
    }

    private EventState withProviderName(final String providerName) {
        this.providerName = providerName;
        return this;
    }
}
