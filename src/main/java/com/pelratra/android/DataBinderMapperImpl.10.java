package com.pelratra.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.CookiesSettingsBinding;
import com.pelratra.android.databinding.SocialConnectionItemBinding;
import com.pelratra.android.databinding.ReviewSortOptionsBinding;
import com.pelratra.android.databinding.NavigationTitleBinding;
import com.pelratra.android.databinding.CookiesBinding;
import com.pelratra.android.databinding.MagicLinkSsoBinding;
import com.pelratra.android.databinding.CarPolicyBinding;
import com.pelratra.android.databinding.FilterOptionBinding;
import com.pelratra.android.databinding.CookieSettingOptionBinding;
import com.pelratra.android.databinding.MagicLinkTextBinding;
import com.pelratra.android.databinding.CarProviderRatingBinding;
import com.pelratra.android.databinding.FlightSegmentRevampBinding2;
import com.pelratra.android.databinding.CookieItemBindingImpl;
import com.pelratra.android.databinding.HotelDatesBindingImpl;
import com.pelratra.android.databinding.CarProviderCategoryBindingImpl;
import com.pelratra.android.databinding.FlightLayoverRevampBindingImpl;
import com.pelratra.android.databinding.CookieItemBindingImpl2;
import com.pelratra.android.databinding.UnavailableHotelBindingImpl;
import com.pelratra.android.databinding.CarLocationBindingImpl;
import com.pelratra.android.databinding.FlightNoticeBannerBinding;
import com.pelratra.android.databinding.CheckBoxRowBinding;
import com.pelratra.android.databinding.ReviewsErrorBinding;
import com.pelratra.android.databinding.LocationIconBinding;
import com.pelratra.android.databinding.TripSharePermissionBinding;
import com.pelratra.android.databinding.StayDetailsReviewsBinding;
import com.pelratra.android.databinding.CarMapPinResultsBinding;
import com.pelratra.android.databinding.StayResultItemBinding2;
import com.pelratra.android.databinding.PreferencesPagerBinding;
import com.pelratra.android.databinding.HotelReviewRevampBinding;
import com.pelratra.android.databinding.CarMapPinBinding;
import com.pelratra.android.databinding.FrontdoorTabBinding;
import com.pelratra.android.databinding.SitePreferencesBinding;
import com.pelratra.android.databinding.HotelReviewScoreBinding;
import com.pelratra.android.databinding.AdvertCardBinding;
import com.pelratra.android.databinding.AirportItemBinding;
import com.pelratra.android.databinding.SiteSelectorBindingImpl;
import com.pelratra.android.databinding.HotelReviewsBindingImpl;
import com.pelratra.android.databinding.CarResultsListItemBindingImpl;
import com.pelratra.android.databinding.FlightDetailsBinding2;
import com.pelratra.android.databinding.SiteItemBinding;
import com.pelratra.android.databinding.ReviewCountBinding;
import com.pelratra.android.databinding.CarResultListItemBinding;
import com.pelratra.android.databinding.CookieEditDialogBinding2;
import com.pelratra.android.databinding.SocialConnectionsBinding;
import com.pelratra.android.databinding.HotelReviewFilterItemBinding;
import com.pelratra.android.databinding.CarResultListItemBinding2;
import com.pelratra.android.databinding.CookieManagementAddEditRegularCookieBinding;
import com.pelratra.android.databinding.SocialConnectionsHeaderItemBinding;
import com.pelratra.android.databinding.ReviewSortBinding;
import com.pelratra.android.databinding.CarResultItemBinding;

/**
 * Turns a layout id and the tag on its root view into the matching generated binding. Each id in
 * this class is tied to exactly one layout name and one binding class. If a case number is changed
 * but its tag string is not, every view for that id fails the check and throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout ids 301 to 350 to their binding classes, checking each layout tag.
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case either returns a binding or throws, so control never falls from one case into the
    // next. An id outside 301 to 350 matches no case and reaches the null return at the end.
    switch(internalId) {
      case  301: {
        // The tag must equal the literal exactly, including the "layout/" prefix and the "_0"
        // suffix. Calling equals on the literal means a null tag, or a tag that is not a String,
        // just fails the match instead of throwing NullPointerException.
        if ("layout/search_stays_results_mapitem_stay_0".equals(tag)) {
          // The binding is only built once the tag has matched, so a view inflated from a
          // different layout never has this class attached to it.
          return new StayResultItemBinding2(component, view);
        }
        // The message carries the tag that was actually received. This makes a mismatch between
        // the id and the inflated layout visible in the stack trace.
        throw new IllegalArgumentException("The tag for search_stays_results_mapitem_stay is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/search_vertical_tab_view_0".equals(tag)) {
          return new FrontdoorTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_vertical_tab_view is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/secondary_airport_adapter_item_0".equals(tag)) {
          return new AirportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_airport_adapter_item is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/self_transfer_warning_view_0".equals(tag)) {
          // This binding class is built from an array of root views rather than a single view. The
          // one view is wrapped in a one-element array to fit that constructor, and passing the
          // bare view would not compile.
          return new FlightDetailsBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for self_transfer_warning_view is invalid. Received: " + tag);
      }
      case  305: {
        // The debug meta cookie form (305) and the regular cookie form (306) have separate binding
        // classes. Their tags differ only in the middle word, so the strings must not be swapped.
        if ("layout/settings_cookie_management_add_edit_debug_meta_cookie_fragment_0".equals(tag)) {
          return new CookieEditDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_add_edit_debug_meta_cookie_fragment is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/settings_cookie_management_add_edit_regular_cookie_fragment_0".equals(tag)) {
          return new CookieManagementAddEditRegularCookieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_add_edit_regular_cookie_fragment is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/settings_cookie_management_cookie_list_fragment_0".equals(tag)) {
          return new CookiesSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_cookie_list_fragment is invalid. Received: " + tag);
      }
      case  308: {
        // The cookie list fragment (307) and the outer cookie management fragment (308) map to
        // different classes, CookiesSettingsBinding and CookiesBinding.
        if ("layout/settings_cookie_management_fragment_0".equals(tag)) {
          return new CookiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_fragment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/settings_cookie_management_list_item_clear_session_cookies_0".equals(tag)) {
          return new CookieSettingOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_list_item_clear_session_cookies is invalid. Received: " + tag);
      }
      case  310: {
        // The debug meta cookie item (310) and the regular cookie item (311) use
        // CookieItemBindingImpl and CookieItemBindingImpl2 respectively. Each class is valid only
        // for its own tag.
        if ("layout/settings_cookie_management_list_item_debug_meta_cookie_0".equals(tag)) {
          return new CookieItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_list_item_debug_meta_cookie is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/settings_cookie_management_list_item_regular_cookie_0".equals(tag)) {
          return new CookieItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_list_item_regular_cookie is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/settings_features_list_item_0".equals(tag)) {
          return new CheckBoxRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_features_list_item is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/share_trip_user_adapter_item_0".equals(tag)) {
          return new TripSharePermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_trip_user_adapter_item is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/sites_admin_activity_0".equals(tag)) {
          return new PreferencesPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_activity is invalid. Received: " + tag);
      }
      case  315: {
        // The server list (316) maps to SiteSelectorBindingImpl and the list item (317) to
        // SiteItemBinding. The form here (315) maps to SitePreferencesBinding.
        if ("layout/sites_admin_custom_server_form_0".equals(tag)) {
          return new SitePreferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_custom_server_form is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/sites_admin_server_list_0".equals(tag)) {
          return new SiteSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_server_list is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/sites_admin_server_list_item_0".equals(tag)) {
          return new SiteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_server_list_item is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/social_connections_activity_0".equals(tag)) {
          return new SocialConnectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_activity is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/social_connections_header_item_0".equals(tag)) {
          return new SocialConnectionsHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_header_item is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/social_connections_list_item_0".equals(tag)) {
          return new SocialConnectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_list_item is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/sso_fragment_0".equals(tag)) {
          return new MagicLinkSsoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sso_fragment is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/sso_list_item_0".equals(tag)) {
          return new MagicLinkTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sso_list_item is invalid. Received: " + tag);
      }
      case  323: {
        // The plain date picker (323) and the variant with the unavailable-hotel display (324)
        // share a name prefix but map to different binding classes. The longer tag must keep its
        // full suffix to match.
        if ("layout/stay_details_dates_picker_0".equals(tag)) {
          return new HotelDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_dates_picker is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/stay_details_dates_picker_with_unavailable_hotel_display_0".equals(tag)) {
          return new UnavailableHotelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_dates_picker_with_unavailable_hotel_display is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/stay_details_reviews_error_message_item_0".equals(tag)) {
          return new ReviewsErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_error_message_item is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/stay_details_reviews_fragment_0".equals(tag)) {
          return new StayDetailsReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_fragment is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/stay_details_reviews_review_item_0".equals(tag)) {
          return new HotelReviewRevampBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_review_item is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/stay_details_reviews_score_bar_0".equals(tag)) {
          return new HotelReviewScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_score_bar is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/stay_details_reviews_score_chart_0".equals(tag)) {
          return new HotelReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_score_chart is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/stay_details_reviews_section_count_0".equals(tag)) {
          return new ReviewCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_section_count is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/stay_details_reviews_sort_bar_filter_item_0".equals(tag)) {
          return new HotelReviewFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_bar_filter_item is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/stay_details_reviews_sort_bar_sort_item_0".equals(tag)) {
          return new ReviewSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_bar_sort_item is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/stay_details_reviews_sort_options_bottom_sheet_0".equals(tag)) {
          return new ReviewSortOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_options_bottom_sheet is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/streamingsearch_car_details_provider_policy_item_0".equals(tag)) {
          return new CarPolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_details_provider_policy_item is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/streamingsearch_car_details_provider_rating_bottomsheet_0".equals(tag)) {
          return new CarProviderRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_details_provider_rating_bottomsheet is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/streamingsearch_car_details_provider_rating_category_item_0".equals(tag)) {
          return new CarProviderCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_details_provider_rating_category_item is invalid. Received: " + tag);
      }
      case  337: {
        // The location item (337) and its "_redesign" variant (338) are distinct layouts with
        // distinct bindings. A tag matches only its own case, so the two cannot stand in for each
        // other.
        if ("layout/streamingsearch_car_results_listitem_searchresult_location_0".equals(tag)) {
          return new CarLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_results_listitem_searchresult_location is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/streamingsearch_car_results_listitem_searchresult_location_redesign_0".equals(tag)) {
          return new LocationIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_results_listitem_searchresult_location_redesign is invalid. Received: " + tag);
      }
      case  339: {
        // The map results list (339) and its "_header" variant (340) also share a prefix and map
        // to different classes.
        if ("layout/streamingsearch_cars_map_redux_results_list_0".equals(tag)) {
          return new CarMapPinResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_map_redux_results_list is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/streamingsearch_cars_map_redux_results_list_header_0".equals(tag)) {
          return new CarMapPinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_map_redux_results_list_header is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/streamingsearch_cars_results_listitem_kninlinead_0".equals(tag)) {
          return new AdvertCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_kninlinead is invalid. Received: " + tag);
      }
      case  342: {
        // The search result item (342), together with its "_bottom" (343), "_content" (344) and
        // "_top" (345) layouts, each has its own binding class and its own id. A view from one of
        // these layouts only passes the check for its own case.
        if ("layout/streamingsearch_cars_results_listitem_searchresult_0".equals(tag)) {
          return new CarResultsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/streamingsearch_cars_results_listitem_searchresult_bottom_0".equals(tag)) {
          return new CarResultListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult_bottom is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/streamingsearch_cars_results_listitem_searchresult_content_0".equals(tag)) {
          return new CarResultListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult_content is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/streamingsearch_cars_results_listitem_searchresult_top_0".equals(tag)) {
          return new CarResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult_top is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/streamingsearch_details_providers_v2_navigation_flights_revamp_0".equals(tag)) {
          return new NavigationTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_details_providers_v2_navigation_flights_revamp is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/streamingsearch_filters_your_filters_entry_0".equals(tag)) {
          return new FilterOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_filters_your_filters_entry is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/streamingsearch_flights_details_flightleg_flightsegment_revamp_0".equals(tag)) {
          // This is built from a one-element view array, the same as case 304. Case 349 below
          // follows the same pattern.
          return new FlightSegmentRevampBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for streamingsearch_flights_details_flightleg_flightsegment_revamp is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/streamingsearch_flights_details_flightleg_layover_revamp_0".equals(tag)) {
          return new FlightLayoverRevampBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for streamingsearch_flights_details_flightleg_layover_revamp is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/streamingsearch_flights_display_message_banner_0".equals(tag)) {
          return new FlightNoticeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_flights_display_message_banner is invalid. Received: " + tag);
      }
    }
    // Null here means this method has no mapping for the id. It does not mean the tag was wrong,
    // because a wrong tag for a known id always throws before this point.
    return null;
  }
}
