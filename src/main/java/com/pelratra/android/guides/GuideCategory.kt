/*
 * Defines the guide categories, each tied to a drawable icon, and maps a string key onto one of
 * them. fromKey looks a key up by its exact constant name through valueOf. A key that matches no
 * constant is handed to KayakLogger.crashlytics and resolves to OTHER, so callers always get a
 * non-null category. Many categories share one icon, so an icon alone does not identify a
 * category.
 */
package com.pelratra.android.guides

import androidx.annotation.DrawableRes
import com.pelratra.android.core.util.KayakLogger

enum class GuideCategory(@DrawableRes val icon: Int) {
    /**
     * Each constant name is the key fromKey accepts. Renaming an entry changes which incoming
     * strings resolve to it, and a key that still uses the old name would fall back to OTHER.
     */
    ADVENTURE(GuideResources.Drawables.ic_guides_activities),
    /**
     * ic_guides_city is used only by AMBIENCE and ARCHITECTURE.
     */
    AMBIENCE(GuideResources.Drawables.ic_guides_city),
    /**
     * valueOf compares names exactly, so a key reaches this constant only when it is spelled
     * letter for letter as written here.
     */
    ANCIENT_LANDMANRKS(GuideResources.Drawables.ic_guides_sightseeing),
    AQUARIUMS(GuideResources.Drawables.ic_guides_entertainment),
    ARCHAEOLOGY(GuideResources.Drawables.ic_guides_culture),
    ARCHITECTURE(GuideResources.Drawables.ic_guides_city),
    ART(GuideResources.Drawables.ic_guides_other),
    /**
     * ART_GALLERIES and GALLERIES are distinct keys that happen to share the sightseeing icon.
     */
    ART_GALLERIES(GuideResources.Drawables.ic_guides_sightseeing),
    ATMOSPHERE(GuideResources.Drawables.ic_guides_nightlife),
    AUTUMN_LEAVES(GuideResources.Drawables.ic_guides_park),
    BARS(GuideResources.Drawables.ic_guides_nightlife),
    /**
     * BEACHES, BEACHES_FOR_FAMILIES and SANDY_BEACHES are separate constants that share the park
     * icon. A key resolves only to the constant whose name it matches; related entries are not
     * grouped.
     */
    BEACHES(GuideResources.Drawables.ic_guides_park),
    BEACH_WALKS(GuideResources.Drawables.ic_guides_activities),
    BEACHES_FOR_FAMILIES(GuideResources.Drawables.ic_guides_park),
    BEER(GuideResources.Drawables.ic_guides_nightlife),
    BIRD_WATCHING(GuideResources.Drawables.ic_guides_park),
    BOATING(GuideResources.Drawables.ic_guides_activities),
    BOTANICAL_GARDENS(GuideResources.Drawables.ic_guides_park),
    BUDGET_FRIENDLY_TRAVEL(GuideResources.Drawables.ic_guides_other),
    BUSINESS(GuideResources.Drawables.ic_guides_other),
    /**
     * CAFES is the only entry using ic_guides_cafe.
     */
    CAFES(GuideResources.Drawables.ic_guides_cafe),
    /**
     * CAMPING is the only entry using ic_guides_accommodations.
     */
    CAMPING(GuideResources.Drawables.ic_guides_accommodations),
    CANALS(GuideResources.Drawables.ic_guides_park),
    CARNIVAL(GuideResources.Drawables.ic_guides_sightseeing),
    CASTLES(GuideResources.Drawables.ic_guides_culture),
    CATHEDRALS(GuideResources.Drawables.ic_guides_culture),
    CHEESE(GuideResources.Drawables.ic_guides_food),
    CHINATOWN(GuideResources.Drawables.ic_guides_shopping),
    CHOCOLATE(GuideResources.Drawables.ic_guides_food),
    CHRISTMAS_MARKETS(GuideResources.Drawables.ic_guides_shopping),
    CHURCHES(GuideResources.Drawables.ic_guides_culture),
    /**
     * WALKS sits between CHURCHES and CLASSICAL_MUSIC rather than in alphabetical position. Lookup
     * by name is unaffected, but its ordinal and its place in values() follow this declaration
     * order.
     */
    WALKS(GuideResources.Drawables.ic_guides_other),
    CLASSICAL_MUSIC(GuideResources.Drawables.ic_guides_entertainment),
    CLEANLINESS(GuideResources.Drawables.ic_guides_other),
    CLEAN_AIR(GuideResources.Drawables.ic_guides_park),
    CLIMBING(GuideResources.Drawables.ic_guides_park),
    CLUBBING(GuideResources.Drawables.ic_guides_nightlife),
    COASTAL_WALKS(GuideResources.Drawables.ic_guides_activities),
    COCKTAILS(GuideResources.Drawables.ic_guides_nightlife),
    /**
     * COFFEE uses the food icon, not the cafe icon that CAFES uses, so the two show different
     * icons.
     */
    COFFEE(GuideResources.Drawables.ic_guides_food),
    COLD_WEATHER(GuideResources.Drawables.ic_guides_other),
    COUNTRYSIDE(GuideResources.Drawables.ic_guides_park),
    COUNTRY_MUSIC(GuideResources.Drawables.ic_guides_entertainment),
    COUNTRY_WALKS(GuideResources.Drawables.ic_guides_activities),
    CROSS_COUNTRY_SKIING(GuideResources.Drawables.ic_guides_other),
    CULTURE(GuideResources.Drawables.ic_guides_culture),
    CYCLING(GuideResources.Drawables.ic_guides_activities),
    DEEP_SEA_FISHING(GuideResources.Drawables.ic_guides_park),
    DESERTS(GuideResources.Drawables.ic_guides_food),
    DESIGN(GuideResources.Drawables.ic_guides_other),
    DIM_SUM(GuideResources.Drawables.ic_guides_other),
    DIVING(GuideResources.Drawables.ic_guides_park),
    DOLPHIN_WATCHING(GuideResources.Drawables.ic_guides_sightseeing),
    DOWNHILL_SKIING(GuideResources.Drawables.ic_guides_park),
    ENTERTAINMENT(GuideResources.Drawables.ic_guides_entertainment),
    EXCURSIONS(GuideResources.Drawables.ic_guides_sightseeing),
    FAMILY_FRIENDLY_TRIPS(GuideResources.Drawables.ic_guides_other),
    FARMERS_MARKETS(GuideResources.Drawables.ic_guides_shopping),
    FAST_FOOD(GuideResources.Drawables.ic_guides_food),
    FINE_ART_MUSEUMS(GuideResources.Drawables.ic_guides_culture),
    FINE_DINING(GuideResources.Drawables.ic_guides_food),
    FISH_AND_CHIPS(GuideResources.Drawables.ic_guides_food),
    FISH_MARKETS(GuideResources.Drawables.ic_guides_shopping),
    FISHING(GuideResources.Drawables.ic_guides_park),
    FLOWERS(GuideResources.Drawables.ic_guides_park),
    FOOD(GuideResources.Drawables.ic_guides_food),
    FOOD_TRUCKS(GuideResources.Drawables.ic_guides_food),
    FOOTBALL(GuideResources.Drawables.ic_guides_activities),
    FORESTS(GuideResources.Drawables.ic_guides_park),
    FOUNTAINS(GuideResources.Drawables.ic_guides_sightseeing),
    FRIENDLY_LOCALS(GuideResources.Drawables.ic_guides_entertainment),
    GALLERIES(GuideResources.Drawables.ic_guides_sightseeing),
    GAMBLING(GuideResources.Drawables.ic_guides_other),
    GOLF(GuideResources.Drawables.ic_guides_activities),
    GOURMET_FOOD(GuideResources.Drawables.ic_guides_food),
    HARBORS(GuideResources.Drawables.ic_guides_sightseeing),
    HEALTH_SPAS(GuideResources.Drawables.ic_guides_other),
    HEALTHY_FOOD(GuideResources.Drawables.ic_guides_food),
    HIGH_TEA(GuideResources.Drawables.ic_guides_food),
    HIKING(GuideResources.Drawables.ic_guides_park),
    HISTORY(GuideResources.Drawables.ic_guides_culture),
    HONEYMOON(GuideResources.Drawables.ic_guides_other),
    HORSE_RACING(GuideResources.Drawables.ic_guides_activities),
    HORSE_RIDING(GuideResources.Drawables.ic_guides_activities),
    HOT_SPRINGS(GuideResources.Drawables.ic_guides_park),
    HOT_WEATHER(GuideResources.Drawables.ic_guides_other),
    ICE_SCULPTURES(GuideResources.Drawables.ic_guides_sightseeing),
    INDIAN_FOOD(GuideResources.Drawables.ic_guides_food),
    INDOOR_SKIING(GuideResources.Drawables.ic_guides_other),
    ISLANDS(GuideResources.Drawables.ic_guides_park),
    JAZZ(GuideResources.Drawables.ic_guides_entertainment),
    KAYAKING(GuideResources.Drawables.ic_guides_park),
    KITESURFING(GuideResources.Drawables.ic_guides_park),
    LAKES(GuideResources.Drawables.ic_guides_park),
    LIVE_MUSIC(GuideResources.Drawables.ic_guides_entertainment),
    LOCAL_FOOD(GuideResources.Drawables.ic_guides_food),
    LUXURY_BRAND_SHOPPING(GuideResources.Drawables.ic_guides_shopping),
    MARKETS(GuideResources.Drawables.ic_guides_shopping),
    MAYAN_RUINS(GuideResources.Drawables.ic_guides_culture),
    MEXICAN_FOOD(GuideResources.Drawables.ic_guides_food),
    MODERN_ART(GuideResources.Drawables.ic_guides_entertainment),
    MONUMENTS(GuideResources.Drawables.ic_guides_sightseeing),
    MOTORCYCLING(GuideResources.Drawables.ic_guides_activities),
    MOUNTAINS(GuideResources.Drawables.ic_guides_park),
    MOUNTAIN_BIKING(GuideResources.Drawables.ic_guides_activities),
    MOUNTAIN_WALKS(GuideResources.Drawables.ic_guides_park),
    MOUNTAINEERING(GuideResources.Drawables.ic_guides_park),
    MUSEUMS(GuideResources.Drawables.ic_guides_sightseeing),
    MUSIC_FESTIVALS(GuideResources.Drawables.ic_guides_entertainment),
    MUSICALS(GuideResources.Drawables.ic_guides_entertainment),
    MYTHOLOGY(GuideResources.Drawables.ic_guides_culture),
    NATURE(GuideResources.Drawables.ic_guides_park),
    NATURE_WALKS(GuideResources.Drawables.ic_guides_activities),
    NEW_YEAR_PARTYING(GuideResources.Drawables.ic_guides_nightlife),
    /**
     * NIGHTLIFE is a category of its own and is also the icon many other entries use; apart from
     * that shared icon id, the enum links no entries together.
     */
    NIGHTLIFE(GuideResources.Drawables.ic_guides_nightlife),
    NIGHT_MARKETS(GuideResources.Drawables.ic_guides_shopping),
    OKTOBERFEST(GuideResources.Drawables.ic_guides_nightlife),
    OLD_TOWN(GuideResources.Drawables.ic_guides_culture),
    OPERA(GuideResources.Drawables.ic_guides_entertainment),
    ORGANIC_FOOD(GuideResources.Drawables.ic_guides_food),
    OUTDOOR_ACTIVITIES(GuideResources.Drawables.ic_guides_park),
    OUTLETS(GuideResources.Drawables.ic_guides_shopping),
    PARAGLIDING(GuideResources.Drawables.ic_guides_other),
    PARKS(GuideResources.Drawables.ic_guides_park),
    PET_FRIENDLY(GuideResources.Drawables.ic_guides_other),
    PHOTOGRAPHY(GuideResources.Drawables.ic_guides_sightseeing),
    PIZZA(GuideResources.Drawables.ic_guides_food),
    PROMENADES(GuideResources.Drawables.ic_guides_activities),
    /**
     * ic_guides_getting_around appears only here and on ROAD_TRIP.
     */
    PUBLIC_TRANSPORT(GuideResources.Drawables.ic_guides_getting_around),
    PUBS(GuideResources.Drawables.ic_guides_nightlife),
    RAFTING(GuideResources.Drawables.ic_guides_park),
    RAINFORESTS(GuideResources.Drawables.ic_guides_park),
    RELAXATION(GuideResources.Drawables.ic_guides_other),
    RESTAURANTS(GuideResources.Drawables.ic_guides_food),
    RIVER_FISHING(GuideResources.Drawables.ic_guides_park),
    ROAD_TRIP(GuideResources.Drawables.ic_guides_getting_around),
    ROMAN_RUINS(GuideResources.Drawables.ic_guides_culture),
    ROMANCE(GuideResources.Drawables.ic_guides_other),
    ROMANTIC_ESCAPES(GuideResources.Drawables.ic_guides_other),
    RUGBY(GuideResources.Drawables.ic_guides_entertainment),
    RUNNING(GuideResources.Drawables.ic_guides_other),
    SAFARI(GuideResources.Drawables.ic_guides_sightseeing),
    SAILING(GuideResources.Drawables.ic_guides_other),
    SANDY_BEACHES(GuideResources.Drawables.ic_guides_park),
    SCENERY(GuideResources.Drawables.ic_guides_sightseeing),
    SEAFOOD(GuideResources.Drawables.ic_guides_food),
    SEASIDE(GuideResources.Drawables.ic_guides_other),
    SHARK_DIVING(GuideResources.Drawables.ic_guides_other),
    /**
     * SHOPPING and the SHOPPING_FOR_ entries after it are separate keys; fromKey never maps a
     * SHOPPING_FOR_ key to SHOPPING.
     */
    SHOPPING(GuideResources.Drawables.ic_guides_shopping),
    SHOPPING_FOR_ANTIQUES(GuideResources.Drawables.ic_guides_shopping),
    SHOPPING_FOR_ART(GuideResources.Drawables.ic_guides_shopping),
    SHOPPING_FOR_CLOTHES(GuideResources.Drawables.ic_guides_shopping),
    SHOPPING_FOR_WINE(GuideResources.Drawables.ic_guides_shopping),
    SIGHTSEEING(GuideResources.Drawables.ic_guides_sightseeing),
    SKATEBOARDING(GuideResources.Drawables.ic_guides_activities),
    SKY_DIVING(GuideResources.Drawables.ic_guides_other),
    SKYLINES(GuideResources.Drawables.ic_guides_sightseeing),
    SNORKELLING(GuideResources.Drawables.ic_guides_park),
    SNOWBOARDING(GuideResources.Drawables.ic_guides_park),
    SOUKS(GuideResources.Drawables.ic_guides_shopping),
    SPAS(GuideResources.Drawables.ic_guides_other),
    SPICY_FOOD(GuideResources.Drawables.ic_guides_food),
    SPORT(GuideResources.Drawables.ic_guides_activities),
    STARGAZING(GuideResources.Drawables.ic_guides_sightseeing),
    STREET_FOOD(GuideResources.Drawables.ic_guides_food),
    STREET_MARKETS(GuideResources.Drawables.ic_guides_shopping),
    STREET_MUSICIANS(GuideResources.Drawables.ic_guides_entertainment),
    STREET_PERFORMERS(GuideResources.Drawables.ic_guides_entertainment),
    SUNBATHING(GuideResources.Drawables.ic_guides_park),
    SUNNY_WEATHER(GuideResources.Drawables.ic_guides_park),
    SUNSETS(GuideResources.Drawables.ic_guides_sightseeing),
    SURFING(GuideResources.Drawables.ic_guides_other),
    SUSHI(GuideResources.Drawables.ic_guides_food),
    SWIMMING_POOLS(GuideResources.Drawables.ic_guides_other),
    TAPAS(GuideResources.Drawables.ic_guides_food),
    TEMPLES(GuideResources.Drawables.ic_guides_culture),
    TENNIS(GuideResources.Drawables.ic_guides_activities),
    THEATRE(GuideResources.Drawables.ic_guides_entertainment),
    THEME_PARKS(GuideResources.Drawables.ic_guides_entertainment),
    TOURIST_ATTRACTIONS(GuideResources.Drawables.ic_guides_entertainment),
    TOURS(GuideResources.Drawables.ic_guides_entertainment),
    TRADITIONAL_FOOD(GuideResources.Drawables.ic_guides_food),
    TRAIL_WALKING(GuideResources.Drawables.ic_guides_activities),
    TRANQUILLITY(GuideResources.Drawables.ic_guides_park),
    TROPICAL_WEATHER(GuideResources.Drawables.ic_guides_other),
    /**
     * VINEYARDS shares ic_guides_nightlife with WINE and BEER, among others.
     */
    VINEYARDS(GuideResources.Drawables.ic_guides_nightlife),
    VOLCANOES(GuideResources.Drawables.ic_guides_park),
    WAFFLES(GuideResources.Drawables.ic_guides_food),
    WALKING(GuideResources.Drawables.ic_guides_activities),
    WARM_WEATHER(GuideResources.Drawables.ic_guides_other),
    WATERFALLS(GuideResources.Drawables.ic_guides_park),
    WATER_PARKS(GuideResources.Drawables.ic_guides_entertainment),
    WATER_SPORTS(GuideResources.Drawables.ic_guides_park),
    WEDDING(GuideResources.Drawables.ic_guides_other),
    WELLNESS(GuideResources.Drawables.ic_guides_other),
    WHALE_WATCHING(GuideResources.Drawables.ic_guides_sightseeing),
    WILD_SWIMMING(GuideResources.Drawables.ic_guides_park),
    WILDLIFE(GuideResources.Drawables.ic_guides_park),
    WINDSURFING(GuideResources.Drawables.ic_guides_park),
    WINE(GuideResources.Drawables.ic_guides_nightlife),
    WINTER_SPORTS(GuideResources.Drawables.ic_guides_activities),
    YOGA(GuideResources.Drawables.ic_guides_other),
    ZOOS(GuideResources.Drawables.ic_guides_entertainment),

    /**
     * OTHER is the fallback that fromKey returns for unknown keys. A key spelled OTHER also
     * resolves here, so the result alone does not show whether the key was recognised. Its icon,
     * ic_guides_other, is shared with many named categories such as ART and YOGA.
     */
    OTHER(GuideResources.Drawables.ic_guides_other);

    /**
     * Holds the key lookup so it can be called on the type itself without an instance.
     */
    companion object {
        @JvmStatic
        fun fromKey(typeKey: String): GuideCategory = try {
            // valueOf is case-sensitive and does not trim: "CAFES" yields CAFES, while "cafes" or
            // " CAFES" throws IllegalArgumentException and ends in OTHER.
            valueOf(typeKey)
        } catch (e: IllegalArgumentException) {
            // Each unmatched key hands its exception to KayakLogger.crashlytics on every call,
            // before the fallback value is returned.
            KayakLogger.crashlytics(e)
            // Only IllegalArgumentException is caught here; returning OTHER keeps the result
            // non-null, so callers can always read icon.
            OTHER
        }
    }
}
