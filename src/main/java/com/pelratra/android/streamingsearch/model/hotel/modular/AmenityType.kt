/*
 * Maps amenity key strings to a fixed set of constants, each pairing the key with a drawable
 * resource id used as its icon. The lookup is fromApiKey in the companion. It scans the constants
 * in declaration order and returns the first whose key matches. When no key matches it falls back
 * to UNKNOWN, so callers get a non-null constant with an icon even for keys this enum does not
 * list.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import com.pelratra.android.checkfelix.R

/**
 * apiKey is compared with the incoming key by exact, case-sensitive string equality, so each key
 * here must match the delivered spelling, for example "fitness-center" in lower case with a
 * hyphen; icon holds an R.drawable id, not an image.
 */
enum class AmenityType(val apiKey: String, val icon: Int) {

    AC("ac", R.drawable.ic_ac),
    ART_GALLERY("art-gallery", R.drawable.ic_art_gallery),
    BAR("bar", R.drawable.ic_bar),
    BATHROOM("bathroom", R.drawable.ic_bathroom),
    BEACH("beach", R.drawable.ic_beach),
    BIKE("bike", R.drawable.ic_bike),
    BUS("bus", R.drawable.ic_bus),
    CALL_BELL("call-bell", R.drawable.ic_call_bell),
    CASINO_CHIP("casino-chip", R.drawable.ic_casino_chip),
    CITY("city", R.drawable.ic_city),
    CLOSE_ALT("close-alt", R.drawable.ic_close_alt),
    COFFEE("coffee", R.drawable.ic_coffee),
    CONCIERGE_PHONE("concierge-phone", R.drawable.ic_concierge_phone),
    CONDITIONER("conditioner", R.drawable.ic_conditioner),
    CONTACTLESS("contactless", R.drawable.ic_contactless),
    COVID_19_SHIELD("covid-19-shield", R.drawable.ic_covid_19_shield),
    CREDIT_CARD("credit-card", R.drawable.ic_credit_card),
    ENTERTAINMENT("entertainment", R.drawable.ic_entertainment),
    FITNESS_CENTER("fitness-center", R.drawable.ic_fitness_center),
    FOG("fog", R.drawable.ic_fog),
    GIFT("gift", R.drawable.ic_gift),
    GLOBE("globe", R.drawable.ic_globe),
    GOLF("golf", R.drawable.ic_golf),
    HANDICAP("handicap", R.drawable.ic_handicap),
    HOTEL("hotel", R.drawable.ic_hotel),
    HOUSEKEEPING("housekeeping", R.drawable.ic_housekeeping),
    INSURANCE("insurance", R.drawable.ic_insurance),
    INTERNET("internet", R.drawable.ic_internet),
    INTIMACY_KIT("intimacy-kit", R.drawable.ic_intimacy_kit),
    IRONING_BOARD("ironing-board", R.drawable.ic_ironing_board),
    KITCHENETTE("kitchenette", R.drawable.ic_kitchenette),
    LAPTOP("laptop", R.drawable.ic_laptop),
    LATE_CHECKOUT("late-checkout", R.drawable.ic_late_checkout),
    LAUNDRY("laundry", R.drawable.ic_laundry),
    LINENS("linens", R.drawable.ic_linens),
    LOUNGE_ACCESS("lounge-access", R.drawable.ic_lounge_access),
    MAP("map", R.drawable.ic_map),
    MARSHALL_SPEAKER("marshall-speaker", R.drawable.ic_marshall_speaker),
    MEAL("meal", R.drawable.ic_meal),
    MINI_FRIDGE("mini-fridge", R.drawable.ic_mini_fridge),
    NIGHTLIFE("nightlife", R.drawable.ic_nightlife),
    OUTDOOR_CAFE("outdoor-cafe", R.drawable.ic_outdoor_cafe),
    /**
     * Unlike the other constants, PACKAGE's drawable name does not repeat its key, so renaming
     * icons by key pattern would miss this one.
     */
    PACKAGE("package", R.drawable.ic_search_form_package),
    PARKING("parking", R.drawable.ic_parking),
    PET_FRIENDLY("pet-friendly", R.drawable.ic_pet_friendly),
    PHONE("phone", R.drawable.ic_phone),
    PHONE_MOBILE("phone-mobile", R.drawable.ic_phone_mobile),
    PLAYGROUND("playground", R.drawable.ic_playground),
    POI("poi", R.drawable.ic_poi),
    POOL("pool", R.drawable.ic_pool),
    PRINT("print", R.drawable.ic_print),
    REGION("region", R.drawable.ic_region),
    RESTAURANT("restaurant", R.drawable.ic_restaurant),
    ROOM_SERVICE("room-service", R.drawable.ic_room_service),
    SHAMPOO("shampoo", R.drawable.ic_shampoo),
    SHOPPING("shopping", R.drawable.ic_shopping),
    SHOW("show", R.drawable.ic_show),
    SHOWER("shower", R.drawable.ic_shower),
    SMOKING_NA("smoking-na", R.drawable.ic_smoking_na),
    SOAPS("soaps", R.drawable.ic_soaps),
    SPA("spa", R.drawable.ic_spa),
    STORAGE("storage", R.drawable.ic_storage),
    STRICT_SANITATION("strict-sanitation", R.drawable.ic_strict_sanitation),
    SUNBATHING("sunbathing", R.drawable.ic_sunbathing),
    TEMPERATURE("temperature", R.drawable.ic_temperature),
    TENNIS("tennis", R.drawable.ic_tennis),
    TERRACE("terrace", R.drawable.ic_terrace),
    TIMER("timer", R.drawable.ic_timer),
    TOOTHBRUSH("toothbrush", R.drawable.ic_toothbrush),
    TOWEL("towel", R.drawable.ic_towel),
    TV("tv", R.drawable.ic_tv),
    USER_CHILD("user-child", R.drawable.ic_user_child),
    USER_MULTI("user-multi", R.drawable.ic_user_multi),
    VALET("valet", R.drawable.ic_valet),
    WATER_BOTTLE("water-bottle", R.drawable.ic_water_bottle),
    WATER_GLASS("water-glass", R.drawable.ic_water_glass),
    WIFI("wifi", R.drawable.ic_wifi),
    WINE_GLASS("wine-glass", R.drawable.ic_wine_glass),
    YOGA("yoga", R.drawable.ic_yoga),

    /**
     * Fallback returned by fromApiKey for null or unmatched keys; it carries the generic check
     * icon, so an unrecognised amenity still has something to draw.
     */
    UNKNOWN("", R.drawable.ic_check);

    companion object {
        @JvmStatic
        fun fromApiKey(key: String?): AmenityType {
            // values() builds a new array on every call and the search is linear over all
            // constants. A null key equals no apiKey because every apiKey is non-null, so null
            // ends at UNKNOWN. For example, "wifi" returns WIFI while "WiFi" returns UNKNOWN.
            return values().firstOrNull {
                it.apiKey == key
            } ?: UNKNOWN
        }
    }
}
