/*
 * Enumerates six product categories as plain constants with no data.
 */
package com.pelratra.android.dateselector

enum class ProductType {
    CARS,
    FLIGHT,
    HOTEL,
    PACKAGES,
    TRIPS,
    GROUND_TRANSFER
}
