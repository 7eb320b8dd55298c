/*
 * Pairs an email address with a SenderState, which is either set directly or parsed from a code
 * string.
 */
package com.r9.trips.jsonv2.beans.prefs;

import java.io.Serializable;

public class BookingReceiptSender implements Serializable {

    public enum FieldName {
        EMAIL_ADDRESS,
        STATE,
    }

    private String emailAddress;
    private SenderState state;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public SenderState getState() {
        return state;
    }

    public void setState(SenderState state) {
        this.state = state;
    }

    /**
     * Parses through SenderState.fromCode, so only the first character counts: "Pending" gives
     * PENDING. A bad code throws before the assignment, which leaves the previous state unchanged.
     */
    public void setStateCode(String code) {
        this.state = SenderState.fromCode(code);
    }
}
