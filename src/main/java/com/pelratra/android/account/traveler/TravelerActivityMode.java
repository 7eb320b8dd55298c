/*
 * Selects whether the traveler editor adds a new traveler or changes one.
 */
package com.pelratra.android.account.traveler;

public enum TravelerActivityMode {
    CREATE,
    EDIT,
    ;
}
