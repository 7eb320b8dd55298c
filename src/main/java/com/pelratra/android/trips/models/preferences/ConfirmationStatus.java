/*
 * Maps a response string to one of three statuses by comparing its first character with each
 * constant's code letter.
 */
package com.pelratra.android.trips.models.preferences;

/**
 * Represents a confirmation status: confirmed, pending, or declined
 */
public enum ConfirmationStatus {
    CONFIRMED('C'), PENDING('P'), DECLINED('D');

    private char code;

    ConfirmationStatus(char code) {
        this.code = code;
    }

    public static ConfirmationStatus fromCode(String responseCode) {
        // Only the first character counts, so "Confirmed" and "C" both give CONFIRMED, while a
        // lowercase "c" matches nothing and throws below; an empty string throws
        // StringIndexOutOfBoundsException here.
        char firstChar = responseCode.charAt(0);
        for (ConfirmationStatus value : values()) {
            if (firstChar == value.code) {
                return value;
            }
        }
        throw new IllegalArgumentException("fromCode(string) must be called on a string that starts with C, P, or D");
    }
}
