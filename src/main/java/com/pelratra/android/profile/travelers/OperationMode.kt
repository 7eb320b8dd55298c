/*
 * Lists the three operation modes: FIRST_TRAVELER, NEW_TRAVELER and EDIT_TRAVELER.
 */
package com.pelratra.android.profile.travelers

internal enum class OperationMode {

    FIRST_TRAVELER,

    NEW_TRAVELER,

    EDIT_TRAVELER
}
