package com.pelratra.android.dateselector.calendar.net

import com.google.gson.annotations.SerializedName

/**
 * The price level the price calendar shows for a day: green for the cheaper days, yellow for the
 * average ones and red for the dearer ones.
 */
enum class CalendarColor {
    @SerializedName(value = "RED", alternate = ["red"])
    RED,

    @SerializedName(value = "YELLOW", alternate = ["yellow"])
    YELLOW,

    @SerializedName(value = "GREEN", alternate = ["green"])
    GREEN
}
