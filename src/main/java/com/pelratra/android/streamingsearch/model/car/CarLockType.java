/*
 * Parses a lock-type API key into a constant, with OTHER as the fallback.
 */
package com.pelratra.android.streamingsearch.model.car;

public enum CarLockType {
    PRIVATE_LOCKED("privateLocked"),
    PRIVATE_UNLOCKED("privateUnlocked"),
    OTHER("");

    private final String apiKey;

    CarLockType(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Exact, case-sensitive match; null or unrecognized keys such as "PrivateLocked" return OTHER.
     */
    public static CarLockType fromApiKey(String apiKey) {
        for (CarLockType carLockType : values()) {
            if (carLockType.apiKey.equals(apiKey)) {
                return carLockType;
            }
        }
        return OTHER;
    }
}
