package com.pelratra.android;

import androidx.databinding.DataBinderMapper;

import com.pelratra.android.checkfelix.R;
import java.util.HashMap;

/**
 * Extends the androidx data binding mapper. The table below turns a layout key string into a
 * layout resource id from the imported com.pelratra.android.checkfelix.R, not from an R class in this
 * class's own package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps each layout key, with its configuration qualifier, to the generated layout id.
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 432 equals the number of put calls below. HashMap treats it only as a sizing
     * hint: it rounds up to 512 buckets, and the default 0.75 load factor sets the resize
     * threshold at 384. Filling all 432 entries therefore grows the table once, and lookups give
     * the same results either way. Adding or removing keys needs no change to this number for the
     * map to keep working.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(432);

    static {
      // The static block runs once, when InnerLayoutIdLookup is first initialized, which is the
      // first read of sKeys. Loading DataBinderMapperImpl alone does not run it, so a mapper that
      // never looks up a key never builds the table. The JVM holds other threads that touch sKeys
      // during that first initialization until every put has finished, so no reader sees a
      // half-filled map.
      sKeys.put("layout/account_fragment_0", R.layout.account_fragment);
      sKeys.put("layout/account_pwc_fragment_0", R.layout.account_pwc_fragment);
      sKeys.put("layout/activity_date_selector_0", R.layout.activity_date_selector);
      sKeys.put("layout/add_edit_place_activity_0", R.layout.add_edit_place_activity);
      sKeys.put("layout/add_edit_place_fragment_0", R.layout.add_edit_place_fragment);
      sKeys.put("layout/airline_policies_view_0", R.layout.airline_policies_view);
      sKeys.put("layout/airline_policy_item_view_0", R.layout.airline_policy_item_view);
      sKeys.put("layout/airline_policy_view_0", R.layout.airline_policy_view);
      sKeys.put("layout/airlines_fragment_0", R.layout.airlines_fragment);
      sKeys.put("layout/airports_fragment_0", R.layout.airports_fragment);
      sKeys.put("layout/avoid_airline_adapter_item_0", R.layout.avoid_airline_adapter_item);
      sKeys.put("layout/avoided_booking_provider_adapter_item_0", R.layout.avoided_booking_provider_adapter_item);
      sKeys.put("layout/avoided_hotel_chain_adapter_item_0", R.layout.avoided_hotel_chain_adapter_item);
      sKeys.put("layout/baggage_fee_calculator_bottom_sheet_0", R.layout.baggage_fee_calculator_bottom_sheet);
      sKeys.put("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter_0", R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter);
      sKeys.put("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp_0", R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp);
      sKeys.put("layout/baggage_info_section_0", R.layout.baggage_info_section);
      sKeys.put("layout/baggage_info_section_feature_row_0", R.layout.baggage_info_section_feature_row);
      sKeys.put("layout/base_features_host_fragment_0", R.layout.base_features_host_fragment);
      sKeys.put("layout/base_features_tab_fragment_0", R.layout.base_features_tab_fragment);
      sKeys.put("layout/bdc_login_signup_content_0", R.layout.bdc_login_signup_content);
      // Here "_ko" is part of the file name, not a folder qualifier. The key therefore sits under
      // plain "layout/" and maps to its own id, bdc_login_signup_content_ko. It is separate from
      // bdc_login_signup_content and is not a locale variant of it.
      sKeys.put("layout/bdc_login_signup_content_ko_0", R.layout.bdc_login_signup_content_ko);
      sKeys.put("layout/booking_site_adapter_item_0", R.layout.booking_site_adapter_item);
      sKeys.put("layout/booking_sites_fragment_0", R.layout.booking_sites_fragment);
      sKeys.put("layout/car_detaills_agency_rating_category_item_0", R.layout.car_detaills_agency_rating_category_item);
      sKeys.put("layout/car_details_agency_rating_breakdown_bottomsheet_0", R.layout.car_details_agency_rating_breakdown_bottomsheet);
      sKeys.put("layout/car_search_form_fragment_0", R.layout.car_search_form_fragment);
      sKeys.put("layout/car_special_rate_0", R.layout.car_special_rate);
      sKeys.put("layout/cashback_onboarding_bottom_sheet_0", R.layout.cashback_onboarding_bottom_sheet);
      sKeys.put("layout/cashback_onboarding_card_0", R.layout.cashback_onboarding_card);
      sKeys.put("layout/change_display_name_activity_0", R.layout.change_display_name_activity);
      // Four keys ("layout-zh", "layout", "layout-ko", "layout-ja") all map to the one id
      // R.layout.change_name_activity_names, so the map is many-to-one. Reading it backwards from
      // an id does not give a unique key. Dropping one of these lines makes lookups for that exact
      // folder string return null, while the other three still resolve.
      sKeys.put("layout-zh/change_name_activity_names_0", R.layout.change_name_activity_names);
      sKeys.put("layout/change_name_activity_names_0", R.layout.change_name_activity_names);
      sKeys.put("layout-ko/change_name_activity_names_0", R.layout.change_name_activity_names);
      sKeys.put("layout-ja/change_name_activity_names_0", R.layout.change_name_activity_names);
      // change_name_activity_names_cjk is a layout file in its own right with its own id. It is
      // not one of the qualified variants of change_name_activity_names listed just above.
      sKeys.put("layout/change_name_activity_names_cjk_0", R.layout.change_name_activity_names_cjk);
      sKeys.put("layout/change_name_fragment_0", R.layout.change_name_fragment);
      sKeys.put("layout/compound_subscription_child_view_layout_0", R.layout.compound_subscription_child_view_layout);
      sKeys.put("layout/compound_subscription_view_layout_0", R.layout.compound_subscription_view_layout);
      sKeys.put("layout/currencies_fragment_0", R.layout.currencies_fragment);
      sKeys.put("layout/currencies_header_0", R.layout.currencies_header);
      sKeys.put("layout/currencies_item_0", R.layout.currencies_item);
      sKeys.put("layout/custom_toolbar_search_hotel_results_activity_0", R.layout.custom_toolbar_search_hotel_results_activity);
      sKeys.put("layout/data_sharing_fragment_0", R.layout.data_sharing_fragment);
      sKeys.put("layout/debug_vestigo_fragment_0", R.layout.debug_vestigo_fragment);
      sKeys.put("layout/debug_vestigo_log_0", R.layout.debug_vestigo_log);
      sKeys.put("layout/debug_vestigo_production_log_0", R.layout.debug_vestigo_production_log);
      sKeys.put("layout/delete_phone_number_bottom_sheet_0", R.layout.delete_phone_number_bottom_sheet);
      sKeys.put("layout/details_private_deals_banner_0", R.layout.details_private_deals_banner);
      sKeys.put("layout/do_not_sell_my_information_fragment_0", R.layout.do_not_sell_my_information_fragment);
      sKeys.put("layout/driver_age_bottom_sheet_0", R.layout.driver_age_bottom_sheet);
      sKeys.put("layout/enter_email_fragment_0", R.layout.enter_email_fragment);
      sKeys.put("layout/enter_password_fragment_0", R.layout.enter_password_fragment);
      sKeys.put("layout/enter_phone_number_fragment_0", R.layout.enter_phone_number_fragment);
      sKeys.put("layout/explore_airport_list_item_content_0", R.layout.explore_airport_list_item_content);
      sKeys.put("layout/explore_country_destinations_fragment_0", R.layout.explore_country_destinations_fragment);
      sKeys.put("layout/explore_covid_info_layout_0", R.layout.explore_covid_info_layout);
      sKeys.put("layout/explore_covid_info_list_item_0", R.layout.explore_covid_info_list_item);
      sKeys.put("layout/explore_destination_adapter_item_0", R.layout.explore_destination_adapter_item);
      sKeys.put("layout/explore_destinations_adapter_item_0", R.layout.explore_destinations_adapter_item);
      sKeys.put("layout/explore_destinations_title_adapter_item_0", R.layout.explore_destinations_title_adapter_item);
      sKeys.put("layout/explore_details_bar_chart_item_0", R.layout.explore_details_bar_chart_item);
      sKeys.put("layout/explore_details_bar_chart_line_0", R.layout.explore_details_bar_chart_line);
      sKeys.put("layout/explore_details_bar_chart_line_title_0", R.layout.explore_details_bar_chart_line_title);
      sKeys.put("layout/explore_discovery_card_adapter_item_0", R.layout.explore_discovery_card_adapter_item);
      sKeys.put("layout/explore_horizontal_dates_filter_0", R.layout.explore_horizontal_dates_filter);
      sKeys.put("layout/explore_horizontal_distance_filter_0", R.layout.explore_horizontal_distance_filter);
      sKeys.put("layout/explore_horizontal_empty_space_adapter_item_0", R.layout.explore_horizontal_empty_space_adapter_item);
      sKeys.put("layout/explore_horizontal_filter_view_0", R.layout.explore_horizontal_filter_view);
      sKeys.put("layout/explore_horizontal_filters_fragment_0", R.layout.explore_horizontal_filters_fragment);
      sKeys.put("layout/explore_horizontal_filters_themes_adataper_item_0", R.layout.explore_horizontal_filters_themes_adataper_item);
      sKeys.put("layout/explore_horizontal_price_filter_0", R.layout.explore_horizontal_price_filter);
      sKeys.put("layout/explore_horizontal_themes_filter_0", R.layout.explore_horizontal_themes_filter);
      sKeys.put("layout/explore_list_view_fragment_0", R.layout.explore_list_view_fragment);
      sKeys.put("layout/explore_map_activity_0", R.layout.explore_map_activity);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_0", R.layout.explore_map_bottom_sheet_cheapest_dates);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_chart_0", R.layout.explore_map_bottom_sheet_cheapest_dates_chart);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_chart_item_0", R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_item_0", R.layout.explore_map_bottom_sheet_cheapest_dates_item);
      // The "layout-night" key comes before the default key for this layout, and the next pair
      // comes in the opposite order. Either order gives the same map, because the two key strings
      // differ only in the folder part.
      sKeys.put("layout-night/explore_map_bottom_sheet_cheapest_dates_month_filter_0", R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_month_filter_0", R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_sorting_0", R.layout.explore_map_bottom_sheet_cheapest_dates_sorting);
      sKeys.put("layout-night/explore_map_bottom_sheet_cheapest_dates_sorting_0", R.layout.explore_map_bottom_sheet_cheapest_dates_sorting);
      sKeys.put("layout/explore_map_bottom_sheet_city_image_gallery_0", R.layout.explore_map_bottom_sheet_city_image_gallery);
      sKeys.put("layout/explore_map_bottom_sheet_hotel_0", R.layout.explore_map_bottom_sheet_hotel);
      sKeys.put("layout/explore_map_bottom_sheet_hotel_space_0", R.layout.explore_map_bottom_sheet_hotel_space);
      sKeys.put("layout/explore_map_bottom_sheet_hotels_0", R.layout.explore_map_bottom_sheet_hotels);
      sKeys.put("layout/explore_map_bottom_sheet_price_alert_0", R.layout.explore_map_bottom_sheet_price_alert);
      sKeys.put("layout/explore_map_bottom_sheet_view_0", R.layout.explore_map_bottom_sheet_view);
      sKeys.put("layout/explore_map_bottom_sheet_weather_0", R.layout.explore_map_bottom_sheet_weather);
      sKeys.put("layout/explore_map_legend_bottom_sheet_0", R.layout.explore_map_legend_bottom_sheet);
      sKeys.put("layout/explore_map_legend_list_item_0", R.layout.explore_map_legend_list_item);
      sKeys.put("layout/explore_price_change_layout_0", R.layout.explore_price_change_layout);
      sKeys.put("layout/explore_price_disclaimer_adapter_item_0", R.layout.explore_price_disclaimer_adapter_item);
      sKeys.put("layout/explore_schedule_info_layout_0", R.layout.explore_schedule_info_layout);
      sKeys.put("layout/explore_upcoming_departures_layout_0", R.layout.explore_upcoming_departures_layout);
      sKeys.put("layout/explore_upcoming_departures_list_item_0", R.layout.explore_upcoming_departures_list_item);
      sKeys.put("layout/explore_vertical_empty_space_adapter_item_0", R.layout.explore_vertical_empty_space_adapter_item);
      sKeys.put("layout/fare_option_accordion_0", R.layout.fare_option_accordion);
      sKeys.put("layout/fare_option_section_0", R.layout.fare_option_section);
      sKeys.put("layout/fare_option_section_feature_row_0", R.layout.fare_option_section_feature_row);
      sKeys.put("layout/flight_leg_container_revamp_view_0", R.layout.flight_leg_container_revamp_view);
      sKeys.put("layout/flight_provider_badge_adapter_item_0", R.layout.flight_provider_badge_adapter_item);
      sKeys.put("layout/flight_providers_bottom_sheet_0", R.layout.flight_providers_bottom_sheet);
      sKeys.put("layout/flight_providers_bottom_sheet_unlock_private_deals_layout_0", R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout);
      sKeys.put("layout/flight_providers_bottom_sheet_unlocked_private_deals_layout_0", R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout);
      sKeys.put("layout/flight_search_form_fragment_0", R.layout.flight_search_form_fragment);
      sKeys.put("layout/flight_search_params_0", R.layout.flight_search_params);
      // "sw533dp-land" is one folder name with two qualifiers, kept in that order and joined by a
      // hyphen. A key built as "layout-land-sw533dp/..." would not match this entry.
      sKeys.put("layout-sw533dp-land/flight_search_results_navigation_buttons_0", R.layout.flight_search_results_navigation_buttons);
      sKeys.put("layout/flight_search_results_navigation_buttons_0", R.layout.flight_search_results_navigation_buttons);
      sKeys.put("layout/flights_filters_stops_view_0", R.layout.flights_filters_stops_view);
      sKeys.put("layout/flights_horizontal_filter_bottom_sheet_0", R.layout.flights_horizontal_filter_bottom_sheet);
      sKeys.put("layout/flights_horizontal_filter_buttons_0", R.layout.flights_horizontal_filter_buttons);
      sKeys.put("layout/flights_horizontal_filter_sort_bottom_sheet_0", R.layout.flights_horizontal_filter_sort_bottom_sheet);
      sKeys.put("layout/flights_horizontal_filter_stops_bottom_sheet_0", R.layout.flights_horizontal_filter_stops_bottom_sheet);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_dialog_flight_rating_info_0", R.layout.fragment_dialog_flight_rating_info);
      sKeys.put("layout/fragment_exploded_hotel_deals_0", R.layout.fragment_exploded_hotel_deals);
      sKeys.put("layout/fragment_info_dialog_0", R.layout.fragment_info_dialog);
      sKeys.put("layout/front_door_bags_bottom_sheet_0", R.layout.front_door_bags_bottom_sheet);
      sKeys.put("layout/front_door_by_car_type_item_0", R.layout.front_door_by_car_type_item);
      sKeys.put("layout/front_door_by_car_type_promo_0", R.layout.front_door_by_car_type_promo);
      sKeys.put("layout/front_door_cabin_class_bottom_sheet_0", R.layout.front_door_cabin_class_bottom_sheet);
      sKeys.put("layout/front_door_car_type_option_0", R.layout.front_door_car_type_option);
      sKeys.put("layout/front_door_car_type_options_bottom_sheet_0", R.layout.front_door_car_type_options_bottom_sheet);
      sKeys.put("layout/front_door_cashback_promo_0", R.layout.front_door_cashback_promo);
      sKeys.put("layout/front_door_explore_discovery_0", R.layout.front_door_explore_discovery);
      sKeys.put("layout/front_door_explore_promo_0", R.layout.front_door_explore_promo);
      sKeys.put("layout/front_door_feature_announcement_0", R.layout.front_door_feature_announcement);
      // The "layout-sw533dp" key and the default "layout" key both resolve to
      // R.layout.front_door_feature_announcement. Removing either line leaves the other lookup
      // unchanged.
      sKeys.put("layout-sw533dp/front_door_feature_announcement_0", R.layout.front_door_feature_announcement);
      sKeys.put("layout/front_door_feature_announcement_item_0", R.layout.front_door_feature_announcement_item);
      // Only the item layout has a "layout-land" entry in this pair. A key of
      // "layout-land/front_door_feature_announcement_0" is not listed, so get returns null for it.
      sKeys.put("layout-land/front_door_feature_announcement_item_0", R.layout.front_door_feature_announcement_item);
      sKeys.put("layout/front_door_flight_deal_adapter_item_0", R.layout.front_door_flight_deal_adapter_item);
      sKeys.put("layout/front_door_flight_deals_0", R.layout.front_door_flight_deals);
      sKeys.put("layout/front_door_flight_transportation_type_bottom_sheet_0", R.layout.front_door_flight_transportation_type_bottom_sheet);
      sKeys.put("layout/front_door_flight_transportation_type_option_0", R.layout.front_door_flight_transportation_type_option);
      sKeys.put("layout/front_door_fragment_0", R.layout.front_door_fragment);
      sKeys.put("layout/front_door_guests_bottom_sheet_0", R.layout.front_door_guests_bottom_sheet);
      sKeys.put("layout/front_door_guests_child_age_view_0", R.layout.front_door_guests_child_age_view);
      sKeys.put("layout/front_door_hero_image_0", R.layout.front_door_hero_image);
      sKeys.put("layout/front_door_nearby_hotel_item_0", R.layout.front_door_nearby_hotel_item);
      sKeys.put("layout/front_door_nearby_hotels_promo_0", R.layout.front_door_nearby_hotels_promo);
      sKeys.put("layout/front_door_price_freeze_list_item_0", R.layout.front_door_price_freeze_list_item);
      sKeys.put("layout/front_door_property_type_option_0", R.layout.front_door_property_type_option);
      sKeys.put("layout/front_door_property_type_options_bottom_sheet_0", R.layout.front_door_property_type_options_bottom_sheet);
      sKeys.put("layout/front_door_ptc_view_0", R.layout.front_door_ptc_view);
      sKeys.put("layout/front_door_recent_searches_0", R.layout.front_door_recent_searches);
      sKeys.put("layout/front_door_recent_searches_item_0", R.layout.front_door_recent_searches_item);
      sKeys.put("layout/front_door_start_logo_0", R.layout.front_door_start_logo);
      sKeys.put("layout/front_door_stays_by_property_type_item_0", R.layout.front_door_stays_by_property_type_item);
      sKeys.put("layout/front_door_stays_by_property_type_promo_0", R.layout.front_door_stays_by_property_type_promo);
      sKeys.put("layout/front_door_stops_bottom_sheet_0", R.layout.front_door_stops_bottom_sheet);
      sKeys.put("layout/front_door_travel_tool_item_view_0", R.layout.front_door_travel_tool_item_view);
      sKeys.put("layout/front_door_travel_tools_promo_0", R.layout.front_door_travel_tools_promo);
      sKeys.put("layout/front_door_travelers_bottom_sheet_0", R.layout.front_door_travelers_bottom_sheet);
      sKeys.put("layout/front_door_trips_0", R.layout.front_door_trips);
      sKeys.put("layout/front_door_trips_adapter_item_0", R.layout.front_door_trips_adapter_item);
      sKeys.put("layout/ground_transfer_search_form_fragment_0", R.layout.ground_transfer_search_form_fragment);
      sKeys.put("layout/ground_transportation_travelers_bottom_sheet_0", R.layout.ground_transportation_travelers_bottom_sheet);
      sKeys.put("layout/help_and_feedback_activity_0", R.layout.help_and_feedback_activity);
      sKeys.put("layout/horizontal_filter_sort_item_0", R.layout.horizontal_filter_sort_item);
      sKeys.put("layout/horizontal_filter_stop_item_0", R.layout.horizontal_filter_stop_item);
      sKeys.put("layout/horizontal_filter_time_item_0", R.layout.horizontal_filter_time_item);
      sKeys.put("layout/hotel_chains_activity_0", R.layout.hotel_chains_activity);
      sKeys.put("layout/hotel_chains_fragment_0", R.layout.hotel_chains_fragment);
      sKeys.put("layout/hotel_details_member_rate_0", R.layout.hotel_details_member_rate);
      sKeys.put("layout/hotel_details_member_rate_dialog_0", R.layout.hotel_details_member_rate_dialog);
      sKeys.put("layout/hotel_details_member_rates_0", R.layout.hotel_details_member_rates);
      sKeys.put("layout/hotel_details_price_alert_toggle_0", R.layout.hotel_details_price_alert_toggle);
      sKeys.put("layout/hotel_details_review_details_0", R.layout.hotel_details_review_details);
      sKeys.put("layout/hotel_details_rooms_details_0", R.layout.hotel_details_rooms_details);
      sKeys.put("layout/hotel_details_sleeping_arrangement_space_0", R.layout.hotel_details_sleeping_arrangement_space);
      sKeys.put("layout/hotel_details_sleeping_arrangements_0", R.layout.hotel_details_sleeping_arrangements);
      sKeys.put("layout/hotel_details_sleeping_bed_arrangement_0", R.layout.hotel_details_sleeping_bed_arrangement);
      sKeys.put("layout/hotel_details_sleeping_bed_icon_0", R.layout.hotel_details_sleeping_bed_icon);
      sKeys.put("layout/hotel_preferred_badge_0", R.layout.hotel_preferred_badge);
      sKeys.put("layout/hotel_property_type_badge_0", R.layout.hotel_property_type_badge);
      sKeys.put("layout/hotel_search_form_fragment_0", R.layout.hotel_search_form_fragment);
      sKeys.put("layout/hotel_search_results_map_fragment_0", R.layout.hotel_search_results_map_fragment);
      sKeys.put("layout/kayak_hotel_email_signup_confirmation_dialog_0", R.layout.kayak_hotel_email_signup_confirmation_dialog);
      sKeys.put("layout/layout_calendar_options_flex_hours_0", R.layout.layout_calendar_options_flex_hours);
      sKeys.put("layout/layout_calendar_options_packages_flex_options_0", R.layout.layout_calendar_options_packages_flex_options);
      sKeys.put("layout/layout_calendar_options_time_range_selector_0", R.layout.layout_calendar_options_time_range_selector);
      sKeys.put("layout/layout_calendar_options_time_selector_0", R.layout.layout_calendar_options_time_selector);
      sKeys.put("layout/layout_calendar_weekdays_0", R.layout.layout_calendar_weekdays);
      sKeys.put("layout/layout_hotel_deals_cash_back_item_0", R.layout.layout_hotel_deals_cash_back_item);
      sKeys.put("layout/layout_hotel_deals_disclaimer_0", R.layout.layout_hotel_deals_disclaimer);
      sKeys.put("layout/layout_hotel_deals_discount_promo_item_0", R.layout.layout_hotel_deals_discount_promo_item);
      sKeys.put("layout/layout_hotel_deals_french_disclaimer_0", R.layout.layout_hotel_deals_french_disclaimer);
      sKeys.put("layout/layout_hotel_deals_no_results_0", R.layout.layout_hotel_deals_no_results);
      sKeys.put("layout/layout_hotel_deals_room_0", R.layout.layout_hotel_deals_room);
      sKeys.put("layout/layout_hotel_discount_coupon_0", R.layout.layout_hotel_discount_coupon);
      sKeys.put("layout/layout_hotel_exploded_deal_room_revamp_0", R.layout.layout_hotel_exploded_deal_room_revamp);
      sKeys.put("layout/layout_hotel_secret_deals_room_0", R.layout.layout_hotel_secret_deals_room);
      sKeys.put("layout/layout_hotel_summary_navigation_0", R.layout.layout_hotel_summary_navigation);
      sKeys.put("layout/layout_private_deal_banner_0", R.layout.layout_private_deal_banner);
      sKeys.put("layout/layout_subscriptions_list_0", R.layout.layout_subscriptions_list);
      sKeys.put("layout/login_options_bottom_sheet_0", R.layout.login_options_bottom_sheet);
      sKeys.put("layout/login_signup_content_0", R.layout.login_signup_content);
      sKeys.put("layout/magic_link_confirmation_fragment_0", R.layout.magic_link_confirmation_fragment);
      sKeys.put("layout/navigation_drawer_activity_navigation_view_0", R.layout.navigation_drawer_activity_navigation_view);
      sKeys.put("layout/nearby_hotel_item_price_0", R.layout.nearby_hotel_item_price);
      sKeys.put("layout/nearby_hotel_item_price_pv_0", R.layout.nearby_hotel_item_price_pv);
      sKeys.put("layout/new_trip_share_dialog_0", R.layout.new_trip_share_dialog);
      sKeys.put("layout/no_matching_adapter_item_0", R.layout.no_matching_adapter_item);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/notifications_fragment_pwc_0", R.layout.notifications_fragment_pwc);
      sKeys.put("layout/notifications_push_list_item_0", R.layout.notifications_push_list_item);
      sKeys.put("layout/package_search_form_fragment_0", R.layout.package_search_form_fragment);
      sKeys.put("layout/package_travelers_bottom_sheet_0", R.layout.package_travelers_bottom_sheet);
      sKeys.put("layout/payment_methods_adapter_item_0", R.layout.payment_methods_adapter_item);
      sKeys.put("layout/payment_methods_fragment_0", R.layout.payment_methods_fragment);
      sKeys.put("layout/phone_confirmation_fragment_0", R.layout.phone_confirmation_fragment);
      sKeys.put("layout/place_adapter_item_0", R.layout.place_adapter_item);
      sKeys.put("layout/places_fragment_0", R.layout.places_fragment);
      sKeys.put("layout/preferences_fragment_0", R.layout.preferences_fragment);
      sKeys.put("layout/preferred_airline_adapter_item_0", R.layout.preferred_airline_adapter_item);
      sKeys.put("layout/preferred_booking_provider_adapter_item_0", R.layout.preferred_booking_provider_adapter_item);
      sKeys.put("layout/preferred_hotel_chain_adapter_item_0", R.layout.preferred_hotel_chain_adapter_item);
      sKeys.put("layout/price_alerts_strong_optin_dialog_0", R.layout.price_alerts_strong_optin_dialog);
      sKeys.put("layout/price_freeze_list_promo_0", R.layout.price_freeze_list_promo);
      sKeys.put("layout/price_freeze_lookup_activity_0", R.layout.price_freeze_lookup_activity);
      sKeys.put("layout/price_freeze_lookup_bottom_sheet_0", R.layout.price_freeze_lookup_bottom_sheet);
      sKeys.put("layout/price_freeze_lookup_error_dialog_0", R.layout.price_freeze_lookup_error_dialog);
      sKeys.put("layout/price_freeze_lookup_promo_0", R.layout.price_freeze_lookup_promo);
      sKeys.put("layout/price_freeze_lookup_view_0", R.layout.price_freeze_lookup_view);
      sKeys.put("layout/pricealert_listitem_create_alert_0", R.layout.pricealert_listitem_create_alert);
      sKeys.put("layout/pricealert_listitem_deletesearch_0", R.layout.pricealert_listitem_deletesearch);
      sKeys.put("layout/pricealert_listitem_empty_0", R.layout.pricealert_listitem_empty);
      sKeys.put("layout/pricealert_listitem_error_0", R.layout.pricealert_listitem_error);
      sKeys.put("layout/pricealert_listitem_flightsearch_exactdates_0", R.layout.pricealert_listitem_flightsearch_exactdates);
      sKeys.put("layout/pricealert_listitem_flightsearch_lftc_0", R.layout.pricealert_listitem_flightsearch_lftc);
      sKeys.put("layout/pricealert_listitem_flightsearch_lowestfares_0", R.layout.pricealert_listitem_flightsearch_lowestfares);
      sKeys.put("layout/pricealert_listitem_flightsearch_topcities_0", R.layout.pricealert_listitem_flightsearch_topcities);
      sKeys.put("layout/pricealert_listitem_hotelsearch_0", R.layout.pricealert_listitem_hotelsearch);
      sKeys.put("layout/pricealert_listitem_more_less_0", R.layout.pricealert_listitem_more_less);
      sKeys.put("layout/pricealert_listitem_savedcar_0", R.layout.pricealert_listitem_savedcar);
      sKeys.put("layout/pricealert_listitem_savedflight_0", R.layout.pricealert_listitem_savedflight);
      sKeys.put("layout/pricealert_listitem_savedflight_leg_0", R.layout.pricealert_listitem_savedflight_leg);
      // The "layout-sw360dp" key and the default key for pricealert_listitem_savedflight_leg map
      // to the same id. The width qualifier appears only in the key string.
      sKeys.put("layout-sw360dp/pricealert_listitem_savedflight_leg_0", R.layout.pricealert_listitem_savedflight_leg);
      sKeys.put("layout/pricealert_listitem_savedhotel_0", R.layout.pricealert_listitem_savedhotel);
      sKeys.put("layout/profile_activity_0", R.layout.profile_activity);
      sKeys.put("layout/profile_admin_section_0", R.layout.profile_admin_section);
      sKeys.put("layout/profile_features_section_0", R.layout.profile_features_section);
      sKeys.put("layout/profile_info_section_0", R.layout.profile_info_section);
      sKeys.put("layout/profile_item_0", R.layout.profile_item);
      sKeys.put("layout/profile_logout_section_0", R.layout.profile_logout_section);
      sKeys.put("layout/profile_loyalty_programs_section_0", R.layout.profile_loyalty_programs_section);
      sKeys.put("layout/profile_personal_details_section_0", R.layout.profile_personal_details_section);
      sKeys.put("layout/profile_picture_view_0", R.layout.profile_picture_view);
      sKeys.put("layout/profile_settings_section_0", R.layout.profile_settings_section);
      sKeys.put("layout/profile_split_item_0", R.layout.profile_split_item);
      sKeys.put("layout/provider_redirect_overlay_0", R.layout.provider_redirect_overlay);
      // provider_redirect_overlay has two keys, the default and "layout-sw533dp". No
      // "sw533dp-land" key exists for it, unlike flight_search_results_navigation_buttons.
      sKeys.put("layout-sw533dp/provider_redirect_overlay_0", R.layout.provider_redirect_overlay);
      sKeys.put("layout/push_authorization_fragment_0", R.layout.push_authorization_fragment);
      // The "layout-land" key for push_authorization_fragment sits next to its default. The list
      // item layout on the following line has only the default key.
      sKeys.put("layout-land/push_authorization_fragment_0", R.layout.push_authorization_fragment);
      sKeys.put("layout/push_authorization_subscription_list_item_0", R.layout.push_authorization_subscription_list_item);
      sKeys.put("layout/register_fragment_0", R.layout.register_fragment);
      sKeys.put("layout/reset_password_confirmation_fragment_0", R.layout.reset_password_confirmation_fragment);
      sKeys.put("layout/reset_password_fragment_0", R.layout.reset_password_fragment);
      sKeys.put("layout/save_to_trips_cart_item_dialog_0", R.layout.save_to_trips_cart_item_dialog);
      sKeys.put("layout/save_to_trips_cart_unbooked_item_group_0", R.layout.save_to_trips_cart_unbooked_item_group);
      sKeys.put("layout/save_to_trips_empty_saved_item_dialog_0", R.layout.save_to_trips_empty_saved_item_dialog);
      sKeys.put("layout/save_to_trips_saved_item_dialog_0", R.layout.save_to_trips_saved_item_dialog);
      sKeys.put("layout/save_to_trips_saved_item_group_dialog_0", R.layout.save_to_trips_saved_item_group_dialog);
      sKeys.put("layout/save_to_trips_saved_item_other_search_group_0", R.layout.save_to_trips_saved_item_other_search_group);
      sKeys.put("layout/save_to_trips_saved_items_bottom_bar_0", R.layout.save_to_trips_saved_items_bottom_bar);
      sKeys.put("layout/save_to_trips_select_trip_dialog_0", R.layout.save_to_trips_select_trip_dialog);
      sKeys.put("layout/save_to_trips_select_trip_dialog_item_0", R.layout.save_to_trips_select_trip_dialog_item);
      sKeys.put("layout/save_to_trips_select_trip_error_loading_items_0", R.layout.save_to_trips_select_trip_error_loading_items);
      sKeys.put("layout/save_to_trips_select_trip_loading_items_0", R.layout.save_to_trips_select_trip_loading_items);
      sKeys.put("layout/saved_streamingsearch_flights_results_listitem_searchresult_content_0", R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content);
      // "w384dp" is a different qualifier from the "sw" ones above, and the key keeps it exactly
      // as written. Both this key and the default one below yield
      // R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg.
      sKeys.put("layout-w384dp/saved_streamingsearch_flights_results_listitem_searchresult_leg_0", R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg);
      sKeys.put("layout/saved_streamingsearch_flights_results_listitem_searchresult_leg_0", R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg);
      sKeys.put("layout/search_booking_sites_activity_0", R.layout.search_booking_sites_activity);
      sKeys.put("layout/search_cars_sort_selection_0", R.layout.search_cars_sort_selection);
      sKeys.put("layout/search_display_message_stacked_banner_item_0", R.layout.search_display_message_stacked_banner_item);
      sKeys.put("layout/search_modal_bottom_sheet_0", R.layout.search_modal_bottom_sheet);
      sKeys.put("layout/search_modal_item_0", R.layout.search_modal_item);
      sKeys.put("layout/search_option_stepper_view_0", R.layout.search_option_stepper_view);
      sKeys.put("layout/search_stays_filters_fragment_property_types_0", R.layout.search_stays_filters_fragment_property_types);
      sKeys.put("layout/search_stays_filters_fragment_property_types_option_0", R.layout.search_stays_filters_fragment_property_types_option);
      sKeys.put("layout/search_stays_filters_navigation_property_types_0", R.layout.search_stays_filters_navigation_property_types);
      sKeys.put("layout/search_stays_filters_navigation_property_types_item_0", R.layout.search_stays_filters_navigation_property_types_item);
      sKeys.put("layout/search_stays_list_fragment_0", R.layout.search_stays_list_fragment);
      sKeys.put("layout/search_stays_results_listitem_cheaper_options_filtered_banner_0", R.layout.search_stays_results_listitem_cheaper_options_filtered_banner);
      sKeys.put("layout/search_stays_results_listitem_deals_banner_0", R.layout.search_stays_results_listitem_deals_banner);
      sKeys.put("layout/search_stays_results_listitem_european_disclaimer_0", R.layout.search_stays_results_listitem_european_disclaimer);
      sKeys.put("layout/search_stays_results_listitem_french_disclaimer_0", R.layout.search_stays_results_listitem_french_disclaimer);
      sKeys.put("layout/search_stays_results_listitem_french_disclaimer_footer_0", R.layout.search_stays_results_listitem_french_disclaimer_footer);
      sKeys.put("layout/search_stays_results_listitem_hsi_0", R.layout.search_stays_results_listitem_hsi);
      sKeys.put("layout/search_stays_results_listitem_inline_ad_0", R.layout.search_stays_results_listitem_inline_ad);
      sKeys.put("layout/search_stays_results_listitem_inline_ad_narrow_content_0", R.layout.search_stays_results_listitem_inline_ad_narrow_content);
      sKeys.put("layout/search_stays_results_listitem_k4b_policies_banner_0", R.layout.search_stays_results_listitem_k4b_policies_banner);
      sKeys.put("layout/search_stays_results_listitem_multiple_display_messages_banner_0", R.layout.search_stays_results_listitem_multiple_display_messages_banner);
      sKeys.put("layout/search_stays_results_listitem_multiple_display_messages_banner_item_0", R.layout.search_stays_results_listitem_multiple_display_messages_banner_item);
      sKeys.put("layout/search_stays_results_listitem_number_of_results_banner_0", R.layout.search_stays_results_listitem_number_of_results_banner);
      sKeys.put("layout/search_stays_results_listitem_private_deals_teaser_0", R.layout.search_stays_results_listitem_private_deals_teaser);
      sKeys.put("layout/search_stays_results_listitem_single_display_message_banner_0", R.layout.search_stays_results_listitem_single_display_message_banner);
      sKeys.put("layout/search_stays_results_listitem_sort_selection_0", R.layout.search_stays_results_listitem_sort_selection);
      sKeys.put("layout/search_stays_results_listitem_stars_container_0", R.layout.search_stays_results_listitem_stars_container);
      sKeys.put("layout/search_stays_results_listitem_stars_container_white_0", R.layout.search_stays_results_listitem_stars_container_white);
      sKeys.put("layout/search_stays_results_listitem_stay_0", R.layout.search_stays_results_listitem_stay);
      sKeys.put("layout/search_stays_results_listitem_stay_badge_0", R.layout.search_stays_results_listitem_stay_badge);
      sKeys.put("layout/search_stays_results_listitem_stay_featured_amenity_0", R.layout.search_stays_results_listitem_stay_featured_amenity);
      sKeys.put("layout/search_stays_results_listitem_stay_k4b_0", R.layout.search_stays_results_listitem_stay_k4b);
      sKeys.put("layout/search_stays_results_listitem_stay_map_price_0", R.layout.search_stays_results_listitem_stay_map_price);
      sKeys.put("layout/search_stays_results_listitem_stay_narrow_content_main_0", R.layout.search_stays_results_listitem_stay_narrow_content_main);
      sKeys.put("layout/search_stays_results_listitem_stay_price_0", R.layout.search_stays_results_listitem_stay_price);
      sKeys.put("layout/search_stays_results_listitem_stay_smart_tag_0", R.layout.search_stays_results_listitem_stay_smart_tag);
      sKeys.put("layout/search_stays_results_listitem_top_destination_0", R.layout.search_stays_results_listitem_top_destination);
      sKeys.put("layout/search_stays_results_listitem_top_destinations_0", R.layout.search_stays_results_listitem_top_destinations);
      sKeys.put("layout/search_stays_results_mapitem_stay_0", R.layout.search_stays_results_mapitem_stay);
      sKeys.put("layout/search_vertical_tab_view_0", R.layout.search_vertical_tab_view);
      sKeys.put("layout/secondary_airport_adapter_item_0", R.layout.secondary_airport_adapter_item);
      sKeys.put("layout/self_transfer_warning_view_0", R.layout.self_transfer_warning_view);
      sKeys.put("layout/settings_cookie_management_add_edit_debug_meta_cookie_fragment_0", R.layout.settings_cookie_management_add_edit_debug_meta_cookie_fragment);
      sKeys.put("layout/settings_cookie_management_add_edit_regular_cookie_fragment_0", R.layout.settings_cookie_management_add_edit_regular_cookie_fragment);
      sKeys.put("layout/settings_cookie_management_cookie_list_fragment_0", R.layout.settings_cookie_management_cookie_list_fragment);
      sKeys.put("layout/settings_cookie_management_fragment_0", R.layout.settings_cookie_management_fragment);
      sKeys.put("layout/settings_cookie_management_list_item_clear_session_cookies_0", R.layout.settings_cookie_management_list_item_clear_session_cookies);
      sKeys.put("layout/settings_cookie_management_list_item_debug_meta_cookie_0", R.layout.settings_cookie_management_list_item_debug_meta_cookie);
      sKeys.put("layout/settings_cookie_management_list_item_regular_cookie_0", R.layout.settings_cookie_management_list_item_regular_cookie);
      sKeys.put("layout/settings_features_list_item_0", R.layout.settings_features_list_item);
      sKeys.put("layout/share_trip_user_adapter_item_0", R.layout.share_trip_user_adapter_item);
      sKeys.put("layout/sites_admin_activity_0", R.layout.sites_admin_activity);
      sKeys.put("layout/sites_admin_custom_server_form_0", R.layout.sites_admin_custom_server_form);
      sKeys.put("layout/sites_admin_server_list_0", R.layout.sites_admin_server_list);
      sKeys.put("layout/sites_admin_server_list_item_0", R.layout.sites_admin_server_list_item);
      sKeys.put("layout/social_connections_activity_0", R.layout.social_connections_activity);
      sKeys.put("layout/social_connections_header_item_0", R.layout.social_connections_header_item);
      sKeys.put("layout/social_connections_list_item_0", R.layout.social_connections_list_item);
      sKeys.put("layout/sso_fragment_0", R.layout.sso_fragment);
      sKeys.put("layout/sso_list_item_0", R.layout.sso_list_item);
      sKeys.put("layout/stay_details_dates_picker_0", R.layout.stay_details_dates_picker);
      sKeys.put("layout/stay_details_dates_picker_with_unavailable_hotel_display_0", R.layout.stay_details_dates_picker_with_unavailable_hotel_display);
      sKeys.put("layout/stay_details_reviews_error_message_item_0", R.layout.stay_details_reviews_error_message_item);
      sKeys.put("layout/stay_details_reviews_fragment_0", R.layout.stay_details_reviews_fragment);
      sKeys.put("layout/stay_details_reviews_review_item_0", R.layout.stay_details_reviews_review_item);
      sKeys.put("layout/stay_details_reviews_score_bar_0", R.layout.stay_details_reviews_score_bar);
      sKeys.put("layout/stay_details_reviews_score_chart_0", R.layout.stay_details_reviews_score_chart);
      sKeys.put("layout/stay_details_reviews_section_count_0", R.layout.stay_details_reviews_section_count);
      sKeys.put("layout/stay_details_reviews_sort_bar_filter_item_0", R.layout.stay_details_reviews_sort_bar_filter_item);
      sKeys.put("layout/stay_details_reviews_sort_bar_sort_item_0", R.layout.stay_details_reviews_sort_bar_sort_item);
      sKeys.put("layout/stay_details_reviews_sort_options_bottom_sheet_0", R.layout.stay_details_reviews_sort_options_bottom_sheet);
      sKeys.put("layout/streamingsearch_car_details_provider_policy_item_0", R.layout.streamingsearch_car_details_provider_policy_item);
      sKeys.put("layout/streamingsearch_car_details_provider_rating_bottomsheet_0", R.layout.streamingsearch_car_details_provider_rating_bottomsheet);
      sKeys.put("layout/streamingsearch_car_details_provider_rating_category_item_0", R.layout.streamingsearch_car_details_provider_rating_category_item);
      sKeys.put("layout/streamingsearch_car_results_listitem_searchresult_location_0", R.layout.streamingsearch_car_results_listitem_searchresult_location);
      sKeys.put("layout/streamingsearch_car_results_listitem_searchresult_location_redesign_0", R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign);
      sKeys.put("layout/streamingsearch_cars_map_redux_results_list_0", R.layout.streamingsearch_cars_map_redux_results_list);
      sKeys.put("layout/streamingsearch_cars_map_redux_results_list_header_0", R.layout.streamingsearch_cars_map_redux_results_list_header);
      sKeys.put("layout/streamingsearch_cars_results_listitem_kninlinead_0", R.layout.streamingsearch_cars_results_listitem_kninlinead);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_0", R.layout.streamingsearch_cars_results_listitem_searchresult);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_bottom_0", R.layout.streamingsearch_cars_results_listitem_searchresult_bottom);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_content_0", R.layout.streamingsearch_cars_results_listitem_searchresult_content);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_top_0", R.layout.streamingsearch_cars_results_listitem_searchresult_top);
      sKeys.put("layout/streamingsearch_details_providers_v2_navigation_flights_revamp_0", R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp);
      sKeys.put("layout/streamingsearch_filters_your_filters_entry_0", R.layout.streamingsearch_filters_your_filters_entry);
      sKeys.put("layout/streamingsearch_flights_details_flightleg_flightsegment_revamp_0", R.layout.streamingsearch_flights_details_flightleg_flightsegment_revamp);
      sKeys.put("layout/streamingsearch_flights_details_flightleg_layover_revamp_0", R.layout.streamingsearch_flights_details_flightleg_layover_revamp);
      sKeys.put("layout/streamingsearch_flights_display_message_banner_0", R.layout.streamingsearch_flights_display_message_banner);
      sKeys.put("layout/streamingsearch_flights_filters_exposed_flexible_option_item_0", R.layout.streamingsearch_flights_filters_exposed_flexible_option_item);
      sKeys.put("layout/streamingsearch_flights_filters_exposed_flexible_options_0", R.layout.streamingsearch_flights_filters_exposed_flexible_options);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_bags_button_0", R.layout.streamingsearch_flights_horizontal_filters_bags_button);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_button_0", R.layout.streamingsearch_flights_horizontal_filters_button);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_layout_0", R.layout.streamingsearch_flights_horizontal_filters_layout);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_sort_button_0", R.layout.streamingsearch_flights_horizontal_filters_sort_button);
      sKeys.put("layout/streamingsearch_flights_results_listitem_flight_fees_banner_button_0", R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button);
      sKeys.put("layout/streamingsearch_flights_results_listitem_kninlinead_0", R.layout.streamingsearch_flights_results_listitem_kninlinead);
      sKeys.put("layout/streamingsearch_flights_results_listitem_private_deal_to_unlock_0", R.layout.streamingsearch_flights_results_listitem_private_deal_to_unlock);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_0", R.layout.streamingsearch_flights_results_listitem_searchresult);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_bags_and_fees_0", R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item_0", R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_content_0", R.layout.streamingsearch_flights_results_listitem_searchresult_content);
      sKeys.put("layout/streamingsearch_flights_results_sort_row_0", R.layout.streamingsearch_flights_results_sort_row);
      sKeys.put("layout/streamingsearch_hotels_details_preferred_intro_layout_0", R.layout.streamingsearch_hotels_details_preferred_intro_layout);
      sKeys.put("layout/streamingsearch_hotels_details_press_coverage_carousel_item_0", R.layout.streamingsearch_hotels_details_press_coverage_carousel_item);
      sKeys.put("layout/streamingsearch_hotels_details_press_coverage_layout_0", R.layout.streamingsearch_hotels_details_press_coverage_layout);
      sKeys.put("layout/streamingsearch_hotels_details_top_amenities_layout_0", R.layout.streamingsearch_hotels_details_top_amenities_layout);
      sKeys.put("layout/streamingsearch_hotels_details_top_features_carousel_item_0", R.layout.streamingsearch_hotels_details_top_features_carousel_item);
      sKeys.put("layout/streamingsearch_hotels_results_search_this_area_button_0", R.layout.streamingsearch_hotels_results_search_this_area_button);
      sKeys.put("layout/streamingsearch_payment_fee_listitem_0", R.layout.streamingsearch_payment_fee_listitem);
      sKeys.put("layout/streamingsearch_payment_fee_listitem_fares_and_fees_revamp_0", R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp);
      sKeys.put("layout/streamingsearch_result_listitem_flightresult_badge_0", R.layout.streamingsearch_result_listitem_flightresult_badge);
      sKeys.put("layout/streamingsearch_result_listitem_hotelresult_badge_regular_0", R.layout.streamingsearch_result_listitem_hotelresult_badge_regular);
      sKeys.put("layout/streamingsearch_result_listitem_hotelresult_badge_trustyou_0", R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou);
      sKeys.put("layout/streamingsearch_results_listitem_no_or_low_results_area_v2_0", R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2);
      sKeys.put("layout/streamingsearch_results_listitem_no_or_low_results_filter_v2_0", R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2);
      sKeys.put("layout/streamingsearch_results_listitem_similar_results_title_0", R.layout.streamingsearch_results_listitem_similar_results_title);
      sKeys.put("layout/streamingsearch_results_listitem_similar_results_title_v2_0", R.layout.streamingsearch_results_listitem_similar_results_title_v2);
      sKeys.put("layout/streamingsearch_results_phoenix_savedlayout_savedview_0", R.layout.streamingsearch_results_phoenix_savedlayout_savedview);
      sKeys.put("layout/streamingsearch_stays_details_amenities_dialog_0", R.layout.streamingsearch_stays_details_amenities_dialog);
      sKeys.put("layout/streamingsearch_stays_details_amenities_section_0", R.layout.streamingsearch_stays_details_amenities_section);
      sKeys.put("layout/streamingsearch_stays_details_amenity_category_0", R.layout.streamingsearch_stays_details_amenity_category);
      sKeys.put("layout/streamingsearch_stays_details_amenity_grouped_amenity_0", R.layout.streamingsearch_stays_details_amenity_grouped_amenity);
      sKeys.put("layout/streamingsearch_stays_details_amenity_with_icon_0", R.layout.streamingsearch_stays_details_amenity_with_icon);
      sKeys.put("layout/streamingsearch_stays_details_freeby_0", R.layout.streamingsearch_stays_details_freeby);
      sKeys.put("layout/subscriptions_fragment_0", R.layout.subscriptions_fragment);
      sKeys.put("layout/suggested_airline_adapter_item_0", R.layout.suggested_airline_adapter_item);
      sKeys.put("layout/suggested_airport_adapter_item_0", R.layout.suggested_airport_adapter_item);
      sKeys.put("layout/suggested_hotel_chain_adapter_item_0", R.layout.suggested_hotel_chain_adapter_item);
      sKeys.put("layout/travel_policy_dialog_0", R.layout.travel_policy_dialog);
      sKeys.put("layout/travel_policy_list_item_0", R.layout.travel_policy_list_item);
      sKeys.put("layout/traveler_adapter_item_0", R.layout.traveler_adapter_item);
      sKeys.put("layout/travelers_fragment_0", R.layout.travelers_fragment);
      sKeys.put("layout/travelers_pwc_autocomplete_form_field_0", R.layout.travelers_pwc_autocomplete_form_field);
      sKeys.put("layout/travelers_pwc_form_field_0", R.layout.travelers_pwc_form_field);
      sKeys.put("layout/travelers_pwc_form_fragment_0", R.layout.travelers_pwc_form_fragment);
      sKeys.put("layout/travelers_pwc_fragment_0", R.layout.travelers_pwc_fragment);
      sKeys.put("layout/travelers_pwc_gender_fragment_0", R.layout.travelers_pwc_gender_fragment);
      sKeys.put("layout/travelers_pwc_item_0", R.layout.travelers_pwc_item);
      sKeys.put("layout/travelers_pwc_removable_item_0", R.layout.travelers_pwc_removable_item);
      sKeys.put("layout/travelers_pwc_reward_program_fragment_0", R.layout.travelers_pwc_reward_program_fragment);
      sKeys.put("layout/trip_detail_activity_0", R.layout.trip_detail_activity);
      sKeys.put("layout/trip_detail_cart_item_car_0", R.layout.trip_detail_cart_item_car);
      sKeys.put("layout/trip_detail_cart_item_flight_0", R.layout.trip_detail_cart_item_flight);
      sKeys.put("layout/trip_detail_cart_item_hotel_0", R.layout.trip_detail_cart_item_hotel);
      sKeys.put("layout/trip_details_cart_checkout_card_0", R.layout.trip_details_cart_checkout_card);
      sKeys.put("layout/trip_details_create_note_activity_0", R.layout.trip_details_create_note_activity);
      sKeys.put("layout/trip_details_train_event_view_0", R.layout.trip_details_train_event_view);
      sKeys.put("layout/trip_share_let_someone_view_edit_layout_0", R.layout.trip_share_let_someone_view_edit_layout);
      sKeys.put("layout/trip_share_request_access_to_trip_dialog_0", R.layout.trip_share_request_access_to_trip_dialog);
      sKeys.put("layout/trip_share_share_link_by_email_layout_0", R.layout.trip_share_share_link_by_email_layout);
      sKeys.put("layout/trip_share_suggestion_adapter_item_0", R.layout.trip_share_suggestion_adapter_item);
      sKeys.put("layout/trip_timeline_display_message_stacked_banner_item_0", R.layout.trip_timeline_display_message_stacked_banner_item);
      sKeys.put("layout/trips_display_message_stacked_banner_item_0", R.layout.trips_display_message_stacked_banner_item);
      sKeys.put("layout/trips_train_event_detail_station_0", R.layout.trips_train_event_detail_station);
      sKeys.put("layout/view_call_to_action_message_0", R.layout.view_call_to_action_message);
      sKeys.put("layout/view_date_hour_0", R.layout.view_date_hour);
      sKeys.put("layout/view_date_option_0", R.layout.view_date_option);
      // This is the 432nd put. The count of put calls matches the initial capacity given where
      // sKeys is declared.
      sKeys.put("layout/view_package_option_0", R.layout.view_package_option);
    }
  }
}
