/*
 * Declares the app's feature switches, plus a few string and integer settings, as no-argument
 * accessor methods on one interface. Each accessor carries an override annotation. The annotation
 * names the key it answers to in overrideName and may add a default value, an explanation text, a
 * requireMatchingProp flag or a client experiment name. The interface holds no state and no logic,
 * so the values come from whatever implements it and the annotations sit beside each method as
 * metadata. The accessors do not depend on one another and need no particular call order.
 * ExtendedAppConfig inherits all of them, so an implementation of either type must supply every
 * one.
 */
package com.pelratra.android.common;

import androidx.annotation.Keep;

@SuppressWarnings("HardCodedStringLiteral")
@Keep
public interface BaseAppConfig {

    /**
     * Every accessor below follows this shape: an annotation naming its key in overrideName, then
     * a method returning the value. Leaving out an element such as defaultValue or
     * requireMatchingProp is legal only because the annotation type declares a default for it.
     * This switch therefore takes those declared defaults rather than values set in this file.
     */
    @BooleanOverride(explanation = "Enables @Home feature on Settings screen", overrideName = "feature.mob-kayak-at-home-v1")
    boolean Feature_At_Home();

    /**
     * Sets defaultValue = true explicitly, unlike the entry above, which leaves it to the
     * annotation type. The primitive boolean return means a caller always gets true or false,
     * never null.
     */
    @BooleanOverride(defaultValue = true, explanation = "Show AR Baggage Scanner", overrideName = "feature.android-ar-baggage-scanner")
    boolean Feature_Ar_Baggage_Scanner();

    /**
     * This is a distinct key that shares the previous key's prefix and adds a -nav suffix. The two
     * accessors are independent, and nothing in this interface makes one follow the other.
     */
    @BooleanOverride(explanation = "Enables @Home feature on nav drawer", overrideName = "feature.mob-kayak-at-home-v1-nav")
    boolean Feature_At_Home_Nav();

    @BooleanOverride(defaultValue = true, explanation = "Allow the app to fetch and display warnings at front door and search result pages", overrideName = "feature.fetch-warnings")
    boolean Feature_Fetch_Warnings();

    /**
     * This is one of several per-vertical search switches. Cars, flights and hotels each default
     * to true under their own key, so each vertical can be configured without touching the others.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enables cars search vertical", overrideName = "feature.cars-search")
    boolean Feature_Cars_Search();

    /**
     * Unlike most keys here, this overrideName has no feature. prefix, and the method name does
     * not match it either. Anything that looks the flag up by key must use the string exactly as
     * written.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enables airline policies on FRP and FDP", overrideName = "flights-covid-health")
    boolean Feature_Flight_Covid_Health();

    @BooleanOverride(defaultValue = true, explanation = "Allow the app to fetch and display V2 display messages at front door", overrideName = "feature.front-door-display-messages-v2")
    boolean Feature_Front_Door_Display_Messages_V2();

    @BooleanOverride(defaultValue = true, explanation = "Let search responses bring contextual and suggested filters", overrideName = "feature.contextual-suggested-filters")
    boolean Feature_Contextual_Filters();

    @BooleanOverride(defaultValue = true, explanation = "Enables flights search vertical", overrideName = "feature.flights-search")
    boolean Feature_Flights_Search();

    @BooleanOverride(defaultValue = true, explanation = "Enables explore search", overrideName = "feature.explore")
    boolean Feature_Explore();

    @BooleanOverride(defaultValue = true, explanation = "Enables Currency picker on results page", overrideName = "feature.mob-hack19-rp-change-currency")
    boolean Feature_Change_Currency_RP();

    /**
     * Only a default and a key are given. With no explanation element, the annotation type's
     * declared default for that element applies.
     */
    @BooleanOverride(defaultValue = true, overrideName = "feature.forced-login")
    boolean Feature_ForcedLogin();

    /**
     * This is the first entry to set requireMatchingProp = true. Many later entries repeat that
     * setting, while the rest omit it and take whatever default the annotation type declares.
     */
    @BooleanOverride(explanation = "Enables revamped SDP reviews fragment with review score chart and sorting/filtering", overrideName = "feature.mob-sdp-reviews", requireMatchingProp = true)
    boolean Feature_SDP_Reviews();

    @BooleanOverride(explanation = "Enables user-triggered action to show reviews in all languages on SDP reviews fragment when there are no reviews available in user local language", overrideName = "feature.mob-sdp-reviews-all-language", requireMatchingProp = true)
    boolean Feature_SDP_Reviews_All_Language();

    @BooleanOverride(explanation = "Enables Do Not Sell My Personal Info screen", overrideName = "feature.mob-ccpa", requireMatchingProp = true)
    boolean Feature_CCPA();

    /**
     * This key is separate from the one above. The two do-not-sell accessors are read
     * independently, and nothing in this interface makes one depend on the other.
     */
    @BooleanOverride(explanation = "Enables Do Not Sell My Personal Info screen (only for testing purposes)", overrideName = "feature.always-show-ccpa")
    boolean Feature_Always_Show_CCPA();

    /**
     * Of the two revamp switches, only this one sets requireMatchingProp = true. The
     * fares-and-fees switch below omits it, so the two can take different settings for that
     * element.
     */
    @BooleanOverride(explanation = "Enables FDP revamp design", overrideName = "feature.mobile-flights-ff-fdp", requireMatchingProp = true)
    boolean Feature_FDP_Revamp();

    @BooleanOverride(explanation = "Improvements to fares and fees on FRP and FDP", overrideName = "feature.mobile-flights-ff-frp")
    boolean Feature_Fares_And_Fees_Revamp();

    @BooleanOverride(explanation = "Enables price freeze promo on FD, product on FRP", overrideName = "feature.flights-price-freeze", requireMatchingProp = true)
    boolean Feature_Flights_Price_Freeze();

    @BooleanOverride(explanation = "Selects the locate according to the IP country code in the cases where the language is supported", overrideName = "feature.mobile-locale-override", requireMatchingProp = true)
    boolean Feature_HC_Locale_Override();

    /**
     * This is the first String-valued setting. It uses a different annotation type and gives no
     * defaultValue, so an unconfigured value depends on that type's declared default. A String
     * return also admits null, so callers that dereference it directly rely on the implementation
     * never returning null.
     */
    @StringOverride(explanation = "Contains the url of the FD image for HC KR", overrideName = "feature.hc-fd-celebrity-image")
    String Feature_HC_FD_Image();

    @BooleanOverride(explanation = "Enables new providers row on SDP", overrideName = "feature.mob-sdp-deals-remove-cta", requireMatchingProp = true)
    boolean Feature_Provider_Deals_V2();

    @BooleanOverride(explanation = "shows ghost button for HBO providers on FDP", overrideName = "feature.kn-app-hbo-ghost-buttons")
    boolean Feature_HBO_Ghost_Button();

    @BooleanOverride(explanation = "Uses PLACE IDs from Smarty for Stays searches, instead of all specific location type IDs", overrideName = "feature.hotel-places")
    boolean Feature_Stays_Place_ID();

    @BooleanOverride(explanation = "Enables the Naver social network integration i.e. login and account linking", overrideName = "feature.naver", requireMatchingProp = true)
    boolean Feature_Naver();

    @BooleanOverride(defaultValue = true, explanation = "Enables feature for checking user's choice on receiving Push Notification on the device", overrideName = "feature.request-push-auth")
    boolean Feature_Request_Push_Auth();

    /**
     * The explanation describes a list, but this accessor returns the raw String. An abstract
     * interface method does no parsing, so any splitting into individual providers happens in the
     * caller.
     */
    @StringOverride(explanation = "Contains the list of providers that support deeplinks", overrideName = "feature.web-view-deeplink-providers")
    String Feature_Deeplink_Providers();

    @BooleanOverride(explanation = "Enables Voyagio Explorer aka Cashback", overrideName = "feature.kayak-explorer")
    boolean Feature_Cash_Back();

    /**
     * This integer setting uses a third annotation type, with defaultValue = 2000. The return type
     * is the boxed Integer rather than int, so null is possible at the type level. Assigning a
     * null result to an int throws NullPointerException, and comparing two results with ==
     * compares references rather than the numbers, so 2000 versus 2000 should go through equals.
     */
    @IntOverride(defaultValue = 2000, explanation = "Determines Voyagio Explorer SignUp bonus points", overrideName = "feature.kayak-explorer-bonus-points")
    Integer Feature_Explorer_SignUp_Bonus();

    /**
     * This key uses an underscore where most keys use hyphens. A lookup written with a hyphen
     * would name a different key string, so the separator must be kept as it stands.
     */
    @BooleanOverride(explanation = "Show badge for Naver cashback deals on Stay result cards", overrideName = "feature.naver_cashback")
    boolean Feature_Naver_CashBack();

    @BooleanOverride(explanation = "Show badge for Line cashback deals on Stay result cards", overrideName = "feature.line-cashback")
    boolean Feature_Line_CashBack();

    /**
     * This key is also written with underscores, like the cashback key two entries up. The same
     * care about keeping the separator exactly as written applies.
     */
    @BooleanOverride(explanation = "Show badge for Tripbtoz deals on Stay result cards", overrideName = "feature.tripbtoz_discountcode")
    boolean Feature_Tripbtoz_Discount();

    @BooleanOverride(explanation = "Stacks similar results on the flight results screen", overrideName = "feature.android-frp-group-similar-results", requireMatchingProp = true)
    boolean Feature_Flight_Results_Group_Similar();

    @BooleanOverride(explanation = "Keep the best flight result at the top, bubling up the cheapest at the second position", overrideName = "feature.best-first", requireMatchingProp = true)
    boolean Feature_Best_First();

    @BooleanOverride(explanation = "Enables 'Other stays' title shown below searched hotel on SRP", overrideName = "feature.mob-highlight-searched-result", requireMatchingProp = true)
    boolean Feature_Highlight_Searched_Result();

    @BooleanOverride(explanation = "Filters defined in one search would eventually be reapplied on another search", overrideName = "feature.mob-keep-filters", requireMatchingProp = true)
    boolean Feature_Keep_Filters();

    @BooleanOverride(explanation = "Enables horizontal filters on FRP", overrideName = "feature.mobile-flights-horizontal-filters-v3", requireMatchingProp = true)
    boolean Feature_Flight_Horizontal_Filters();

    /**
     * Only overrideName is set here, so explanation, defaultValue and requireMatchingProp all fall
     * back to the annotation type's declared defaults.
     */
    @BooleanOverride(overrideName = "feature.vs-logging")
    boolean Feature_VS_Logging();

    /**
     * These adjacent tracking switches use separate keys. Only the tracking switch itself defaults
     * to true, while the debug button, debug data and no-batch switches leave the default to the
     * annotation type.
     */
    @BooleanOverride(explanation = "Shows a FAB on each screen to show Vestigo Debugging activity", overrideName = "feature.vestigo-debug-fab")
    boolean Feature_Vestigo_Debug_FAB();

    @BooleanOverride(defaultValue = true, explanation = "Sends tracking messages to Voyagio's own tracking mechanism, Vestigo", overrideName = "feature.android-vestigo-tracking")
    boolean Feature_Vestigo_Tracking();

    @BooleanOverride(explanation = "Sends debug information along with Vestigo tracking messages", overrideName = "feature.android-vestigo-debug-data")
    boolean Feature_Vestigo_Debug_Data();

    @BooleanOverride(explanation = "Each message will be sent individually and immediately to the server", overrideName = "feature.android-vestigo-no-batch")
    boolean Feature_Vestigo_No_Batch();

    @BooleanOverride(explanation = "enable GA logging", overrideName = "feature.ga-logging")
    boolean Feature_GA_Logging();

    @BooleanOverride(defaultValue = true, explanation = "Use Firebase Perf library for API performance monitoring", overrideName = "feature.firebase-perf")
    boolean Feature_Firebase_Perf();

    @BooleanOverride(explanation = "Turns on the ability to enable dark mode in the Android app", overrideName = "feature.android-dark-mode")
    boolean Feature_Dark_Mode();

    /**
     * The shopping-cart switch and the business-client switch below use separate keys. Nothing in
     * this interface makes the first require the second, so any such dependency has to be checked
     * where they are read.
     */
    @BooleanOverride(explanation = "Enables Shopping Cart feature on K4B clients", overrideName = "feature.mob-shopping-cart", requireMatchingProp = true)
    boolean Feature_K4B_Shopping_Cart();

    @BooleanOverride(explanation = "Enable Voyagio for business", overrideName = "feature.mobile-k4b")
    boolean Feature_K4B();

    @BooleanOverride(explanation = "Enables Northwind profile upgrades", overrideName = "feature.k4b-pwc", requireMatchingProp = true)
    boolean Feature_PWC_Profile();

    @BooleanOverride(explanation = "Enables flight search restrictions for Northwind", overrideName = "feature.k4b-filters-restrictions", requireMatchingProp = true)
    boolean Feature_PWC_Search_Restrictions();

    @BooleanOverride(explanation = "Enable support for external authentication", overrideName = "feature.external-auth", requireMatchingProp = true)
    boolean Feature_External_Auth();

    @BooleanOverride(explanation = "use iris endpoint in place of V8 for flight search", overrideName = "feature.iris-flight-search")
    boolean Feature_Iris_Flights();

    @BooleanOverride(explanation = "Use apicode as searchcode when it is present in Smarty Results", overrideName = "feature.flight-search-apicode", requireMatchingProp = true)
    boolean Feature_Flight_Search_By_Apicode();

    /**
     * The carousel, guide-discovery and recent-searches switches in this run set no default. The
     * three front-door switches that follow them set defaultValue = true.
     */
    @BooleanOverride(explanation = "Enables list of carousel from KAPI to be shown in the Cheddar FD", overrideName = "feature.mob-fd-carousels")
    boolean Feature_FD_Carousels();

    @BooleanOverride(explanation = "Enables Guide Discovery carousel on all verticals Cheddar FD", overrideName = "feature.android-fd-guidediscovery-cheddar")
    boolean Feature_FD_Guide_Discovery_Cheddar();

    /**
     * This entry shares its explanation text word for word with a later recent-searches accessor.
     * The two use different keys, and only the later one sets defaultValue = true, so they can
     * hold different values.
     */
    @BooleanOverride(explanation = "Enables new Recent Searches list on new and legacy front door", overrideName = "feature.android-fd-recent-searches-phoenix")
    boolean Feature_FD_RecentSearches();

    @BooleanOverride(defaultValue = true, explanation = "Enables Explore Carousel on our FD", overrideName = "feature.mob-fd-explore-discovery")
    boolean Feature_FD_Explore_Discovery();

    @BooleanOverride(defaultValue = true, explanation = "Enables new flight deals carousel on Cheddar front door", overrideName = "feature.mob-fd-flight-deals-cheddar")
    boolean Feature_FD_Flight_Deals_Cheddar();

    @BooleanOverride(defaultValue = true, explanation = "Enables Trips carousel on all verticals Cheddar FD", overrideName = "feature.mob-fd-trips")
    boolean Feature_FD_Trips();

    /**
     * This switch defaults to true, while the minimap switch below sets no default. The two keys
     * are independent even though both concern maps.
     */
    @BooleanOverride(defaultValue = true, explanation = "Replaces Google Maps by Naver Maps when the searched location is in Korea", overrideName = "feature.naver_maps")
    boolean Feature_Naver_Maps();

    @BooleanOverride(explanation = "Uses Naver (experimental) static minimap in SDP", overrideName = "feature.naver_sdp_static_minimap")
    boolean Feature_Naver_SDP_Static_Minimap();

    @BooleanOverride(explanation = "Enables manage your stay notifications and screens", overrideName = "feature.manage-your-stay")
    boolean Feature_Manage_Your_Stay();

    @BooleanOverride(explanation = "Enables phone number on the account page", overrideName = "feature.account-phone-number")
    boolean Feature_Phone_Number();

    @BooleanOverride(defaultValue = true, explanation = "Adds a button to hotel maps that allows for searching random areas", overrideName = "feature.search-this-area")
    boolean Feature_Search_This_Area();

    @BooleanOverride(defaultValue = true, explanation = "Replaces the Call and Info labels with better message when Stay has no prices", overrideName = "feature.unavailable-hotel-display")
    boolean Feature_Unavailable_Hotel_Display();

    @BooleanOverride(explanation = "Treat students as adults when creating flights price alerts and checking in isAlertMatchingFlightRequest", overrideName = "feature.mob-alerts-students-as-adults", requireMatchingProp = true)
    boolean Feature_Alerts_Students_As_Adults();


    @BooleanOverride(explanation = "Enables bottom sheet promoting new features on all verticals FD", overrideName = "feature.mob-feature-intro")
    boolean Feature_FD_Feature_Announcement();

    @BooleanOverride(defaultValue = true, explanation = "Enables Guides vertical", overrideName = "feature.android-guides")
    boolean Feature_Guides();

    /**
     * This accessor returns the whole comma-separated value unsplit. Splitting alpha,beta on
     * commas yields two entries, alpha and beta. With String.split, a trailing comma adds no extra
     * element because trailing empty strings are dropped.
     */
    @StringOverride(explanation = "Contains a comma-separated list of ad providers/sites (ex: hopper.com) that support app to app links", overrideName = "feature.app-to-app-inline-ads")
    String Feature_App_to_App_Inline_Ads();

    @BooleanOverride(defaultValue = true, explanation = "Enables SafetyNet API used to verify device credibility", overrideName = "feature.safetynet")
    boolean Feature_SafetyNet();

    @BooleanOverride(explanation = "Displays member rates on Hotels", overrideName = "feature.mob-hotel-member-rates")
    boolean Feature_Hotels_Member_Rates();

    @BooleanOverride(defaultValue = true, explanation = "Enable bookmark badge on non-MM result cards", overrideName = "feature.android-sfl-rp")
    boolean Feature_SaveForLater_RP();

    /**
     * Besides overrideName, this entry sets clientXpName to the key without its feature. prefix.
     * It is one of only two entries here that set that element.
     */
    @BooleanOverride(clientXpName = "mob-cfd-default", explanation = "Sets CFD as default search vertical", overrideName = "feature.mob-cfd-default")
    boolean Feature_CFD_Default();

    /**
     * This entry pairs with the one above in setting clientXpName. Both are plain boolean
     * switches, so nothing in this interface stops both from returning true at once, even though
     * each names a default vertical.
     */
    @BooleanOverride(clientXpName = "mob-hfd-default", explanation = "Sets HFD as default search vertical", overrideName = "feature.mob-hfd-default")
    boolean Feature_HFD_Default();

    /**
     * The explanation is built from two string literals joined with +. Annotation values must be
     * compile-time constants, and a concatenation of literals is one, so the compiler folds it
     * into a single string. The trailing space inside the first literal keeps the two sentences
     * apart. The key also lacks the feature. prefix.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enables Save to Trip feature. "
            + "Adding Select to Trip dialog and Trip's saved items drawer in Search Results screens",
            overrideName = "mob-save-to-trips")
    boolean Feature_Save_To_Trips();

    /**
     * This key extends the previous entry's unprefixed key with a -change-trip-action suffix. The
     * two remain separate switches, each defaulting to true.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enables always presenting Change Trip action on successfully saved item snackbar",
            overrideName = "mob-save-to-trips-change-trip-action")
    boolean Feature_Save_To_Trips_Change_Action();

    @BooleanOverride(defaultValue = true, explanation = "Enables v2 smarty endpoint for fetch smarty results for Stays",
            overrideName = "feature.mobile-smarty-v2")
    boolean Feature_Stays_Smarty_V2();

    /**
     * The key reads auth-disabled while the method name speaks of no personal data. Searching the
     * code for one name will not find the other, and no explanation or default is given.
     */
    @BooleanOverride(overrideName = "feature.auth-disabled")
    boolean Feature_Server_NoPersonalData();

    @BooleanOverride(defaultValue = true, explanation = "Enables watchlist feature", overrideName = "feature.watchlist")
    boolean Feature_Watchlist();

    @BooleanOverride(defaultValue = true, explanation = "A new screen to handle cookies, including a new scheme for meta-cookies", overrideName = "feature.meta-cookies-endpoint")
    boolean Feature_Meta_Cookies_Endpoint();

    @BooleanOverride(defaultValue = true, explanation = "Will activate some JS code that will allow the server to extract data of provider deeplink pages",
            overrideName = "feature.web-view-scraping")
    boolean Feature_Web_View_Scraping();

    @BooleanOverride(defaultValue = true, explanation = "An Iris Hotels mechanism to collate inline ads and search results similar to V8", overrideName = "feature.iris-hotels-inline-ads-collator-v2")
    boolean Feature_Iris_Hotels_Inline_Ads_Collator_V2();

    @BooleanOverride(explanation = "Prompts user with location permission dialog when user arrives at the FD for the 2nd time", overrideName = "feature.mob-location-permission-v1")
    boolean Feature_Location_Permission();

    /**
     * Drawer entries are switched one by one. Flight trackers leaves the default to the annotation
     * type, while price alerts below sets it to true.
     */
    @BooleanOverride(explanation = "Show Flight Trackers in navigation drawer", overrideName = "feature.android-nav-flight-trackers")
    boolean Feature_Nav_Flight_Trackers();

    @BooleanOverride(defaultValue = true, explanation = "Show Price Alerts in navigation drawer", overrideName = "feature.android-nav-price-alerts")
    boolean Feature_Nav_Price_Alerts();

    /**
     * This is the only entry that spells out requireMatchingProp = false. Whether that differs
     * from omitting the element depends on the default the annotation type declares.
     */
    @BooleanOverride(explanation = "Enables buses and trains in Flight results", overrideName = "feature.mob-trains", requireMatchingProp = false)
    boolean Feature_Buses_And_Trains();

    @BooleanOverride(explanation = "Enables Direct Flight filter checkbox on Flight RP Price Calendar, when route contains direct flights",
            overrideName = "feature.android-price-graph-nonstop-filter")
    boolean Feature_Price_Graph_NonStop_Filter();

    @BooleanOverride(explanation = "Show road-trips on FD and Guides screen", overrideName = "feature.all-roadtrips-v1", requireMatchingProp = true)
    boolean Feature_Road_Trips_V1();

    /**
     * This base trips switch defaults to true. The email-sync, sharing-update and assisted
     * check-in switches below have their own keys and settings, and nothing in this interface ties
     * their values to this one.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enable trips support",
            overrideName = "feature.trips")
    boolean Feature_Trips();

    /**
     * Only the key and requireMatchingProp are set here. With no explanation element, the
     * annotation type's default text applies.
     */
    @BooleanOverride(overrideName = "feature.trips-email-sync", requireMatchingProp = true)
    boolean Feature_Trips_Email_Sync();

    @BooleanOverride(explanation = "Enables new trip share dialog", overrideName = "feature.android-trips-sharing-update", requireMatchingProp = true)
    boolean Feature_Trips_Sharing_Update();

    @BooleanOverride(defaultValue = true, explanation = "Enables assisted check-in", overrideName = "feature.trips-assisted-checkin")
    boolean Feature_Trips_Assisted_Check_In();

    @BooleanOverride(explanation = "Enables discount coupon badges on SRP", overrideName = "feature.stays-discountcode")
    boolean Feature_Stays_Discount_Code();

    @BooleanOverride(explanation = "Disable map auto focus when swiping hotels carousel", overrideName = "feature.android-hotels-map-no-carousel")
    boolean Feature_Hotels_Map_Carusel_No_Auto_Focus();

    @BooleanOverride(defaultValue = true, explanation = "Enables hotels search vertical", overrideName = "feature.hotels-search")
    boolean Feature_Hotels_Search();

    @BooleanOverride(defaultValue = true, explanation = "Enable decorations for private deals", overrideName = "feature.android-private-deals")
    boolean Feature_Private_Deals();

    @BooleanOverride(defaultValue = true, explanation = "Show features section on Profile page", overrideName = "feature.android-features-section-profile")
    boolean Feature_Features_Section_Profile();

    @BooleanOverride(defaultValue = true, explanation = "Enables the user profile", overrideName = "feature.profile")
    boolean Feature_Profile();

    @BooleanOverride(defaultValue = true, explanation = "Enables shimmer loading on RPs", overrideName = "feature.android-shimmer-loading-rp")
    boolean Feature_Shimmer_Loading_RP();

    @BooleanOverride(defaultValue = true, explanation = "Display deals as rooms instead of providers", overrideName = "feature.android-exploded-hotel-deals")
    boolean Feature_Exploded_Hotel_Deals();

    @BooleanOverride(defaultValue = true, explanation = "Prioritizes free cancellation results in nearby hotels widget", overrideName = "feature.mob-hfd-free-cancellation")
    boolean Feature_Hfd_Free_Cancellation();

    @BooleanOverride(explanation = "Show private deals as secret deals that need to be revealed on login", overrideName = "feature.android-reveal-secret-deals")
    boolean Feature_Reveal_Secret_Deals();

    @BooleanOverride(defaultValue = true, explanation = "Shows property type at the top of each HRP result", overrideName = "feature.mob-hrp-property-type-badge")
    boolean Feature_Hrp_Property_Type_Badge();

    @BooleanOverride(defaultValue = true, explanation = "Enables preferred badges and top amenities features on both SRP and SDP", overrideName = "feature.kayakmb")
    boolean Feature_Kayak_Preferred_Stays();

    @BooleanOverride(explanation = "Enable rating for each provider on CDP", overrideName = "feature.mob-car-provider-rating")
    boolean Feature_CarProviderRating();

    @BooleanOverride(defaultValue = true, explanation = "Enables filter option and badges for agencies with enhanced cleaning", overrideName = "feature.car-cleanliness-v1")
    boolean Feature_Car_Cleanliness();

    @BooleanOverride(defaultValue = true, explanation = "Enables magic link sign in flow", overrideName = "feature.magic-link")
    boolean Feature_Magic_Link();


    @BooleanOverride(explanation = "Enables car agency score details on CDP", overrideName = "feature.mob-car-agency-score")
    boolean Feature_Car_Agency_Score();

    @BooleanOverride(defaultValue = true, explanation = "Light mode redesign of sign in screens", overrideName = "feature.mob-sign-in")
    boolean Feature_Sign_In_Redesign();

    /**
     * The explanation contains escaped double quotes, so the stored text includes literal quote
     * marks around smartTags and v1.
     */
    @BooleanOverride(explanation = "Enables addition of \"smartTags\":\"v1\" to request parameter", overrideName = "feature.stays-smart-tags")
    boolean Feature_Stays_Smart_Tags();

    @BooleanOverride(explanation = "Shows hero image with celebrity actor for HC", overrideName = "feature.hc-fd-celebrity")
    boolean Feature_HC_FD_Celebrity();

    @BooleanOverride(defaultValue = true, explanation = "Will run Watchlist price updates using background jobs",
            overrideName = "feature.android-watchlist-price-update-jobs")
    boolean Feature_Watchlist_Price_Update_Jobs();

    /**
     * No explanation element is given here, only the key and a true default.
     */
    @BooleanOverride(defaultValue = true, overrideName = "feature.opentable-integration")
    boolean Feature_OpenTable();

    /**
     * Cars and flights each get their own poll-response ads switch, both defaulting to true, so
     * one vertical can be configured without affecting the other.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enables inline ads from poll responses on Cars searches", overrideName = "feature.android-ads-from-poll-cars")
    boolean Feature_Ads_From_Poll_Response_On_Cars();

    @BooleanOverride(defaultValue = true, explanation = "Enables inline ads from poll responses on Flights searches", overrideName = "feature.android-ads-from-poll-flights")
    boolean Feature_Ads_From_Poll_Response_On_Flights();

    @BooleanOverride(explanation = "Uses algolia end-point to feed the auto-completer for Hotels", overrideName = "feature.android-algolia-auto-completer")
    boolean Feature_Algolia_AutoCompleter();

    @BooleanOverride(explanation = "Dummy feature to test client-side XP assignment", overrideName = "feature.client-side-dummy")
    boolean Feature_Dummy_Client_Side_Experiment();

    @BooleanOverride(explanation = "Enables secret deals banner on FFD", overrideName = "feature.mob-fd-secret-deals")
    boolean Feature_FD_Secret_Deals();

    @BooleanOverride(explanation = "Enables new Students PTC", overrideName = "feature.flights-student-ptc", requireMatchingProp = true)
    boolean Feature_Flights_Students_PTC();

    /**
     * Unlike the cars, flights and hotels search switches, this vertical gives no defaultValue and
     * sets requireMatchingProp = true.
     */
    @BooleanOverride(explanation = "Enables ground transfer search vertical", overrideName = "feature.ground-transfer-search", requireMatchingProp = true)
    boolean Feature_Ground_Transfer_Search();

    @BooleanOverride(explanation = "Hotels cards with extra support for rentals and other types of stay", overrideName = "feature.stays-cards", requireMatchingProp = true)
    boolean Feature_Hotels_Stays();

    @BooleanOverride(explanation = "Enables Voyagio Hotels messaging features", overrideName = "feature.mob-hotel-messaging", requireMatchingProp = true)
    boolean Feature_Kayak_Hotels_Messaging();

    /**
     * This switch is separate from the messaging switch above. This interface does not tie its
     * value to that one, so both can be read with any combination of values.
     */
    @BooleanOverride(explanation = "When Voyagio Hotels messaging is on, allows sending messages 72 hours before check-in and 48 after checkout", overrideName = "feature.mob-hotel-messaging-out-of-window")
    boolean Feature_Kayak_Hotels_Messaging_Out_Of_Window();

    /**
     * These two splash switches have distinct keys. Neither sets a default, so both take the
     * annotation type's default.
     */
    @BooleanOverride(explanation = "Show native splash on provider redirect", overrideName = "feature.android-native-provider-splash")
    boolean Feature_Native_Provider_Splash();

    @BooleanOverride(explanation = "Show native splash on provider redirect for Whisky providers", overrideName = "feature.android-native-whisky-provider-splash")
    boolean Feature_Native_Whisky_Provider_Splash();

    @BooleanOverride(defaultValue = true, explanation = "Enables the nearby hotels carousel in HFD", overrideName = "feature.android-nearby-hotels-hfd")
    boolean Feature_Nearby_Hotels_HFD();

    @BooleanOverride(explanation = "Enables package search", overrideName = "feature.android-kpack")
    boolean Feature_Package_Search();

    /**
     * The background-job switches for price alerts, services and trip refresh each default to true
     * under their own key. Each can be configured without the others.
     */
    @BooleanOverride(defaultValue = true, explanation = "Will do price alerts tasks using background jobs", overrideName = "feature.android-price-alerts-jobs")
    boolean Feature_Price_Alerts_Jobs();

    /**
     * Its explanation repeats the earlier recent-searches entry word for word. The distinct key
     * and the true default are what set it apart.
     */
    @BooleanOverride(defaultValue = true, explanation = "Enables new Recent Searches list on new and legacy front door", overrideName = "feature.android-fd-recent-searches-cheddar")
    boolean Feature_Recent_Searches_Cheddar();

    @BooleanOverride(defaultValue = true, explanation = "Will do perform the work of services using background jobs, except search and other big services that have their own switch", overrideName = "feature.android-services-background-jobs")
    boolean Feature_Services_Background_Jobs();

    @BooleanOverride(defaultValue = true, explanation = "Load popular destinations when opening Smarty (destination selector)", overrideName = "feature.android-smarty-load-popular-destinations")
    boolean Feature_Smarty_Load_Popular_Destinations();

    @BooleanOverride(defaultValue = true, explanation = "Enables new strings using stays wording", overrideName = "feature.mobile-stay-renaming")
    boolean Feature_Stay_Renaming();

    /**
     * This is the last accessor. Any switch added to this interface becomes another abstract
     * method that every implementation, including those of the extending interface, must provide.
     */
    @BooleanOverride(defaultValue = true, explanation = "Will do trip refresh tasks using background jobs", overrideName = "feature.android-trip-refresh-jobs")
    boolean Feature_Trip_Refresh_Jobs();

}
