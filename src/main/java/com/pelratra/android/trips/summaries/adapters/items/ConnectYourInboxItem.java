/*
 * Holds the title, text and tracking label for one card row; its identity is a fixed ID, so two
 * instances count as the same item and, through the base equals, the same content even if their
 * text differs.
 */
package com.pelratra.android.trips.summaries.adapters.items;

public class ConnectYourInboxItem extends AbstractTripsItem {

    private static final String ID = "TripsConnectYourInboxItemId";

    private final String cardTitle;
    private final String cardText;
    private final String trackingLabel;

    public ConnectYourInboxItem(String cardTitle, String cardText, String trackingLabel) {
        this.cardTitle = cardTitle;
        this.cardText = cardText;
        this.trackingLabel = trackingLabel;
    }

    public String getCardText() {
        return cardText;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

    @Override
    public String getItemId() {
        return ID;
    }
}
