/*
 * Lists the seven days from Monday to Sunday, each holding its lowercase name in the json
 * property.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay(val json: String) {
    MONDAY("monday"),
    TUESDAY("tuesday"),
    WEDNESDAY("wednesday"),
    THURSDAY("thursday"),
    FRIDAY("friday"),
    SATURDAY("saturday"),
    SUNDAY("sunday"),
}
