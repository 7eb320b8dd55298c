/*
 * Passes the address and the fixed kind string "address" to LocationQuery.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class AddressLocation(address: String) : LocationQuery(address, "address")
