/*
 * Maps the codes C, P and D to the confirmed, pending and declined sender states.
 */
package com.r9.trips.jsonv2.beans.prefs;

public enum SenderState {
    CONFIRMED('C'),
    PENDING('P'),
    DECLINED('D');

    private char code;

    SenderState(char c) {
        this.code = c;
    }

    /**
     * Checks only the first character and is case-sensitive. Null throws NullPointerException, an
     * empty string throws StringIndexOutOfBoundsException, and any other first character, such as
     * "c", throws IllegalArgumentException.
     */
    public static SenderState fromCode(String codeString) {
        char code = codeString.charAt(0);
        for (SenderState type : values()) {
            if (code == type.code) {
                return type;
            }
        }
        throw new IllegalArgumentException("fromCode(string) must be called on a string that starts with C, P, or D");
    }
}
