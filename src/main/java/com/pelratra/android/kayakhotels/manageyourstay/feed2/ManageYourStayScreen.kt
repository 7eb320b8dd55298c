/*
 * Gives each screen the id string used to look up its data.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed2

enum class ManageYourStayScreen(val screenId: String) {
    ROOM_DETAILS("roomDetails"),
    GETTING_HERE("gettingHere"),
    CHECK_IN_KEYS("checkinKeys"),
    DASHBOARD("main")
}
